/*
 * Shows the expert top list with football and basketball tabs that swap one fragment in flContent.
 * The starting tab comes from the "ballType" intent extra, which defaults to 0. That value checks
 * the matching radio button and picks the first fragment. After that, click listeners switch tabs
 * only when the clicked index differs from currentFragmentIndex. Each switch passes the tab index
 * straight to ExpertTopListBaseFragment.newInstance and replaces the container's contents with the
 * new instance.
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
import com.melvavio.newscore.recommend.fragment.ExpertTopListBaseFragment
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * @Description 专家top
 */
class ExpertTopListActivity : BaseActivity() {
    /*** 当前fragment */
    private var currentFragment: Fragment? = null
    /*** 当前fragment下标 */
    private var currentFragmentIndex = 0
    override fun getViewResId(): Int {
        return R.layout.activity_expert_top_list_layout
    }

    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        // A ballType other than 0 or 1 checks neither radio button, but it is still passed
        // unchanged to newInstance.
        currentFragmentIndex = intent.getIntExtra("ballType",0)
        findViewById<RadioGroup>(R.id.bf_tittle_ll).visibility=View.VISIBLE
        findViewById<RadioButton>(R.id.tvBtnDj).visibility=View.GONE
        findViewById<RadioButton>(R.id.tvBtnTennis).visibility=View.GONE
        findViewById<TextView>(R.id.public_txt_title).visibility=View.GONE
        // The settings button is hidden, yet it still gets the league_tip image, so making it
        // visible would show that icon.
        findViewById<ImageView>(R.id.public_btn_set).apply {
            visibility=View.GONE
            ImageLoaderUtils.setImageResId(R.mipmap.league_tip,this)
        }
        findViewById<RadioButton>(R.id.tvBtnFootball).isChecked=currentFragmentIndex==0
        findViewById<RadioButton>(R.id.tvBtnBasketball).isChecked=currentFragmentIndex==1
        switchFragment(currentFragmentIndex)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back)?.setOnClickListener{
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
     * Every call creates a new fragment, and replace discards the previous fragment along with any
     * state it held.
     */
    private fun switchFragment(index: Int) {
        currentFragmentIndex = index
        currentFragment=ExpertTopListBaseFragment.newInstance(currentFragmentIndex)
        currentFragment?.run {
            supportFragmentManager.beginTransaction().replace(R.id.flContent, this).commit()
        }
    }

}
