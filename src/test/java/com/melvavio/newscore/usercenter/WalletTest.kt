/*
 * Drives the wallet screens under Robolectric against StandInServer, after setUp has run
 * AppTestSupport.server() and then logIn() before each test. The recharge test loads the price
 * grid, picks a price and a pay option in RechargeOptionDialogFragment, checks the order
 * parameters posted, and follows the returned payUrl into WebViewH5Activity. The exchange test
 * sends a bean exchange that the server refuses, and checks that the dialog stays open and the
 * balance is unchanged. The ledger test waits for the list to finish loading, then opens the
 * bought recommendation. awaitUntil waits for the screens' asynchronous loads, and nextStarted
 * hands back the intent that a click started.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.main.dialogfragment.RechargeOptionDialogFragment
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.usercenter.activity.AccountInfoActivity
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.usercenter.dailogfragment.ExchangeDialogFragment
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Recharge options and the pay page, the bean exchange (balance short), the ledger. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() {
        AppTestSupport.server()
        AppTestSupport.logIn()
    }

    @Test fun rechargeOpensThePayPageTheStandInGives() {
        // the stand-in's file holds a relative payUrl; the real server gives a full one
        val payUrl = StandInServer.baseUrl + "pay/h5/cashier?orderNo=P20001001&status=unpaid"
        // Overriding the recharge path makes the order number and payUrl checked below come from
        // this JSON instead of the server's own reply file.
        StandInServer.override("pay/user/recharge/json", "{\"code\":\"200\",\"data\":{\"orderNo\":\"P20001001\",\"payUrl\":\"$payUrl\"}}")
        val a = AppTestSupport.launch<RechargeActivity>(Intent().putExtra("type", 1))
        val grid = a.findViewById<GridView>(R.id.gridView)
        // The grid fills only after the price list arrives, so the test waits for all three items
        // before it reads their texts.
        AppTestSupport.awaitUntil { grid.childCount == 3 }
        assertEquals("5.00", a.findViewById<TextView>(R.id.tvMoneyNumber).text.toString())
        assertTrue(AppTestSupport.textOf(grid).containsAll(listOf("60金币", "330金币", "1080金币")))
        // The agreement is ticked first. The second grid item is then picked, and the dialog's
        // description must name that price: 330 for 300.
        a.findViewById<View>(R.id.tvAgreeCheck).performClick()
        grid.getChildAt(1).performClick()
        AppTestSupport.awaitUntil { a.supportFragmentManager.findFragmentByTag("RechargeOptionDialogFragment") != null }
        val dialog = (a.supportFragmentManager.findFragmentByTag("RechargeOptionDialogFragment") as RechargeOptionDialogFragment).dialog!!
        val options = dialog.findViewById<RecyclerView>(R.id.rvOptionList)
        AppTestSupport.awaitUntil { options.childCount == 2 }
        assertEquals("充值330金币，需支付300元", dialog.findViewById<TextView>(R.id.tvPayDesc).text.toString())
        assertTrue(AppTestSupport.textOf(options).containsAll(listOf("支付宝", "微信支付")))
        options.getChildAt(1).performClick()
        AppTestSupport.awaitUntil { !dialog.isShowing }
        // last picks the most recent request to the recharge path, so an earlier call to it cannot
        // match. params turns the request into name/value pairs.
        val sent = StandInServer.params(StandInServer.requests.last { it.path!!.startsWith("/pay/user/recharge/json") })
        // The 300 shown in the dialog is sent as 30000, that is, in hundredths (300 × 100). The
        // second option row is the one that sends bankCode WXPAY.
        assertTrue(sent.containsAll(listOf("bankCode" to "WXPAY", "tradeAmount" to "30000", "userId" to "20001", "goodsCode" to "CZ")))
        val pay = AppTestSupport.nextStarted()!!
        // The started intent must carry payUrl unchanged as showUrl. Launching the page with that
        // same intent then checks that the WebView loads exactly that URL.
        assertEquals(payUrl, pay.getStringExtra("showUrl"))
        val page = AppTestSupport.launch<WebViewH5Activity>(pay)
        assertEquals(payUrl, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test fun beanExchangeIsRefusedWhileTheBalanceIsShort() {
        val a = AppTestSupport.launch<RechargeActivity>(Intent().putExtra("type", 0))
        // With type 0, tvMoneyNumber shows 20, while the exchange dialog's tvBalance shows 5.00.
        assertEquals("20", a.findViewById<TextView>(R.id.tvMoneyNumber).text.toString())
        a.findViewById<View>(R.id.tvExchangeBtn).performClick()
        AppTestSupport.awaitUntil { a.supportFragmentManager.findFragmentByTag("ExchangeDialogFragment") != null }
        val dialog = (a.supportFragmentManager.findFragmentByTag("ExchangeDialogFragment") as ExchangeDialogFragment).dialog!!
        assertEquals("5.00", dialog.findViewById<TextView>(R.id.tvBalance).text.toString())
        dialog.findViewById<EditText>(R.id.etInputNumber).setText("2")
        // Entering 2 gives 20 in tvExchangeNumber, ten for each unit entered, before anything is
        // sent.
        assertEquals("20", dialog.findViewById<TextView>(R.id.tvExchangeNumber).text.toString())
        dialog.findViewById<View>(R.id.tvOkBtn).performClick()
        // Both conditions are awaited, so the toast read next is the one that follows the
        // beanTransform request, not an earlier one.
        AppTestSupport.awaitUntil { StandInServer.requests.any { it.path!!.startsWith("/pay/user/beanTransform") } && ShadowToast.getLatestToast() != null }
        assertEquals("金币余额不足", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_text).text.toString())
        // A refused exchange leaves the dialog showing and the screen's figure at 20.
        assertTrue(dialog.isShowing)
        assertEquals("20", a.findViewById<TextView>(R.id.tvMoneyNumber).text.toString())
    }

    @Test fun ledgerListsTheMovesAndOpensTheBoughtRecommendation() {
        val a = AppTestSupport.launch<AccountInfoActivity>(Intent().putExtra("type", 1))
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // The end-of-data text appears only once loading has finished, so every entry is on screen
        // before the texts are counted.
        AppTestSupport.awaitUntil { AppTestSupport.textOf(list).contains("没有更多数据了") }
        AppTestSupport.screenshot(a, "ledger")
        val texts = AppTestSupport.textOf(list)
        // Passing texts.toString() as the message prints every row text if the count fails.
        // Exactly one row may carry that type.
        assertEquals(texts.toString(), 1, texts.count { it == "购买推荐" })
        assertTrue(texts.containsAll(listOf("充值金币", "+5.00", "-3.00", "推荐ID：9001")))
        // The row at index 1 is the bought recommendation. Its click must start
        // BettingRecommendInfoActivity with thirdId 9001, the same ID the row shows.
        list.getChildAt(1).performClick()
        val next = AppTestSupport.nextStarted()!!
        assertEquals(BettingRecommendInfoActivity::class.java.name, next.component!!.className)
        assertEquals("9001", next.getStringExtra("thirdId"))
    }
}
