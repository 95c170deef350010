/*
 * Walks the big-data VIP hub for a logged-in user against StandInServer. VIP details and price
 * options load, and picking an option moves the price. Buying needs the agreement ticked, and the
 * confirm dialog leads to the recharge screen when the reply reports a short balance. The dialog
 * is found by its fragment tag in the activity's fragment manager, and started screens are read
 * from AppTestSupport.nextStarted.
 */
package com.melvavio.newscore.smartbigdata

import org.junit.Rule
import android.content.Intent
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.AppTestSupport.textOf
import com.melvavio.newscore.R
import com.melvavio.newscore.smartbigdata.activity.DimensionCalculatorActivity
import com.melvavio.newscore.smartbigdata.activity.SmartBigDataListActivity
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

/** The big-data VIP hub (Me -> AI results): VIP info, price options, buying with coins when the balance is short. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BigDataVipHubTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
    }

    @Test
    fun vipInfoAndBuyingWithAShortBalance() {
        AppTestSupport.logIn()
        val hub = AppTestSupport.launch<SmartBigDataListActivity>()
        val price = hub.findViewById<TextView>(R.id.tvBuyMoney)
        // The price text fills in asynchronously, so the test waits for the first option's 19
        // before reading anything else.
        awaitUntil { price.text.toString() == "价格：19" }
        assertTrue(textOf(hub.window.decorView).containsAll(listOf("球迷20001", "未开通大数据VIP", "30天", "90天", "49", "365天", "159")))
        AppTestSupport.screenshot(hub, "hub")

        val options = hub.findViewById<GridView>(R.id.gridView)
        // Tapping the second grid cell switches to the option priced 49; the price text updates at
        // once, with no wait.
        options.getChildAt(1).performClick()
        assertEquals("价格：49", price.text.toString())

        // the purchase agreement must be ticked first
        hub.findViewById<View>(R.id.tvBtnBuy).performClick()
        // Without the tick, the tap only shows the agreement toast and opens no dialog.
        assertEquals(hub.getString(R.string.user_recharge_agreement_tips_desc), ShadowToast.getTextOfLatestToast())
        hub.findViewById<View>(R.id.tvAgreeCheck).performClick()
        hub.findViewById<View>(R.id.tvBtnBuy).performClick()
        awaitUntil { (hub.supportFragmentManager.findFragmentByTag("SmartVipBuyDialogFragment") as DialogFragment?)?.dialog?.isShowing == true }
        val confirm = (hub.supportFragmentManager.findFragmentByTag("SmartVipBuyDialogFragment") as DialogFragment).dialog!!
        // The dialog shows the price of the option picked, 49.
        assertEquals("49", confirm.findViewById<TextView>(R.id.tvMoneyOld).text.toString())
        confirm.findViewById<View>(R.id.tvBtnConfirm).performClick()

        // the stand-in answers "balance short" (555): the recharge page opens
        var next: Intent? = null
        // The recharge screen starts only after the reply comes back, so the test polls
        // nextStarted until an intent appears.
        awaitUntil { next = AppTestSupport.nextStarted(); next != null }
        assertEquals(RechargeActivity::class.java.name, next!!.component!!.className)
        // The buy request for the chosen option carries type=4.
        assertTrue(StandInServer.params(StandInServer.requests.last { it.path!!.contains("buyBigData") }).contains("type" to "4"))

        // the tool tiles lead on (here: the calculators)
        hub.findViewById<View>(R.id.ivImgF).performClick()
        assertEquals(DimensionCalculatorActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
    }
}
