/*
 * Runs SplashActivity's start-up flow. On a first run the agreement dialog and then the permission
 * note are accepted, after which an advert is asked for from the adverts path and shown with the
 * skip control tv_verycode. The tests check four things. A later launch opens no new dialog. The
 * agreement's two links open their pages. Skip and the advert image each start one screen. Six
 * advert answers, none of which is shown, all lead to MainActivity with the skip control hidden.
 */
package com.melvavio.newscore.main

import org.junit.Rule
import android.content.Intent
import android.os.Looper
import android.view.View
import com.melvavio.data.BaseUrls
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.R
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** SplashActivity's rules: later runs, and every advert answer ending in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SplashRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    /**
     * Has no leading slash, as StandInServer.override takes it; request checks add '/' in front
     * and '?' after.
     */
    private val adverts = "infomation/adverts/list"

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    /** A first run: agree to the agreement, then "next" on the permission note. */
    private fun firstRun(): SplashActivity {
        val splash = AppTestSupport.launch<SplashActivity>()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAgree).performClick()
        // Lets the agreement close and the permission note appear before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvNext).performClick()
        return splash
    }

    private fun awaitStarted(): Intent {
        var next: Intent? = null
        // The intent found on the passing check is kept in next, so it can be returned after the
        // wait.
        awaitUntil { next = AppTestSupport.nextStarted(); next != null }
        return next!!
    }

    private fun advertShown(splash: SplashActivity) =
        splash.findViewById<View>(R.id.tv_verycode).visibility == View.VISIBLE

    @Test
    fun laterRunSkipsTheDialogsAndShowsTheAdvert() {
        val first = firstRun()
        awaitUntil { advertShown(first) }
        first.findViewById<View>(R.id.tv_verycode).performClick()
        assertEquals(MainActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)

        // The count is taken before the second launch; an equal count afterwards means the later
        // run opened no dialog.
        val dialogs = ShadowDialog.getShownDialogs().size
        val later = AppTestSupport.launch<SplashActivity>()
        awaitUntil { advertShown(later) }
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // One advert request from each of the two runs.
        assertEquals(2, StandInServer.requests.count { it.path!!.startsWith("/$adverts?") })
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        AppTestSupport.launch<SplashActivity>()
        val agreement = ShadowDialog.getLatestDialog()
        // Each link's view id paired with the page it must pass as showUrl.
        for ((id, url) in listOf(R.id.tvClause to BaseUrls.USER_AGREEMENT_URL, R.id.tvPrivacy to BaseUrls.USER_PRIVATE_URL)) {
            agreement.findViewById<View>(id).performClick()
            val page = AppTestSupport.nextStarted()!!
            assertEquals(WebViewH5Activity::class.java.name, page.component!!.className)
            assertEquals(url, page.getStringExtra("showUrl"))
        }
        // Opening either page leaves the agreement dialog showing.
        assertTrue(agreement.isShowing)
    }

    @Test
    fun skipOpensMainOnceAndTheAdvertImageOpensItsJump() {
        val splash = firstRun()
        awaitUntil { advertShown(splash) }
        // Tapping the advert image opens the advert's own jump, an H5 page.
        splash.findViewById<View>(R.id.iv_splash).performClick()
        val jump = AppTestSupport.nextStarted()!!
        assertEquals(WebViewH5Activity::class.java.name, jump.component!!.className)
        assertEquals("https://example.com/h5/activity/1", jump.getStringExtra("showUrl"))

        splash.findViewById<View>(R.id.tv_verycode).performClick()
        assertEquals(MainActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        // After skip, six seconds of looper time pass with nothing else started, so MainActivity
        // opens only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNull(AppTestSupport.nextStarted())
    }

    @Test
    fun emptyFailedOrOtherAdvertAnswersGoStraightToMain() {
        // In order: an empty list, an entry with an empty img, wjjAd 2, wjjAd 1 with an empty
        // list, code 500 inside the body, and an HTTP 500.
        val answers = listOf(
            """{"code":"200","wjjAd":"0","data":[]}""" to 200,
            """{"code":"200","wjjAd":"0","data":[{"img":"","model":"88","url":"u","jumpType":"1"}]}""" to 200,
            """{"code":"200","wjjAd":"2","data":[]}""" to 200,
            """{"code":"200","wjjAd":"1","data":[]}""" to 200,
            """{"code":"500","msg":"busy"}""" to 200,
            "busy" to 500)
        for ((i, answer) in answers.withIndex()) {
            val (body, code) = answer
            StandInServer.override(adverts, body, code)
            // The dialogs are accepted at i == 0 only; the later launches in the same test do not
            // show them again.
            val splash = if (i == 0) firstRun() else AppTestSupport.launch<SplashActivity>()
            // The body is the assertion message, so a failure names the answer that broke.
            assertEquals(body, MainActivity::class.java.name, awaitStarted().component!!.className)
            assertFalse(body, advertShown(splash))
        }
    }
}
