package com.melvavio.newscore.main

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.PhoneScreens
import com.melvavio.newscore.R
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.intelligence.fragment.FootInfoPagerActivity
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The ways in from the start on a phone of 360 by 740 dp, by touch at each control's middle: the
 * agreement, the advert's skip, the four tabs, a match, a home icon, a league and the sign-in
 * screen. Fails on a control that is 0 px, off the screen, covered or not reached by a touch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PhoneScreens.QUALIFIERS)
class PhoneWalkTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    private val faults = ArrayList<String>()

    /** Checks what [root] shows, saves its picture and touches [target] on it. */
    private fun step(root: View, title: String, target: View) {
        faults += PhoneScreens.check(root, title)
        PhoneScreens.shot(root, title)
        PhoneScreens.touch(target)
    }

    /** Touches the tab [id] of [main], checks what it shows and touches the control showing [text] (within [within]). */
    private fun tab(main: MainActivity, id: Int, title: String, text: String, within: Int = R.id.ly_content) {
        PhoneScreens.touch(main.findViewById(id))
        settle()
        // the tabs left stay in the view tree, hidden: the word is looked for among the shown views
        step(main.window.decorView, title, AppTestSupport.findText(main.findViewById(within), text)!!.withText(text)!!)
    }

    /** Runs the looper until the stand-in's answers have come and the screen's timed notes have gone. */
    private fun settle() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
    }

    /** Opens the screen [A] that the last touch asked for, as the system would, and checks what it shows. */
    private inline fun <reified A : Activity> opened(title: String): A {
        val intent = AppTestSupport.nextStarted()!!
        assertEquals(A::class.java.name, intent.component!!.className)
        val screen = AppTestSupport.launch<A>(intent)
        settle()
        faults += PhoneScreens.check(screen.window.decorView, title)
        PhoneScreens.shot(screen.window.decorView, title)
        return screen
    }

    @Test
    fun eachWayInFromTheStartIsShownAndReachedByTouch() {
        AppTestSupport.server()
        val app = RuntimeEnvironment.getApplication()
        val splash = AppTestSupport.launch<SplashActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName))
        for (title in listOf("agreement", "permission-note")) {
            val dialog = ShadowDialog.getLatestDialog()
            step(dialog.window!!.decorView, title, dialog.findViewById(R.id.tvAgree))
        }
        val ask = shadowOf(splash).nextStartedActivityForResult
        splash.onRequestPermissionsResult(ask.requestCode, arrayOf(Manifest.permission.READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val skip = splash.findViewById<View>(R.id.tv_verycode)
        awaitUntil { skip.visibility == View.VISIBLE }
        step(splash.window.decorView, "advert", skip)
        val started = AppTestSupport.nextStarted()!!
        assertEquals(MainActivity::class.java.name, started.component!!.className)

        val main = AppTestSupport.launch<MainActivity>(started)
        settle()
        step(main.window.decorView, "score", main.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0))
        opened<DetailsFootBallActivity>("football-match")

        tab(main, R.id.rb_main_home, "home", "情报")
        opened<FootInfoPagerActivity>("intelligence")

        tab(main, R.id.rb_main_zlk, "database", "英超", R.id.viewPagerHot)
        opened<DataBaseFootballSeasonActivity>("league")

        tab(main, R.id.rb_main_me, "me", "登录/注册")
        val login = opened<LoginActivity>("login")
        PhoneScreens.touch(login.findViewById(R.id.tvAgreeCheck))
        assertEquals(emptyList<String>(), faults)
    }
}
