/*
 * Opens live match 9001 and taps each child button of the live tab in turn, waiting after every
 * tap for data only that child's answer holds. The odds child's first row must start the odds info
 * activity for the same thirdId. The closing checks read the request log: the rooms list and
 * instant odds endpoints were each called exactly once with match 9001. At least two line charts
 * must exist once the trend child has drawn.
 */
package com.melvavio.newscore.scoredetailsfootball

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.charts.LineChart
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.await
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.awaitTexts
import com.melvavio.newscore.scoredetailsfootball.DetailsTestSupport.calls
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.activity.OddsInfoFootBallActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live tab of a live match, child by child: events, text, line-ups, stats, trend, odds, Jiuba rooms. */
@RunWith(RobolectricTestRunner::class)
class FootballLiveTabTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun eachLiveChildShowsItsData() {
        val a = AppTestSupport.launch<DetailsFootBallActivity>(Intent().putExtra("thirdId", "9001"))
        val content = a.findViewById<View>(R.id.fl_content)
        awaitTexts(content, "第1个进球(张三)(北京国安)", "第1张红牌李四(上海申花)")

        a.findViewById<View>(R.id.rbText).performClick()
        awaitTexts(content, "25分钟，北京国安进球！", "比赛开始")
        a.findViewById<View>(R.id.rbLineup).performClick()
        awaitTexts(content, "北京国安：4-4-2", "王大雷", "上海申花：4-4-2", "主教练斯卢茨基")
        a.findViewById<View>(R.id.rbStatistics).performClick()
        // await polls until the home foul count reads 7. The guest count comes from the same
        // answer, so one check then suffices.
        await { text(content, R.id.home_foul_txt) == "7" }
        assertEquals("5", text(content, R.id.guest_foul_txt))
        a.findViewById<View>(R.id.rbTrend).performClick()
        // The trend child is ready once any line chart in the content tree has its data set.
        await { charts(content).any { it.data != null } }
        a.findViewById<View>(R.id.rbLive).performClick()
        awaitTexts(content, "0.90", "3.20", "2.75")
        content.findViewById<RecyclerView>(R.id.letRecyclerView).getChildAt(0).performClick()
        // The intent from the row tap must carry the screen's own thirdId.
        AppTestSupport.nextStarted()!!.let {
            assertEquals(OddsInfoFootBallActivity::class.java.name, it.component?.className)
            assertEquals("9001", it.getStringExtra("thirdId"))
        }
        a.findViewById<View>(R.id.rbJiuba).performClick()
        awaitTexts(content, "国安 vs 申花 看球吧", "京沪大战吧")
        AppTestSupport.screenshot(a, "jiuba")

        // single() also fails if the endpoint was called more than once.
        assertEquals("9001", calls("groupchatapi/jiubamanager/getjiubalist").single()["matchId"])
        assertEquals("9001", calls("oddscenter/core/instant/odds").single()["thirdId"])
        assertTrue(charts(content).size >= 2)
    }

    private fun text(v: View, id: Int) = v.findViewById<android.widget.TextView>(id).text.toString()

    /**
     * Depth-first walk: a LineChart is returned without descending into it, other ViewGroups
     * recurse over their children, and plain views add nothing.
     */
    private fun charts(v: View): List<LineChart> = when (v) {
        is LineChart -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { charts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
