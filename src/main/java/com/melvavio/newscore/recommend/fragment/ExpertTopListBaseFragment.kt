/*
 * Hosts a scrollable tab bar over a pager of six ranking lists for one sport, with a tip line that
 * matches the selected tab. newInstance stores the sport under "ballType", and init reads it back
 * and builds the pager. The pager passes the sport to every page, together with a fixed ranking
 * type per tab. The page-change listener keeps currentFragmentIndex in step with the pager and
 * refreshes the tip. The tip positions, the tab order and the title array therefore all depend on
 * the same page order.
 */
package com.melvavio.newscore.recommend.fragment

import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getStrArray
import kotlinx.android.synthetic.main.fragment_expert_top_list_foot_layout.*

/**
 * 专家榜分类标签页
 */
class ExpertTopListBaseFragment : BaseFragment() {

    private var currentFragmentIndex = 0;
    private var sportType: Int = 0

    companion object {
        fun newInstance(sportType: Int): ExpertTopListBaseFragment {
            val fragment = ExpertTopListBaseFragment()
            val args = Bundle()
            args.putInt("ballType", sportType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_expert_top_list_foot_layout
    }


    override fun fetchData() {

    }

    override fun init() {
        requireArguments().let {
            sportType = it.getInt("ballType")
        }

        initView()
    }

    private fun initView() {
        val adapter = BaseTabsAdapter(childFragmentManager)
        val titles = getStrArray(R.array.betting_recommend_top_list_tabs)
        // Tab position maps to ranking type in this order: position 0 shows type 3, position 1
        // shows type 2, and so on up to position 5 with type 4. setTitleTipsDesc uses the same
        // positions.
        adapter.addFragments(
                ExpertTopListFootFragment.newInstance(3, sportType),
                ExpertTopListFootFragment.newInstance(2, sportType),
                ExpertTopListFootFragment.newInstance(1, sportType),
                ExpertTopListFootFragment.newInstance(6, sportType),
                ExpertTopListFootFragment.newInstance(5, sportType),
                ExpertTopListFootFragment.newInstance(4, sportType)
        )

        adapter.setTitles(titles)

        // With the limit equal to the page count, every page lies within the limit of the current
        // one. All six are created and kept rather than destroyed when the user moves away.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        viewPager.currentItem = currentFragmentIndex
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentFragmentIndex = position
                setTitleTipsDesc()
            }

        })

        // currentItem is set before the listener is added, so no onPageSelected fires for the
        // first page and the tip must be set here.
        setTitleTipsDesc()
    }

    // Positions outside 0 to 5 leave the tip text unchanged, and the safe call skips the update
    // when the synthetic view is unavailable.
    private fun setTitleTipsDesc() {
        when (currentFragmentIndex) {
            0 -> tvTipsDesc?.text = getStr(R.string.betting_expert_top_more_list_tips_title_get)
            1 -> tvTipsDesc?.text = getStr(R.string.betting_expert_top_more_list_tips_title_red)
            2 -> tvTipsDesc?.text = getStr(R.string.betting_expert_top_more_list_tips_title_zhan)
            3 -> tvTipsDesc?.text = getStr(R.string.betting_expert_top_more_list_tips_title_hot)
            4 -> tvTipsDesc?.text = getStr(R.string.betting_expert_top_more_list_tips_title_black)
            5 -> tvTipsDesc?.text = getStr(R.string.betting_expert_top_more_list_tips_title_people)
        }
    }
}
