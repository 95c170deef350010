/*
 * Checks the recharge screen for coins (type 1) and beans (type 0), the bean exchange dialog, the
 * account ledger screen, and one date helper. Each case sets StandInServer answers with override
 * and drives the screen by clicks and typed text. It reads results from the custom-view toast, the
 * tagged dialog fragments and the parameters of recorded requests. Checks on the device must stop
 * before any request is sent, and server errors must leave dialogs open. The ledger tests follow
 * the error, retry and empty views, and a filter popup that asks the server only on confirm.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.usercenter.activity.AccountInfoActivity
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Recharge amounts and agreement, the exchange limit and its paid answer, the ledger's states. */
@RunWith(RobolectricTestRunner::class)
class WalletRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() {
        AppTestSupport.server()
        AppTestSupport.logIn()
    }

    /**
     * Reads the text of the toast's own view; the !! fails when the latest toast has no custom
     * view.
     */
    private fun centerToast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_text).text.toString()
    /**
     * Gives null when no fragment with the tag is present.
     */
    private fun RechargeActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test fun optionsNeedTheAgreementAndOwnAmountsTheMinimum() {
        val a = AppTestSupport.launch<RechargeActivity>(Intent().putExtra("type", 1))
        val grid = a.findViewById<GridView>(R.id.gridView)
        // Three amount options must be shown before one is tapped.
        AppTestSupport.awaitUntil { grid.childCount == 3 }
        grid.getChildAt(0).performClick()
        AppTestSupport.awaitUntil { true }
        assertEquals("请先阅读并同意充值协议", centerToast())
        // Without the agreement ticked, no option dialog opens.
        assertNull(a.dialog("RechargeOptionDialogFragment"))
        a.findViewById<View>(R.id.tvAgreeCheck).performClick()
        // 4 is below the coin minimum of 5.
        a.findViewById<EditText>(R.id.etInputNumber).setText("4")
        a.findViewById<View>(R.id.tv_login_btn).performClick()
        assertEquals("最低充值5金币", centerToast())
        a.findViewById<EditText>(R.id.etInputNumber).setText("10")
        a.findViewById<View>(R.id.tv_login_btn).performClick()
        // the server tells what 10 yuan gets: 100 coins
        AppTestSupport.awaitUntil { a.dialog("RechargeOptionDialogFragment") != null }
        assertEquals("充值100金币，需支付10元", a.dialog("RechargeOptionDialogFragment")!!.dialog!!.findViewById<TextView>(R.id.tvPayDesc).text.toString())
    }

    @Test fun beansArePaidAtATenthAndMarkedCB() {
        val a = AppTestSupport.launch<RechargeActivity>(Intent().putExtra("type", 0))
        a.findViewById<View>(R.id.tvAgreeCheck).performClick()
        // 49 is one below the bean minimum of 50.
        a.findViewById<EditText>(R.id.etInputNumber).setText("49")
        a.findViewById<View>(R.id.tv_login_btn).performClick()
        assertEquals("最低充值50金豆", centerToast())
        a.findViewById<EditText>(R.id.etInputNumber).setText("50")
        a.findViewById<View>(R.id.tv_login_btn).performClick()
        AppTestSupport.awaitUntil { a.dialog("RechargeOptionDialogFragment") != null }
        val dialog = a.dialog("RechargeOptionDialogFragment")!!.dialog!!
        // Beans cost a tenth, so 50 beans show as 5.0.
        assertEquals("5.0", dialog.findViewById<TextView>(R.id.tvPayNumber).text.toString())
        val options = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvOptionList)
        AppTestSupport.awaitUntil { options.childCount == 2 }
        // Only the recharge call is made to fail, and only after the options have loaded.
        StandInServer.override("pay/user/recharge/json", "{\"code\":\"1009\",\"msg\":\"渠道维护中\"}")
        options.getChildAt(0).performClick()
        AppTestSupport.awaitUntil { StandInServer.requests.any { it.path!!.startsWith("/pay/user/recharge/json") } && ShadowToast.getTextOfLatestToast() == "渠道维护中" }
        // A refused payment keeps the option dialog open.
        assertTrue(dialog.isShowing)
        val sent = StandInServer.params(StandInServer.requests.last { it.path!!.startsWith("/pay/user/recharge/json") })
        // The amount is sent in hundredths, so 5.0 becomes 500, with goods code CB.
        assertTrue(sent.containsAll(listOf("tradeAmount" to "500", "goodsCode" to "CB")))
    }

    @Test fun exchangeBeyondTheBalanceIsRefusedAndAPaidAnswerUpdatesIt() {
        val a = AppTestSupport.launch<RechargeActivity>(Intent().putExtra("type", 0))
        a.findViewById<View>(R.id.tvExchangeBtn).performClick()
        AppTestSupport.awaitUntil { a.dialog("ExchangeDialogFragment") != null }
        val dialog = a.dialog("ExchangeDialogFragment")!!.dialog!!
        dialog.findViewById<EditText>(R.id.etInputNumber).setText("6")
        dialog.findViewById<View>(R.id.tvOkBtn).performClick()
        // 6 is refused on the device, so no exchange request is sent.
        assertEquals("请输入正确的兑换数量", centerToast())
        assertTrue(StandInServer.requests.none { it.path!!.startsWith("/pay/user/beanTransform") })
        // The next exchange gets a paid answer whose bean field is 40.
        StandInServer.override("pay/user/beanTransform", "{\"code\":\"200\",\"data\":{\"amount\":300,\"bean\":40}}")
        dialog.findViewById<EditText>(R.id.etInputNumber).setText("2")
        dialog.findViewById<View>(R.id.tvOkBtn).performClick()
        AppTestSupport.awaitUntil { !dialog.isShowing }
        // The balance shows the bean value taken from the answer.
        assertEquals("40", a.findViewById<TextView>(R.id.tvMoneyNumber).text.toString())
        assertEquals("兑换成功", centerToast())
    }

    @Test fun aFailedExchangeSaysSoAndKeepsTheDialog() {
        StandInServer.override("pay/user/beanTransform", "down", 500)
        val a = AppTestSupport.launch<RechargeActivity>(Intent().putExtra("type", 0))
        a.findViewById<View>(R.id.tvExchangeBtn).performClick()
        AppTestSupport.awaitUntil { a.dialog("ExchangeDialogFragment") != null }
        val dialog = a.dialog("ExchangeDialogFragment")!!.dialog!!
        dialog.findViewById<EditText>(R.id.etInputNumber).setText("2")
        // Clears earlier toasts so that the count below sees only the toast from this submit.
        ShadowToast.reset()
        dialog.findViewById<View>(R.id.tvOkBtn).performClick()
        AppTestSupport.awaitUntil { ShadowToast.shownToastCount() > 0 }
        // A server error shows the generic operation-error text.
        assertEquals(a.getString(R.string.group_operation_error_tips), centerToast())
        assertTrue(dialog.isShowing)
    }

    @Test fun ledgerShowsTheErrorViewAndThenTheEmptyView() {
        StandInServer.override("mission/task/v01/getUserCountDetai", "oops", 500)
        val a = AppTestSupport.launch<AccountInfoActivity>()
        // A 500 answer shows the network error view.
        AppTestSupport.awaitUntil { a.findViewById<View>(R.id.networkErrorLl).visibility == View.VISIBLE }
        StandInServer.override("mission/task/v01/getUserCountDetai", "{\"code\":\"200\",\"data\":[]}")
        // Retries after the answer has been changed to an empty list.
        a.findViewById<View>(R.id.networkErrorBtn).performClick()
        AppTestSupport.awaitUntil { a.findViewById<View>(R.id.noDatasLl).visibility == View.VISIBLE }
        // The error view is hidden once the empty view shows.
        assertEquals(View.GONE, a.findViewById<View>(R.id.networkErrorLl).visibility)
    }

    @Test fun anOwnAmountTooLongToCountIsRefusedWithoutACrash() {
        val a = AppTestSupport.launch<RechargeActivity>(Intent().putExtra("type", 1))
        a.findViewById<View>(R.id.tvAgreeCheck).performClick()
        // Twelve digits exceed Int's maximum of 2147483647.
        a.findViewById<EditText>(R.id.etInputNumber).setText("123456789012")
        a.findViewById<View>(R.id.tv_login_btn).performClick()
        AppTestSupport.awaitUntil { true }
        assertNull(a.dialog("RechargeOptionDialogFragment"))
        // The amount is refused before the amount query is sent.
        assertTrue(StandInServer.requests.none { it.path!!.startsWith("/pay/user/queryAmountGet") })
    }

    @Test fun ledgerDetailOptionsWaitForConfirmAndNewFiltersWithoutRowsDropTheOldOnes() {
        val a = AppTestSupport.launch<AccountInfoActivity>()
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for the first load to reach the end-of-list row.
        AppTestSupport.awaitUntil { AppTestSupport.textOf(list).contains("没有更多数据了") }
        val ledger = { StandInServer.requests.filter { it.path!!.startsWith("/mission/task/v01/getUserCountDetai") } }
        // Requests made before the filter are counted so that only later ones are checked.
        val before = ledger().size
        StandInServer.override("mission/task/v01/getUserCountDetai", "{\"code\":\"200\",\"data\":[]}")
        a.findViewById<View>(R.id.llOptionContent).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // income, back to all, income again: only the confirm asks, for page 1 of income
        for (id in listOf(R.id.rbIncome, R.id.rbOne, R.id.rbIncome)) popup.findViewById<View>(id).performClick()
        popup.findViewById<View>(R.id.tvConfirmBtn).performClick()
        AppTestSupport.awaitUntil { a.findViewById<View>(R.id.noDatasLl).visibility == View.VISIBLE && ledger().size > before }
        // Gives any further requests time to arrive before they are counted.
        Thread.sleep(300)
        AppTestSupport.awaitUntil { true }
        assertFalse(AppTestSupport.textOf(list).contains("购买推荐"))
        // The filter's single new request carries pageNo 1 and status 1, so income maps to status
        // 1.
        assertEquals(listOf(listOf("pageNo" to "1", "status" to "1")),
                ledger().drop(before).map { r -> StandInServer.params(r).filter { it.first == "pageNo" || it.first == "status" } })
    }

    @Test fun theMonthRangeOfADayLateInJanuaryEndsOnJanuary31() {
        // A date on the last day of January gives that month's first and last days.
        assertEquals("2015-01-01,2015-01-31", DateUtil.getMonthStartAndEnd("2015-01-31"))
    }
}
