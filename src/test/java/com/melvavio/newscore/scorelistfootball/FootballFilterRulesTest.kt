/*
 * Feeds the football live list the results its filter screens hand back and checks each narrowing,
 * then checks the screens themselves and the list's empty, failed, fallback and odd-date states.
 * Results go straight into the sport fragment's onActivityResult with request code 0, so only the
 * result code and extras choose the filter; the league screen test runs the real screen instead.
 * Each filter replaces the one before it rather than adding to it, as the row counts rising and
 * falling show.
 */
package com.melvavio.newscore.scorelistfootball

import org.junit.Rule
import android.content.Intent
import android.view.View
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.base.score.ScoreTabs
import com.melvavio.newscore.base.score.ScoreTabs.Companion.rows
import com.melvavio.newscore.base.score.ScoreTabs.Companion.text
import com.melvavio.newscore.base.score.ScoreTabs.Companion.withText
import com.melvavio.newscore.scorelistfootball.activity.ScreenScoreLeagueFootballActivity
import com.melvavio.newscore.scorelistfootball.activity.ScreenScoreOddsFootballActivity
import com.melvavio.newscore.scorelistfootball.activity.ScreenScoreRankingFootballActivity
import com.melvavio.newscore.scorelistfootball.scorefragment.ImmediateFragment
import com.melvavio.newscore.scorelistfootball.scorefragment.ResultFragment
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.stubs.server.StandInServer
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
import org.robolectric.shadows.ShadowToast

