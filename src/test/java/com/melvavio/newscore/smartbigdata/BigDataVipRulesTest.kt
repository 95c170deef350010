/*
 * Checks the rules around the big-data VIP. A tool screen stays locked with an empty list until a
 * purchase succeeds, and signed-out calculators offer login and make no big-data request. The hub
 * shows a bought VIP's end date and renewal button, and an empty price list sells nothing. The
 * model match list is split by day, with finished matches in their own section. Each test changes
 * StandInServer's replies with override, and row builds the match JSON those overrides return.
 */
package com.melvavio.newscore.smartbigdata

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.AppTestSupport.textOf
import com.melvavio.newscore.R
import com.melvavio.newscore.smartbigdata.activity.DimensionCalculatorActivity
import com.melvavio.newscore.smartbigdata.activity.HistoricalCompensationActivity
import com.melvavio.newscore.smartbigdata.activity.SmartBigDataListActivity
import com.melvavio.newscore.smartbigdata.activity.SmartBigDataMatchListActivity
import com.melvavio.newscore.smartbigdata.fargment.SmartVipBuyFragment
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The big-data VIP gate: locked while unpaid, login first, unlocked by a purchase; the hub's VIP state; match list grouping. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BigDataVipRulesTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    /**
     * Builds one match object: the id goes into both team names, the day into matchTime and
     * matchTimeDay, and the state is passed through as given, so each test controls the grouping
     * and how a result line reads.
     */
    private fun row(id: String, day: String, state: String) =
            """{"matchId":"$id","lgName":"英超","homeName":"主$id","guestName":"客$id","homeScore":"1","guestScore":"0","matchState":"$state",
               "matchTime":"$day 20:00","matchTimeDay":"$day","matchTimeM":"20:00","num":"5","winPercent":0.6,"standardPercent":0.2,"guestPercent":0.2}"""

    @Test
    fun aToolStaysLockedWhileUnpaidAndOpensOnceBought() {
        AppTestSupport.logIn()
        val tool = AppTestSupport.launch<HistoricalCompensationActivity>(Intent().putExtra("type", 5))
        val panel = tool.findViewById<View>(R.id.llBuyContent)
        // the stand-in answers "not bought" with the price in cents: 1990 shows as 19
        awaitUntil { tool.findViewById<TextView>(R.id.tvBuyMoney).text.toString() == "价格：19" }
        assertEquals(View.VISIBLE, panel.visibility)
        // While the tool is locked, no matches are loaded into the list.
        assertEquals(0, tool.findViewById<RecyclerView>(R.id.recycleView).adapter!!.itemCount)

        // Here the buy controls sit in an embedded SmartVipBuyFragment, so its dialog is found in
        // that fragment's child fragment manager rather than the activity's, as on the hub.
        val buy = tool.supportFragmentManager.fragments.filterIsInstance<SmartVipBuyFragment>().single()
        buy.requireView().findViewById<View>(R.id.tvAgreeCheck).performClick()
        buy.requireView().findViewById<View>(R.id.tvBtnBuy).performClick()
        awaitUntil { (buy.childFragmentManager.findFragmentByTag("SmartVipBuyDialogFragment") as DialogFragment?)?.dialog?.isShowing == true }
        // The overrides come after the locked state has loaded and before confirming, so only the
        // requests after the purchase get the success reply and the two matches.
        StandInServer.override("bigData/v01/buyBigData", """{"code":"200","msg":"购买成功"}""")
        StandInServer.override("bigData/v01/getHistoryCompensation", """{"code":"200","data":[${row("m1", "2024-05-18", "-1")},${row("m2", "2024-05-18", "0")}]}""")
        (buy.childFragmentManager.findFragmentByTag("SmartVipBuyDialogFragment") as DialogFragment).dialog!!
                .findViewById<View>(R.id.tvBtnConfirm).performClick()
        // The match in state -1 reads with its score 1-0, and the one in state 0 reads VS.
        awaitUntil { textOf(tool.window.decorView).containsAll(listOf("主m1 1-0 客m1", "主m2 VS 客m2")) }
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun signedOutTheCalculatorsOfferLoginFirst() {
        val calc = AppTestSupport.launch<DimensionCalculatorActivity>()
        assertEquals(View.VISIBLE, calc.findViewById<View>(R.id.llBuyContent).visibility)
        val login = calc.findViewById<TextView>(R.id.tvBuyBtn)
        assertEquals(calc.getString(R.string.login), login.text.toString())
        login.performClick()
        assertEquals(LoginActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        // Signed out, the screen must not ask the server for any big-data data.
        assertTrue(StandInServer.requests.none { it.path!!.contains("bigData") })
    }

    @Test
    fun theHubShowsABoughtVipWithItsEndAndRenewal() {
        StandInServer.override("bigData/v01/getVipInfo",
                """{"code":"200","data":{"status":1,"price":1990,"endTime":"2025-06-30","saleList":[{"salePrice":1990,"days":30,"type":3},{"salePrice":4990,"days":90,"type":4}]}}""")
        AppTestSupport.logIn()
        val hub = AppTestSupport.launch<SmartBigDataListActivity>()
        // status 1 turns the buy button into the renewal text.
        awaitUntil { hub.findViewById<TextView>(R.id.tvBtnBuy).text.toString() == hub.getString(R.string.smart_buy_vip_btn_xufei) }
        assertTrue(textOf(hub.window.decorView).containsAll(listOf(hub.getString(R.string.smart_main_vip_desc_user_vip), "到期时间：2025-06-30")))
        assertEquals(View.GONE, hub.findViewById<View>(R.id.tvDescToNotVip).visibility)
    }

    @Test
    fun aHubWithoutPriceOptionsShowsNoPriceAndSellsNothing() {
        // status 0 with an empty saleList leaves no option to price.
        StandInServer.override("bigData/v01/getVipInfo", """{"code":"200","data":{"status":0,"price":1990,"saleList":[]}}""")
        AppTestSupport.logIn()
        val hub = AppTestSupport.launch<SmartBigDataListActivity>()
        awaitUntil { hub.findViewById<TextView>(R.id.tvBuyMoney).text.toString() == "价格：0" }
        hub.findViewById<View>(R.id.tvAgreeCheck).performClick()
        hub.findViewById<View>(R.id.tvBtnBuy).performClick()
        // Even with the agreement ticked, the tap opens no dialog.
        assertNull(hub.supportFragmentManager.findFragmentByTag("SmartVipBuyDialogFragment"))
    }

    @Test
    fun modelMatchesAreGroupedByDayWithFinishedMatchesApart() {
        StandInServer.override("bigData/v01/getMatchListByType",
                """{"code":"200","data":[${row("a", "2024-05-19", "0")},${row("b", "2024-05-18", "-1")},${row("c", "2024-05-17", "-1")}]}""")
        AppTestSupport.logIn()
        val list = AppTestSupport.launch<SmartBigDataMatchListActivity>(Intent().putExtra("type", 1))
        val rows = list.findViewById<RecyclerView>(R.id.recycleView)
        // Three matches give 6 items: a header, match a, the finished header, match b, a header
        // for c's day, then match c.
        awaitUntil { rows.adapter!!.itemCount == 6 }
        AppTestSupport.screenshot(list, "model-matches") // lays the list out at phone height
        // Each row's texts are joined with spaces so that headers can be compared whole.
        val texts = (0 until rows.childCount).map { textOf(rows.getChildAt(it)).joinToString(" ") }
        assertEquals(list.getString(R.string.smart_big_data_match_title_desc1), texts[0])
        assertTrue(texts[1].contains("主a"))
        assertEquals(list.getString(R.string.score_list_over_match_title), texts[2])
        assertTrue(texts[3].contains("主b") && texts[4].startsWith("2024-05-17") && texts[5].contains("主c"))
    }
}
