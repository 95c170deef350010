/*
 * Covers the tennis details screen, each test launching DetailsTennisActivity with a thirdId. The
 * first waits for header and live-tab texts and checks that the stats request named the match.
 * Only after awaitSocket sees the match topic does it push score frames. The second drives two
 * activity lifecycles by hand, so match 6002 is fully created and destroyed while 6001 is paused,
 * then checks the first screen's focus tap still sends 6001. The third opens a second match whose
 * answers were rewritten and reads the first screen's presenter to prove its data was not
 * overwritten.
 */
package com.melvavio.newscore.scoredetailstennis

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.awaitSocket
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.awaitTexts
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.calls
import com.melvavio.newscore.scoredetailstennis.activity.DetailsTennisActivity
import com.melvavio.newscore.scoredetailstennis.fragment.LiveTennisFragment
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Tennis match details: score by set, statistics, and the match socket's updates. */
@RunWith(RobolectricTestRunner::class)
class TennisDetailsTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun scoreStatisticsAndSocketUpdate() {
        val a = AppTestSupport.launch<DetailsTennisActivity>(Intent().putExtra("thirdId", "6001"))
        val live = a.findViewById<View>(R.id.liveNestedScrollView)
        awaitTexts(a.window.decorView, "法网", "纳达尔", "德约科维奇")
        // Stat fractions show as percentages; the 0.62 checked later appears here as 62%.
        awaitTexts(live, "6", "4", "5", "2", "62%", "48%", "40%", "25%")
        AppTestSupport.screenshot(a, "tennis")
        assertEquals("6001", calls("tennis/matchStat").first()["matchId"])

        awaitSocket("topic_tennis_match_detail.6001")
        // score2 moves to 5 and 3, and littleScore 15 against 0 forms the header point score 15-0.
        StandInServer.push("""{"matchStatus":2,"pan":2,"serve":"1","homeDetail":{"score1":"6","score2":"5","total":"1","littleScore":"15"},"awayDetail":{"score1":"4","score2":"3","total":"0","littleScore":"0"}}""")
        awaitTexts(live, "5", "3")
        awaitTexts(a.window.decorView, "15-0")
        // a frame without the away side's little score shows it as 0 in both headers
        // (pushed again until it stands: the live tab's timed reload may come in between)
        val halfScores = { listOf(R.id.foot_header_half_score, R.id.tvHeadHalfScore).map { a.findViewById<TextView>(it).text.toString() } }
        // pushUntil repeats the frame until the check holds. awayDetail has no littleScore, so
        // both half-score views must read 30-0.
        AppTestSupport.pushUntil("""{"matchStatus":2,"pan":2,"serve":"1","homeDetail":{"score1":"6","score2":"5","total":"1","littleScore":"30"},"awayDetail":{"score1":"4","score2":"3","total":"0"}}""") { halfScores() == listOf("30-0", "30-0") }
    }

    /** Back from a second match's details, the follow button acts on this screen's match. */
    @Test fun focusFollowsThisScreensMatchAfterAnotherWasShown() {
        // buildActivity rather than launch allows each lifecycle step to be called by hand.
        fun details(id: String) = Robolectric.buildActivity(DetailsTennisActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DetailsTennisActivity::class.java).putExtra("thirdId", id))
        val first = details("6001").setup().also { AppTestSupport.launched.add(it) }
        first.pause()
        // The second match runs its whole lifecycle, destroy included, while the first is paused.
        // Nothing it leaves behind may redirect the first screen's follow button.
        details("6002").setup().pause().stop().destroy()
        first.resume().get().findViewById<View>(R.id.iv_focus).performClick()
        AppTestSupport.awaitUntil { StandInServer.requests.any { it.path!!.startsWith("/tennis/focus/") } }
        // The last matching request is taken, so only the call from this tap is judged.
        assertEquals("6001", StandInServer.params(StandInServer.requests.last { it.path!!.startsWith("/tennis/focus/") }).toMap()["matchId"])
    }

    /** A second match's details, opened over the first, leave the first screen's score and statistics alone. */
    @Test fun aSecondMatchLeavesTheFirstScreensDetailsAlone() {
        fun details(id: String) = AppTestSupport.launch<DetailsTennisActivity>(Intent().putExtra("thirdId", id))
        val first = details("6001")
        awaitTexts(first.window.decorView, "纳达尔", "62%")
        // Both answers are rewritten: the player name changes and 0.62 becomes 0.55, so the second
        // screen must show 55%.
        for (path in listOf("tennis/matchInfo", "tennis/matchStat")) StandInServer.override(path,
            javaClass.classLoader!!.getResource("server/$path.json")!!.readText().replace("纳达尔", "费德勒").replace("0.62", "0.55"))
        awaitTexts(details("6002").window.decorView, "费德勒", "55%")
        // The first screen's presenter data is read directly, so the check sees what that screen
        // holds whether or not it has redrawn.
        val live = first.supportFragmentManager.fragments.filterIsInstance<LiveTennisFragment>().single().mPresenter
        assertEquals("纳达尔", live.getData()?.awayPlayer)
        // The type 315 entry is the statistic whose player1 value 0.62 the first screen showed as
        // 62%.
        assertEquals(0.62f, live.getStatData()!!.first { it.type == 315 }.player1)
    }
}