/**
 * The choices the filter screens hand back (result code 1 league, 2 odds, 3 ranking, 4 state,
 * 5 condition) applied to the live list, and the list's own states.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FootballFilterRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    private fun teams(tabs: ScoreTabs, count: Int): List<String> {
        // Asks rows for count rows on the live page and returns their home teams.
        return rows(tabs.page<ImmediateFragment>(), count).map { text(it, R.id.item_football_hometeam) }
    }

    @Test
    fun eachScreensChoiceNarrowsTheLiveList() {
        val tabs = ScoreTabs(R.id.tvBtnFootball)
        teams(tabs, 3)
        // Calls the filter path directly, without opening any screen.
        fun back(code: Int, data: Intent) = tabs.sport.onActivityResult(0, code, data)

        // Only 9003 appears in both odds strings, and only its match, 尤文图斯's, remains.
        back(2, Intent().putExtra("oddsAsiaStr", "9001,9003").putExtra("oddsSizeStr", "9003"))
        assertEquals(listOf("尤文图斯"), teams(tabs, 1))
        back(3, Intent().putExtra("rankingStr", "9001,9002"))
        // Ranking ids 9001 and 9002 bring back two rows, so the odds choice no longer applies.
        assertEquals(listOf("北京国安", "皇家马德里"), teams(tabs, 2))
        // In play (time 3), one goal apart (score 2), any red cards (3): only 9001 (1:0, 35').
        back(4, Intent().putExtra("stateTimeType", 3).putExtra("stateScoreType", 2).putExtra("stateRedCardType", 3))
        assertEquals(listOf("北京国安"), teams(tabs, 1))
        // Condition "两场" of 连胜 (raceId 11) lists 9001; of 连败 (21) lists 9003.
        back(5, Intent().putExtra("stateScoreType", "21"))
        assertEquals(listOf("尤文图斯"), teams(tabs, 1))
        // The 重要/全部 button switches between the hot leagues (中超, 西甲) and every match.
        val button = tabs.page<ImmediateFragment>().requireView().findViewById<View>(R.id.flScreenBtn)
        button.performClick()
        assertEquals(listOf("北京国安", "皇家马德里"), teams(tabs, 2))
        button.performClick()
        assertEquals(listOf("北京国安", "皇家马德里", "尤文图斯"), teams(tabs, 3))
        // League screen, "all" tab: 意甲 and 西甲, kept for the next start.
        back(1, Intent().putExtra("focus_ids", "34,31,").putExtra("screen_type_key", 0))
        // With league ids 34 and 31, 北京国安's match drops out and the other two stay.
        assertEquals(listOf("皇家马德里", "尤文图斯"), teams(tabs, 2))
        assertEquals("34,31,", PreferenceUtil.getString("screen_league_immediate", ""))
    }

    @Test
    fun theLeagueScreensBettingTabSelectsMatchesOfItsLeagues() {
        val tabs = ScoreTabs(R.id.tvBtnFootball)
        teams(tabs, 3)
        tabs.click(R.id.public_btn_filter)
        // The filter button opens a popup, and alert_match in it starts the league screen.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.alert_match).performClick()
        val intent = AppTestSupport.nextStarted()!!
        val screen = Robolectric.buildActivity(ScreenScoreLeagueFootballActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.tv_screen_title_betting).performClick()
        // textOf on the recycler gives every text in order: the 热门 header and two leagues.
        AppTestSupport.awaitUntil { AppTestSupport.textOf(screen.findViewById(R.id.recyclerView)) == listOf("热门", "中超[1]", "意甲[1]") }
        withText(screen.window.decorView, "意甲[1]").performClick()
        screen.findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(tabs.main).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals(listOf("北京国安"), teams(tabs, 1))
        // Choosing on the betting tab saves tab key 2 for the live list.
        assertEquals(2, PreferenceUtil.getInt("screen_type_key_immediate", 0))
    }

    @Test
    fun theOddsAndRankingScreensKeepOpenWithNothingChosen() {
        val tabs = ScoreTabs(R.id.tvBtnFootball)
        teams(tabs, 3)
        fun open(item: Int): Intent {
            tabs.click(R.id.public_btn_filter)
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(item).performClick()
            return AppTestSupport.nextStarted()!!
        }
        // Odds: both 亚盘 entries left out, the 大小球 entry kept.
        val odds = Robolectric.buildActivity(ScreenScoreOddsFootballActivity::class.java, open(R.id.alert_odds)).setup().get()
        AppTestSupport.phone(odds.window.decorView)
        withText(odds.window.decorView, "半球[2]").performClick()
        withText(odds.window.decorView, "平手/半球[1]").performClick()
        odds.findViewById<View>(R.id.btn_ok).performClick()
        // OK refuses while both 亚盘 entries are off, though 大小球 is still on: the screen stays open
        // and a toast asks for at least one match.
        assertFalse(odds.isFinishing)
        assertEquals("至少选择1或以上场赛事！", ShadowToast.getTextOfLatestToast())
        // Ranking: every entry left out.
        val ranking = Robolectric.buildActivity(ScreenScoreRankingFootballActivity::class.java, open(R.id.alert_paiming)).setup().get()
        ranking.findViewById<View>(R.id.checkboxOther).performClick()
        ranking.findViewById<View>(R.id.btn_ok).performClick()
        assertFalse(ranking.isFinishing)
    }

    @Test
    fun aSavedFilterThatMatchesNothingFallsBackToAllMatches() {
        // The saved league filter holds only id 99, which no listed match has.
        PreferenceUtil.commitString("screen_league_immediate", "99,")
        val tabs = ScoreTabs(R.id.tvBtnFootball)
        assertEquals(listOf("北京国安", "皇家马德里", "尤文图斯"), teams(tabs, 3))
        // The fallback stores an empty string; the default "x" shows the key is present, not just
        // missing.
        assertEquals("", PreferenceUtil.getString("screen_league_immediate", "x"))
        assertEquals(listOf("已显示全部赛事"), AppTestSupport.textOf(ShadowToast.getLatestToast().view!!))
    }

    @Test
    fun emptyAndFailedAnswersShowTheirStatesAndRetryReloads() {
        // An empty immediateMatch array shows the no-data panel, not the error one.
        StandInServer.override("footballapi/core/matchlist/v1/immediate", """{"code":"200","immediateMatch":[]}""")
        val tabs = ScoreTabs(R.id.tvBtnFootball)
        val page = tabs.page<ImmediateFragment>().requireView()
        AppTestSupport.awaitUntil { page.findViewById<View>(R.id.noDatasLl).visibility == View.VISIBLE }

        StandInServer.override("footballapi/core/matchlist/v1/immediate", "{}", 500)
        // onRefresh is called directly to reload with the 500 answer in place.
        tabs.page<ImmediateFragment>().onRefresh()
        AppTestSupport.awaitUntil { page.findViewById<View>(R.id.networkErrorLl).visibility == View.VISIBLE }

        StandInServer.reset()
        page.findViewById<View>(R.id.networkErrorBtn).performClick()
        assertEquals(listOf("北京国安", "皇家马德里", "尤文图斯"), teams(tabs, 3))
        // Once retry succeeds, the error panel is hidden again.
        assertEquals(View.GONE, page.findViewById<View>(R.id.networkErrorLl).visibility)
    }

    @Test
    fun aDateInAnotherFormatStillListsTheResultsAndGivesNoNextDay() {
        // Loads the bundled result.json and changes only its date to the slash form before serving
        // it.
        StandInServer.override("footballapi/core/matchlist/v1/result", javaClass.classLoader!!.getResource("server/footballapi/core/matchlist/v1/result.json")!!.readText()
                .replace("\"date\": \"2024-06-15\"", "\"date\": \"2024/06/15\""))
        val tabs = ScoreTabs(R.id.tvBtnFootball)
        tabs.show(2)
        // Index 2 is the result page; its two matches still show with the slash date.
        assertEquals(listOf("尤文图斯", "山东泰山"), rows(tabs.page<ResultFragment>(), 2).map { text(it, R.id.item_football_hometeam) })
        // getDate with offset 1 returns an empty string for the slash form, so no next-day date
        // comes from it.
        assertEquals("", DateUtil.getDate("2024/06/15", 1))
    }
}
