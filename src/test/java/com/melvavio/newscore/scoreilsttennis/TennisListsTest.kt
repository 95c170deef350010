/*
 * Drives the tennis tab against StandInServer in several steps: the live list's first load, a
 * socket push that rewrites one row's scores, a focus click that must reach the server, the league
 * filter screen whose result is passed back to the main activity by hand, the details launch and
 * the focus page. Rows are always fetched again through live() or rows() after each change instead
 * of keeping views from before it.
 */
package com.melvavio.newscore.scoreilsttennis

import org.junit.Rule
import android.view.View
import android.widget.TextView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.base.score.ScoreTabs
import com.melvavio.newscore.base.score.ScoreTabs.Companion.rows
import com.melvavio.newscore.base.score.ScoreTabs.Companion.text
import com.melvavio.newscore.base.score.ScoreTabs.Companion.withText
import com.melvavio.newscore.scoredetailstennis.activity.DetailsTennisActivity
import com.melvavio.newscore.scoreilsttennis.activity.ScreenScoreLeagueTennisBallActivity
import com.melvavio.newscore.scoreilsttennis.scorefragment.FocusTennisFragment
import com.melvavio.newscore.scoreilsttennis.scorefragment.ImmediateTennisFragment
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TennisListsTest {
    /**
     * The rule wraps every test, and setUp starts the server routes before any tab is built, so
     * the first list request gets an answer.
     */
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    /**
     * Reads each row's home player and skips rows without that view, such as the finished-section
     * title, so four rows give three names.
     */
    private fun players(rows: List<View>) = rows.mapNotNull { it.findViewById<TextView>(R.id.tvHomeTeam)?.text?.toString() }

    @Test
    fun listsTakeSocketScoresFocusAndTheLeagueFilter() {
        val tabs = ScoreTabs(R.id.tvBtnTennis)
        // Two running/coming matches, the "finished" title, one finished match.
        fun live() = rows(tabs.page<ImmediateTennisFragment>(), 4, R.id.tennisRecyclerView)
        assertEquals(listOf("德约科维奇", "费德勒", "阿尔卡拉斯"), players(live()))

        // The push is sent only once the fragment has subscribed to this topic, so that the frame
        // has a listener.
        tabs.awaitSocket("topic_tennis_match_list")
        StandInServer.push("""[{"id":"6001","matchStatus":2,"pan":2,"serve":"2","homeDetail":{"score1":"6","score2":"5","total":"1","littleScore":"15"},"awayDetail":{"score1":"4","score2":"3","total":"0","littleScore":"0"}}]""")
        // awaitUntil polls because the frame is handled asynchronously; the expected "5" is
        // homeDetail.score2 in the pushed frame, not score1 "6".
        AppTestSupport.awaitUntil { text(live()[0], R.id.tvHomeDiscCount) == "5" }
        assertEquals("15", text(live()[0], R.id.tvHomeGameCount))

        live()[1].findViewById<View>(R.id.ffFocusContent).performClick()
        // The second row is match 6002; only the path prefix is checked, and the trailing & leaves
        // the rest of the query open.
        AppTestSupport.awaitUntil { StandInServer.requests.any { it.path!!.startsWith("/tennis/focus/add?matchId=6002&") } }

        tabs.click(R.id.public_btn_set)
        val intent = AppTestSupport.nextStarted()!!
        val screen = Robolectric.buildActivity(ScreenScoreLeagueTennisBallActivity::class.java, intent).setup().get()
        withText(screen.window.decorView, "法网[2]").performClick()
        screen.findViewById<View>(R.id.btn_ok).performClick()
        // The filter screen was built on its own, so its result code and intent are handed to the
        // main activity with the launching intent.
        shadowOf(tabs.main).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // After the 法网[2] click and OK, one row is left, 费德勒's.
        val filtered = rows(tabs.page<ImmediateTennisFragment>(), 1, R.id.tennisRecyclerView)
        assertEquals(listOf("费德勒"), players(filtered))
        AppTestSupport.screenshot(tabs.main, "tennis-list-live")

        filtered[0].findViewById<View>(R.id.item_football_content_ll).performClick()
        val details = AppTestSupport.nextStarted()!!
        assertEquals(DetailsTennisActivity::class.java.name, details.component!!.className)
        // The details screen gets the remaining row's match id 6002 as the thirdId extra.
        assertEquals("6002", details.getStringExtra("thirdId"))

        // Page index 3 is the focus page, with its own two rows.
        tabs.show(3)
        assertEquals(listOf("德约科维奇", "费德勒"), players(rows(tabs.page<FocusTennisFragment>(), 2, R.id.tennisRecyclerView)))
    }
}
