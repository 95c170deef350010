/*
 * Walks the settings area end to end while logged in: push settings, account security with phone
 * change, account cancellation through its web page, cache clearing, about, logout and dark mode.
 * Small helpers tap, type, take the next started intent, wait for a tagged dialog fragment and
 * read the parameters of the last matching StandInServer request. Screens started for a result are
 * checked through Robolectric's for-result queue. Results are fed back with receiveResult to
 * follow the chain of screens that close. The night mode default belongs to AppCompat as a whole,
 * so each test instance saves it and restores it afterwards.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.melvavio.data.BaseUrls
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.usercenter.activity.AboutMeActivity
import com.melvavio.newscore.usercenter.activity.SettingPhoneCancelActivity
import com.melvavio.newscore.usercenter.activity.SettingPhoneChangerActivity
import com.melvavio.newscore.usercenter.activity.SettingPhoneInfoActivity
import com.melvavio.newscore.usercenter.activity.SettingPushActivity
import com.melvavio.newscore.usercenter.activity.SettingSecurityActivity
import com.melvavio.newscore.usercenter.activity.UserSettingActivity
import com.melvavio.newscore.widget.YBFJavascriptHandler
import com.melvavio.stubs.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings: push, security (phone change, cancellation), cache, about, logout, dark mode. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    /**
     * JUnit builds a new instance for each test, so this holds the mode in force when that test
     * starts.
     */
    private val nightMode = AppCompatDelegate.getDefaultNightMode()

    @Before fun setUp() {
        AppTestSupport.server()
        AppTestSupport.logIn()
    }

    /**
     * Without this, the dark-mode test would leave night mode on for the tests that run after it.
     */
    @After fun restoreNightMode() = AppCompatDelegate.setDefaultNightMode(nightMode)

    private fun tap(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    /**
     * Fails the test with a NullPointerException when no screen was started.
     */
    private fun opened() = AppTestSupport.nextStarted()!!
    /**
     * Waits until a fragment with the tag has been added, then returns its Dialog; the cast fails
     * if the tag belongs to a fragment that is not a DialogFragment.
     */
    private fun dialogOf(a: FragmentActivity, tag: String): android.app.Dialog {
        AppTestSupport.awaitUntil { a.supportFragmentManager.findFragmentByTag(tag) != null }
        return (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!
    }
    /**
     * Parameters of the newest request whose path starts with the given one, checked against
     * name-value pairs; last throws if no such request was made.
     */
    private fun sent(path: String) = StandInServer.params(StandInServer.requests.last { it.path!!.startsWith("/$path") })

    @Test fun pushSecurityAndPhoneChange() {
        val settings = AppTestSupport.launch<UserSettingActivity>()
        AppTestSupport.screenshot(settings, "settings")
        assertTrue(AppTestSupport.textOf(settings.window.decorView).containsAll(listOf("账号与安全", "推送设置", "深色模式", "清除缓存", "退出登录")))
        tap(settings, R.id.rlPushSettingContent)
        assertEquals(SettingPushActivity::class.java.name, opened().component!!.className)
        val push = AppTestSupport.launch<SettingPushActivity>()
        // The state label reads as enabled when the push screen opens.
        assertEquals("已开启", push.findViewById<TextView>(R.id.tvState).text.toString())
        tap(push, R.id.rlOpenPushContent)
        opened().let {
            // The open button leads to the system notification settings for this app's own
            // package.
            assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", it.action)
            assertEquals(push.packageName, it.getStringExtra("android.provider.extra.APP_PACKAGE"))
        }

        tap(settings, R.id.rlSecurityContent)
        // Security is started for a result, so it is read from the for-result queue rather than
        // through opened().
        assertEquals(SettingSecurityActivity::class.java.name, shadowOf(settings).nextStartedActivityForResult.intent.component!!.className)
        val security = AppTestSupport.launch<SettingSecurityActivity>()
        // The security page shows the logged-in phone number and an unverified real-name state.
        assertTrue(AppTestSupport.textOf(security.window.decorView).containsAll(listOf("13800138000", "未认证")))
        tap(security, R.id.rlPhoneContent)
        assertEquals(SettingPhoneInfoActivity::class.java.name, opened().component!!.className)
        val info = AppTestSupport.launch<SettingPhoneInfoActivity>()
        assertEquals("13800138000", info.findViewById<TextView>(R.id.tvPhoneNum).text.toString())
        tap(info, R.id.tvPhoneChanger)
        assertEquals(SettingPhoneChangerActivity::class.java.name, opened().component!!.className)
        val change = AppTestSupport.launch<SettingPhoneChangerActivity>()
        type(change, R.id.etPhoneNumOld, "13800138000")
        type(change, R.id.etPhoneNumNew, "13900139000")
        tap(change, R.id.tv_get_verify_code)
        // The countdown row becoming visible shows that the code request was answered.
        AppTestSupport.awaitUntil { change.findViewById<View>(R.id.ll_time_content).visibility == View.VISIBLE }
        // The code goes to the new number, with type sendRebind and region code 86.
        assertTrue(sent("user/getsms").containsAll(listOf("phoneNum" to "13900139000", "type" to "sendRebind", "regionCode" to "86")))
        type(change, R.id.et_msg, "123456")
        tap(change, R.id.tvPhoneChanger)
        // A successful change finishes the screen.
        AppTestSupport.awaitUntil { change.isFinishing }
        assertTrue(sent("user/update/phone").containsAll(listOf("oldPhone" to "13800138000", "newPhone" to "13900139000", "code" to "123456")))
    }

    @Test fun accountCancellationThroughItsPageClosesSecurityAndSettings() {
        val security = AppTestSupport.launch<SettingSecurityActivity>()
        tap(security, R.id.rlCancelContent)
        // Cancellation opens the web page for a result; the page address travels in the showUrl
        // extra.
        val h5 = shadowOf(security).nextStartedActivityForResult.intent
        assertEquals(BaseUrls.CANCEL_ACCOUNT_H5_URL, h5.getStringExtra("showUrl"))
        val page = AppTestSupport.launch<WebViewH5Activity>(h5)
        // the page calls the app's bridge when the user confirms
        (shadowOf(page.findViewById<WebView>(R.id.webView)).getJavascriptInterface("WJJ") as YBFJavascriptHandler).cancelAccount()
        // The bridge call starts the cancellation screen for a result.
        assertEquals(SettingPhoneCancelActivity::class.java.name, shadowOf(page).nextStartedActivityForResult.intent.component!!.className)
        val cancel = AppTestSupport.launch<SettingPhoneCancelActivity>()
        // The tip ends with the logged-in number that the code is sent to.
        assertEquals("注销账号将清除所有数据且无法恢复，验证码将发送至13800138000", cancel.findViewById<TextView>(R.id.tvTipsDesc).text.toString())
        tap(cancel, R.id.tv_get_verify_code)
        AppTestSupport.awaitUntil { cancel.findViewById<View>(R.id.ll_time_content).visibility == View.VISIBLE }
        // Here the code goes to the current number, with type sendDestroy.
        assertTrue(sent("user/getsms").containsAll(listOf("phoneNum" to "13800138000", "type" to "sendDestroy")))
        type(cancel, R.id.et_msg, "123456")
        tap(cancel, R.id.tvPhoneChanger)
        // Confirming the success dialog finishes the screen with result code 1.
        dialogOf(cancel, "PhoneCancelSuccessDialogFragment").findViewById<View>(R.id.btn_commit).performClick()
        assertTrue(cancel.isFinishing)
        assertEquals(1, shadowOf(cancel).resultCode)
        // The destroy request carries the typed code.
        assertTrue(sent("user/apply/destroy").contains("code" to "123456"))
        // the page hands the result on: security closes with 1, then settings closes too
        shadowOf(security).receiveResult(h5, 1, Intent())
        assertTrue(security.isFinishing)
        val settings = AppTestSupport.launch<UserSettingActivity>()
        tap(settings, R.id.rlSecurityContent)
        // Settings receives result 1 for the security screen it started, and it finishes as well.
        shadowOf(settings).receiveResult(shadowOf(settings).nextStartedActivityForResult.intent, 1, Intent())
        assertTrue(settings.isFinishing)
    }

    /**
     * Opens the mode dialog, picks the option with the given view id and confirms it.
     */
    private fun chooseMode(settings: UserSettingActivity, mode: Int) {
        tap(settings, R.id.rlModeChanger)
        dialogOf(settings, "ModeChangerDialogFragment").let {
            it.findViewById<View>(mode).performClick()
            it.findViewById<View>(R.id.tvConfirm).performClick()
        }
        AppTestSupport.awaitUntil { true }
    }

    @Test fun cacheAboutAndLogout() {
        val s = AppTestSupport.launch<UserSettingActivity>()
        tap(s, R.id.rlClearContent)
        dialogOf(s, "ClearDataDialogFragment").let {
            // The size part is matched by any non-empty text, so the test does not depend on the
            // actual cache size.
            assertTrue(it.findViewById<TextView>(R.id.tvClearContent).text.matches(Regex("当前缓存.+，确定清除吗？")))
            it.findViewById<View>(R.id.tvConfirm).performClick()
        }
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast())

        tap(s, R.id.rlAboutMe)
        assertEquals(AboutMeActivity::class.java.name, opened().component!!.className)
        val about = AppTestSupport.launch<AboutMeActivity>()
        tap(about, R.id.versionUpdateBtn)
        // Waits for the version check to end and for a dialog with a message view to be shown.
        AppTestSupport.awaitUntil { about.findViewById<View>(R.id.rl_loading_content).visibility == View.GONE
                && ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialog_message) != null }
        assertEquals("当前已是最新版本", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_message).text.toString())

        tap(s, R.id.tvLoginOut)
        // Logout asks through a platform AlertDialog, not through a dialog fragment.
        val confirm = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("确定退出登录吗？", shadowOf(confirm).message.toString())
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // After the confirm, the login state is cleared and settings closes.
        AppTestSupport.awaitUntil { !isLogin() }
        assertTrue(s.isFinishing)

    }

    @Test fun darkModeAsksPagesForTheirNightLook() {
        // a mode switch recreates every screen AppCompat knows; forget the ones earlier tests left
        // open in this JVM (their sockets keep them alive), as a fresh process would
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
                .let { (it.get(null) as MutableCollection<*>).clear() }
        // The type for launch is inferred as UserSettingActivity from chooseMode's parameter.
        chooseMode(AppTestSupport.launch(), R.id.llBlackContent)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val page = AppTestSupport.launch<WebViewH5Activity>(Intent().putExtra("showUrl", BaseUrls.USER_AGREEMENT_URL))
        // In night mode the web page is loaded with night=1 appended to its address.
        assertEquals(BaseUrls.USER_AGREEMENT_URL + "?night=1", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        chooseMode(AppTestSupport.launch(), R.id.llWhiteContent)
        // Choosing the light option sets the default mode back to NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
