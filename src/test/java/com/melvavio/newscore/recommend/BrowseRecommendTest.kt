/*
 * Launches the expert hub (BettingRecommendBaseFragment, started as an activity) and a basketball
 * match's detail screen against the server. It waits for names, matches and prices from each list
 * and saves screenshots. Tapping rows checks each started intent's class and thirdId. Lists change
 * by setting a ViewPager's currentItem or by clicking the sport radio buttons.
 */
package com.melvavio.newscore.recommend

import org.junit.Rule
import android.content.Intent
import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.recommend.activity.BettingRecommendBaseFragment
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketInfoActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendOtherInfoActivity
import org.junit.Assert.assertEquals
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The expert hub's football, multi-match, basketball and AI lists, a match's recommendation tab, rows opening their detail. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowseRecommendTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun browseTheExpertHub() {
        val hub = AppTestSupport.launch<BettingRecommendBaseFragment>()
        // A lambda, so each wait reads the decor view again rather than a view taken once.
        val root = { hub.window.decorView }
        // football: expert ranking and the Asian-handicap list, names and prices per row
        awaitTexts(root, "足球老王", "绿茵先知", "盘口猎手", "曼城 VS 利物浦", "皇马 VS 巴萨", "10金币", "免费")
        AppTestSupport.screenshot(hub, "football")
        tapText(root(), "曼城 VS 利物浦")
        val info = AppTestSupport.nextStarted()!!
        assertEquals(BettingRecommendInfoActivity::class.java.name, info.component!!.className)
        // The row's thirdId t1001 names the pick that the detail screen loads.
        assertEquals("t1001", info.getStringExtra("thirdId"))

        // multi-match (胜负彩) tab
        hub.findViewById<ViewPager>(R.id.viewPager).currentItem = 3
        awaitTexts(root, "胜负彩第26188期", "800金币", "500金币", "绿茵先知")
        // Tapping the row's price text opens the multi-match detail, whose thirdId is m4001.
        tapText(root(), "800金币")
        val other = AppTestSupport.nextStarted()!!
        assertEquals(BettingRecommendOtherInfoActivity::class.java.name, other.component!!.className)
        assertEquals("m4001", other.getStringExtra("thirdId"))

        // The basketball button swaps the lists inside the same hub, so no new screen is started.
        hub.findViewById<RadioButton>(R.id.tvBtnBasketball).performClick()
        awaitTexts(root, "篮球阿杰", "灌篮高手", "勇士 VS 湖人", "热火 VS 凯尔特人", "6金币")
        AppTestSupport.screenshot(hub, "basketball")

        hub.findViewById<RadioButton>(R.id.tvBtnAI).performClick()
        awaitTexts(root, "国米 VS 米兰", "5金币")
        AppTestSupport.screenshot(hub, "ai")
    }

    @Test fun aMatchsRecommendationTab() {
        // Match 9001; page 3 of its pager is the recommendation tab.
        val basket = AppTestSupport.launch<DetailsBasketBallActivity>(Intent().putExtra("thirdId", "9001"))
        basket.findViewById<ViewPager>(R.id.viewPager).currentItem = 3
        awaitTexts({ basket.window.decorView }, "篮球阿杰", "湖人VS勇士 深度解析", "凯尔特人VS热火 深度解析")
        tapText(basket.window.decorView, "湖人VS勇士 深度解析")
        val info = AppTestSupport.nextStarted()!!
        assertEquals(BettingRecommendBasketInfoActivity::class.java.name, info.component!!.className)
        // The row passes its pick's id, b2001, not the match id 9001.
        assertEquals("b2001", info.getStringExtra("thirdId"))
    }
}
