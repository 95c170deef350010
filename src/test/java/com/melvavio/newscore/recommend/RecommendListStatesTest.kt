/*
 * Forces the recommendation screens into their fallback branches by overriding single
 * StandInServer answers. The branches are a server error with retry, missing or empty list data, a
 * search with no results, a detail refresh that fails, and a user who follows nobody. Each test
 * overrides only the endpoint under test and awaits the fallback text or state. The retry test
 * then clears the override so the reload can succeed.
 */
package com.melvavio.newscore.recommend

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.recommend.activity.BettingRecommendBaseFragment
import com.melvavio.newscore.recommend.activity.BettingRecommendExpertSearchActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendOtherMatchListActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The lists' error, empty and no-follows branches (hub lists, expert search, 任九 matches), a detail's failed refresh. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecommendListStatesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    @Test fun serverErrorShowsRetryThatReloads() {
        // An HTTP 500 with an empty body makes the hub show its network error state with a retry
        // button.
        StandInServer.override("tj/list", "{}", 500)
        val hub = AppTestSupport.launch<BettingRecommendBaseFragment>()
        awaitTexts({ hub.window.decorView }, "网络异常", "重新加载")
        // Reset before the retry, so the reload gets the normal list and shows a match row.
        StandInServer.reset()
        tapText(hub.window.decorView, "重新加载")
        awaitTexts({ hub.window.decorView }, "曼城 VS 利物浦")
    }

    @Test fun multiMatchAnswerWithoutListShowsNoData() {
        AppTestSupport.logIn()
        // This answer has issue numbers and prices but no match list, which must still end in 暂无数据
        // rather than a crash.
        StandInServer.override("tj/ft/add/list", """{"code": "200", "data": {"date": "2026-12-17", "issuNums": ["26188"], "jcPrice": ["0"]}}""")
        // type 11 is the multi-match type that the publish test also finds in its sent JSON.
        val multi = AppTestSupport.launch<BettingRecommendOtherMatchListActivity>(Intent().putExtra("type", 11))
        awaitTexts({ multi.window.decorView }, "暂无数据")
    }

    @Test fun failedRefreshStopsTheSpinner() {
        val a = AppTestSupport.launch<BettingRecommendInfoActivity>(Intent().putExtra("thirdId", "t1001").putExtra("ballType", 0).putExtra("type_key", false))
        awaitTexts({ a.window.decorView }, "需支付金币：1000")
        StandInServer.override("tj/view/v1/details", "{}", 500)
        // The spinner is started by hand and onRefresh called directly. The test then needs the
        // failed request itself to clear isRefreshing.
        a.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        a.onRefresh()
        AppTestSupport.awaitUntil(10_000) { !a.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing }
    }

    @Test fun emptyListShowsNoData() {
        // An empty data array for the basketball list, reached through the basketball radio
        // button.
        StandInServer.override("tj/bb/list", """{"code": "200", "data": []}""")
        val hub = AppTestSupport.launch<BettingRecommendBaseFragment>()
        hub.findViewById<RadioButton>(R.id.tvBtnBasketball).performClick()
        awaitTexts({ hub.window.decorView }, "暂无数据")
    }

    @Test fun searchWithoutResultsShowsNoData() {
        StandInServer.override("tj/follow/queryExpert", """{"code": "200", "data": []}""")
        val s = AppTestSupport.launch<BettingRecommendExpertSearchActivity>(Intent().putExtra("ballType", 0))
        s.findViewById<EditText>(R.id.etSearch).setText("无此人")
        tapText(s.window.decorView, "搜索")
        awaitTexts({ s.window.decorView }, "暂无数据")
        // The typed text must be sent as the search keyword even when nothing is found.
        assertEquals("无此人", lastParams("tj/follow/queryExpert")["keyWord"])
    }

    @Test fun noFollowedExpertsShowsHotExpertsToFollow() {
        AppTestSupport.logIn()
        // num 0 with an empty list is the no-follows answer, and the focus page then offers hot
        // experts to follow.
        StandInServer.override("tj/follow/queryFocusExpert", """{"code": "200", "data": {"num": 0, "list": []}}""")
        val hub = AppTestSupport.launch<BettingRecommendBaseFragment>()
        hub.findViewById<ViewPager>(R.id.viewPager).currentItem = 5
        val hot = { hub.findViewById<RecyclerView>(R.id.recycleViewHotFocus) }
        awaitTexts(hot, "足球老王", "关注")
        (0 until hot().childCount).mapNotNull { hot().getChildAt(it).findViewById<View>(R.id.tvFocus) }.first().performClick()
        awaitTexts(hot, "已关注")
        assertEquals("e101", lastParams("zone/v01/followUser")["followByUserId"])
    }
}
