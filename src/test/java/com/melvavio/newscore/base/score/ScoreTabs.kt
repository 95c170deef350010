package com.melvavio.newscore.base.score

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.main.MainActivity
import com.melvavio.stubs.server.StandInServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The score tab of MainActivity as the user reaches it: the sport chosen by its radio button. */
class ScoreTabs(sportButton: Int) {
    val main: MainActivity = RuntimeEnvironment.setQualifiers("+h1200dp").let {
        Robolectric.buildActivity(MainActivity::class.java).setup().also { AppTestSupport.launched.add(it) }.get()
    }
    val sport: Fragment

    init {
        main.findViewById<View>(sportButton).performClick()
        AppTestSupport.awaitUntil { scoreFragment().childFragmentManager.fragments.firstOrNull()?.view != null }
        sport = scoreFragment().childFragmentManager.fragments.first()
        sport.childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
    }

    private fun scoreFragment() = main.supportFragmentManager.fragments.first { it is BaseScoreFragment }

    /** The sub-page of class [P] (all pages are kept alive by the pager). */
    inline fun <reified P : Fragment> page(): P = sport.childFragmentManager.fragments.first { it is P } as P

    fun show(index: Int) {
        sport.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = index
        AppTestSupport.awaitUntil { true }
    }

    /**
     * Waits until the sport's socket is open and subscribed to [topic]: it is opened at start and
     * again when the live list loads, and a failed attempt retries after 1 s; it is taken as
     * settled once no new subscription has come for three retry periods.
     */
    fun awaitSocket(topic: String) {
        fun subscribed() = StandInServer.messages.count { "\"topic\":\"$topic\"" in it }
        AppTestSupport.awaitUntil(stepMs = 100) { subscribed() >= 2 }
        var last = -1
        var unchanged = 0
        AppTestSupport.awaitUntil(stepMs = 1200) {
            Thread.sleep(200)
            val now = subscribed()
            if (now == last) unchanged++ else unchanged = 0
            last = now
            unchanged >= 3
        }
    }

    fun click(id: Int) = main.findViewById<View>(id).performClick()

    companion object {
        /** Waits for the page's list to show [count] rows, then returns them. */
        fun rows(page: Fragment, count: Int, id: Int = R.id.recyclerView): List<View> {
            val list = page.requireView().findViewById<RecyclerView>(id)
            AppTestSupport.awaitUntil { list.childCount == count }
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        fun text(row: View, id: Int): String = row.findViewById<TextView>(id).text.toString()

        /** The last visible view under [root] showing exactly [text]. */
        fun withText(root: View, text: String): View {
            var found: View? = null
            fun walk(v: View) {
                if (v.visibility != View.VISIBLE) return
                if (v is TextView && v.text.toString() == text) found = v
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return found ?: throw AssertionError("no view shows $text")
        }
    }
}
