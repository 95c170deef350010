/*
 * Tests UserPropInfoActivity's record list, whose dates are computed from LocalDate.now, so the
 * expected values shift with the day. The first test waits for the end-of-list marker and checks
 * the rows. It checks the title, month-ago to today as MM-dd, and the first datelist request's
 * page and dates. It then drags the begin-month wheel one row, confirms, and expects a new page-1
 * request and title for the new begin date. The second test answers datelist with an empty array,
 * confirms the popup unchanged and expects the empty view with no old rows.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.usercenter.activity.UserPropInfoActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate

/** My prop (guess) records of the last month, then of a range picked on the date wheels. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PropRecordsTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() {
        AppTestSupport.server()
        AppTestSupport.logIn()
    }

    @Test fun recordsOfTheLastMonthThenOfAPickedRange() {
        val today = LocalDate.now()
        val a = AppTestSupport.launch<UserPropInfoActivity>()
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // The end marker appears once the first page's rows and footer are bound, so the rows are
        // complete before they are read.
        AppTestSupport.awaitUntil { AppTestSupport.textOf(list).contains("没有更多数据了") }
        AppTestSupport.screenshot(a, "props")
        val rows = AppTestSupport.textOf(list)
        // The team shows up in exactly one row, so a row listed twice would fail here.
        assertEquals(1, rows.count { it == "曼城" })
        assertTrue(rows.containsAll(listOf("英超", "2:1", "主胜", "+20", "皇马", "VS", "客胜")))
        val monthAgo = today.minusMonths(1)
        // LocalDate.toString gives yyyy-MM-dd, and substring(5) drops the year and dash, leaving
        // MM-dd. minusMonths clamps the day to the shorter month's end, for example the 31st
        // becomes the 30th.
        assertEquals("${monthAgo.toString().substring(5)}至${today.toString().substring(5)}", a.findViewById<TextView>(R.id.tvRightTitle).text.toString())
        assertTrue(StandInServer.params(StandInServer.requests.first { it.path!!.startsWith("/mission/guess/v01/datelist") })
                .containsAll(listOf("pageNo" to "1", "dateBegin" to monthAgo.toString(), "dateEnd" to today.toString())))

        a.findViewById<View>(R.id.llOptionContent).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // one row down on the begin month wheel: a month earlier (one row up in January)
        val wheel = popup.findViewById<View>(R.id.calendarViewM)
        // beginText below always uses monthAgo's year. If monthAgo is in March, a drag down gives
        // February; if monthAgo is in January, a drag up also gives February, in the same year.
        val dy = if (monthAgo.monthValue > 1) 40f else -40f
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 90f, MotionEvent.ACTION_MOVE to 90f + dy, MotionEvent.ACTION_UP to 90f + dy))
            // All three events share one timestamp and x=20, starting at y=90, so only the
            // vertical move counts.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 20f, y, 0))
        val begin = if (dy > 0) monthAgo.minusMonths(1) else monthAgo.plusMonths(1)
        // Takes the year and day from monthAgo and only the month from begin, zero-padded to
        // yyyy-MM-dd.
        val beginText = "${monthAgo.year}-%02d-%02d".format(begin.monthValue, monthAgo.dayOfMonth)
        assertEquals(beginText, popup.findViewById<TextView>(R.id.tvDateBegin).text.toString())
        popup.findViewById<View>(R.id.tvDateBtn).performClick()
        // page 1 again, of the new range
        AppTestSupport.awaitUntil { StandInServer.requests.any { it.path!!.startsWith("/mission/guess/v01/datelist")
                && StandInServer.params(it).containsAll(listOf("dateBegin" to beginText, "pageNo" to "1")) } }
        assertEquals("${beginText.substring(5)}至${today.toString().substring(5)}", a.findViewById<TextView>(R.id.tvRightTitle).text.toString())
    }

    @Test fun aPickedRangeWithoutRecordsLeavesNoRowsOfTheLastOne() {
        val a = AppTestSupport.launch<UserPropInfoActivity>()
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        AppTestSupport.awaitUntil { AppTestSupport.textOf(list).contains("没有更多数据了") }
        // The override is set after the first load, so only the request made on confirming the
        // popup gets the empty answer.
        StandInServer.override("mission/guess/v01/datelist", "{\"code\":\"200\",\"data\":[]}")
        a.findViewById<View>(R.id.llOptionContent).performClick()
        // Confirms the popup without touching the wheels, so the same range is requested again.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tvDateBtn).performClick()
        AppTestSupport.awaitUntil { a.findViewById<View>(R.id.noDatasLl).visibility == View.VISIBLE }
        // The empty answer must clear the rows of the previous load, not keep them under the empty
        // view.
        assertFalse(AppTestSupport.textOf(list).contains("曼城"))
    }
}
