package com.melvavio.newscore.databasefootball

import android.content.Intent
import android.view.View
import com.melvavio.newscore.AppTestSupport
import com.melvavio.stubs.server.StandInServer
import com.melvavio.newscore.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** View look-ups shared by the database part's tests. */
object DbUi {
    /** Taps the row or button that shows [text]: the TextView itself or its nearest clickable parent. */
    fun click(root: View, text: String, long: Boolean = false) {
        var v: View = AppTestSupport.findText(root, text) ?: throw AssertionError("'$text' not shown in ${AppTestSupport.textOf(root)}")
        while (!(if (long) v.isLongClickable else v.isClickable) && v.parent is View) v = v.parent as View
        if (long) v.performLongClick() else v.performClick()
        AppTestSupport.awaitUntil { true }
    }

    /**
     * What MainActivity starts when opened with server jump [key] (a push or banner tap): its
     * onCreate makes the jump; it is then closed so that its score tab's timers stay out of the test.
     */
    fun jump(key: String): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("data_bean", key)).create()
        val started = AppTestSupport.nextStarted()!!
        main.destroy()
        return started
    }

    /** The content of the newest dialog, once one shows. */
    fun dialog(): View {
        AppTestSupport.awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** Waits until [root] shows every text in [texts]. */
    fun awaitTexts(root: () -> View, vararg texts: String) =
        AppTestSupport.awaitUntil(stepMs = 20) { shown(root()).containsAll(texts.toList()) }

    /** The visible texts of [root] once laid out at phone size, as the next frame would show it. */
    fun shown(root: View): List<String> = AppTestSupport.textOf(AppTestSupport.phone(root))

    /** The parameters of the last request to [path] (no leading slash); empty while there is none. */
    fun lastParams(path: String): Map<String, String> =
        StandInServer.requests.lastOrNull { it.path!!.substringBefore('?').trim('/') == path }?.let { StandInServer.params(it).toMap() }.orEmpty()
}
