/*
 * These tests check rules that belong to MainActivity itself. A version check with no new version
 * shows no prompt, but an overridden answer shows one and lets it be declined. Result codes from
 * the task list either switch to the home tab or open the community. A quick second tap on the
 * score tab requests the match list again. Each check first waits for the request or view it
 * depends on, so that no step runs ahead of the app's asynchronous loading.
 */
package com.melvavio.newscore.main

import org.junit.Rule
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.RadioButton
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.AppTestSupport.textOf
import com.melvavio.newscore.R
import com.melvavio.newscore.main.fragment.HomePagerFragment
import com.melvavio.newscore.socialcircles.activity.SocialCirclesHomeActivity
import com.melvavio.newscore.usercenter.activity.TaskMenuListActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** MainActivity's rules: the update prompt, the task list's result codes, the score tab's double tap. */
@RunWith(RobolectricTestRunner::class)
class MainShellRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    @Test
    fun aNewVersionIsPromptedAndNoneIsNot() {
        AppTestSupport.launch<MainActivity>()
        // Waits until the version check has been sent, so the no-prompt check isn't made too
        // early.
        awaitUntil { StandInServer.requests.any { it.path!!.startsWith("/infomation/channel/recent?") } }
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.tvUpdateBtn) != null })

        // With a download URL and upgrace "1.新功能#2.修复问题", the prompt must show the text split at
        // "#" into two lines.
        StandInServer.override("infomation/channel/recent", """{"code":"200","data":"http://127.0.0.1/a.apk","upgrace":"1.新功能#2.修复问题"}""")
        // A second launch runs the version check again under the override.
        AppTestSupport.launch<MainActivity>()
        var prompt: android.app.Dialog? = null
        awaitUntil { prompt = ShadowDialog.getShownDialogs().firstOrNull { it.findViewById<View>(R.id.tvUpdateBtn) != null }; prompt != null }
        assertTrue(textOf(prompt!!.window!!.decorView).contains("1.新功能\n2.修复问题"))
        prompt!!.findViewById<View>(R.id.tvUpdateNot).performClick()
        // tvUpdateNot must dismiss the prompt.
        assertFalse(prompt!!.isShowing)
    }

    @Test
    fun taskListResultsSwitchToHomeOrOpenTheCommunity() {
        AppTestSupport.logIn()
        val main = AppTestSupport.launch<MainActivity>()
        main.findViewById<View>(R.id.rb_main_me).performClick()
        awaitUntil { main.findViewById<View>(R.id.rl_user_task)?.isShown == true }
        // Code 6 must switch to the home tab, while codes 4 and 5 must each start
        // SocialCirclesHomeActivity.
        for (code in listOf(6, 4, 5)) {
            main.findViewById<View>(R.id.rl_user_task).performClick()
            val tasks = shadowOf(main).nextStartedActivityForResult
            assertEquals(TaskMenuListActivity::class.java.name, tasks.intent.component!!.className)
            // Discards the plain start record of the task list, so the community check reads the
            // next start.
            AppTestSupport.nextStarted()
            shadowOf(main).receiveResult(tasks.intent, code, Intent())
            if (code == 6) {
                assertTrue(main.findViewById<RadioButton>(R.id.rb_main_home).isChecked)
                awaitUntil { main.supportFragmentManager.fragments.single { it.isVisible } is HomePagerFragment }
                // Goes back to the Me tab so the next round can click rl_user_task again.
                main.findViewById<View>(R.id.rb_main_me).performClick()
                awaitUntil { main.findViewById<View>(R.id.rl_user_task).isShown }
            } else {
                assertEquals(SocialCirclesHomeActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
            }
        }
    }

    @Test
    fun aQuickSecondTapOnTheScoreTabReloadsTheList() {
        val main = AppTestSupport.launch<MainActivity>()
        val list = "/footballapi/core/matchlist/v1/immediate?"
        awaitUntil { StandInServer.requests.any { it.path!!.startsWith(list) } }
        // The list must have rows before the count is taken, so the first load doesn't count as
        // the reload.
        awaitUntil { (main.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 0 }
        val before = StandInServer.requests.count { it.path!!.startsWith(list) }
        // Two taps in a row count as the quick second tap and must send another list request.
        main.findViewById<View>(R.id.rb_main_score).performClick()
        main.findViewById<View>(R.id.rb_main_score).performClick()
        awaitUntil { StandInServer.requests.count { it.path!!.startsWith(list) } > before }
    }
}
