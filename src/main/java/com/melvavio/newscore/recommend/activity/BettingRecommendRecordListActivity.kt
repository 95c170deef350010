/*
 * Shows a record list screen with two radio tabs, football and basketball, that swap a single
 * fragment in the flContent container. init first shows the tab group and hides the other tabs and
 * the title. It then loads tab 0 before it attaches the click listeners. Tab index 0 maps to a
 * fragment built with argument 1, and index 1 maps to argument 2. Every switch builds a new
 * fragment and replaces the container's contents. Clicking the tab that is already selected is
 * ignored because currentFragmentIndex is checked first.
 */
package com.melvavio.newscore.recommend.activity

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.recommend.fragment.BettingRecommendRecordListFragment

class BettingRecommendRecordListActivity : BaseActivity() {
    /*** 当前fragment */
    private var currentFragment: Fragment? = null
    /*** 当前fragment下标 */
    private var currentFragmentIndex: Int = 0
    override fun getViewResId(): Int {
        return R.layout.activity_betting_recommend_record_layout
    }

    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<RadioGroup>(R.id.bf_tittle_ll).visibility=View.VISIBLE
        findViewById<RadioButton>(R.id.tvBtnDj).visibility=View.GONE
        findViewById<RadioButton>(R.id.tvBtnTennis).visibility=View.GONE
        findViewById<TextView>(R.id.public_txt_title).visibility=View.GONE
        switchFragment(0)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener{
            finish()
        }
        findViewById<RadioButton>(R.id.tvBtnFootball)
                .setOnClickListener{
                    if (currentFragmentIndex != 0) {
                        switchFragment(0)
                    }
                }
        findViewById<RadioButton>(R.id.tvBtnBasketball)
                .setOnClickListener{
                    if (currentFragmentIndex != 1) {
                        switchFragment(1)
                    }
                }

    }

    /**
     * Any index other than 0 or 1 leaves currentFragment holding the previous fragment, and that
     * same instance is committed again.
     */
    private fun switchFragment(index: Int) {
        currentFragmentIndex = index
        when (index) {
            // Here tab index and fragment argument differ by one, so index 0 gives newInstance(1)
            // and index 1 gives newInstance(2).
            0->currentFragment= BettingRecommendRecordListFragment.newInstance(1)
            1->currentFragment= BettingRecommendRecordListFragment.newInstance(2)
        }
        currentFragment?.run {
            supportFragmentManager.beginTransaction().replace(R.id.flContent, this).commit()
        }
    }
}
