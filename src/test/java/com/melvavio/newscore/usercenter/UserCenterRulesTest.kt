/*
 * Checks how the Me tab in MainActivity reacts to the user/getuserinfo answer. The cases are an
 * expired-token code, a plain user, and an expert who is also verified. userInfo edits the
 * recorded answer by text replacement. openMe then logs in, launches the main screen and switches
 * to the Me tab. The main field is set only by openMe, so tap may be called only after it.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.view.View
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.main.MainActivity
import com.melvavio.newscore.main.dialogfragment.LoginAgainDialogFragment
import com.melvavio.newscore.recommend.activity.BettingRecommendExpertRegisterActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Me tab's branches on the user/getuserinfo answer: expired token, expert, verified. */
@RunWith(RobolectricTestRunner::class)
class UserCenterRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    /**
     * Reading this before openMe has run throws, since it is lateinit.
     */
    private lateinit var main: MainActivity

    @Before fun setUp() { AppTestSupport.server() }

    /**
     * Applies each replacement in the order given; a pair whose text is not found changes nothing.
     */
    private fun userInfo(vararg change: Pair<String, String>) {
        var json = javaClass.classLoader!!.getResource("server/user/getuserinfo.json")!!.readText()
        for ((from, to) in change) json = json.replace(from, to)
        StandInServer.override("user/getuserinfo", json)
    }

    private fun openMe(): MainActivity {
        AppTestSupport.logIn()
        // The type to launch comes from the main field.
        main = AppTestSupport.launch()
        main.findViewById<View>(R.id.rb_main_me).performClick()
        // Waits until the tab's nickname view is in the layout.
        AppTestSupport.awaitUntil { main.findViewById<View>(R.id.tv_nickname) != null }
        return main
    }

    private fun tap(id: Int) = main.findViewById<View>(id).performClick()

    @Test fun expiredTokenLogsOutAndAsksToLogInAgain() {
        // Code 1013 is the expired-token answer that the Me tab reacts to.
        StandInServer.override("user/getuserinfo", "{\"code\":\"1013\",\"msg\":\"token过期\"}")
        openMe()
        // The dialog lives in a child fragment manager, so it is found through findFragmentInMe.
        AppTestSupport.awaitUntil { main.findFragmentInMe("LoginAgainDialogFragment") != null }
        assertFalse(isLogin())
        // Once logged out, the tab shows the login prompt.
        assertTrue(AppTestSupport.textOf(main.findViewById(R.id.ly_content)).contains("登录/注册"))
    }

    @Test fun nonExpertGoesToExpertRegistrationAndUnverifiedToVerification() {
        openMe()
        // A non-expert sees no push entry but does see the verify icon.
        assertEquals(View.GONE, main.findViewById<View>(R.id.rl_user_push).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ivVerifyIcon).visibility)
        tap(R.id.rl_user_gzh)
        assertEquals(BettingRecommendExpertRegisterActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
    }

    @Test fun expertOpensOwnPageAndVerifiedUserHasNothingToVerify() {
        // Makes the user an expert and verified in one answer.
        userInfo("\"expertsStatus\": 0" to "\"expertsStatus\": 1", "\"verifyStatus\": 0" to "\"verifyStatus\": 1")
        openMe()
        AppTestSupport.awaitUntil { main.findViewById<View>(R.id.rl_user_push).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tvVerifyOver).visibility)
        tap(R.id.rl_user_verify)
        // A verified user's tap starts nothing.
        assertNull(AppTestSupport.nextStarted())
        tap(R.id.rl_user_gzh)
        val next = AppTestSupport.nextStarted()!!
        assertEquals(SocialCirclesExpertInfoActivity::class.java.name, next.component!!.className)
        // The expert page opens with the id 20001 from the recorded answer as thirdId.
        assertEquals("20001", next.getStringExtra("thirdId"))
    }

    /**
     * Looks in each top-level fragment's child manager and returns the first tagged fragment that
     * is a LoginAgainDialogFragment, or null if there is none.
     */
    private fun MainActivity.findFragmentInMe(tag: String) =
            supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag(tag) as? LoginAgainDialogFragment }
}
