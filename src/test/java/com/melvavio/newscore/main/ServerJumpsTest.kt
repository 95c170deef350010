/*
 * Checks where server-sent jump data leads from three places: the home tab's menu items, its first
 * banner, and data_bean extras or tapped MobPush notifications reaching MainActivity. Each case
 * clicks or delivers an intent, then takes the next started intent from AppTestSupport.nextStarted
 * and checks its target class and extras. A started screen runs only when the test itself launches
 * it or delivers its intent through the controller.
 */
package com.melvavio.newscore.main

import org.junit.Rule
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.R
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballMainActivity
import com.melvavio.newscore.intelligence.fragment.FootInfoPagerActivity
import com.melvavio.newscore.main.fragment.HomePagerFragment
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.utils.SDKInitUtils
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushNotifyMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Server-driven jumps (notifyClickJump) from the home banner, the menu grid and pushes. */
@RunWith(RobolectricTestRunner::class)
class ServerJumpsTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    /**
     * nextStarted gives null when nothing was started; !! turns that into a failure at the caller.
     */
    private fun started(): Intent = AppTestSupport.nextStarted()!!

    @Test
    fun bannerAndMenuOpenTheirScreens() {
        val main = AppTestSupport.launch<MainActivity>()
        // The menu grid and banner belong to the home tab, so it is opened first.
        main.findViewById<View>(R.id.rb_main_home).performClick()
        val content = main.findViewById<View>(R.id.ly_content)
        // The menu items come from the server's answer, so the test waits until the item's word
        // appears.
        awaitUntil { content.withText("活动") != null }

        // withText returns the nearest clickable parent of the text, so the click reaches the
        // item's listener.
        content.withText("活动")!!.performClick()
        started().let {
            assertEquals(WebViewH5Activity::class.java.name, it.component!!.className)
            // A menu item that opens an H5 page passes the page in showUrl and its heading in
            // title.
            assertEquals("https://example.com/h5/activity/4", it.getStringExtra("showUrl"))
            assertEquals("新比分", it.getStringExtra("title"))
        }
        content.withText("情报")!!.performClick()
        assertEquals(FootInfoPagerActivity::class.java.name, started().component!!.className)

        // a tap (down, up) on the first banner: model 88, an H5 page
        val home = main.supportFragmentManager.fragments.single { it.isVisible }.requireView()
        // ivAdvert is the image inside the first page of the banner's ViewPager.
        val banner = home.findViewById<ViewPager>(R.id.advertViewPager).getChildAt(0).findViewById<View>(R.id.ivAdvert)
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The first banner's jump opens an H5 page with its own showUrl, different from the menu
        // item's.
        assertEquals("https://example.com/h5/activity/2", started().getStringExtra("showUrl"))
    }

    @Test
    fun pushExtrasOpenTheTabTheyName() {
        // MainActivity is created with data_bean "11"; it answers by starting MainActivity again,
        // which is read at the next line.
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("data_bean", "11")).setup()
        val main = controller.get()
        try {
            val toDatabase = started()
            assertEquals(MainActivity::class.java.name, toDatabase.component!!.className)
            // newIntent hands the restart intent to the running activity, which then checks the
            // database tab.
            controller.newIntent(toDatabase)
            assertTrue(main.findViewById<RadioButton>(R.id.rb_main_zlk).isChecked)
            // The fragment switch can land after the radio button changes, so the test waits for
            // it.
            awaitUntil { main.supportFragmentManager.fragments.single { it.isVisible } is DataBaseFootballMainActivity }

            // key 16: the url names the tab index, here 0 (home)
            controller.newIntent(Intent(main, MainActivity::class.java).putExtra("data_bean", "16").putExtra("showUrl", "0"))
            // Key 16 also restarts MainActivity; delivering that restart is what switches to tab
            // index 0.
            controller.newIntent(started())
            assertTrue(main.findViewById<RadioButton>(R.id.rb_main_home).isChecked)
            awaitUntil { main.supportFragmentManager.fragments.single { it.isVisible } is HomePagerFragment }
        } finally {
            // The controller was built directly rather than through AppTestSupport.launch, so the
            // test pauses, stops and destroys it itself.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aTappedPushOpensMainAndItsJump() {
        // The push SDK is set up before a message can be reported as opened.
        SDKInitUtils.initSDK()
        val message = MobPushNotifyMessage()
        // The extras a push carries: model 88, the page url and jumpType 1.
        message.extrasMap = hashMapOf("model" to "88", "url" to "https://example.com/p", "jumpType" to "1")
        MobPush.notifyMessageOpened(RuntimeEnvironment.getApplication(), message)
        val toMain = started()
        while (AppTestSupport.nextStarted() != null) Unit // the same, from receivers that earlier tests added
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // Once launched with the push's intent, MainActivity starts the H5 page named in the
        // push's url.
        AppTestSupport.launch<MainActivity>(toMain)
        started().let {
            assertEquals(WebViewH5Activity::class.java.name, it.component!!.className)
            assertEquals("https://example.com/p", it.getStringExtra("showUrl"))
        }
    }
}
