/*
 * Checks under Robolectric that each button on FootBallAnimTestActivity switches the animation
 * frame to its own panel. The home attack button shows the attack panel with the home name. The
 * guest shooting button then hides that panel and shows the guest shooting panel with the guest
 * name, so the panels replace each other instead of stacking.
 */
package com.melvavio.newscore.ztest

import org.junit.Rule
import android.content.Intent
import android.view.View
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The animation test screen plays the event the pressed button names. */
@RunWith(RobolectricTestRunner::class)
class FootBallAnimTestScreenTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun eachButtonShowsItsEventPanel() {
        val a = AppTestSupport.launch<FootBallAnimTestActivity>(Intent())
        val anim = a.findViewById<View>(R.id.animationFrameLayout)

        a.findViewById<View>(R.id.btHomeJinGong).performClick()
        AppTestSupport.awaitUntil { true }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.llAttackContent).visibility)
        assertTrue(AppTestSupport.textOf(anim).contains("我是主队name"))

        a.findViewById<View>(R.id.btGuestShenZheng1).performClick()
        AppTestSupport.awaitUntil { true }
        // The second press must also hide the panel that the first press opened, not only show its
        // own.
        assertEquals(View.GONE, a.findViewById<View>(R.id.llAttackContent).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.llShootGuestContent).visibility)
        assertTrue(AppTestSupport.textOf(anim).contains("我是客队name"))
        AppTestSupport.screenshot(a, "anim")
    }
}
