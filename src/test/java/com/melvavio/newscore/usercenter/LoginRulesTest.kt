/*
 * Exercises LoginActivity's on-device checks and its handling of the server's answers for
 * user/login, user/register and user/resetpassword. setUp starts the server and launches the
 * activity into a. The helpers type into fields, tap views, count recorded requests by path
 * prefix, drag the slider, and submit while returning the latest toast. Password login is the
 * default mode; tv_changer_btn1, 2 and 3 switch to register, SMS and reset, as the tests use them.
 * Most tests pair the expected toast with a request count of zero, so a failed check must stop
 * before anything is sent.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.view.View
import android.widget.EditText
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.LoginValidateActivity
import com.melvavio.newscore.usercenter.activity.UserPasswordModifyActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** LoginActivity's checks per mode and the answers of user/login, register and resetpassword. */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    /**
     * The last test replaces this with a second launch after the first screen has finished.
     */
    private lateinit var a: LoginActivity

    @Before fun setUp() {
        AppTestSupport.server()
        a = AppTestSupport.launch()
    }

    private fun type(id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    private fun tap(id: Int) = a.findViewById<View>(id).performClick()
    /**
     * Counts requests whose path starts with "/" plus the given path, so a longer path with the
     * same prefix is counted too.
     */
    private fun requests(path: String) = StandInServer.requests.count { it.path!!.startsWith("/$path") }

    private fun slide() {
        val s = a.findViewById<View>(R.id.slidingView)
        // The actions 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP. The drag starts at
        // x=1 and ends at the slider's full width, all at y=5.
        for ((action, x) in listOf(0 to 1f, 2 to s.width.toFloat(), 1 to s.width.toFloat()))
            s.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, 5f, 0))
    }

    /** Taps log-in and gives the toast it shows (after the answer, when one comes). */
    private fun submit(): String? {
        tap(R.id.tv_login_btn)
        Thread.sleep(300)
        AppTestSupport.awaitUntil { true }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test fun passwordModeChecksAgreementPasswordAndSlideBeforeAsking() {
        type(R.id.et_number, "13800138000")
        type(R.id.et_password, "a123456")
        // Checks run in a fixed order in password mode: agreement, then the slide, then password
        // length. Each one is met in turn to reach the next.
        assertEquals("请先阅读并勾选同意用户协议和隐私政策", submit())
        tap(R.id.tvAgreeCheck)
        assertEquals("请先完成滑动验证", submit())
        // The password is cleared before sliding, so once the slide check passes the length rule
        // is what refuses the empty password.
        type(R.id.et_password, "")
        slide()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.slidingSuccess).visibility)
        assertEquals("须为6-16位", submit())
        // None of the three refusals reaches the server.
        assertEquals(0, requests("user/login"))
    }

    @Test fun wrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        type(R.id.et_number, "13800138000")
        type(R.id.et_password, "b999999")
        tap(R.id.tvAgreeCheck)
        slide()
        tap(R.id.tv_login_btn)
        // Waits for the single login request and for the loading overlay to hide, so the toast
        // read next is the server's answer, not a check.
        AppTestSupport.awaitUntil { requests("user/login") == 1 && a.findViewById<View>(R.id.rl_loading_content).visibility == View.GONE }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(isLogin())
        assertFalse(a.isFinishing)
    }

    @Test fun smsLoginNeedsTheCode() {
        tap(R.id.tv_changer_btn2)
        type(R.id.et_number, "13800138000")
        tap(R.id.tvAgreeCheck)
        // In SMS mode a missing code is refused before any request is made.
        assertEquals("请输入验证码", submit())
        assertEquals(0, requests("user/login"))
    }

    @Test fun registerChecksCodeAndPasswordFormatThenLogsIn() {
        tap(R.id.tv_changer_btn1)
        // Only register mode shows the invitation field.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_invitation_content).visibility)
        type(R.id.et_number, "13800138000")
        type(R.id.et_password, "a1")
        tap(R.id.tvAgreeCheck)
        // The code is checked before the password format, so "a1" is not yet judged while the code
        // is empty.
        assertEquals("请输入正确的验证码", submit())
        type(R.id.et_msg, "123456")
        // With a code present, "a1" now fails the letters-and-digits length rule.
        assertEquals("新密码须为6-16位字母和数字组合", submit())
        type(R.id.et_password, "a123456")
        tap(R.id.tv_login_btn)
        AppTestSupport.awaitUntil { a.isFinishing }
        assertTrue(isLogin())
        val register = StandInServer.params(StandInServer.requests.last { it.path!!.startsWith("/user/register") })
        // The same 32-character hex value that LoginTest expects for a login with "a123456"; the
        // plain password is not what gets sent.
        assertTrue(register.contains("password" to "DC6AD0E05F582A0CC73905155DB45F61"))
    }

    @Test fun resetPasswordWithAWrongCodeStaysThenARightOneCloses() {
        tap(R.id.tv_changer_btn3)
        type(R.id.et_number, "13800138000")
        type(R.id.et_password, "a654321")
        type(R.id.et_msg, "000000")
        tap(R.id.tvAgreeCheck)
        tap(R.id.tv_login_btn)
        // Waits for exactly one reset request to be answered, so the toast is the server's refusal
        // of code 000000.
        AppTestSupport.awaitUntil { requests("user/resetpassword") == 1 && a.findViewById<View>(R.id.rl_loading_content).visibility == View.GONE }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        type(R.id.et_msg, "123456")
        tap(R.id.tv_login_btn)
        AppTestSupport.awaitUntil { a.isFinishing }
        // A successful reset closes the screen without logging the user in.
        assertFalse(isLogin())
    }

    @Test fun code1103GoesThroughTheDeviceCheckAndNoPasswordOpensSetPassword() {
        // A login answer with code 1103 makes the screen finish and hand the number to
        // LoginValidateActivity under the extra "type_key".
        StandInServer.override("user/login", "{\"code\":\"1103\",\"msg\":\"新设备请验证\"}")
        type(R.id.et_number, "13800138000")
        type(R.id.et_password, "a123456")
        tap(R.id.tvAgreeCheck)
        slide()
        tap(R.id.tv_login_btn)
        AppTestSupport.awaitUntil { a.isFinishing }
        val next = AppTestSupport.nextStarted()!!
        assertEquals(LoginValidateActivity::class.java.name, next.component!!.className)
        assertEquals("13800138000", next.getStringExtra("type_key"))
        // the device check logs in with an SMS code for the number it was given
        StandInServer.reset()
        val check = AppTestSupport.launch<LoginValidateActivity>(next)
        assertEquals("13800138000", check.findViewById<EditText>(R.id.et_number).text.toString())
        check.findViewById<EditText>(R.id.et_msg).setText("123456")
        check.findViewById<View>(R.id.tvAgreeCheck).performClick()
        check.findViewById<View>(R.id.tv_login_btn).performClick()
        AppTestSupport.awaitUntil { check.isFinishing }
        assertTrue(isLogin())

        // The bundled SMS-login answer with passEmp turned from 1 to 0. As with the expert
        // override, the replace only applies if the file has that exact spacing.
        StandInServer.override("user/login", StandInServer.javaClass.classLoader!!
                .getResource("server/user/login@sms=123456.json")!!.readText().replace("\"passEmp\": 1", "\"passEmp\": 0"))
        // A new launch is needed because the first LoginActivity has already finished.
        a = AppTestSupport.launch()
        tap(R.id.tv_changer_btn2)
        type(R.id.et_number, "13800138000")
        type(R.id.et_msg, "123456")
        tap(R.id.tvAgreeCheck)
        tap(R.id.tv_login_btn)
        AppTestSupport.awaitUntil { a.isFinishing }
        assertEquals(0, MyApp.userInfo.user.passEmp)
        val modify = AppTestSupport.nextStarted()!!
        assertEquals(UserPasswordModifyActivity::class.java.name, modify.component!!.className)
        // A passEmp of 0 opens UserPasswordModifyActivity with type=true, the mode in which
        // ProfileRulesTest sees no old-password field.
        assertTrue(modify.getBooleanExtra("type", false))
    }
}
