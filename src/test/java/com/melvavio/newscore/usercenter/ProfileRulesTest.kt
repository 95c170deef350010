/*
 * Checks that profile screens refuse bad input on the device and send nothing. Each test logs in,
 * launches one activity and, through nothingSent, confirms that no request with the relevant path
 * was recorded. The nickname editor needs text and keeps at most eight characters. An expert's
 * nickname row refuses to open the editor. Creating a password hides the old-password field and
 * refuses a mismatched confirmation before a matching pair closes the screen. The preset avatar
 * screen refuses to save without a choice.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.usercenter.activity.UserCenterStarSelectionActivity
import com.melvavio.newscore.usercenter.activity.UserInfoActivity
import com.melvavio.newscore.usercenter.activity.UserNickNameModifyActivity
import com.melvavio.newscore.usercenter.activity.UserPasswordModifyActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The checks of the profile screens before anything is sent. */
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    /**
     * True when no recorded request path starts with "/" plus the given path.
     */
    private fun nothingSent(path: String) = StandInServer.requests.none { it.path!!.startsWith("/$path") }

    @Test fun nicknameIsNeededAndCutToEightCharacters() {
        AppTestSupport.logIn()
        val a = AppTestSupport.launch<UserNickNameModifyActivity>()
        a.findViewById<View>(R.id.public_btn_save).performClick()
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        // Ten characters are typed and eight remain, so the limit is applied as text is entered,
        // not on save.
        a.findViewById<EditText>(R.id.et_nickname).setText("一二三四五六七八九十")
        assertEquals("一二三四五六七八", a.findViewById<EditText>(R.id.et_nickname).text.toString())
        assertFalse(a.isFinishing)
        assertTrue(nothingSent("user/updatenickname"))
    }

    @Test fun anExpertWithHisOwnNicknameCannotChangeIt() {
        // The login answer is overridden before logIn, because that answer carries the expert
        // flag; the resource is picked by the same hex password logIn sends.
        StandInServer.override("user/login", javaClass.classLoader!!.getResource("server/user/login@password=DC6AD0E05F582A0CC73905155DB45F61.json")!!
                .readText().replace("\"expertsStatus\": 0", "\"expertsStatus\": 1"))
        AppTestSupport.logIn()
        val a = AppTestSupport.launch<UserInfoActivity>()
        a.findViewById<View>(R.id.rl_nickname).performClick()
        assertEquals("专家昵称不可修改", ShadowToast.getTextOfLatestToast())
        // Refused before navigation, so no activity is started at all.
        assertNull(AppTestSupport.nextStarted())
    }

    @Test fun newPasswordsMustMatchAndCreatingNeedsNoOldOne() {
        AppTestSupport.logIn()
        // type=true selects creating a password, which needs no old one.
        val a = AppTestSupport.launch<UserPasswordModifyActivity>(Intent().putExtra("type", true))
        assertEquals(View.GONE, a.findViewById<View>(R.id.llOldPassContent).visibility)
        a.findViewById<EditText>(R.id.et_password_new).setText("b654321")
        a.findViewById<EditText>(R.id.et_password_confirm).setText("b654322")
        a.findViewById<View>(R.id.tv_comfirm).performClick()
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
        assertTrue(nothingSent("user/updatepassword"))
        a.findViewById<EditText>(R.id.et_password_confirm).setText("b654321")
        a.findViewById<View>(R.id.tv_comfirm).performClick()
        // A matching pair passes the check and the screen closes; the update request itself is not
        // inspected.
        AppTestSupport.awaitUntil { a.isFinishing }
    }

    @Test fun presetAvatarMustBeChosenBeforeSaving() {
        AppTestSupport.logIn()
        val a = AppTestSupport.launch<UserCenterStarSelectionActivity>()
        a.findViewById<View>(R.id.public_btn_save).performClick()
        assertEquals("请先选择头像", ShadowToast.getTextOfLatestToast())
        assertTrue(nothingSent("user/updateavatorbyurl"))
    }
}
