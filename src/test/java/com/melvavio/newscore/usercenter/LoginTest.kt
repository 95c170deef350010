/*
 * Covers the two sign-in paths. The password test runs AppTestSupport.logIn, then checks the
 * recorded user/login request, the user stored in MyApp.userInfo and the "register" preference.
 * The SMS test walks the screen: it switches to SMS mode and asks for a code, which opens
 * DrawingValidateDialogFragment. It then feeds a track JSON through the WJJ bridge, after which
 * the app sends user/getsms with that JSON Base64-encoded as captchaCode and starts the countdown.
 * Entering the code and agreeing logs in and closes the activity.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.melvavio.data.BaseUrls
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.main.dialogfragment.DrawingValidateDialogFragment
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.widget.YBFJavascriptHandler
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Log in with the password (AppTestSupport.logIn) or with an SMS code after the drawing check. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    @Test fun passwordLogInStoresTheUser() {
        // Each test starts logged out, so the later state comes only from logIn.
        assertFalse(isLogin())
        AppTestSupport.logIn()
        val login = StandInServer.requests.last { it.path!!.startsWith("/user/login") }
        // The password is sent as a fixed hex value, not as typed.
        assertTrue(StandInServer.params(login).contains("password" to "DC6AD0E05F582A0CC73905155DB45F61"))
        assertEquals("20001", MyApp.userInfo.user.userId)
        // The stored preference string carries the token the login answer gave for user 20001.
        assertTrue(PreferenceUtil.getString("register", "").contains("tk_20001"))
    }

    @Test fun smsLogInAfterTheDrawingCheck() {
        val a = AppTestSupport.launch<LoginActivity>()
        a.findViewById<View>(R.id.tv_changer_btn2).performClick()
        assertEquals("短信验证码登录", a.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_password_content).visibility)
        a.findViewById<EditText>(R.id.et_number).setText("13800138000")
        a.findViewById<View>(R.id.tv_get_verify_code).performClick()
        // The dialog is added asynchronously after the tap, so it is polled for by tag before the
        // cast below.
        AppTestSupport.awaitUntil { a.supportFragmentManager.findFragmentByTag("DrawingValidateDialogFragment") != null }
        val dialog = a.supportFragmentManager.findFragmentByTag("DrawingValidateDialogFragment") as DrawingValidateDialogFragment
        val web = dialog.dialog!!.findViewById<WebView>(R.id.webview)
        assertEquals(BaseUrls.DRAWING_VALIDATE_H5_URL, shadowOf(web).lastLoadedUrl)
        // the page reports the finished drawing through its JS bridge
        (shadowOf(web).getJavascriptInterface("WJJ") as YBFJavascriptHandler).getDrawingValidateData("{\"track\":[1,2]}")
        // The countdown showing and the get-code button hiding mark that the getsms answer has
        // arrived.
        AppTestSupport.awaitUntil { a.findViewById<View>(R.id.ll_time_content).visibility == View.VISIBLE }
        assertEquals(View.GONE, a.findViewById<View>(R.id.tv_get_verify_code).visibility)
        val sms = StandInServer.params(StandInServer.requests.last { it.path!!.startsWith("/user/getsms") })
        assertTrue(sms.containsAll(listOf("phoneNum" to "13800138000", "type" to "login",
                "captchaCode" to Base64.encodeToString("{\"track\":[1,2]}".toByteArray(), Base64.DEFAULT))))
        a.findViewById<EditText>(R.id.et_msg).setText("123456")
        a.findViewById<View>(R.id.tvAgreeCheck).performClick()
        a.findViewById<View>(R.id.tv_login_btn).performClick()
        AppTestSupport.awaitUntil { a.isFinishing }
        // The nickname and token come from the SMS login answer, not from the password path.
        assertEquals("球迷20001", MyApp.userInfo.user.nickName)
        assertEquals("tk_20001", MyApp.userInfo.token)
    }
}
