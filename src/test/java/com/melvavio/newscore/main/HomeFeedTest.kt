/*
 * The happy path of the Home tab. It waits for the server feed and checks the tag titles and the
 * indicator counts of the banner and the menu. It checks that the expected feed texts are present
 * and that tapping a hot match opens its details. Finally it selects the 英超 tag and waits for that
 * tag's news.
 */
package com.melvavio.newscore.main

import org.junit.Rule
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.AppTestSupport.textOf
import com.melvavio.newscore.R
import com.melvavio.newscore.main.fragment.HomePagerFragment
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab: hot tags, banners, notices, hot matches, the menu grid and community lists. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    @Test
    fun homeTabShowsTheFeedFromTheServer() {
        val main = AppTestSupport.launch<MainActivity>()
        main.findViewById<View>(R.id.rb_main_home).performClick()
        awaitUntil { main.supportFragmentManager.fragments.any { it.isVisible && it is HomePagerFragment } }
        // single requires exactly one visible fragment, the home page that the previous wait
        // found.
        val home = main.supportFragmentManager.fragments.single { it.isVisible }.requireView()
        awaitUntil { textOf(home).contains("季后赛西部半决赛前瞻") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the notice slides in
        AppTestSupport.screenshot(main, "home")

        val tags = home.findViewById<TabLayout>(R.id.tabLayout)
        // The tab titles must follow the server's hotTag order.
        assertEquals(listOf("热门", "英超", "NBA"), (0 until tags.tabCount).map { tags.getTabAt(it)!!.text.toString() })
        // Each of llPoint and menuPoint must hold two children for the seeded data.
        assertEquals(2, home.findViewById<LinearLayout>(R.id.llPoint).childCount)
        assertEquals(2, home.findViewById<LinearLayout>(R.id.menuPoint).childCount)
        assertTrue(textOf(home).containsAll(listOf("欢迎使用新比分，比赛数据实时更新", "曼城", "阿森纳", "皇马", "巴萨",
            "情报", "世界杯", "社区", "专家", "活动", "足球", "篮球", "NBA", "电竞", "球迷阿杰", "曼城主场能否继续连胜")))

        // withText finds the view showing 阿森纳, and tapping it must open match 3001.
        home.withText("阿森纳")!!.performClick()
        AppTestSupport.nextStarted()!!.let {
            assertEquals(DetailsFootBallActivity::class.java.name, it.component!!.className)
            assertEquals("3001", it.getStringExtra("thirdId"))
        }

        // Selecting tab 1 loads 英超's news list from the server.
        tags.getTabAt(1)!!.select()
        awaitUntil { textOf(home).containsAll(listOf("英超：周末焦点战前瞻", "英超：伤停名单更新")) }
    }
}
