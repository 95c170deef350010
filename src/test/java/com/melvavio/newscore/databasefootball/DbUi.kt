package com.melvavio.newscore.databasefootball

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.stubs.server.StandInServer
import com.melvavio.newscore.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** View look-ups shared by the database part's tests. */
object DbUi {
    /** The first visible TextView under [root] whose text is [text]. */
    fun find(root: View, text: String): TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row or button that shows [text]: the TextView itself or its nearest clickable parent. */
    fun click(root: View, text: String, long: Boolean = false) {
        var v: View = find(root, text) ?: throw AssertionError("'$text' not shown in ${AppTestSupport.textOf(root)}")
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
    fun shown(root: View): List<String> {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        return AppTestSupport.textOf(root)
    }

    /** The parameters of the last request to [path] (no leading slash); empty while there is none. */
    fun lastParams(path: String): Map<String, String> =
        StandInServer.requests.lastOrNull { it.path!!.substringBefore('?').trim('/') == path }?.let { StandInServer.params(it).toMap() }.orEmpty()
}
