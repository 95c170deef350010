/*
 * Checks the phone-change screen's input rules, a change the server refuses, and how the settings
 * screens behave when nobody is logged in. The first test submits step by step and reads each
 * toast. It lets a request through only after every check on the device has passed, and that
 * request gets an overridden error answer. The second test never logs in, so each guarded entry it
 * taps or launches must start LoginActivity instead.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.view.View
import android.widget.EditText
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.SettingPhoneCancelActivity
import com.melvavio.newscore.usercenter.activity.SettingPhoneChangerActivity
import com.melvavio.newscore.usercenter.activity.SettingSecurityActivity
import com.melvavio.newscore.usercenter.activity.UserSettingActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The phone change's checks, a refused change, and the settings screens while logged out. */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    @Test fun phoneChangeAsksForBothNumbersADifferentOneAndTheCode() {
        AppTestSupport.logIn()
        val a = AppTestSupport.launch<SettingPhoneChangerActivity>()
        // Clicks the submit button and returns the newest toast text; the Boolean from
        // performClick is dropped inside let.
        fun submit(): String? = a.findViewById<View>(R.id.tvPhoneChanger).performClick().let { ShadowToast.getTextOfLatestToast() }
        fun type(id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
        // Asking for a code before any number is typed names the new number, because the code goes
        // to the new one.
        a.findViewById<View>(R.id.tv_get_verify_code).performClick()
        assertEquals("请输入新手机号", ShadowToast.getTextOfLatestToast())
        assertEquals("请输入原手机号", submit())
        type(R.id.etPhoneNumOld, "13800138000")
        assertEquals("请输入新手机号", submit())
        type(R.id.etPhoneNumNew, "13800138000")
        assertEquals("新手机号不能与原手机号相同", submit())
        type(R.id.etPhoneNumNew, "13900139000")
        assertEquals("请输入验证码", submit())
        // None of the refused submissions so far may reach the server: all of these checks are
        // made on the device.
        assertTrue(StandInServer.requests.none { it.path!!.startsWith("/user/getsms") || it.path!!.startsWith("/user/update/phone") })
        // From here on, update/phone answers with code 1002, so the submission below takes the
        // refusal path.
        StandInServer.override("user/update/phone", "{\"code\":\"1002\",\"msg\":\"验证码错误\"}")
        type(R.id.et_msg, "000000")
        submit()
        // Waits for the server's message toast and for the loading view to hide, so the refusal
        // has been fully handled before the screen is checked.
        AppTestSupport.awaitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" && a.findViewById<View>(R.id.rl_loading_content).visibility == View.GONE }
        // A refused change keeps the screen open for another try.
        assertFalse(a.isFinishing)
    }

    @Test fun loggedOutSettingsHideLogoutAndSendSecurityAndCancellationToLogin() {
        val settings = AppTestSupport.launch<UserSettingActivity>()
        assertEquals(View.GONE, settings.findViewById<View>(R.id.tvLoginOut).visibility)
        settings.findViewById<View>(R.id.rlSecurityContent).performClick()
        assertEquals(LoginActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        val security = AppTestSupport.launch<SettingSecurityActivity>()
        security.findViewById<View>(R.id.rlCancelContent).performClick()
        assertEquals(LoginActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        // Launching the cancellation screen directly while logged out also leads to login.
        AppTestSupport.launch<SettingPhoneCancelActivity>()
        assertEquals(LoginActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
    }
}
