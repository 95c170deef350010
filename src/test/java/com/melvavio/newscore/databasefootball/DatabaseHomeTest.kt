/*
 * Drives MainActivity's database tab and the search and world-ranking activities it opens, against
 * StandInServer's replies, with native graphics so that screenshots are drawn. Views are found by
 * the text they show through DbUi, and the tests wait with awaitUntil instead of sleeping. A tap
 * that starts an activity is read back with nextStarted. The request a screen sent is checked with
 * DbUi.lastParams. The first test runs as one sequence: browse leagues and countries, then edit
 * mode, then the search and ranking buttons. Each step relies on the screen the step before it
 * left.
 */
package com.melvavio.newscore.databasefootball

import org.junit.Rule
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.launch
import com.melvavio.newscore.AppTestSupport.nextStarted
import com.melvavio.newscore.AppTestSupport.textOf
import com.melvavio.newscore.R
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballInterMatchListActivity
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSearchLeagueActivity
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballWorldRankingActivity
import com.melvavio.newscore.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** MainActivity's database tab, its leagues and countries, search and world ranking. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DatabaseHomeTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    /**
     * The server is prepared before any activity is launched, so the first loads already get its
     * replies.
     */
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun databaseTabShowsLeaguesCountriesAndOpensThem() {
        val main = launch<MainActivity>()
        main.findViewById<RadioButton>(R.id.rb_main_zlk).performClick()
        // This is a function, not a view, because awaitTexts calls it again on every poll.
        val root = { main.window.decorView }
        DbUi.awaitTexts(root, "英超", "西甲", "中超", "英格兰", "西班牙", "欧洲赛事")
        // llPoint holds one dot per page of hot leagues. The 12 hot leagues fill two pages, so it
        // has 2 children.
        assertEquals(2, main.findViewById<LinearLayout>(R.id.llPoint).childCount) // 12 hot leagues: two pages
        AppTestSupport.screenshot(main, "database-home")

        DbUi.click(root(), "西甲")
        val season = nextStarted()!!
        assertEquals(DataBaseFootballSeasonActivity::class.java.name, season.component!!.className)
        // Tapping a hot league starts the season page with the league's id as the string extra
        // "leagueIds".
        assertEquals("31", season.getStringExtra("leagueIds"))

        DbUi.click(root(), "英格兰")
        val country = nextStarted()!!
        assertEquals("英格兰赛事", country.getStringExtra("groupName"))
        // Robolectric only records the started Intent, so the test launches the country's list
        // itself from that Intent.
        val list = launch<DataBaseFootballInterMatchListActivity>(country)
        DbUi.awaitTexts({ list.window.decorView }, "英格兰赛事情报库", "英超", "英冠")
        DbUi.click(list.window.decorView, "英冠")
        assertEquals("37", nextStarted()!!.getStringExtra("leagueIds"))

        // edit mode: a long press on a followed league asks, then removes it
        DbUi.click(root(), "编辑")
        // delLine showing is the sign that edit mode is on. The long press only asks for removal
        // after that.
        AppTestSupport.awaitUntil { main.findViewById<android.view.View>(R.id.delLine)?.isShown == true }
        DbUi.click(root(), "意甲", long = true)
        DbUi.dialog().findViewById<android.view.View>(R.id.tvBtnConfirm).performClick()
        AppTestSupport.awaitUntil { "意甲" !in textOf(root()) }
        // Confirming sends delFocusLeague with the league's id, and the league leaves the screen.
        assertEquals("34", DbUi.lastParams("footballDataBase/core/h5LeagueData.delFocusLeague.do")["leagueId"])

        main.findViewById<android.view.View>(R.id.llSearchContent).performClick()
        assertEquals(DataBaseFootballSearchLeagueActivity::class.java.name, nextStarted()!!.component!!.className)
        main.findViewById<android.view.View>(R.id.ivWordOrder).performClick()
        assertEquals(DataBaseFootballWorldRankingActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test fun searchShowsLeaguesTeamsAndPlayers() {
        val a = launch<DataBaseFootballSearchLeagueActivity>()
        a.findViewById<EditText>(R.id.etSearch).setText("曼")
        a.findViewById<android.view.View>(R.id.tvSearchBtn).performClick()
        // One search for "曼" fills leagues, teams and players on the same screen.
        DbUi.awaitTexts({ a.window.decorView }, "英超", "英冠", "曼城", "曼联", "哈兰德", "B·费尔南德斯")
        assertEquals("曼", DbUi.lastParams("footballDataBase/core/matchOrLeagues.search.do")["matchStr"])
        AppTestSupport.screenshot(a, "database-search")
        DbUi.click(a.window.decorView, "英冠")
        assertEquals("37", nextStarted()!!.getStringExtra("leagueIds"))
    }

    @Test fun worldRankingShowsTeamsAndScopes() {
        val a = launch<DataBaseFootballWorldRankingActivity>()
        val root = { a.window.decorView }
        DbUi.awaitTexts(root, "阿根廷", "法国", "西班牙", "2024-04")
        AppTestSupport.screenshot(a, "world-ranking")
        a.findViewById<android.view.View>(R.id.tvChooseDate).performClick()
        DbUi.click(DbUi.dialog(), "2024-02")
        // Picking "2024-02" sends year and month as separate parameters, with the month as "2",
        // not "02".
        AppTestSupport.awaitUntil { DbUi.lastParams("footballDataBase/core/worldrank/list.do")["month"] == "2" }
        assertEquals("2024", DbUi.lastParams("footballDataBase/core/worldrank/list.do")["year"])
        // After the reload the ranking screen still shows text, so the month change did not leave
        // it empty.
        assertFalse(textOf(root()).isEmpty())
    }
}
