/*
 * Follows one signed-in path through the community. MainActivity, opened with push key 15, starts
 * the community home. A post on the latest page there is liked and its picture opened, and then
 * the followed-zones tab and the zone-type screen are checked. Every screen after MainActivity is
 * reached through started(), which reads the queue of intents the app has started. So each step
 * must be taken in the order the app starts those screens.
 */
package com.melvavio.newscore.socialcircles

import org.junit.Rule
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.AppTestSupport.textOf
import com.melvavio.newscore.R
import com.melvavio.newscore.main.MainActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesHomeActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesLeagueInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesPhotoViewActivity
import com.melvavio.newscore.socialcircles.fragment.SocialCirclesListFocusFragment
import com.melvavio.newscore.socialcircles.fragment.SocialCirclesListFragment
import com.melvavio.newscore.socialcircles.fragment.SocialCirclesTypeFragment
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The community opened from a tapped push (key 15): posts by category, followed zones, zone types, photos, like. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommunityBrowseTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    /**
     * Discards started intents until one names cls, so screens started along the way for other
     * classes don't break the test. When the queue runs dry, it fails naming the expected class.
     */
    private fun started(cls: Class<*>): Intent {
        while (true) {
            val next = AppTestSupport.nextStarted() ?: throw AssertionError("${cls.simpleName} not started")
            if (next.component?.className == cls.name) return next
        }
    }

    @Test
    fun browseTheCommunity() {
        AppTestSupport.logIn()
        // The data_bean extra "15" is the push key that makes MainActivity start the community
        // home.
        AppTestSupport.launch<MainActivity>(Intent().putExtra("data_bean", "15"))
        val home = Robolectric.buildActivity(SocialCirclesHomeActivity::class.java, started(SocialCirclesHomeActivity::class.java)).setup().get()
        val pager = home.findViewById<ViewPager>(R.id.viewPager)
        // The latest page is the SocialCirclesListFragment with type 2 among the child fragments
        // of the home's first fragment; first {} fails if none has it.
        val latest = home.supportFragmentManager.fragments.first().childFragmentManager.fragments
                .filterIsInstance<SocialCirclesListFragment>().first { it.arguments?.getInt("type") == 2 }
        awaitUntil(stepMs = 20) { textOf(latest.requireView()).containsAll(listOf("曼城主场能否继续连胜", "季后赛西部半决赛前瞻", "英超", "NBA")) }
        // The home opens on pager item 1, the latest page, without any tab being tapped.
        assertEquals(1, pager.currentItem)
        AppTestSupport.screenshot(home, "community")

        // like the second post (not yet liked): 5 -> 6, and the request says "like"
        val list = latest.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.llThumb).performClick()
        awaitUntil { latest.dataList[1].likeNum == 6 }
        // The last request to the like path is the one just made. Its params must name post p2 and
        // carry status 1; the unlike in CommunityRulesTest sends 0.
        val like = StandInServer.requests.last { it.path!!.contains("userLikeCommentOrPost") }
        assertTrue(StandInServer.params(like).containsAll(listOf("postIdOrCommentId" to "p2", "status" to "1")))

        // its second picture opens the photo viewer on 2/2
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvImgTwo).performClick()
        val photos = AppTestSupport.launch<SocialCirclesPhotoViewActivity>(started(SocialCirclesPhotoViewActivity::class.java))
        // tvCurrentPages reads position/total, so 2/2 means the viewer opened on the tapped second
        // picture of two.
        assertEquals("2/2", photos.findViewById<android.widget.TextView>(R.id.tvCurrentPages).text.toString())

        // followed zones
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        // Selecting tab 2 brings the followed-zones fragment into the same child manager, where it
        // is found by type.
        val focus = home.supportFragmentManager.fragments.first().childFragmentManager.fragments
                .filterIsInstance<SocialCirclesListFocusFragment>().first()
        awaitUntil { textOf(focus.requireView()).containsAll(listOf("英超", "NBA")) }
        // The second followed zone is z2, and tapping it must hand that id to the zone info screen
        // as thirdId.
        focus.requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("z2", started(SocialCirclesLeagueInfoActivity::class.java).getStringExtra("thirdId"))

        // zone types, by sport
        home.findViewById<View>(R.id.tvTopMoreBtn).performClick()
        // SocialCirclesTypeFragment is launched from its started intent like an activity, and it
        // must list each sport with one of its zones.
        val types = AppTestSupport.launch<SocialCirclesTypeFragment>(started(SocialCirclesTypeFragment::class.java))
        awaitUntil { textOf(types.window.decorView).containsAll(listOf("足球", "西甲", "篮球", "NBA")) }
    }
}
