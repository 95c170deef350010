/*
 * Exercises DataBaseFootballSeasonActivity, whose ViewPager holds standings, fixtures, players,
 * teams and scorers, all fed by StandInServer. Pages are switched by setting the pager's
 * currentItem directly. Each page is then awaited either by the texts it shows or by reading its
 * fragment's mPresenter. The season chosen in the header dialog is shared by the whole activity,
 * so requests that any page makes later carry it. The last test opens two season activities, one
 * over the other, and checks that the first still holds its own league's data after the second has
 * loaded.
 */
package com.melvavio.newscore.databasefootball

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.nextStarted
import com.melvavio.newscore.R
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.databasefootball.fragment.DataBaseSeasonIntegralFragment
import com.melvavio.newscore.databasefootball.fragment.DataBaseSeasonPlayerFragment
import com.melvavio.newscore.databasefootball.fragment.DataBaseSeasonRaceFragment
import com.melvavio.newscore.databasefootball.fragment.DataBaseSeasonShooterFragment
import com.melvavio.newscore.databasefootball.fragment.DataBaseSeasonTeamFragment
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A league's season page as the database home opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LeagueSeasonTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun seasonPageShowsStandingsFixturesPlayersTeamsScorers() {
        // The test logs in first. The "收藏" tap below is checked through the addFocusLeague request
        // it sends.
        AppTestSupport.logIn()
        val a = AppTestSupport.launch<DataBaseFootballSeasonActivity>(
            Intent().putExtra("leagueIds", "36").putExtra("leagueInfo", "英超"))
        val root = { a.window.decorView }
        DbUi.awaitTexts(root, "2023-2024 赛季", "收藏", "曼城", "阿森纳", "利物浦", "备注：欧联杯资格")
        AppTestSupport.screenshot(a, "standings")

        DbUi.click(root(), "收藏")
        DbUi.awaitTexts(root, "已收藏")
        // Tapping "收藏" turns it into "已收藏" and sends addFocusLeague with the page's league id
        // "36".
        assertEquals("36", DbUi.lastParams("footballDataBase/core/h5LeagueData.addFocusLeague.do")["leagueId"])

        val pager = a.findViewById<ViewPager>(R.id.viewPager)
        // The fixtures page opens on round 2. "上一轮" then loads round 1, whose rows include
        // "[1]利物浦".
        pager.currentItem = 1
        DbUi.awaitTexts(root, "第2轮", "[1]阿森纳", "[1]切尔西")
        DbUi.click(root(), "上一轮")
        DbUi.awaitTexts(root, "第1轮", "[1]曼城", "[1]利物浦")
        AppTestSupport.screenshot(a, "fixtures")
        DbUi.click(root(), "[1]利物浦")
        val match = nextStarted()!!
        // Tapping a fixture row starts DetailsFootBallActivity with the match's thirdId "5002".
        // Class and id are compared as one pair.
        assertEquals(DetailsFootBallActivity::class.java.name to "5002", match.component!!.className to match.getStringExtra("thirdId"))

        // A season picked from the header's dialog is re-sent in the fixtures request as "season".
        DbUi.click(root(), "2023-2024 赛季")
        DbUi.click(DbUi.dialog(), "2022-2023")
        DbUi.awaitTexts(root, "2022-2023 赛季")
        AppTestSupport.awaitUntil { DbUi.lastParams("footballDataBase/core/h5LeagueData.findH5LeagueRace.do")["season"] == "2022-2023" }

        // Pages 2, 3 and 4 are shown in turn. Each is awaited for its rows and then drawn to its
        // own screenshot.
        for ((page, names) in listOf(2 to listOf("罗德里", "厄德高"), 3 to listOf("曼城", "86", "阿森纳", "77"), 4 to listOf("哈兰德", "帕尔默"))) {
            pager.currentItem = page
            DbUi.awaitTexts(root, *names.toTypedArray())
            AppTestSupport.screenshot(a, "page-$page")
        }
        // The scorers page loads after the season change, yet its request still carries
        // "2022-2023", so the chosen season reaches pages loaded later.
        assertEquals("2022-2023", DbUi.lastParams("footballDataBase/core/ranking.shooting.do")["season"])
    }

    /** The play-off group is picked on standings and fixtures, then a season with one group comes. */
    @Test fun aSeasonWithFewerGroupsShowsItsFirstGroup() {
        val a = AppTestSupport.launch<DataBaseFootballSeasonActivity>(Intent().putExtra("leagueIds", "36"))
        val root = { a.window.decorView }
        // The helper picks "附加赛" on a page, then overrides that page's endpoint so the next reply
        // lists only "联赛". Switching season must then reset the page's group to "联赛" instead of
        // keeping the play-off group, which the new season lacks.
        fun pickPlayOffThenSeason(page: Fragment, path: String, items: String, from: String, to: String) {
            page.requireView().findViewById<View>(R.id.llGroupContent).performClick()
            DbUi.click(DbUi.dialog(), "附加赛")
            StandInServer.override("footballDataBase/core/$path",
                """{"code":"200","data":{"kind":0,"seasons":["2023-2024","2022-2023"],"$items":[{"itemName":"联赛","rounds":1,"curRound":1}]}}""")
            DbUi.click(root(), "$from 赛季")
            DbUi.click(DbUi.dialog(), to)
            // The wait needs both the request with the new season and the group label reset, since
            // the reply arrives after the request.
            AppTestSupport.awaitUntil { DbUi.lastParams("footballDataBase/core/$path")["season"] == to &&
                    page.requireView().findViewById<TextView>(R.id.tvGroupName).text.toString() == "联赛" }
        }
        DbUi.awaitTexts(root, "曼城")
        val fragments = a.supportFragmentManager.fragments
        pickPlayOffThenSeason(fragments.first { it is DataBaseSeasonIntegralFragment }, "h5LeagueData.findH5LeagueScore.do", "scbItems", "2023-2024", "2022-2023")
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        DbUi.awaitTexts(root, "第2轮")
        // The header season is shared, so the fixtures page starts from "2022-2023", the season
        // the standings step left, and goes back to "2023-2024".
        pickPlayOffThenSeason(fragments.first { it is DataBaseSeasonRaceFragment }, "h5LeagueData.findH5LeagueRace.do", "items", "2022-2023", "2023-2024")
    }

    /** A second league's season page, opened over the first, leaves the first page's standings, fixtures, players, teams and scorers alone. */
    @Test fun aSecondLeagueLeavesTheFirstPagesStandingsAlone() {
        fun season(league: String) = AppTestSupport.launch<DataBaseFootballSeasonActivity>(Intent().putExtra("leagueIds", league))
        // single() fails if the activity holds more or fewer than one page of that type.
        fun <F> DataBaseFootballSeasonActivity.page(type: Class<F>) = supportFragmentManager.fragments.filterIsInstance(type).single()
        // what pages 1 to 4 (fixtures, players, teams, scorers) hold: the league's name, then each list's first team
        fun held(a: DataBaseFootballSeasonActivity) = listOf(
            { a.page(DataBaseSeasonRaceFragment::class.java).mPresenter.getRaceData().leagueName },
            { a.page(DataBaseSeasonPlayerFragment::class.java).mPresenter.getData().firstOrNull()?.teamName },
            { a.page(DataBaseSeasonTeamFragment::class.java).mPresenter.getData().firstOrNull()?.teamName },
            { a.page(DataBaseSeasonShooterFragment::class.java).mPresenter.getData().firstOrNull()?.teamName })
        // shows pages 1 to 4 in turn, each until it holds its own league's data
        fun open(a: DataBaseFootballSeasonActivity, vararg expected: String) = held(a).forEachIndexed { i, value ->
            a.findViewById<ViewPager>(R.id.viewPager).currentItem = i + 1
            // runCatching treats a presenter that throws before its data arrives as not ready yet,
            // and keeps waiting instead of failing.
            AppTestSupport.awaitUntil { runCatching(value).getOrNull() == expected[i] }
        }
        val first = season("36")
        DbUi.awaitTexts({ first.window.decorView }, "曼城")
        open(first, "英超", "曼城", "曼城", "曼城")
        // Each ranking endpoint now serves its own JSON file with "曼城" replaced by "卡塔尔". The
        // second league's rows can then be told apart from the first's.
        listOf("ranking.player.do", "ranking.teams.do", "ranking.shooting.do").map { "footballDataBase/core/$it" }.forEach { path ->
            StandInServer.override(path, javaClass.classLoader!!.getResource("server/$path.json")!!.readText().replace("曼城", "卡塔尔"))
        }
        // The second season page opens while the first stays alive.
        val second = season("75")
        DbUi.awaitTexts({ second.window.decorView }, "卡塔尔")
        open(second, "世界杯", "卡塔尔", "卡塔尔", "卡塔尔")
        val standings = first.supportFragmentManager.fragments.filterIsInstance<DataBaseSeasonIntegralFragment>().single().mPresenter
        assertEquals("英超", standings.getData().leagueName)
        // All four lazily filled pages of the first activity still hold "英超" and "曼城", not the
        // second league's data.
        assertEquals(listOf("英超", "曼城", "曼城", "曼城"), held(first).map { it() })
    }
}
