/*
 * Checks the big-data odds tools for a VIP user against two canned matches. setUp points six
 * big-data endpoints at the same two-row answer, so whichever one a tool calls, it lists m1 and
 * m2. The first test walks six hub tiles. For each, the started intent is built into the activity
 * it names, the list must show both leagues with the buy panel hidden, and tapping the last row
 * must pass m2 on. The other two tests open DiffCompensationActivity directly: one with a
 * zero-game row, one through its date picker.
 */
package com.melvavio.newscore.smartbigdata

import org.junit.Rule
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.AppTestSupport.textOf
import com.melvavio.newscore.R
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.smartbigdata.activity.DiffCompensationActivity
import com.melvavio.newscore.smartbigdata.activity.MeasurementInfoActivity
import com.melvavio.newscore.smartbigdata.activity.SmartBigDataListActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.DayOfWeek
import java.time.LocalDate

/** The odds tools opened from the big-data hub's tiles, for a user the test has made VIP. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OddsToolsTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    /** Two matches, with the fields of every tool's row (each bean reads its own). */
    private val rows = """{"code":"200","data":[
        {"matchId":"m1","lgName":"英超","homeName":"曼城","guestName":"阿森纳","teamName":"曼城","homeScore":"2","guestScore":"1",
         "matchState":"-1","matchTime":"05-18 20:00","matchTimeDay":"2024-05-18","matchTimeM":"20:00","matchTimeStr":"05-18 20:00",
         "num":"12","winPercent":0.5,"standardPercent":0.25,"guestPercent":0.25,"homeRank":1,"guestRank":4,"type":1,"typeGame":1,
         "history":"3连胜","recent":"近5场4胜","info":"2-1","color":"#E53935","hit":1,"choose":1,"win":6,"peace":2,"lose":2},
        {"matchId":"m2","lgName":"西甲","homeName":"皇马","guestName":"巴萨","teamName":"皇马","homeScore":"0","guestScore":"0",
         "matchState":"0","matchTime":"05-19 03:00","matchTimeDay":"2024-05-19","matchTimeM":"03:00","matchTimeStr":"05-19 03:00",
         "num":"8","winPercent":0.25,"standardPercent":0.25,"guestPercent":0.5,"homeRank":2,"guestRank":3,"type":2,"typeGame":2,
         "history":"2连败","recent":"近5场1胜","info":"0-0","color":"#1E88E5","hit":0,"choose":3,"win":1,"peace":1,"lose":3}]}"""

    @Before
    fun setUp() {
        AppTestSupport.server()
        // the user has bought big-data VIP: only a test may make the stand-in say so
        listOf("getHistoryCompensation", "getTheSpotAttitude", "getDiff", "getPeakValue", "getHLIndexNumList", "getMatchListByType")
                .forEach { StandInServer.override("bigData/v01/$it", rows) }
    }

    @Test
    fun eachToolListsMatchesAndOpensOne() {
        AppTestSupport.logIn()
        val hub = AppTestSupport.launch<SmartBigDataListActivity>()
        // historical and immediate compensation, peak value, difference, measurement, model match list
        for (tile in listOf(R.id.ivImgG, R.id.ivImgH, R.id.ivImgI, R.id.ivImgJ, R.id.ivImgK, R.id.ivImgB)) {
            hub.findViewById<View>(tile).performClick()
            val open = AppTestSupport.nextStarted()!!
            @Suppress("UNCHECKED_CAST")
            val tool = Robolectric.buildActivity(Class.forName(open.component!!.className) as Class<Activity>, open).setup().get()
            // Both league names appear only once both rows of the answer are on screen.
            awaitUntil { textOf(tool.window.decorView).containsAll(listOf("英超", "西甲")) }
            assertEquals(View.GONE, tool.findViewById<View>(R.id.llBuyContent).visibility)
            // The type extra, 0 when absent, goes into the screenshot name, so tiles that open the
            // same class with different types get separate files.
            AppTestSupport.screenshot(tool, "${tool.javaClass.simpleName}-${tool.intent.getIntExtra("type", 0)}")
            val list = tool.findViewById<RecyclerView>(R.id.recycleView)
            // With the two rows of the answer, the last adapter position is the m2 row, as the
            // thirdId check below confirms.
            list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performClick()
            val row = AppTestSupport.nextStarted()!!
            assertEquals("m2", row.getStringExtra("thirdId"))
            // A row that opens MeasurementInfoActivity is launched and must show its percentages;
            // any other row must open DetailsFootBallActivity.
            if (row.component!!.className == MeasurementInfoActivity::class.java.name) {
                val info = AppTestSupport.launch<MeasurementInfoActivity>(row)
                awaitUntil { textOf(info.window.decorView).containsAll(listOf("8%", "-12%")) }
            } else assertEquals(DetailsFootBallActivity::class.java.name, row.component!!.className)
        }
    }

    @Test
    fun aDifferenceRowWithoutGamesShowsNoWinRate() {
        // Only m2's win, peace and lose counts become 0, so its row has a 0-game history. Zero
        // wins of zero games must still be written out as a 0% rate.
        StandInServer.override("bigData/v01/getDiff", rows.replace("\"win\":1,\"peace\":1,\"lose\":3", "\"win\":0,\"peace\":0,\"lose\":0"))
        AppTestSupport.logIn()
        val tool = AppTestSupport.launch<DiffCompensationActivity>()
        // The matching line must start with the 0-game count and end with the 0% rate; text
        // between the two is not checked.
        awaitUntil { textOf(AppTestSupport.phone(tool.window.decorView)).any { it.startsWith("同排名差历史0场") && it.endsWith("胜率0%") } }
    }

    @Test
    fun aDayOfTheMonthBeforeIsPickedAsTheDayItShows() {
        AppTestSupport.logIn()
        val tool = AppTestSupport.launch<DiffCompensationActivity>()
        tool.findViewById<View>(R.id.tvLookBtn).performClick()
        tool.findViewById<View>(R.id.llDateContent).performClick()
        // The date dialog is looked up by its tag only after waiting for it to be added.
        awaitUntil { tool.supportFragmentManager.findFragmentByTag("PropDateDialogFragment") != null }
        val d = (tool.supportFragmentManager.findFragmentByTag("PropDateDialogFragment") as DialogFragment).dialog!!
        // back to a month whose 1st is not a Sunday, so the grid opens with last month's days
        var first = LocalDate.parse(tool.currentDate).withDayOfMonth(1)
        // Each left-arrow tap moves the dialog one month back, and first is moved the same way so
        // both stay on the same month.
        while (first.dayOfWeek == DayOfWeek.SUNDAY) {
            d.findViewById<View>(R.id.fl_date_left).performClick()
            first = first.minusMonths(1)
        }
        // ISO day-of-week values run from Monday 1 to Saturday 6, so stepping back that many days
        // from the 1st lands on the grid's first cell, a Sunday. A Wednesday 1st gives the 1st
        // minus 3 days. A Sunday 1st (value 7) would step back a whole week, which the loop above
        // avoids.
        val day = first.minusDays(first.dayOfWeek.value.toLong())
        val grid = d.findViewById<GridView>(R.id.gv_date_content)
        // 42 cells are six weeks of seven days.
        awaitUntil { grid.childCount == 42 }
        // e.g. a month starting on Wednesday opens with the 29th, 30th and 31st of the one before
        assertEquals(day.dayOfMonth.toString(), (grid.getChildAt(0) as TextView).text.toString())
        grid.getChildAt(0).performClick()
        d.findViewById<View>(R.id.tvConfirmBtn).performClick()
        // The chosen day keeps its own month after confirming. tvDate must hold the previous-month
        // date in ISO form (LocalDate.toString), not that day number in the month being viewed.
        assertEquals(day.toString(), tool.findViewById<TextView>(R.id.tvDate).text.toString())
    }
}
