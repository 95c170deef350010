/*
 * Walks the football live, result and schedule pages end to end. It covers rows served by
 * StandInServer, a goal pushed over the score socket, the date strip on the results page, and taps
 * that start the details and odds screens. Pages are read through ScoreTabs, and rows are fetched
 * again after each push. Screens the taps start are checked only through the intent
 * AppTestSupport.nextStarted returns; they are never built.
 */
package com.melvavio.newscore.scorelistfootball

import org.junit.Rule
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.base.score.ScoreTabs
import com.melvavio.newscore.base.score.ScoreTabs.Companion.rows
import com.melvavio.newscore.base.score.ScoreTabs.Companion.text
import com.melvavio.newscore.mSoundPool
import com.melvavio.newscore.mVibrator
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.activity.OddsInfoFootBallActivity
import com.melvavio.newscore.scorelistfootball.scorefragment.ImmediateFragment
import com.melvavio.newscore.scorelistfootball.scorefragment.ResultFragment
import com.melvavio.newscore.scorelistfootball.scorefragment.ScheduleFragment
import com.melvavio.newscore.utils.EventDialogUtils
import com.melvavio.newscore.widget.CenterHorizontalScrollView
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FootballListsTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
        // Event data and played sounds are cleared before each test, so a pop-up or sound left by
        // an earlier test cannot satisfy the checks on the goal.
        EventDialogUtils.cleanEventData()
        shadowOf(mSoundPool).clearPlayed()
    }

    @Test
    fun liveResultAndScheduleListsTakeSocketGoalsAndOpenDetails() {
        val tabs = ScoreTabs(R.id.tvBtnFootball)
        val live = rows(tabs.page<ImmediateFragment>(), 3)
        assertEquals(listOf("北京国安", "皇家马德里", "尤文图斯"), live.map { text(it, R.id.item_football_hometeam) })
        assertEquals("1", text(live[0], R.id.tv_home_full_score))

        // A push sent before the app listens on this topic would reach no subscriber, so the test
        // waits for the subscription first.
        tabs.awaitSocket("USER.topic.strarray.schedule.8")
        // A home goal for 9001 pushed on the score socket: the row's score changes, the event
        // pop-up shows the match and the phone vibrates (default settings: sound, vibration, pop-up).
        StandInServer.push("""{"sendType":2,"lst":[{"type":3,"thirdId":"9001","data":"1,,1,2,2,0,4,2,0,0"}]}""")
        // Rows are fetched again on every check because the list may rebind after the update; the
        // home score goes from 1 to 2.
        AppTestSupport.awaitUntil { text(rows(tabs.page<ImmediateFragment>(), 3)[0], R.id.tv_home_full_score) == "2" }
        // The event pop-up is looked up on the main activity's window, not inside the fragment.
        val popup = tabs.main.window.decorView.findViewById<RecyclerView>(R.id.eventRecyclerView)
        assertTrue(AppTestSupport.textOf(popup).containsAll(listOf("北京国安", "上海申花", "2")))
        assertTrue(shadowOf(mVibrator).isVibrating)
        assertTrue(shadowOf(mSoundPool).wasResourcePlayed(R.raw.sound1))
        AppTestSupport.screenshot(tabs.main, "live-goal")

        tabs.show(2)
        val result = rows(tabs.page<ResultFragment>(), 2)
        assertEquals(listOf("尤文图斯", "山东泰山"), result.map { text(it, R.id.item_football_hometeam) })
        val strip = tabs.page<ResultFragment>().requireView().findViewById<CenterHorizontalScrollView>(R.id.horizontal_list)
        assertEquals(7, strip.linear.childCount)
        // The strip holds 7 date entries; child 3 is the fourth, and tapping it must send the
        // results request for the date in the path checked next.
        strip.linear.getChildAt(3).performClick()
        AppTestSupport.awaitUntil { StandInServer.requests.any { it.path!!.startsWith("/footballapi/core/matchlist/v1/result?date=2024-06-12&") } }
        tabs.show(3)
        val schedule = rows(tabs.page<ScheduleFragment>(), 2)
        assertEquals(listOf("皇家马德里", "武汉三镇"), schedule.map { text(it, R.id.item_football_hometeam) })
        AppTestSupport.screenshot(tabs.main, "schedule")

        schedule[1].findViewById<View>(R.id.item_football_content_ll).performClick()
        val details = AppTestSupport.nextStarted()!!
        assertEquals(DetailsFootBallActivity::class.java.name, details.component!!.className)
        // The second schedule row is match 9005, and its id travels as the thirdId extra.
        assertEquals("9005", details.getStringExtra("thirdId"))

        // On the live list the odds cell opens the match's odds.
        tabs.show(0)
        rows(tabs.page<ImmediateFragment>(), 3)[1].findViewById<View>(R.id.llOddsContent).performClick()
        val odds = AppTestSupport.nextStarted()!!
        // Comparing pairs checks the target class and the id of the second live row, 9002, in one
        // assert.
        assertEquals(OddsInfoFootBallActivity::class.java.name to "9002", odds.component!!.className to odds.getStringExtra("thirdId"))
    }
}
