/*
 * Covers task-list rules, with StandInServer answers edited for each test. The cases are a task
 * marked finished, where a daily task leads by its code, which verification screen opens for each
 * verify status, the seventh sign-in day, and the error view. Each answer is built by reading the
 * recorded JSON under server/ and replacing exact text. It is then handed to
 * StandInServer.override before login or launch. tasks() opens the list and waits until the second
 * list shows its two rows, before any tap.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.usercenter.activity.TaskMenuListActivity
import com.melvavio.newscore.usercenter.activity.UserRealNameVerifyActivity
import com.melvavio.newscore.usercenter.activity.UserRealNameVerifyInfoActivity
import com.melvavio.newscore.usercenter.dailogfragment.SingInDialogFragment
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Where each task leads by its code, a finished task, the seventh sign-in day, the error state. */
@RunWith(RobolectricTestRunner::class)
class TaskRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    /**
     * Reads server/<name>.json from the test classpath; the !! fails the test if the file is
     * missing.
     */
    private fun file(name: String) = javaClass.classLoader!!.getResource("server/$name.json")!!.readText()

    private fun tasks(): TaskMenuListActivity {
        val a = AppTestSupport.launch<TaskMenuListActivity>()
        // Two rows in the second list show that the mission list answer has been displayed.
        AppTestSupport.awaitUntil { a.findViewById<RecyclerView>(R.id.recyclerViewOther).childCount == 2 }
        return a
    }

    @Test fun codesThreeToSixCloseWithTheirCodeAndFinishedTasksDoNothing() {
        // The replaced text must match the file's layout exactly, newline and three spaces
        // included; if it does not, nothing changes and the task stays unfinished. Every task with
        // that exact text is changed.
        StandInServer.override("mission/task/v01/getMissionList", file("mission/task/v01/getMissionList")
                .replace("\"complete\": 0,\n   \"status\": 0", "\"complete\": 1,\n   \"status\": 1"))
        AppTestSupport.logIn()
        val a = tasks()
        val day = a.findViewById<RecyclerView>(R.id.recyclerViewDay)
        // The first daily row is the sign-in, which is now labelled as finished.
        assertEquals("已完成", day.getChildAt(0).findViewById<TextView>(R.id.tvGotoBtn).text.toString())
        day.getChildAt(0).performClick()
        // Tapping a finished task opens no sign-in dialog.
        assertNull(a.supportFragmentManager.findFragmentByTag("SingInDialogFragment"))
        day.getChildAt(1).performClick()
        // The second daily row closes the list with result code 3.
        assertTrue(a.isFinishing)
        assertEquals(3, shadowOf(a).resultCode)
    }

    @Test fun verificationTaskOpensTheFormOrTheSubmittedInfo() {
        AppTestSupport.logIn()
        tasks().findViewById<RecyclerView>(R.id.recyclerViewOther).getChildAt(0).performClick()
        assertEquals(UserRealNameVerifyActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)

        // Replaces the recorded login answer, so the next login gives verify status 2.
        StandInServer.override("user/login", file("user/login@password=DC6AD0E05F582A0CC73905155DB45F61")
                .replace("\"verifyStatus\": 0", "\"verifyStatus\": 2"))
        AppTestSupport.logIn()
        tasks().findViewById<RecyclerView>(R.id.recyclerViewOther).getChildAt(0).performClick()
        assertEquals(UserRealNameVerifyInfoActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
    }

    @Test fun theSeventhDayTodayShowsTheBeanGift() {
        // Raises the streak count in the sign-in answer from 3 to 7.
        StandInServer.override("mission/task/v01/userSignIn", file("mission/task/v01/userSignIn").replace("\"num\": 3", "\"num\": 7"))
        AppTestSupport.logIn()
        val a = tasks()
        a.findViewById<RecyclerView>(R.id.recyclerViewDay).getChildAt(0).performClick()
        AppTestSupport.awaitUntil { a.supportFragmentManager.findFragmentByTag("SingInDialogFragment") != null }
        val d = (a.supportFragmentManager.findFragmentByTag("SingInDialogFragment") as SingInDialogFragment).dialog!!
        // Tuesday 17th after 7 days in a row: second cell of the second row
        AppTestSupport.awaitUntil { d.findViewById<TextView>(R.id.tvDescTwoTwo).text.toString() == "金豆" }
        // The gift cell shows its label in place of the date.
        assertEquals(View.GONE, d.findViewById<View>(R.id.tvDateTwoTwo).visibility)
        // the streak started on Wednesday 11th
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.ivSiginIconOneThree).visibility)
        assertEquals(View.GONE, d.findViewById<View>(R.id.ivSiginIconOneTwo).visibility)
    }

    @Test fun aFailedTaskListShowsTheErrorView() {
        // A 500 answer with a non-JSON body must lead to the network error view.
        StandInServer.override("mission/task/v01/getMissionList", "down", 500)
        AppTestSupport.logIn()
        val a = AppTestSupport.launch<TaskMenuListActivity>()
        AppTestSupport.awaitUntil { a.findViewById<View>(R.id.networkErrorLl).visibility == View.VISIBLE }
    }
}
