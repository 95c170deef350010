/*
 * Shows a two-tab screen, football and basketball, that hosts one ExpertBranchFragment for the
 * selected tab. init reads the intent extras first, then initView sets up the tabs and shows the
 * first fragment, and initEvent wires the clicks. Each tab switch builds a new fragment and
 * replaces the old one in the content container.
 */
package com.melvavio.newscore.socialcircles.activity

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.socialcircles.fragment.ExpertBranchFragment

/**
 * 专家分支
 */
class ExpertBranchBaseActivity : BaseActivity() {
    private var currentFragment: Fragment? = null
    private var currentFragmentIndex: Int = 0
    private var userId: String? = null

    override fun getViewResId(): Int = R.layout.fragment_base_expert_branch_layout
    override fun init() {
        // May be null. It is passed unchanged to every fragment created by switchFragment.
        userId = intent.getStringExtra("thirdId")
        // Defaults to 0. A value other than 0 or 1 checks neither button but is still passed to
        // switchFragment.
        currentFragmentIndex = intent.getIntExtra("ballType", 0)
        initView()
        initEvent()
    }

    private fun initView() {
        // The shared layout has more tabs than this screen needs, so the unused ones and the plain
        // title are hidden.
        findViewById<RadioGroup>(R.id.bf_tittle_ll).visibility = View.VISIBLE
        findViewById<RadioButton>(R.id.tvBtnDj).visibility = View.GONE
        findViewById<RadioButton>(R.id.tvBtnTennis).visibility = View.GONE
        findViewById<TextView>(R.id.public_txt_title).visibility = View.GONE
        findViewById<RadioButton>(R.id.tvBtnFootball).text = getStr(R.string.expert_info_branch_btn_desc_title_foot)
        findViewById<RadioButton>(R.id.tvBtnBasketball).text = getStr(R.string.expert_info_branch_btn_desc_title_basket)
        findViewById<RadioButton>(R.id.tvBtnFootball).isChecked = currentFragmentIndex == 0
        findViewById<RadioButton>(R.id.tvBtnBasketball).isChecked = currentFragmentIndex == 1
        switchFragment(currentFragmentIndex)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back)?.setOnClickListener { finish() }

        findViewById<RadioButton>(R.id.tvBtnFootball).setOnClickListener {
            // Tapping the tab that is already shown does nothing, so its fragment is not rebuilt.
            if (currentFragmentIndex == 0) {
                return@setOnClickListener
            }
            switchFragment(0)
        }
        findViewById<RadioButton>(R.id.tvBtnBasketball).setOnClickListener {
            if (currentFragmentIndex == 1) {
                return@setOnClickListener
            }
            switchFragment(1)
        }

    }

    private fun switchFragment(position: Int) {
        // The index is updated first so the click guards compare against the tab now shown.
        currentFragmentIndex = position
        // 创建新的 Fragment 并进行替换
        currentFragment = ExpertBranchFragment.newInstance(currentFragmentIndex,userId)
        currentFragment?.let {
            // replace removes whatever fragment is in flContent. commit does not run the change at
            // once.
            supportFragmentManager.beginTransaction()
                .replace(R.id.flContent, it)
                .commit()
        }
    }
}
