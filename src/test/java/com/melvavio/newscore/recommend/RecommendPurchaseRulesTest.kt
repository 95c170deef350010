/*
 * Checks the buying flow of a football recommendation detail screen against StandInServer, reading
 * both what the screen shows and which requests reached the server. detail() launches the same
 * recommendation each time, and buy() taps the buy text and confirms in the buy dialog.
 * detailRequests() counts detail fetches so far, so a test can tell whether a purchase made the
 * screen fetch again. Server behaviour is switched mid-test with StandInServer.override, so a
 * second buy in the same test meets the new responses.
 */
package com.melvavio.newscore.recommend

import org.junit.Rule
import android.content.Intent
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The purchase rules of a recommendation: login first, the server's refusal keeps it locked, a purchase unlocks it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecommendPurchaseRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    @Before fun setUp() { AppTestSupport.server() }

    /**
     * The purchase test later expects t1001 back as tjId in the buy request.
     */
    private fun detail() = AppTestSupport.launch<BettingRecommendInfoActivity>(Intent().putExtra("thirdId", "t1001")
            .putExtra("ballType", 0).putExtra("type_key", false))

    private fun buy(a: BettingRecommendInfoActivity) {
        tapText(a.window.decorView, "购买")
        tapText(shownDialog(a, "BettingRecommendBuyDialogFragment"), "确定")
    }

    /**
     * Comparing this count before and after a buy shows whether the screen fetched the detail
     * again.
     */
    private fun detailRequests() = StandInServer.requests.count { it.path!!.startsWith("/tj/view/v1/details") }

    @Test fun notLoggedInBuyingOpensLogin() {
        val a = detail()
        awaitTexts({ a.window.decorView }, "需支付金币：1000")
        tapText(a.window.decorView, "购买")
        // While logged out, a buy tap must start LoginActivity as the next activity.
        assertEquals(LoginActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        // No discount lookup may have been made for a logged-out user.
        assertTrue(StandInServer.requests.none { it.path!!.startsWith("/mission/discount") })
    }

    @Test fun refusedPurchaseStaysLockedAndPaidPurchaseUnlocks() {
        AppTestSupport.logIn()
        // a discount to 1 coin: the 5-coin balance passes the app's check, the server still refuses
        StandInServer.override("mission/discount/v01/getDiscount", """{"code": "200", "data": {"list": [], "price": "1"}}""")
        val a = detail()
        awaitTexts({ a.window.decorView }, "需支付金币：1000")
        val before = detailRequests()
        buy(a)
        AppTestSupport.awaitUntil { ShadowToast.getTextOfLatestToast() == "金币余额不足，请先充值" }
        // An unchanged count means a refused purchase did not reload the detail.
        assertEquals(before, detailRequests())
        assertTrue("需支付金币：1000" in AppTestSupport.textOf(AppTestSupport.phone(a.window.decorView)))

        // paid (test code only): the purchase succeeds, the detail is fetched again and shows the analysis
        StandInServer.override("tj/view/buy", """{"code": "200", "msg": "购买成功", "data": "t1001"}""")
        // buyState goes from 1 to 0 and the empty des gets an analysis text, so the reload after
        // the successful buy shows it.
        StandInServer.override("tj/view/v1/details", javaClass.classLoader!!.getResource("server/tj/view/v1/details.json")!!.readText()
                .replace("\"buyState\": 1", "\"buyState\": 0").replace("\"des\": \"\"", "\"des\": \"主队状态火热，看好主胜\""))
        buy(a)
        awaitTexts({ a.window.decorView }, "主队状态火热，看好主胜")
        assertFalse("需支付金币：1000" in AppTestSupport.textOf(AppTestSupport.phone(a.window.decorView)))
        // The buy request carries the recommendation id the screen was opened with.
        assertEquals("t1001", lastParams("tj/view/buy")["tjId"])
    }
}
