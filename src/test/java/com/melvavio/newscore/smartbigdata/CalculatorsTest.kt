/*
 * Drives the handicap tab of the betting calculator as a VIP user. setUp answers the VIP-info
 * endpoint, and the test signs in, opens the big-data hub, taps its calculator tile and launches
 * the calculator from the intent that tap started. It waits for the buy panel to hide before
 * touching the tabs. Then it fills the handicap page's stake and two odds, presses calculate and
 * reads the four results the page shows, rounded to whole numbers.
 */
package com.melvavio.newscore.smartbigdata

import org.junit.Rule
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.AppTestSupport.awaitUntil
import com.melvavio.newscore.R
import com.melvavio.newscore.smartbigdata.activity.DimensionCalculatorActivity
import com.melvavio.newscore.smartbigdata.activity.SmartBigDataListActivity
import com.melvavio.newscore.smartbigdata.fargment.CalculatorLetFragment
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The betting calculators from the big-data hub, for a user the test has made VIP. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalculatorsTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before
    fun setUp() {
        AppTestSupport.server()
        // Status 1 in this VIP answer is what hides llBuyContent, and the test waits on that panel
        // before it touches the tabs.
        StandInServer.override("bigData/v01/getVipInfo",
                """{"code":"200","data":{"status":1,"price":1990,"endTime":"2025-05-18","saleList":[{"salePrice":1990,"days":30,"type":3}]}}""")
    }

    @Test
    fun calculateAHandicapHedge() {
        AppTestSupport.logIn()
        val hub = AppTestSupport.launch<SmartBigDataListActivity>()
        hub.findViewById<View>(R.id.ivImgF).performClick()
        val calc = AppTestSupport.launch<DimensionCalculatorActivity>(AppTestSupport.nextStarted())
        // The tabs are read only once the VIP answer from setUp has hidden the buy panel.
        awaitUntil { calc.findViewById<View>(R.id.llBuyContent).visibility == View.GONE }
        val tabs = calc.findViewById<TabLayout>(R.id.tabLayout)
        // Pinning all six labels in order makes index 1 the handicap (让球) tab that the next step
        // selects.
        assertEquals(listOf("胜负", "让球", "大小球", "离散", "赔率换算", "盈亏"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        tabs.getTabAt(1)!!.select()
        val pager = calc.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(1, pager.currentItem)
        // single() fails if the pager holds no handicap page or more than one, so the inputs below
        // go to the same page the results are read from.
        val page = calc.supportFragmentManager.fragments.filterIsInstance<CalculatorLetFragment>().single().requireView()
        page.findViewById<TextView>(R.id.etLetMoney).text = "200"
        page.findViewById<TextView>(R.id.etLetOddsA).text = "0.95"
        page.findViewById<TextView>(R.id.etLetOddsB).text = "0.85"
        // Calculate works from the three fields just set, and the results are shown rounded:
        // 210.81 reads 211, 410.81 reads 411, and 390 − 410.81 = −20.81 reads −21.
        page.findViewById<View>(R.id.tv_operation_btn).performClick()
        awaitUntil(stepMs = 500) { true }
        AppTestSupport.screenshot(calc, "let") // the first drawing ends the pager's scroll
        AppTestSupport.screenshot(calc, "let")
        // B = 200 x 1.95 / 1.85 = 210.81; both stakes 410.81; A wins 390; profit 390 - 411
        assertEquals(listOf("211", "411", "390", "-21"), listOf(R.id.tvLetMoneyB, R.id.tvLetMoneyAll, R.id.tvLetBonus, R.id.tvLetProfit)
                .map { page.findViewById<TextView>(it).text.toString() })
    }
}
