/*
 * Tests two H5 entries of the Me tab. me() launches MainActivity through AppTestSupport, taps the
 * Me radio button and waits until the invite row exists; each call launches again, so the tab
 * reflects the current login state and day or night mode. The invite test covers three things in
 * turn: the redirect to LoginActivity while logged out, the title and URL extras after logIn, and
 * the WJJ bridge opening ShareChooseDialogFragment; it ends with night mode's URL suffix. The
 * expert test overrides user/getuserinfo so the user is an expert, then follows the level-tips row
 * to its table page.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.view.View
import android.webkit.WebView
import com.melvavio.data.BaseUrls
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.main.MainActivity
import com.melvavio.newscore.main.dialogfragment.ShareChooseDialogFragment
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.utils.DarkModeUtils
import com.melvavio.newscore.widget.YBFJavascriptHandler
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The invite-friends page (with its share) and the expert-level table, both H5 pages from the Me tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InviteAndExpertLevelTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() { AppTestSupport.server() }

    private fun me(): MainActivity {
        val main = AppTestSupport.launch<MainActivity>()
        main.findViewById<View>(R.id.rb_main_me).performClick()
        // The Me tab's views exist only after the tab switch is handled, so the row is polled for
        // rather than looked up at once.
        AppTestSupport.awaitUntil { main.findViewById<View>(R.id.llInvitationFriends) != null }
        return main
    }

    @Test fun inviteFriendsPageAndItsShare() {
        me().findViewById<View>(R.id.llInvitationFriends).performClick()
        // While logged out the invite row does not open the page; it starts LoginActivity instead.
        assertEquals(LoginActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)

        AppTestSupport.logIn()
        me().findViewById<View>(R.id.llInvitationFriends).performClick()
        val invite = AppTestSupport.nextStarted()!!
        assertEquals("邀请好友", invite.getStringExtra("title"))
        // the user id goes to the page Base64-encoded: "20001" -> "MjAwMDE="
        assertEquals(BaseUrls.INVITATION_FRIENDS_H5_URL + "shareMjAwMDE=\n", invite.getStringExtra("showUrl"))
        // Launched with the captured intent, so the page reads the same title and showUrl extras
        // the Me tab put in.
        val page = AppTestSupport.launch<WebViewH5Activity>(invite)
        val web = page.findViewById<WebView>(R.id.webView)
        assertEquals(invite.getStringExtra("showUrl"), shadowOf(web).lastLoadedUrl)
        (shadowOf(web).getJavascriptInterface("WJJ") as YBFJavascriptHandler)
                .shareFriends("一起来看球", "注册就送金豆", "http://127.0.0.1/hd/invite.html", null)
        AppTestSupport.awaitUntil { page.supportFragmentManager.findFragmentByTag("ShareChooseDialogFragment") is ShareChooseDialogFragment }
        // in night mode the flag follows the id, not merged into it ("share&night=1MjAwMDE=")
        DarkModeUtils.applyNightMode()
        // try/finally switches back to day mode even if the assertion fails, so the night setting
        // does not leak into later tests.
        try {
            me().findViewById<View>(R.id.llInvitationFriends).performClick()
            assertEquals(BaseUrls.INVITATION_FRIENDS_H5_URL + "shareMjAwMDE=\n&night=1", AppTestSupport.nextStarted()!!.getStringExtra("showUrl"))
        } finally {
            DarkModeUtils.applyDayMode()
        }
    }

    @Test fun expertsSeeTheExpertLevelTable() {
        // The bundled getuserinfo JSON with its expertsStatus turned from 0 to 1. The replace only
        // takes effect if the file has exactly "\"expertsStatus\": 0" with that spacing; otherwise
        // the answer stays unchanged.
        StandInServer.override("user/getuserinfo", javaClass.classLoader!!.getResource("server/user/getuserinfo.json")!!
                .readText().replace("\"expertsStatus\": 0", "\"expertsStatus\": 1"))
        // The override is set before logIn and me(), so any getuserinfo answer they trigger
        // already carries the expert status.
        AppTestSupport.logIn()
        val main = me()
        // The level-tips row is polled until VISIBLE, because it is shown only after the user info
        // has been loaded.
        AppTestSupport.awaitUntil { main.findViewById<View>(R.id.llExpertLeveTips).visibility == View.VISIBLE }
        main.findViewById<View>(R.id.llExpertLeveTips).performClick()
        val table = AppTestSupport.nextStarted()!!
        assertEquals("专家等级说明", table.getStringExtra("title"))
        assertEquals(BaseUrls.BETTING_EXPERT_LEVEL_URL, table.getStringExtra("showUrl"))
        val page = AppTestSupport.launch<WebViewH5Activity>(table)
        // The page loads exactly the showUrl it was given, with nothing appended.
        assertEquals(BaseUrls.BETTING_EXPERT_LEVEL_URL, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
