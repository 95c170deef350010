/*
 * Drives the expert search, the expert ranking and the hub's followed-experts page under
 * Robolectric, against answers from StandInServer. It checks what each screen shows and which
 * follow calls reach the server. follows() turns every recorded followUser request into
 * "id:status", so the ordered list reads as a log of follows and unfollows. The ranking step
 * expects exactly two entries, which holds only because StandInServer.reset() also drops the
 * request recorded during the search step. The second test repeats the focus-page check on the
 * basketball hub, where that page sits at a different index.
 */
package com.melvavio.newscore.recommend

import org.junit.Rule
import android.content.Intent
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.recommend.activity.BettingRecommendBaseFragment
import com.melvavio.newscore.recommend.activity.BettingRecommendExpertFocusListActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendExpertSearchActivity
import com.melvavio.newscore.recommend.activity.ExpertTopListActivity
import com.melvavio.newscore.recommend.fragment.BettingRecommendFocusFragment
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Search experts from the history, follow one; the ranking's follow and confirmed unfollow; followed and hot experts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpertSearchFollowTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    /**
     * Keeps request order and pairs followByUserId with status, so following e101 and then
     * unfollowing it reads ["e101:0", "e101:1"]. By the assertions below, 0 is a follow and 1 an
     * unfollow.
     */
    private fun follows() = StandInServer.requests.filter { it.path!!.startsWith("/zone/v01/followUser") }
            .map { StandInServer.params(it).toMap().let { p -> p["followByUserId"] + ":" + p["status"] } }

    @Test fun searchFollowAndRankExperts() {
        AppTestSupport.logIn()
        val s = AppTestSupport.launch<BettingRecommendExpertSearchActivity>(Intent().putExtra("ballType", 0))
        // The history chips must be drawn before one can be tapped, so the test waits for both
        // entries.
        awaitTexts({ s.window.decorView }, "老王", "英超")
        // Tapping a history entry runs the search with that entry as keyword, which the keyWord
        // check two lines down confirms.
        tapText(s.window.decorView, "老王")
        awaitTexts({ s.window.decorView }, "足球老王", "老王说球", "粉丝 320", "粉丝 88")
        assertEquals("老王", lastParams("tj/follow/queryExpert")["keyWord"])
        // tapText acts on the first 关注 it finds. The next wait needs both 已关注 and a remaining 关注,
        // so only one result row changed.
        tapText(s.window.decorView, "关注")
        awaitTexts({ s.window.decorView }, "已关注", "关注")
        assertEquals(listOf("e101:0"), follows())
        AppTestSupport.screenshot(s, "expert-search")
        // The clean icon empties the search history. Its chips leave flowLayout, which is why the
        // wait is on a zero child count.
        s.findViewById<android.view.View>(R.id.ivCleanIcon).performClick()
        AppTestSupport.awaitUntil { s.findViewById<ViewGroup>(R.id.flowLayout).childCount == 0 }

        StandInServer.reset()
        val top = AppTestSupport.launch<ExpertTopListActivity>(Intent().putExtra("ballType", 0))
        awaitTexts({ top.window.decorView }, "足球老王", "绿茵先知", "盘口猎手")
        tapText(top.window.decorView, "关注")
        awaitTexts({ top.window.decorView }, "已关注")
        tapText(top.window.decorView, "已关注")
        // Unfollowing asks for confirmation first. The dialog must be showing before its confirm
        // button is looked up.
        AppTestSupport.awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tvBtnConfirm).performClick()
        // Both conditions are needed: the unfollow request is logged and no 已关注 is left on screen,
        // so the assertion does not run ahead of the screen update.
        AppTestSupport.awaitUntil { follows().size == 2 && "已关注" !in AppTestSupport.textOf(AppTestSupport.phone(top.window.decorView)) }
        assertEquals(listOf("e101:0", "e101:1"), follows())

        // the hub's 关注 tab: the followed experts, their latest picks; 更多 lists them; hot experts
        val hub = AppTestSupport.launch<BettingRecommendBaseFragment>()
        hub.findViewById<ViewPager>(R.id.viewPager).currentItem = 5
        // This is a lambda rather than a value, so every wait and tap finds the focus fragment's
        // current view, even though the fragment only exists once the pager has built that page.
        val focus = { hub.supportFragmentManager.fragments.first().childFragmentManager.fragments
                .filterIsInstance<BettingRecommendFocusFragment>().first().requireView() }
        awaitTexts(focus, "盘口猎手", "冷门专家", "曼城VS利物浦")
        // The followed count "2" opens 我的关注. Its Intent is taken from the started queue and
        // launched explicitly.
        tapText(focus(), "2")
        val mine = AppTestSupport.launch<BettingRecommendExpertFocusListActivity>(AppTestSupport.nextStarted()!!)
        awaitTexts({ mine.window.decorView }, "我的关注", "盘口猎手", "冷门专家", "已关注")
        // 更多 on the same focus page opens the same activity class, this time listing 热门专家.
        tapText(focus(), "更多")
        val hot = AppTestSupport.launch<BettingRecommendExpertFocusListActivity>(AppTestSupport.nextStarted()!!)
        awaitTexts({ hot.window.decorView }, "热门专家", "足球老王", "绿茵先知")
    }

    /** The basketball hub's 关注 tab shows each followed expert's best red streak. */
    @Test fun basketballFocusRowsShowTheRedStreak() {
        AppTestSupport.logIn()
        val hub = AppTestSupport.launch<BettingRecommendBaseFragment>()
        hub.findViewById<RadioButton>(R.id.tvBtnBasketball).performClick()
        AppTestSupport.awaitUntil { true }
        // On the basketball hub the focus page is index 3, not the 5 used for the football hub
        // above.
        hub.findViewById<ViewPager>(R.id.viewPager).currentItem = 3
        // 8中5 and 4连红 are the streak texts the focus rows must show for the followed experts.
        awaitTexts({ hub.window.decorView }, "盘口猎手", "冷门专家", "8中5", "4连红")
    }
}
