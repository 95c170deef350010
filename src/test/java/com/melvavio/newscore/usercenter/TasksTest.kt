/*
 * Checks the task centre against the recorded answers: the level and point figures, the two task
 * lists, the sign-in dialog's week grid, the first-recharge task and the points list. The single
 * test runs in order on one launched list screen. It waits for both lists, opens the sign-in
 * dialog, waits for the task list to be fetched again, reads the grid, then follows two links out.
 * missionRequests counts mission-list requests so that this second fetch can be detected.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.usercenter.activity.TaskIntegralListActivity
import com.melvavio.newscore.usercenter.activity.TaskMenuListActivity
import com.melvavio.newscore.usercenter.dailogfragment.SingInDialogFragment
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The task centre (level, points, tasks), the daily sign-in and the points list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TasksTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() {
        AppTestSupport.server()
        AppTestSupport.logIn()
    }

    /**
     * Counts the getMissionList requests that StandInServer has recorded.
     */
    private fun missionRequests() = StandInServer.requests.count { it.path!!.startsWith("/mission/task/v01/getMissionList") }

    @Test fun tasksSignInAndPoints() {
        val a = AppTestSupport.launch<TaskMenuListActivity>()
        val day = a.findViewById<RecyclerView>(R.id.recyclerViewDay)
        val other = a.findViewById<RecyclerView>(R.id.recyclerViewOther)
        // Each list must show its two rows before its texts are read.
        AppTestSupport.awaitUntil { day.childCount == 2 && other.childCount == 2 }
        assertTrue(AppTestSupport.textOf(a.window.decorView).containsAll(listOf("LV2", "120", "80")))
        assertTrue(AppTestSupport.textOf(day).containsAll(listOf("每日签到", "0/1", "浏览推荐", "1/3", "去完成")))
        assertTrue(AppTestSupport.textOf(other).containsAll(listOf("实名认证", "首次充值")))

        day.getChildAt(0).performClick()
        AppTestSupport.awaitUntil { a.supportFragmentManager.findFragmentByTag("SingInDialogFragment") != null }
        val signIn = (a.supportFragmentManager.findFragmentByTag("SingInDialogFragment") as SingInDialogFragment).dialog!!
        // The dialog is read only once the task list has been fetched a second time, after the
        // sign-in.
        AppTestSupport.awaitUntil { missionRequests() == 2 }
        val grid = AppTestSupport.textOf(signIn.window!!.decorView)
        // The grid's texts serve as the failure message.
        assertTrue(grid.toString(), grid.containsAll(listOf("已连续签到3天", "15", "16", "17", "18")))
        // weeks start on Monday: Sunday 15th ends the first row, Tuesday 17th (today) is second in the next
        for (signed in listOf(R.id.ivSiginIconOneSeven, R.id.ivSiginIconTwoOne, R.id.ivSiginIconTwoTwo))
            assertEquals(View.VISIBLE, signIn.findViewById<View>(signed).visibility)
        // The 18th comes after today, so it is not signed.
        assertEquals(View.GONE, signIn.findViewById<View>(R.id.ivSiginIconTwoThree).visibility)
        signIn.dismiss()

        other.getChildAt(1).performClick()
        AppTestSupport.nextStarted()!!.let {
            assertEquals(RechargeActivity::class.java.name, it.component!!.className)
            // The first-recharge task opens the recharge screen with type 0; the -1 default would
            // show that the extra is missing.
            assertEquals(0, it.getIntExtra("type", -1))
        }
        a.findViewById<View>(R.id.llIntegralTipsBtn).performClick()
        assertEquals(TaskIntegralListActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        val points = AppTestSupport.launch<TaskIntegralListActivity>()
        AppTestSupport.awaitUntil { AppTestSupport.textOf(points.window.decorView).contains("浏览推荐") }
        assertTrue(AppTestSupport.textOf(points.window.decorView).containsAll(listOf("每日签到", "+10", "+5", "2024-12-16 21:30")))
    }
}
