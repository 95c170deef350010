/*
 * Drives the football live list through three side screens: the league filter reached from the
 * filter popup, the settings screen and the search screen. Each test builds ScoreTabs on the
 * football tab and waits for the live page's rows before acting. Screens the app starts are picked
 * up with AppTestSupport.nextStarted and built by hand. The filter and settings screens are also
 * finished, and their result is fed back to the main activity. Checks cover both the rows shown
 * and the values PreferenceUtil stores, so the list and the saved choice are tested together.
 */
package com.melvavio.newscore.scorelistfootball

import org.junit.Rule
import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.base.score.ScoreTabs
import com.melvavio.newscore.base.score.ScoreTabs.Companion.rows
import com.melvavio.newscore.base.score.ScoreTabs.Companion.text
import com.melvavio.newscore.base.score.ScoreTabs.Companion.withText
import com.melvavio.newscore.scorelistfootball.activity.ScreenScoreLeagueFootballActivity
import com.melvavio.newscore.scorelistfootball.activity.SearchScoreFootballActivity
import com.melvavio.newscore.scorelistfootball.activity.SettingScoreFootballActivity
import com.melvavio.newscore.scorelistfootball.scorefragment.ImmediateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FootballFiltersTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    /** Starts the screen the app asked for, as the system would, and hands its result back. */
    private fun <A : Activity> runScreen(tabs: ScoreTabs, cls: Class<A>, act: (A) -> Unit) {
        // Fails with a null pointer if the app started no screen, and the next assert fails if it
        // started a different one, so a wrong click shows up here.
        val intent = AppTestSupport.nextStarted()!!
        assertEquals(cls.name, intent.component!!.className)
        // The screen is built from the very intent the app sent, so its extras reach it as they
        // would on a device.
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        act(screen)
        // Passes the finished screen's result code and data back to the main activity as an
        // activity result; the list checks after each runScreen call are made only after this
        // hand-back.
        shadowOf(tabs.main).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun leagueFilterSearchAndSettingsChangeTheLiveList() {
        val tabs = ScoreTabs(R.id.tvBtnFootball)
        rows(tabs.page<ImmediateFragment>(), 3)

        // Filter icon -> popup -> league screen: leave out 中超, confirm.
        tabs.click(R.id.public_btn_filter)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<android.view.View>(R.id.alert_match).performClick()
        runScreen(tabs, ScreenScoreLeagueFootballActivity::class.java) {
            AppTestSupport.screenshot(it, "league")
            // Clicking the 中超 tile drops that league; of the 3 live rows, only the two from other
            // leagues remain below.
            withText(it.window.decorView, "中超[1]").performClick()
            it.findViewById<android.view.View>(R.id.btn_ok).performClick()
        }
        val filtered = rows(tabs.page<ImmediateFragment>(), 2)
        assertEquals(listOf("皇家马德里", "尤文图斯"), filtered.map { text(it, R.id.item_football_hometeam) })
        // The kept choice is saved under the live page's key as ids, each followed by a comma.
        assertEquals("31,34,", PreferenceUtil.getString("screen_league_immediate", ""))

        // Settings: ranking off; back on the list the league ranks are gone.
        tabs.click(R.id.public_img_back)
        runScreen(tabs, SettingScoreFootballActivity::class.java) {
            it.findViewById<android.view.View>(R.id.iv_ranking).performClick()
            it.finish()
        }
        AppTestSupport.awaitUntil { true }
        assertFalse(PreferenceUtil.getBoolean("ranking", true))
        assertFalse(AppTestSupport.textOf(tabs.page<ImmediateFragment>().requireView()).contains("[西甲 1]"))

        // Search icon -> search screen: typing a team name lists the matches found.
        tabs.click(R.id.public_img_left_search)
        // Unlike runScreen, this neither checks the started class nor hands a result back; the
        // intent is passed without the !! check.
        val search = Robolectric.buildActivity(SearchScoreFootballActivity::class.java, AppTestSupport.nextStarted()).setup().get()
        search.findViewById<EditText>(R.id.et_keyword).setText("国安")
        val list = search.findViewById<RecyclerView>(R.id.tv_result)
        // Typing alone starts the search; the results arrive later, so the test waits until
        // exactly 2 rows are shown.
        AppTestSupport.awaitUntil { list.childCount == 2 }
        assertEquals(listOf("北京国安", "山东泰山"), (0..1).map { text(list.getChildAt(it), R.id.item_football_hometeam) })
        AppTestSupport.screenshot(search, "football-filters-search")
    }
}
