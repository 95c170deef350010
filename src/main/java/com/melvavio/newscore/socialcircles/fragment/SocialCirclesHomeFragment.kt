/*
 * Home screen that pairs a TabLayout with a ViewPager of social-circle pages. initView builds a
 * BaseTabsAdapter from a string-array of titles and six pages: list fragments for types 1 to 5,
 * with the focus fragment in third place. It then links the tabs to the pager and starts on the
 * second page. A tab listener enlarges the selected title and rebuilds an unselected title without
 * the size span. initEvent binds the top button to start an Intent.
 */
package com.melvavio.newscore.socialcircles.fragment

import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.getStrArray

/**
 * 首页
 */
class SocialCirclesHomeFragment : BaseFragment() {

    companion object {
        fun newInstance(): SocialCirclesHomeFragment {
            return SocialCirclesHomeFragment()
        }
    }


    override fun getViewResId(): Int {
        return R.layout.fragment_social_circles_home_layout
    }


    override fun init() {
        initView()
        initEvent()
    }


    private fun initView() {
        // Titles pair with the fragments below by position, so the array order must follow the
        // fragment order.
        val strArray = getStrArray(R.array.social_circles_tabs)
        val adapter = BaseTabsAdapter(childFragmentManager)
        adapter.setTitles(strArray)
        adapter.addFragments(
            SocialCirclesListFragment.newInstance(1),//sport type
            SocialCirclesListFragment.newInstance(2),
            SocialCirclesListFocusFragment.newInstance(),//focus
            SocialCirclesListFragment.newInstance(3),
            SocialCirclesListFragment.newInstance(4),
            SocialCirclesListFragment.newInstance(5)
        )
        // Setting the limit to the page count keeps every page alive once created, instead of
        // tearing pages down when the user swipes away.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = adapter.count
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // Index 1 is the type-2 list.
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                // A SpannableString built from toString carries no spans, so the earlier 1.1 size
                // span is dropped and the title returns to normal size.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    //缩小
                    if (null != tab && null != tab.text) {
                        val textView: String = tab.text.toString()
                        val trimStr = textView.trim()
                        val tabString = SpannableString(trimStr)
                        tabString.setSpan(
                            StyleSpan(Typeface.NORMAL),
                            0,
                            trimStr.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        tab.text = tabString
                    }

                }

                // The selected title is drawn 10% larger, so a 16sp title becomes 17.6sp.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    //放大
                    if (null != tab && null != tab.text) {
                        val textView: String = tab.text.toString()
                        val trimStr = textView.trim()
                        val tabString = SpannableString(trimStr)
                        tabString.setSpan(
                            RelativeSizeSpan(1.1f),
                            0,
                            trimStr.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        tab.text = tabString
                    }

                }
            })
        // Tabs take their titles from the adapter pages linked here.
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        // MODE_FIXED gives all six tabs equal width with no horizontal scrolling.
        requireView().findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_FIXED
    }

    private fun initEvent() {
        // Because of the safe call, no listener is attached if the layout lacks this view.
        requireView().findViewById<TextView>(R.id.tvTopMoreBtn)?.setOnClickListener { v ->
            startActivity(
                Intent(mContext,SocialCirclesTypeFragment::class.java)
            )
        }

    }

    private fun initAdvert() {}
    override fun fetchData() {}



}
