/*
 * Opens the e-sports match details screen for three game types and checks its header, box list,
 * analysis page, polling and chart drawing against StandInServer. open() passes the match id and a
 * type of 1, 2 or 3, which reaches the server as the gameType parameter of esports/match/detail.
 * page() moves the ViewPager and returns the fragment view at that index. push() replays the
 * recorded frame for a match topic after editing it, and it is only called once awaitSocket has
 * seen that topic. The last test draws MyLineChartView on a recording Canvas to read where each
 * label lands.
 */
package com.melvavio.newscore.scoredetailsesports

import org.junit.Rule
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.scoredetailsesports.activity.DetailsESportsActivity
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.await
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.awaitSocket
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.awaitTexts
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.calls
import com.melvavio.newscore.widget.MyLineChartView
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** E-sports match details for LOL, DOTA and CS:GO: header, live boxes (socket adds one), analysis. */
@RunWith(RobolectricTestRunner::class)
class ESportsDetailsTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    /** The list row's intent: matchId and gameType. */
    private fun open(thirdId: String, type: Int) = AppTestSupport.launch<DetailsESportsActivity>(
        Intent().putExtra("thirdId", thirdId).putExtra("type", type))

    /**
     * Setting currentItem first makes the pager create that page, and the fragment at the same
     * index in the manager is taken as that page.
     */
    private fun page(a: DetailsESportsActivity, index: Int): View {
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = index
        return a.supportFragmentManager.fragments[index].requireView()
    }

    /** The stand-in's frame for that match's topic (game 2 live at 1-0), turned into game 3 at 1-1. */
    private fun push(matchAndType: String) = StandInServer.push(javaClass.classLoader!!
        .getResource("server/scorepush/esports@topic=topic_esports_match_detail.$matchAndType.frames")!!.readText().trim()
        .replace("\"box\":2", "\"box\":3").replace("\"guestScore\":\"0\"", "\"guestScore\":\"1\""))

    @Test fun eachGameShowsHeaderBoxesAndAnalysis() {
        val lol = open("7001", 1)
        awaitTexts(lol.window.decorView, "LPL", "EDG", "RNG", "1-0", "进行中")
        // the match socket adds the third game and levels the series
        awaitSocket("topic_esports_match_detail.7001.1")
        push("7001.1")
        awaitTexts(lol.window.decorView, "1-1")
        // After the push there are three boxes.
        awaitTexts(page(lol, 0), "第一局", "第二局", "第三局")
        // The edited frame adds a third box, not a fourth.
        assertFalse("第四局" in AppTestSupport.textOf(page(lol, 0)))
        AppTestSupport.screenshot(lol, "lol")
        awaitTexts(page(lol, 1), "RNG战绩", "EDG战绩")

        val dota = open("7002", 2)
        awaitTexts(dota.window.decorView, "DPC", "LGD", "PSG", "1-0")
        awaitSocket("topic_esports_match_detail.7002.2")
        push("7002.2")
        awaitTexts(dota.window.decorView, "1-1")
        awaitTexts(page(dota, 0), "第一局", "第二局", "第三局")
        assertFalse("第四局" in AppTestSupport.textOf(page(dota, 0)))
        awaitTexts(page(dota, 1), "LGD", "PSG")

        val csgo = open("7003", 3)
        awaitTexts(csgo.window.decorView, "IEM", "NAVI", "G2", "2-1", "完场")
        awaitTexts(page(csgo, 1), "近10场比赛")
        // Three detail calls in launch order, one for each game type.
        assertEquals(listOf("1", "2", "3"), calls("esports/match/detail").map { it["gameType"] })
    }

    /** A match not started yet, no games and its scores still empty, shows as not started at 0-0. */
    @Test fun aMatchNotStartedWithEmptyScoresShowsNotStarted() {
        // Scores become empty and the status becomes 1; the greedy regex spans from the detail key
        // to the last ] on the same line, leaving an empty list.
        StandInServer.override("esports/match/detail", javaClass.classLoader!!.getResource("server/esports/match/detail@gameType=1.json")!!
            .readText().replace("\"homeScore\":\"1\",\"guestScore\":\"0\",\"matchStatus\":2", "\"homeScore\":\"\",\"guestScore\":\"\",\"matchStatus\":1")
            .replace(Regex("\"detail\":\\[.*]"), "\"detail\":[]"))
        // Empty scores must show as 0-0 in the header.
        awaitTexts(open("7009", 1).findViewById(R.id.animationFrameLayout), "LPL", "未开赛", "0-0")
    }

    @Test fun lookingBackAtAFinishedGameKeepsTheLiveMatchPolling() {
        val dota = open("7002", 2)
        awaitTexts(page(dota, 0), "第一局")
        page(dota, 0).findViewById<View>(R.id.rbBoxOne).performClick()
        // Large clock steps let the polling interval pass, so a second detail call shows up after
        // a finished box was chosen.
        AppTestSupport.awaitUntil(stepMs = 5_000) { calls("esports/match/detail").size >= 2 }
    }

    @Test fun aPlayerWithoutDeathsShowsHisKillsAsKD() {
        // A zero average of deaths is the case the test name describes.
        StandInServer.override("esports/match/analysis", javaClass.classLoader!!.getResource("server/esports/match/analysis@gameType=3.json")!!
            .readText().replace("\"avgDie\":1.5", "\"avgDie\":0"))
        val csgo = open("7003", 3)
        awaitTexts(page(csgo, 1), "近10场比赛")
        // With no deaths the KD shows the kills value unchanged.
        await { AppTestSupport.phone(page(csgo, 1)).findViewById<TextView>(R.id.tvGuestKD)?.text.toString() == "1.5" }
    }

    /** The DOTA live tab's gold/XP charts: each axis label stands where its value is drawn. */
    @Test fun dotaChartLabelsStandAtTheirValues() {
        // Records every drawText call with its text and position instead of drawing.
        val texts = ArrayList<Pair<String, PointF>>()
        val canvas = object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts.add(text to PointF(x, y)) }
        }
        // Three values and a count of 49, on the upper or the lower chart.
        fun labels(isUp: Boolean) = MyLineChartView(RuntimeEnvironment.getApplication()).run {
            setValue(arrayListOf(0, 3000, 5000), 49, isUp)
            // An exact 800 by 350 size, which the expected label positions depend on.
            measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(350, View.MeasureSpec.EXACTLY))
            layout(0, 0, 800, 350)
            // Cleared before each draw, so the map holds only this chart's labels.
            texts.clear()
            draw(canvas)
            // toMap keeps the last position drawn for a repeated label text.
            texts.toMap()
        }
        // upper chart: a 300 px plot from y 50, so 5000 of 10000 sits at 200 and 3000 at 260
        val up = labels(true)
        assertEquals(listOf(200f, 260f), listOf(up["5K"]!!.y, up["3K"]!!.y))
        // lower chart: the last count label, 49, ends the plot 100 px short of the right edge
        assertEquals(700f, labels(false)["49"]!!.x, 0.5f)
    }
}
