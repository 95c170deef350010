/*
 * Shows coupons in three tabs, each an ExtensionRedCouponFragment created with argument 1, 3 or 4,
 * plus an explain button that opens the rules dialog. Tab titles start from a string array
 * resource. Other code holding this activity can replace them with counted labels through the
 * public setPageTitle, and the TabLayout then relabels itself.
 */
package com.melvavio.newscore.usercenter.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getStrArray
import com.melvavio.newscore.main.dialogfragment.ExtensionRedCouponRuleDialogFragment
import com.melvavio.newscore.usercenter.fragment.ExtensionRedCouponFragment

class ExtensionRedCouponListActivity : BaseActivity() {
    private lateinit var tabAdapter : BaseTabsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_extension_red_coupon_list_layout
    }

    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.user_red_coupon_title)
        findViewById<TextView>(R.id.tvExplainBtn).visibility = View.VISIBLE

        tabAdapter = BaseTabsAdapter(supportFragmentManager)
        val tabStr = getStrArray(R.array.extension_coupon_tabs)
        tabAdapter.addFragments(ExtensionRedCouponFragment.newInstance(1), ExtensionRedCouponFragment.newInstance(3), ExtensionRedCouponFragment.newInstance(4))
        tabAdapter.titles = tabStr
        // Keeps as many off-screen pages as there are tabs (three), so every fragment stays alive
        // while switching tabs.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = tabAdapter.count
        findViewById<ViewPager>(R.id.viewPager).adapter = tabAdapter
        // With this setup the TabLayout builds one tab per adapter page and repopulates them
        // whenever the adapter reports a change, which setPageTitle relies on.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewPager))
        findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_FIXED
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tvExplainBtn).setOnClickListener {
            ExtensionRedCouponRuleDialogFragment.newInstance().show(supportFragmentManager, "ExtensionRedCouponRuleDialogFragment")
        }
    }

    /**
     *  设置tab的标题
     */
    fun setPageTitle(useNum: Int?, usedNum: Int?, unUseNum: Int?) {
        val titles = Array(3) { "" }
        for (i in titles.indices) {
            titles[i] = ""
        }
        // Slots 0, 1 and 2 follow the order of the fragments added in initView. For example,
        // useNum 5 gives the first tab text followed by "(5)", while a null count prints as
        // "(null)".
        titles[0] = getStr(R.string.home_action_list_tab_text1) + "(" + useNum + ")"
        titles[1] = getStr(R.string.home_action_list_tab_text2) + "(" + usedNum + ")"
        titles[2] = getStr(R.string.home_action_list_tab_text3) + "(" + unUseNum + ")"

        tabAdapter.titles = titles
        // Without this notification the TabLayout keeps showing the old labels.
        tabAdapter.notifyDataSetChanged()
    }
}
