/*
 * Walks the launcher's first run in order. The agreement dialog is followed by a separate
 * permission note, and then by the system permission request. Once the permission is granted, the
 * SDKs are set up and the advert appears with a five-second countdown. When the countdown ends,
 * MainActivity starts and the splash finishes. The looper must be idled between the steps, and the
 * clock advanced, because the dialogs and the countdown run as posted main-thread work.
 */
package com.melvavio.newscore.main

import org.junit.Rule
import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.AppTestSupport.textOf
import com.melvavio.newscore.R
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The launcher's first run: agreement, permission note, SDK set-up, the advert, MainActivity. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    @Test
    fun firstRunGoesFromAgreementToAdvertToMain() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launch intent must point at SplashActivity.
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        val splash = AppTestSupport.launch<SplashActivity>(launcher)

        val agreement = ShadowDialog.getLatestDialog()
        assertTrue(textOf(agreement.window!!.decorView).containsAll(listOf("《用户协议》", "《隐私政策》", "同意")))
        agreement.findViewById<View>(R.id.tvAgree).performClick()
        // Runs the work posted by the agree click, so the permission note has replaced the
        // agreement dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val note = ShadowDialog.getLatestDialog()
        // !== checks that this is a different dialog object and not the agreement shown again.
        assertTrue(note !== agreement && note.isShowing && !agreement.isShowing)
        assertTrue(textOf(note.window!!.decorView).contains(app.getString(R.string.core_permission_desc)))
        note.findViewById<View>(R.id.tvAgree).performClick()

        // the system asks for the permission; the device answers
        val ask = shadowOf(splash).nextStartedActivityForResult
        // Robolectric records the permission request as a start-for-result with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.intent.action)
        // The same intent also heads the plain started list, and the null check after the
        // countdown relies on this call having taken it.
        assertEquals(ask.intent, AppTestSupport.nextStarted())
        // Calls the callback directly as the device's answer: READ_PHONE_STATE granted.
        splash.onRequestPermissionsResult(ask.requestCode, arrayOf(Manifest.permission.READ_PHONE_STATE),
            intArrayOf(PackageManager.PERMISSION_GRANTED))

        // SDK set-up, then the stand-in's advert (location 333) with its countdown
        val skip = splash.findViewById<TextView>(R.id.tv_verycode)
        // The skip label appears only after SDK set-up, and by then the token and user-agent must
        // both be saved.
        awaitUntil { skip.visibility == View.VISIBLE }
        assertTrue(PreferenceUtil.getString("deviceToken", "").isNotEmpty())
        assertTrue(PreferenceUtil.getString("userAgentString", "").isNotEmpty())
        // single requires exactly one advert request, and it must ask for location 333.
        val advert = StandInServer.requests.single { it.path!!.startsWith("/infomation/adverts/list?") }
        assertEquals("333", advert.requestUrl!!.queryParameter("location"))
        assertEquals("5s 跳过", skip.text.toString())
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.iv_splash).visibility)
        // The countdown starts at 5s, and four seconds later it reads 1s with nothing started yet.
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertEquals("1s 跳过", skip.text.toString())
        assertNull(AppTestSupport.nextStarted())
        // The fifth second ends the countdown, which starts MainActivity and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MainActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
