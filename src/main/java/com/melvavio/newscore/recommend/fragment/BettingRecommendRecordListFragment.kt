/*
 * Hosts two record tabs, buy and push, in a ViewPager connected to a TabLayout. Which fragment
 * classes fill the tabs depends on the ballType argument set by newInstance: 1 uses the football
 * pair and 2 uses the basketball pair. The titles always come from the same string array whichever
 * pair is used.
 */
package com.melvavio.newscore.recommend.fragment

import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.getStrArray
import kotlinx.android.synthetic.main.fragment_betting_recommend_record_layout.*

class BettingRecommendRecordListFragment : BaseFragment() {

    // The default of 1 is overwritten in init from the arguments. requireArguments throws if the
    // fragment was created without arguments, so newInstance is the expected way to build it.
    private var ballType = 1

    companion object {
        fun newInstance(ballType: Int): BettingRecommendRecordListFragment {
            val fragment = BettingRecommendRecordListFragment()
            val bundle = Bundle()
            bundle.putInt("ballType", ballType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_betting_recommend_record_layout
    }

    override fun init() {
        ballType = requireArguments().getInt("ballType")
        initView()
    }

    private fun initView(){

        val mAdapter = BaseTabsAdapter(childFragmentManager)
        val titles = getStrArray(R.array.betting_recommend_record_tabs)
        // Any ballType other than 1 or 2 adds no fragments, which leaves the pager with no pages
        // while the titles are still set.
        if (ballType == 1) {//足球
            mAdapter.addFragments(BettingRecommendRecordBuyFragment.newInstance(),BettingRecommendRecordPushFragment.newInstance())
        }else if(ballType == 2){//篮球
            mAdapter.addFragments(BettingRecommendBasketRecordBuyFragment.newInstance(),BettingRecommendBasketRecordPushFragment.newInstance())
        }

        mAdapter.setTitles(titles)
        // The limit equals the page count, so both tabs stay created when the user switches
        // between them instead of being destroyed and rebuilt.
        viewPager.offscreenPageLimit = mAdapter.count
        viewPager.adapter = mAdapter
        // Called after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED
    }

    override fun fetchData() {

    }
}
