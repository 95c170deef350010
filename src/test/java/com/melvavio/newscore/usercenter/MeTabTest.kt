/*
 * Checks the Me tab in MainActivity before and after logIn. Logged out, the content shows the
 * login prompt, a 0.00 balance and the task entry, and tapping the nickname opens LoginActivity.
 * After logIn the test switches to home and back to Me, then waits for the nickname text. It
 * checks the id, VIP, level, balances and verify entry, then follows four entries and checks each
 * started activity and, where set, its int "type" extra.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.view.View
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.main.MainActivity
import com.melvavio.newscore.usercenter.activity.AccountInfoActivity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.usercenter.activity.TaskMenuListActivity
import com.melvavio.newscore.usercenter.activity.UserRealNameVerifyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The Me tab, logged out and then logged in: profile summary, balances, VIP and level, entries. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeTabTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    @Test fun meTabShowsTheUserAndLeadsOn() {
        val main = AppTestSupport.launch<MainActivity>()
        main.findViewById<View>(R.id.rb_main_me).performClick()
        AppTestSupport.awaitUntil { main.findViewById<View>(R.id.tv_nickname) != null }
        // textOf gathers the texts under ly_content; containsAll ignores their order and any other
        // texts.
        val texts = AppTestSupport.textOf(main.findViewById(R.id.ly_content))
        assertTrue(texts.containsAll(listOf("登录/注册", "0.00", "任务中心")))
        main.findViewById<View>(R.id.tv_nickname).performClick()
        assertEquals(LoginActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)

        AppTestSupport.logIn()
        // Leaving the tab and coming back makes the Me tab show again for the now logged-in user.
        main.findViewById<View>(R.id.rb_main_home).performClick()
        main.findViewById<View>(R.id.rb_main_me).performClick()
        // Polls every 100 ms until the nickname appears, since the user info loads asynchronously.
        AppTestSupport.awaitUntil(stepMs = 100) { AppTestSupport.textOf(main.findViewById(R.id.ly_content)).contains("球迷20001") }
        AppTestSupport.screenshot(main, "me")
        val me = AppTestSupport.textOf(main.findViewById(R.id.ly_content))
        // The whole text list is the failure message, so a mismatch shows what the tab actually
        // displays.
        assertTrue(me.toString(), me.containsAll(listOf("ID: 20001", "VIP0", "LV2", "5.00", "20", "实名认证")))

        // Clicks and returns the next started intent; the !! fails the test if the click started
        // nothing.
        fun opens(id: Int) = main.findViewById<View>(id).performClick().let { AppTestSupport.nextStarted()!! }
        opens(R.id.tvRechargeJB).let {
            assertEquals(RechargeActivity::class.java.name, it.component!!.className)
            // A default of -1 tells a missing extra apart from the expected 1.
            assertEquals(1, it.getIntExtra("type", -1))
        }
        opens(R.id.tvMoneyJD).let {
            assertEquals(AccountInfoActivity::class.java.name, it.component!!.className)
            assertEquals(2, it.getIntExtra("type", -1))
        }
        assertEquals(TaskMenuListActivity::class.java.name, opens(R.id.rl_user_task).component!!.className)
        assertEquals(UserRealNameVerifyActivity::class.java.name, opens(R.id.rl_user_verify).component!!.className)
    }
}
