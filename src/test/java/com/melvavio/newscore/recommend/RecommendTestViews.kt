package com.melvavio.newscore.recommend

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.melvavio.newscore.AppTestSupport
import com.melvavio.stubs.server.StandInServer
import okhttp3.mockwebserver.RecordedRequest

/** Finds the shown text view with [text] under [root] and taps it (or the nearest clickable row above it). */
internal fun tapText(root: View, text: String) {
    AppTestSupport.awaitUntil { true }
    var v: View? = AppTestSupport.findText(AppTestSupport.phone(root), text) ?: throw AssertionError("no \"$text\" shown")
    while (v != null && !v.hasOnClickListeners() && !v.isClickable) v = v.parent as? View
    (v ?: throw AssertionError("\"$text\" cannot be tapped")).performClick()
}

/** Waits until every text of [wanted] shows under [root]. */
internal fun awaitTexts(root: () -> View, vararg wanted: String) {
    try {
        AppTestSupport.awaitUntil(10_000, 50) { AppTestSupport.textOf(AppTestSupport.phone(root())).containsAll(wanted.toList()) }
    } catch (e: AssertionError) {
        throw AssertionError("missing ${wanted.filter { it !in AppTestSupport.textOf(root()) }} in ${AppTestSupport.textOf(root())}")
    }
}

/** The app's last request to [path] (waiting for it to reach the stand-in). */
internal fun lastRequest(path: String): RecordedRequest {
    AppTestSupport.awaitUntil { StandInServer.requests.any { it.path!!.startsWith("/$path") } }
    return StandInServer.requests.last { it.path!!.startsWith("/$path") }
}

/** The parameters of the app's last request to [path]. */
internal fun lastParams(path: String): Map<String, String> = StandInServer.params(lastRequest(path)).toMap()

/** The window of the dialog fragment [tag] of [activity], once it shows. */
internal fun shownDialog(activity: FragmentActivity, tag: String): View {
    val dialog = { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog }
    AppTestSupport.awaitUntil { dialog()?.isShowing == true }
    return dialog()!!.window!!.decorView
}
