/*
 * Shows the user's collection list, hosting either a football or a basketball collection fragment
 * in the flContent container. init reads the "type" and "thirdId" extras once and passes them
 * unchanged to each fragment it creates. The screen opens on football, and the two radio buttons
 * switch between the sports. Each switch builds a new fragment and replaces the container's
 * contents, so the previous fragment's state is not kept.
 */
package com.melvavio.newscore.recommend.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.melvavio.newscore.getStr
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.recommend.fragment.BettingRecommendBasketCollectionListFragment
import com.melvavio.newscore.recommend.fragment.BettingRecommendCollectionListFragment

class BettingRecommendCollectionListBasActivity : BaseActivity() {

    /**
     * Comes from the "type" extra and defaults to 0 when the extra is absent.
     */
    private var rewardType: Int = 0
    /**
     * Stays null when the "thirdId" extra is missing, and is passed on to the fragments as null.
     */
    private var tjId: String? = null
    private var currentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        // The extras must be read before initView, because its switchFragment(1) call passes them
        // to the first fragment.
        rewardType = intent.getIntExtra("type", 0)
        tjId = intent.getStringExtra("thirdId")
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.user_collection_title)
        switchFragment(1)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }

        findViewById<RadioButton>(R.id.rbFootBall)?.setOnClickListener {
            switchFragment(1)
        }

        findViewById<RadioButton>(R.id.rbBasketBall)?.setOnClickListener {
            switchFragment(2)
        }
    }

    /**
     * 设置view
     */
    override fun getViewResId(): Int {
        return R.layout.activity_collection_list_layout
    }

    /**
     * 切换fragment
     * @param type  1 足球 2 篮球
     */
    private fun switchFragment(type: Int) {
        // Only 1 and 2 are passed in this class; any other value would leave currentFragment as it
        // was.
        when (type) {
            1 -> {
                currentFragment = BettingRecommendCollectionListFragment.newInstance(rewardType, tjId)
            }
            2 -> {
                currentFragment = BettingRecommendBasketCollectionListFragment.newInstance(rewardType, tjId)
            }
        }
        currentFragment?.run {
            // The replace call removes whatever fragment was in flContent, and commit applies the
            // change asynchronously.
            supportFragmentManager.beginTransaction().replace(R.id.flContent, this).commit()
        }
    }

}
