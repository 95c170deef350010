/*
 * Opens the red coupon list as a logged-in user. The test checks the three state tabs and their
 * counts, the rows of the unused page, the empty used page, and the rules dialog with its loaded
 * list. It then taps coupons: one that has not started does nothing, while a usable one starts the
 * BettingRecommendBaseFragment component and finishes the list. The test takes the first
 * ExtensionRedCouponFragment as the unused page and the second as the used page.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.recommend.activity.BettingRecommendBaseFragment
import com.melvavio.newscore.usercenter.activity.ExtensionRedCouponListActivity
import com.melvavio.newscore.usercenter.fragment.ExtensionRedCouponFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** My red coupons by state, their rules, and using one in the expert hub. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CouponsTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() {
        AppTestSupport.server()
        AppTestSupport.logIn()
    }

    @Test fun couponsRulesAndUse() {
        val a = AppTestSupport.launch<ExtensionRedCouponListActivity>()
        val pages = a.supportFragmentManager.fragments.filterIsInstance<ExtensionRedCouponFragment>()
        val unused = pages[0].requireView()
        val list = unused.findViewById<RecyclerView>(R.id.recycleView)
        // The 没有更多数据了 footer marks the end of loading, so rows are read only after it appears.
        AppTestSupport.awaitUntil { AppTestSupport.textOf(list).contains("没有更多数据了") }
        AppTestSupport.screenshot(a, "coupons")
        val tabs = a.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("未使用(2)", "已使用(0)", "已过期(0)"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        val rows = AppTestSupport.textOf(list)
        // Exactly one 5-yuan row is required, so a duplicate fails; the message prints all texts
        // when it does.
        assertEquals(rows.toString(), 1, rows.count { it == "推荐5元红券" })
        // The validity label and date range are a single text separated by a newline.
        assertTrue(rows.containsAll(listOf("推荐3元红券", "去使用", "未开始", "有效期\n2024.12.20-2025.01.20")))
        tabs.getTabAt(1)!!.select()
        // The used tab counts 0, so its page shows the no-data view.
        AppTestSupport.awaitUntil { pages[1].requireView().findViewById<View>(R.id.noDatasLl).visibility == View.VISIBLE }

        tabs.getTabAt(0)!!.select()
        a.findViewById<View>(R.id.tvExplainBtn).performClick()
        AppTestSupport.awaitUntil { a.supportFragmentManager.findFragmentByTag("ExtensionRedCouponRuleDialogFragment") != null }
        val rules = (a.supportFragmentManager.findFragmentByTag("ExtensionRedCouponRuleDialogFragment") as DialogFragment).dialog!!
        val ruleList = rules.findViewById<RecyclerView>(R.id.rvList)
        // The rule list loads asynchronously and must end with two rows.
        AppTestSupport.awaitUntil { ruleList.childCount == 2 }
        assertTrue(AppTestSupport.textOf(ruleList).containsAll(listOf("红券如何获得？", "购买推荐时自动抵扣，每单限用一张")))
        rules.findViewById<View>(R.id.ivClose).performClick()

        list.getChildAt(1).performClick()  // not started yet: nothing happens
        assertNull(AppTestSupport.nextStarted())
        assertFalse(a.isFinishing)
        list.getChildAt(0).performClick()
        // Tapping a usable coupon starts the named component and closes the coupon list.
        assertEquals(BettingRecommendBaseFragment::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        assertTrue(a.isFinishing)
    }
}
