package com.melvavio.newscore.scoredetailsfootball

import android.view.View
import com.melvavio.newscore.AppTestSupport
import com.melvavio.stubs.server.StandInServer

/** What the match-details tests share: generous waits, and what the app asked the stand-in. */
object DetailsTestSupport {
    /** Waits (up to 30 s, the looper's clock moving 100 ms a step) until [done] holds. */
    fun await(done: () -> Boolean) = AppTestSupport.awaitUntil(30_000, 100, done)

    /** Waits until [view] shows all of [texts]. */
    fun awaitTexts(view: View, vararg texts: String) = try {
        await { AppTestSupport.textOf(view).containsAll(texts.toList()) }
    } catch (e: AssertionError) {
        throw AssertionError("${texts.toList() - AppTestSupport.textOf(view)} not in ${AppTestSupport.textOf(view)}")
    }

    /** Waits until the app has subscribed [topic] on a socket of the stand-in. */
    fun awaitSocket(topic: String) = await { StandInServer.messages.any { topic in it } }

    /** The parameters of the requests made to [path] (no leading slash). */
    fun calls(path: String) = StandInServer.requests
        .filter { it.requestUrl?.encodedPath()?.trim('/') == path }
        .map { StandInServer.params(it).toMap() }
}
