/*
 * Covers the edge and failure paths of the database screens: round stepping at its bounds, a group
 * with one round, server errors on league removal and on menu loading, the order of search
 * history, and which ranking parameters are sent. Failures are forced with StandInServer.override
 * before the action that triggers them. Results are read from toasts, from PreferenceUtil and from
 * StandInServer's request log, so each check looks at what the user sees or what the app sent.
 */
package com.melvavio.newscore.databasefootball

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.launch
import com.melvavio.newscore.AppTestSupport.textOf
import com.melvavio.newscore.R
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSearchLeagueActivity
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballWorldRankingActivity
import com.melvavio.newscore.databasefootball.fragment.DataBaseSeasonRaceFragment
import com.melvavio.newscore.main.MainActivity
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The rules and error paths the database home, league pages and world ranking rest on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DatabaseRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    /**
     * The round-step messages come in a toast with its own view. This reads the text from that
     * view's tv_text.
     */
    private fun centerToast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_text).text.toString()

    @Test fun roundStepsStopAtFirstAndLastRoundAndGroupsSwitch() {
        val a = launch<DataBaseFootballSeasonActivity>(Intent().putExtra("leagueIds", "36"))
        val root = { a.window.decorView }
        // Page 1 is the fixtures. League "36" opens on round 2, its last, so "下一轮" only shows a
        // toast and does not move.
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        DbUi.awaitTexts(root, "第2轮", "[1]阿森纳")
        DbUi.click(root(), "下一轮")
        assertEquals("已经是最后一轮了", centerToast())
        DbUi.click(root(), "上一轮")
        // Stepping back loads round 1. A second step back then only shows the first-round toast.
        DbUi.awaitTexts(root, "第1轮", "[1]曼城")
        DbUi.click(root(), "上一轮")
        assertEquals("已经是第一轮了", centerToast())

        // the one-round play-off group hides the round picker
        val race = a.supportFragmentManager.fragments.first { it is DataBaseSeasonRaceFragment }.requireView()
        race.findViewById<View>(R.id.llGroupContent).performClick()
        DbUi.click(DbUi.dialog(), "附加赛")
        DbUi.awaitTexts(root, "[1]利兹联", "[1]南安普顿")
        // The play-off group has a single round, so the round picker llRoundContent is gone.
        assertEquals(View.GONE, race.findViewById<View>(R.id.llRoundContent).visibility)
    }

    @Test fun failedRemovalKeepsTheLeagueAndFailedMenuLeavesNoSpinner() {
        // The server answers the removal with code "500" and a msg. The app shows that msg as a
        // toast and keeps the league.
        StandInServer.override("footballDataBase/core/h5LeagueData.delFocusLeague.do", """{"code":"500","msg":"删除失败"}""")
        val main = launch<MainActivity>()
        main.findViewById<RadioButton>(R.id.rb_main_zlk).performClick()
        val root = { main.window.decorView }
        DbUi.awaitTexts(root, "意甲")
        DbUi.click(root(), "编辑")
        AppTestSupport.awaitUntil { main.findViewById<View>(R.id.delLine)?.isShown == true }
        DbUi.click(root(), "意甲", long = true)
        DbUi.dialog().findViewById<View>(R.id.tvBtnConfirm).performClick()
        AppTestSupport.awaitUntil { ShadowToast.getTextOfLatestToast() == "删除失败" }
        assertTrue("意甲" in textOf(root()))

        // From here on, the menu request fails with HTTP 500 and an empty body.
        StandInServer.override("footballDataBase/core/h5LeagueData.findDataMenu.do", "{}", 500)
        DbUi.click(root(), "完成")
        // The count of 3 covers the whole request log of the test, not only the requests after
        // "完成". The spinner must also be gone once they fail.
        AppTestSupport.awaitUntil { main.findViewById<View>(R.id.rl_loading_content).visibility == View.GONE &&
                StandInServer.requests.count { it.path!!.contains("findDataMenu") } == 3 }
    }

    @Test fun searchHistoryKeepsNewestFirstWithoutRepeats() {
        val a = launch<DataBaseFootballSearchLeagueActivity>()
        // Tracing the history preference: after "曼" it holds "曼,", after "英" it holds "英,曼,", and
        // after "曼" again it stays "英,曼,". A new word goes first, and a word already stored keeps
        // its place.
        for (word in listOf("曼", "英", "曼")) {
            a.findViewById<EditText>(R.id.etSearch).setText(word)
            a.findViewById<View>(R.id.tvSearchBtn).performClick()
            // Each search is awaited, both its request and its word in the preference, before the
            // next word is typed, so the three searches never overlap.
            AppTestSupport.awaitUntil { DbUi.lastParams("footballDataBase/core/matchOrLeagues.search.do")["matchStr"] == word &&
                    "$word," in PreferenceUtil.getString("DataBase_Search_Content_Key", "") }
        }
        AppTestSupport.awaitUntil { PreferenceUtil.getString("DataBase_Search_Content_Key", "") == "英,曼," }
        val again = launch<DataBaseFootballSearchLeagueActivity>()
        // A new search page reads its history chips from the preference, in stored order.
        assertEquals(listOf("英", "曼"), textOf(again.findViewById(R.id.flowLayout)))
        val before = StandInServer.requests.size
        DbUi.click(again.findViewById(R.id.flowLayout), "曼")
        // lastParams already reads "曼" from earlier searches, so the wait is on a new request
        // arriving, not on the parameter.
        AppTestSupport.awaitUntil { StandInServer.requests.size > before }
        assertEquals("曼", DbUi.lastParams("footballDataBase/core/matchOrLeagues.search.do")["matchStr"])
    }

    @Test fun rankingRegionIsSentForMenButDroppedForKind2AndErrorsShowNoData() {
        val a = launch<DataBaseFootballWorldRankingActivity>()
        val root = { a.window.decorView }
        DbUi.awaitTexts(root, "阿根廷")
        a.findViewById<View>(R.id.tvInterBtn).performClick()
        val dialog = DbUi.dialog()
        // Picking llManAsiaContent and confirming reloads the ranking with location "1".
        dialog.findViewById<View>(R.id.llManAsiaContent).performClick()
        dialog.findViewById<View>(R.id.tvOkBtn).performClick()
        AppTestSupport.awaitUntil {
            DbUi.lastParams("footballDataBase/core/worldrank/list.do")["location"] == "1" && a.findViewById<View>(R.id.loadingLl).visibility == View.GONE
        }

        // The next ranking load fails with HTTP 500.
        StandInServer.override("footballDataBase/core/worldrank/list.do", "{}", 500)
        a.findViewById<View>(R.id.tvRankingWorld).performClick()
        AppTestSupport.awaitUntil { a.findViewById<View>(R.id.noDatasLl).visibility == View.VISIBLE }
        val last = DbUi.lastParams("footballDataBase/core/worldrank/list.do")
        // After switching to tvRankingWorld, kind becomes "2" and location is no longer sent at
        // all: null here means the key is absent. The region button is also hidden, and the empty
        // view replaces the old rows.
        assertEquals("2" to null, last["kind"] to last["location"])
        assertEquals(View.GONE, a.findViewById<View>(R.id.tvInterBtn).visibility)
        assertFalse("阿根廷" in textOf(root()))
    }
}
