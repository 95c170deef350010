/*
 * Drives MainActivity's shell against the server started in setUp. The test checks that the score
 * screen comes first and that it asked for the recent channel list. It then clicks each tab button
 * in turn, waiting for a word from that tab's content before checking which fragment is visible.
 * Last, it presses back twice: the first press shows a toast, and the second is caught by a
 * SecurityManager whose checkExit throws, so the exit becomes an exception the test can catch.
 */
package com.melvavio.newscore.main

import org.junit.Rule
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.AppTestSupport.textOf
import com.melvavio.newscore.R
import com.melvavio.newscore.base.score.BaseScoreFragment
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballMainActivity
import com.melvavio.newscore.main.fragment.HomePagerFragment
import com.melvavio.newscore.usercenter.UserCenterFragment
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.security.Permission
import java.time.Duration

/** MainActivity's four tabs, back twice to exit, and the version check at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        // Each test starts the server before any screen launches, so StandInServer.requests holds
        // what the screens ask for.
        AppTestSupport.server()
    }

    /**
     * single throws when no fragment or more than one is visible, so every call also checks that
     * exactly one tab is shown.
     */
    private fun shown(main: MainActivity) =
        main.supportFragmentManager.fragments.single { it.isVisible }

    @Test
    fun tabsSwitchTheShownScreenAndBackTwiceExits() {
        val main = AppTestSupport.launch<MainActivity>()
        assertTrue(shown(main) is BaseScoreFragment)
        assertTrue(main.findViewById<android.widget.RadioButton>(R.id.rb_main_score).isChecked)
        // The score tab's first load asks for the recent channel list, and its query string
        // follows the '?'.
        assertTrue(StandInServer.requests.any { it.path!!.startsWith("/infomation/channel/recent?") })

        // Each pair holds a tab button id and the class its visible fragment must have; the list
        // ends on score, so the loop returns to the starting tab.
        val tabs = listOf(R.id.rb_main_home to HomePagerFragment::class.java, R.id.rb_main_zlk to DataBaseFootballMainActivity::class.java,
            R.id.rb_main_me to UserCenterFragment::class.java, R.id.rb_main_score to BaseScoreFragment::class.java)
        // seen[i] is a word that must appear in ly_content after tabs[i] is clicked, so both lists
        // keep the same order.
        val seen = listOf("热门", "热门联赛", "登录/注册", "北京国安")
        for ((i, tab) in tabs.withIndex()) {
            main.findViewById<View>(tab.first).performClick()
            // Content comes from the server's answers, so the test waits for the word before it
            // checks the fragment's class.
            awaitUntil { textOf(main.findViewById(R.id.ly_content)).contains(seen[i]) }
            assertEquals(tab.second, shown(main).javaClass)
        }

        // The first back is consumed (true), shows the toast and leaves the activity running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // A single instance lets the catch tell this throw apart from any other SecurityException
        // by identity.
        val exit = SecurityException("exit")
        System.setSecurityManager(object : SecurityManager() {
            // checkPermission does nothing, so installing the manager and other permission checks
            // pass and only exit is blocked.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { throw exit }
        })
        try {
            // Moves the main looper's clock on by 500 ms, so the second back comes half a second
            // after the first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            // Reached only if onKeyDown returned without trying to exit.
            throw AssertionError("the second back did not exit")
        } catch (e: SecurityException) {
            assertTrue(e === exit)
        } finally {
            // Removed in finally so the manager cannot block exits in later tests in the same JVM.
            System.setSecurityManager(null)
        }
    }
}
