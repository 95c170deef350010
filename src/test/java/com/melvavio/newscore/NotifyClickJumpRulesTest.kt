/*
 * Checks where notifyClickJump sends the user for a server jump key, its url and its jump type, by
 * reading back the Intent each call starts. Each test calls jump(), which runs notifyClickJump
 * from a plain host Activity and returns AppTestSupport.nextStarted(); a null result means nothing
 * was started. Tests start logged out, and loginGatedKeysAskForLoginUntilLoggedIn calls
 * AppTestSupport.logIn part-way through. Its assertions before and after that call therefore see
 * different login states.
 */
package com.melvavio.newscore

import org.junit.Rule
import android.app.Activity
import android.content.Intent
import android.util.Base64
import com.melvavio.data.BaseUrls
import com.melvavio.newscore.scoredetailsesports.activity.DetailsESportsActivity
import com.melvavio.newscore.smartbigdata.activity.SmartBigDataListActivity
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.usercenter.activity.TaskMenuListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** notifyClickJump's rules: external links, the login gate, the e-sports "id,type" key, unknown keys. */
@RunWith(RobolectricTestRunner::class)
class NotifyClickJumpRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    private lateinit var host: Activity

    @Before
    fun setUp() {
        AppTestSupport.server()
        // A bare Activity starts nothing when it is set up, so the only Intent that nextStarted
        // can return comes from notifyClickJump.
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * jumpType defaults to "1". Only the external-link test passes "2".
     */
    private fun jump(key: String?, url: String?, jumpType: String? = "1"): Intent? {
        notifyClickJump(host, key, url, jumpType)
        return AppTestSupport.nextStarted()
    }

    @Test
    fun jumpTypeTwoOpensTheLinkOutsideWhateverTheKey() {
        // Under jump type "2" the key "1" is ignored. The result is an implicit ACTION_VIEW with
        // the url as its data and no component, so the system picks the app that opens it.
        val out = jump("1", "https://example.com/x", "2")!!
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals("https://example.com/x", out.dataString)
        assertNull(out.component)
    }

    @Test
    fun unknownOrMissingKeysOpenNothing() {
        assertNull(jump("99", "x"))
        // All-null input starts nothing, just as the unknown key "99" does.
        assertNull(jump(null, null, null))
    }

    @Test
    fun eSportsKeySplitsIdAndTypeOnEitherComma() {
        // The url "7001，2" uses a full-width comma. It splits into thirdId "7001" and the int
        // extra type 2.
        jump("9", "7001，2")!!.let {
            assertEquals(DetailsESportsActivity::class.java.name, it.component!!.className)
            assertEquals("7001", it.getStringExtra("thirdId"))
            assertEquals(2, it.getIntExtra("type", 0))
        }
        jump("9", "7002")!!.let {
            assertEquals("7002", it.getStringExtra("thirdId"))
            // Without a comma the type extra is left out, not set to a default.
            assertFalse(it.hasExtra("type"))
        }
    }

    @Test
    fun loginGatedKeysAskForLoginUntilLoggedIn() {
        // While logged out, keys "3", "4", "10" and "12" all lead to LoginActivity, whatever their
        // target. The key is passed as the assertion message so a failure names it.
        for (key in listOf("3", "4", "10", "12")) assertEquals(key, LoginActivity::class.java.name, jump(key, "1")!!.component!!.className)

        AppTestSupport.logIn()
        // Once logged in, key "3" reaches RechargeActivity and its url "1" becomes the int extra
        // type 1.
        jump("3", "1")!!.let {
            assertEquals(RechargeActivity::class.java.name, it.component!!.className)
            assertEquals(1, it.getIntExtra("type", 0))
        }
        assertEquals(TaskMenuListActivity::class.java.name, jump("4", "")!!.component!!.className)
        assertEquals(SmartBigDataListActivity::class.java.name, jump("12", "")!!.component!!.className)
        jump("10", "")!!.let {
            assertEquals(WebViewH5Activity::class.java.name, it.component!!.className)
            // Base64.DEFAULT wraps lines, so the encoded "20001" ends with a newline, and the
            // expected url must be built with the same flag.
            assertEquals(BaseUrls.INVITATION_FRIENDS_H5_URL + "share" + Base64.encodeToString("20001".toByteArray(), Base64.DEFAULT),
                it.getStringExtra("showUrl"))
        }
    }
}
