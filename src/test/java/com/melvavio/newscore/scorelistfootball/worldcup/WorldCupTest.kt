/*
 * Tests the World Cup database screens, reached two ways. The first adds a World Cup tag to the
 * home data and taps it in MainActivity. The second starts DataBaseWorldCupActivity from a jump
 * intent. DbUi waits for texts to appear and reads the parameters of the last request, which ties
 * each shown page to the leagueId the app asked for.
 */
package com.melvavio.newscore.scorelistfootball.worldcup

import org.junit.Rule
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.launch
import com.melvavio.newscore.AppTestSupport.nextStarted
import com.melvavio.newscore.R
import com.melvavio.newscore.databasefootball.DbUi
import com.melvavio.newscore.main.MainActivity
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The World Cup database, from the home tab's World Cup tag and from server jump key 18. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorldCupTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun worldCupTagShowsGroupsKnockoutAndFixtures() {
        // the home data as the stand-in has it, with the World Cup tag the server sends in season
        val home = JsonParser.parseString(javaClass.getResource("/server/infomation/main/index.json")!!.readText()) as JsonObject
        home.getAsJsonArray("hotTag").add(JsonObject().apply { addProperty("id", "38543"); addProperty("tag_name", "世界杯") })
        StandInServer.override("infomation/main/index", home.toString())

        val main = launch<MainActivity>()
        // Kept as a lambda so each wait reads the decor view afresh.
        val root = { main.window.decorView }
        main.findViewById<android.view.View>(R.id.rb_main_home).performClick()
        DbUi.awaitTexts(root, "世界杯")
        DbUi.click(root(), "世界杯")
        DbUi.awaitTexts(root, "A组", "卡塔尔", "厄瓜多尔", "塞内加尔", "荷兰", "[1]卡塔尔")
        // The group page must have been loaded with leagueId 75.
        assertEquals("75", DbUi.lastParams("footballDataBase/core/h5LeagueData.findH5LeagueRace.do")["leagueId"])
        AppTestSupport.screenshot(main, "world-cup-groups")

        // findViewById returns the first matching view, here the first star on the group page.
        main.findViewById<android.view.View>(R.id.ffFocusContent).performClick() // follow 卡塔尔 - 厄瓜多尔
        AppTestSupport.awaitUntil { StandInServer.requests.any { it.path!!.startsWith("/footballapi/core/focus/add?thirdId=") } }
        // The id is taken from the follow request itself, so the check holds whichever match the
        // first star belongs to.
        assertEquals(true, FocusUtils.isFocusFootBall(DbUi.lastParams("footballapi/core/focus/add")["thirdId"]!!))

        DbUi.click(root(), "B组")
        DbUi.awaitTexts(root, "英格兰", "伊朗", "[1]英格兰", "[1]美国")
        DbUi.click(root(), "[1]英格兰")
        assertEquals(DetailsFootBallActivity::class.java.name, nextStarted()!!.component!!.className)

        DbUi.click(root(), "16强")
        DbUi.awaitTexts(root, "A1", "B2", "C1", "D2")
        AppTestSupport.screenshot(main, "world-cup-16")
    }

    @Test fun jumpKey18OpensWorldCupPage() {
        val a = launch<DataBaseWorldCupActivity>(DbUi.jump("18"))
        DbUi.awaitTexts({ a.window.decorView }, "世界杯", "小组赛", "A1", "B2", "第1场半决赛胜者", "第1场半决赛负者")
        a.findViewById<android.view.View>(R.id.tvExplainBtn).performClick()
        // The explain button forwards the same leagueIds value, 75, in the intent it starts.
        assertEquals("75", nextStarted()!!.getStringExtra("leagueIds"))
    }
}
