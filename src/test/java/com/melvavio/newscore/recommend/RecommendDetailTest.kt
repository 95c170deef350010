/*
 * Opens the recommendation detail screens and exercises their paid and social actions. With too
 * little balance, a locked pick goes from the discount choice straight to recharge without a buy
 * request. Collect, report and tip each run through their own dialog, and the tips lead on to the
 * tipper ranking. Two further tests check that two detail screens of one kind keep separate
 * presenter data, and that a GMT+8 kick-off counts down correctly on a phone in another zone.
 * dialog() wraps shownDialog with a fragment tag, so every wait looks the dialog up afresh.
 */
package com.melvavio.newscore.recommend

import org.junit.Rule
import android.content.Intent
import android.widget.TextView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendOtherInfoActivity
import com.melvavio.newscore.recommend.activity.RewardRankingListActivity
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** A locked recommendation, bought through the discount choice and the balance check; collect, report, tip. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecommendDetailTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    /**
     * Returns a lambda, not a view, so each call finds the dialog currently shown under that tag.
     */
    private fun dialog(a: BettingRecommendInfoActivity, tag: String): () -> android.view.View = { shownDialog(a, tag) }

    @Test fun lockedDetailBuyCollectReportTip() {
        AppTestSupport.logIn()
        val a = AppTestSupport.launch<BettingRecommendInfoActivity>(Intent().putExtra("thirdId", "t1001")
                .putExtra("ballType", 0).putExtra("type_key", false))
        val root = { a.window.decorView }
        // The locked state shows the price line, and the screen also lists other picks and experts
        // below the recommendation.
        awaitTexts(root, "曼城VS利物浦 深度解析", "足球老王", "需支付金币：1000", "热刺 VS 纽卡", "绿茵先知", "盘口猎手")
        AppTestSupport.screenshot(a, "recommend-locked")

        // buy: the discount choice, then the 5-coin balance is short of 8 coins -> recharge
        tapText(root(), "购买")
        val buy = dialog(a, "BettingRecommendBuyDialogFragment")
        awaitTexts(buy, "1000", "新人优惠券 -1金币", "连红专家 9折", "8")
        tapText(buy(), "确定")
        AppTestSupport.awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        // The short balance is reported by this toast, and the screen then opens RechargeActivity.
        assertEquals(a.getString(R.string.betting_recommend_buy_play_tips), ShadowToast.getTextOfLatestToast())
        val recharge = AppTestSupport.nextStarted()!!
        assertEquals(RechargeActivity::class.java.name, recharge.component!!.className)
        // Recharge is reached without any buy request, so the balance check stops the purchase
        // before the server is asked.
        assertTrue(StandInServer.requests.none { it.path!!.startsWith("/tj/view/buy") })

        // collect
        tapText(root(), "收藏")
        awaitTexts(root, "已收藏")

        // report: pick two reasons, send
        tapText(root(), "举报")
        val report = dialog(a, "BettingRecommendReportDialogFragment")
        awaitTexts(report, "内容抄袭", "虚假宣传", "其他")
        tapText(report(), "内容抄袭"); tapText(report(), "其他"); tapText(report(), "确定")
        // Each chosen reason is sent as its code followed by a comma. 内容抄袭 and 其他 give "1,3,".
        assertEquals("1,3,", lastParams("tj/report/reportTj")["reason"])

        // tip: amounts with the 5.00 balance; the stand-in answers balance short -> recharge
        tapText(root(), "打赏")
        val tip = dialog(a, "RewardPayChooseTestDialogFragment")
        awaitTexts(tip, "1金币", "5金币", "10金币", "5.00")
        tapText(tip(), "10金币"); tapText(tip(), "确认支付")
        AppTestSupport.awaitUntil { AppTestSupport.nextStarted()?.component?.className == RechargeActivity::class.java.name }
        // The 10金币 chosen in the tip dialog is sent as amount 1000.
        assertEquals("1000", lastParams("tj/reward/rewardApply")["amount"])

        // the tippers' ranking
        tapText(root(), "已有2人打赏")
        val ranking = AppTestSupport.launch<RewardRankingListActivity>(AppTestSupport.nextStarted()!!)
        awaitTexts({ ranking.window.decorView }, "打赏排行榜", "球迷小李", "看球的猫")
    }

    /** A second detail screen of either kind, opened over the first, leaves the first its own recommendation and tips. */
    @Test fun aSecondDetailScreenLeavesTheFirstItsOwnRecommendation() {
        val details = javaClass.classLoader!!.getResource("server/tj/view/v1/details.json")!!.readText()
        val reward = javaClass.classLoader!!.getResource("server/tj/reward/rewardTopInfo.json")!!.readText()
        // Overrides details and tips with another title, price 500 and 7 tippers. Answers fetched
        // after this call can then be told apart from the first screen's.
        fun other() {
            StandInServer.override("tj/view/v1/details", details.replace("曼城VS利物浦 深度解析", "皇马VS巴萨 深度解析").replace("\"price\": 1000", "\"price\": 500"))
            StandInServer.override("tj/reward/rewardTopInfo", reward.replace("已有2人打赏", "已有7人打赏"))
        }
        val first = AppTestSupport.launch<BettingRecommendInfoActivity>(Intent().putExtra("thirdId", "t1001")
                .putExtra("ballType", 0).putExtra("type_key", false))
        // Both texts are awaited before other() runs. That way the first screen's own requests
        // have been answered before the answers change.
        awaitTexts({ first.window.decorView }, "曼城VS利物浦 深度解析", "已有2人打赏")
        other()
        val second = AppTestSupport.launch<BettingRecommendInfoActivity>(Intent().putExtra("thirdId", "t1003")
                .putExtra("ballType", 0).putExtra("type_key", false))
        awaitTexts({ second.window.decorView }, "皇马VS巴萨 深度解析", "已有7人打赏")
        // The first screen's presenter must still hold its own title, price and tip info after the
        // second screen has loaded the changed answers.
        assertEquals("曼城VS利物浦 深度解析", first.mPresenter.getData()?.title)
        assertEquals(1000, first.mPresenter.getData()?.price)
        assertEquals("已有2人打赏", first.mPresenter.getRewardData()?.info)

        // Clears the overrides, so the first screen of the second kind gets the original answers.
        StandInServer.reset()
        val firstOther = AppTestSupport.launch<BettingRecommendOtherInfoActivity>(Intent().putExtra("thirdId", "m4001").putExtra("type_key", 10))
        awaitTexts({ firstOther.window.decorView }, "曼城VS利物浦 深度解析")
        // The title alone does not show the tip data has arrived. Waiting here keeps that request
        // from being answered after other() has changed it.
        AppTestSupport.awaitUntil { firstOther.mPresenter.getRewardData() != null }
        other()
        val secondOther = AppTestSupport.launch<BettingRecommendOtherInfoActivity>(Intent().putExtra("thirdId", "m4003").putExtra("type_key", 10))
        awaitTexts({ secondOther.window.decorView }, "皇马VS巴萨 深度解析")
        AppTestSupport.awaitUntil { secondOther.mPresenter.getRewardData()?.info == "已有7人打赏" }
        assertEquals("曼城VS利物浦 深度解析", firstOther.mPresenter.getData().title)
        assertEquals(1000, firstOther.mPresenter.getData().price)
        assertEquals("已有2人打赏", firstOther.mPresenter.getRewardData()?.info)
    }

    /** Kick-off times are GMT+8; a phone in New York counts down the real time left and keeps its own zone. */
    @Test fun countdownToAGmt8KickOffLeavesThePhonesZoneAlone() {
        // The phone's default zone is saved here and restored in finally, so the New York zone
        // does not leak into later tests.
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
            // The kick-off is now plus 150 minutes, written as GMT+8 wall time. Read correctly,
            // 2h30m remain and the hours field shows "02". Read as New York time, it would land
            // about 12 or 13 hours off.
            val kickOff = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).apply { timeZone = TimeZone.getTimeZone("GMT+8") }
                    .format(Date(System.currentTimeMillis() + 150 * 60_000))
            // The replace depends on the fixture's exact matchDateTime text. A mismatch leaves the
            // original kick-off in place.
            StandInServer.override("tj/view/v1/details", javaClass.classLoader!!.getResource("server/tj/view/v1/details.json")!!.readText()
                    .replace("\"matchDateTime\": \"2026-12-17 20:00\"", "\"matchDateTime\": \"$kickOff\""))
            val a = AppTestSupport.launch<BettingRecommendInfoActivity>(Intent().putExtra("thirdId", "t1001")
                    .putExtra("ballType", 0).putExtra("type_key", false))
            awaitTexts({ a.window.decorView }, "曼城VS利物浦 深度解析")
            assertEquals("02", a.findViewById<TextView>(R.id.tvDownHH).text.toString())
            // Computing the countdown must not change the process-wide default zone.
            assertEquals("America/New_York", TimeZone.getDefault().id)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
