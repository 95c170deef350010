/*
 * Tests UserRealNameVerifyActivity with a logged-in user. setUp launches it into a, and the last
 * test replaces it with a second launch. The screen shows the user's phone, and getting a code
 * sends user/getsms with type sendOnly, then starts the countdown. Submitting checks the name, the
 * ID number and the code in that order before calling user/expertUserInfo. Success closes the
 * screen and sets verifyStatus to 1, while a wrong code keeps the form and leaves it at 0. The
 * customer-service link opens a chat URI from user/getqqnum, or OnlineServiceActivity when that
 * answer fails.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.usercenter.activity.OnlineServiceActivity
import com.melvavio.newscore.usercenter.activity.UserRealNameVerifyActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Real-name verification with the SMS code, and its customer-service link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RealNameTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    private lateinit var a: UserRealNameVerifyActivity

    @Before fun setUp() {
        AppTestSupport.server()
        AppTestSupport.logIn()
        a = AppTestSupport.launch()
    }

    private fun type(id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    private fun submit() = a.findViewById<View>(R.id.tvSubmitBtn).performClick()

    @Test fun verifyWithTheCodeSentToTheUsersPhone() {
        // The phone number shown on the screen comes from the logged-in user; it is not typed in.
        assertTrue(AppTestSupport.textOf(a.window.decorView).containsAll(listOf("实名认证", "13800138000")))
        a.findViewById<View>(R.id.tv_get_verify_code).performClick()
        AppTestSupport.awaitUntil { a.findViewById<View>(R.id.ll_time_content).visibility == View.VISIBLE }
        val sms = StandInServer.params(StandInServer.requests.last { it.path!!.startsWith("/user/getsms") })
        // This screen asks for the code with type sendOnly, where login uses type login.
        assertTrue(sms.containsAll(listOf("phoneNum" to "13800138000", "type" to "sendOnly")))
        type(R.id.etUserName, "张三")
        type(R.id.etUserCard, "110101199003078515")
        type(R.id.etUserVerify, "123456")
        submit()
        AppTestSupport.awaitUntil { a.isFinishing }
        assertEquals("实名认证已提交", ShadowToast.getTextOfLatestToast())
        // On success the stored user is updated in place, without a fresh login.
        assertEquals(1, MyApp.userInfo.user.verifyStatus)
        val sent = StandInServer.params(StandInServer.requests.last { it.path!!.startsWith("/user/expertUserInfo") })
        // The phone number is sent along with the typed name and ID number, taken from the user.
        assertTrue(sent.containsAll(listOf("realName" to "张三", "idCard" to "110101199003078515", "phoneNumber" to "13800138000")))
    }

    @Test fun eachFieldIsAskedForAndAWrongCodeKeepsTheForm() {
        submit()
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast())
        type(R.id.etUserName, "张三")
        submit()
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast())
        type(R.id.etUserCard, "110101199003078515")
        submit()
        // An empty code gets the same "correct code" prompt, before any request is made.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast())
        type(R.id.etUserVerify, "000000")
        submit()
        // Waits first for the server's toast and then for the loading overlay to hide, so
        // isFinishing is read after the screen has handled the error.
        AppTestSupport.awaitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        AppTestSupport.awaitUntil { a.findViewById<View>(R.id.rl_loading_content).visibility == View.GONE }
        assertFalse(a.isFinishing)
        assertEquals(0, MyApp.userInfo.user.verifyStatus)
    }

    @Test fun customerServiceOpensQQOrFallsBackToTheOnlineService() {
        a.findViewById<View>(R.id.tvCustomerService).performClick()
        // Polls until some activity is started; the assertions run on the first intent found, and
        // a null keeps polling.
        AppTestSupport.awaitUntil { AppTestSupport.nextStarted()?.also {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800800800", it.dataString)
        } != null }

        // Relaunched after the override, so the new screen sees the failing getqqnum answer and
        // falls back to OnlineServiceActivity.
        StandInServer.override("user/getqqnum", "{\"code\":\"500\",\"msg\":\"\"}")
        a = AppTestSupport.launch()
        a.findViewById<View>(R.id.tvCustomerService).performClick()
        AppTestSupport.awaitUntil { AppTestSupport.nextStarted()?.also {
            assertEquals(OnlineServiceActivity::class.java.name, it.component!!.className)
        } != null }
    }
}
