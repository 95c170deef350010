/*
 * Runs a tabbed screen that puts one of five content fragments into the `flContent` container and
 * has a search button in the title bar. `init` calls `initView`, which sets which tab buttons are
 * visible and shows the tab held in `currentFragmentIndex`. It then calls `initEvent`, which wires
 * the buttons. `currentFragmentIndex` is the state that ties them together. `switchFragment`
 * updates it, and the search button's click handler reads it to pick the `ballType` extra. Each
 * tab switch builds a new fragment, so a tab's state is not kept when the user leaves and returns.
 */
package com.melvavio.newscore.recommend.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.jiuba.fragment.JiubaHomeListFragment
import com.melvavio.newscore.listener.JiubaCreateChooseListener
import com.melvavio.newscore.recommend.fragment.BettingRecommendListAIFragment
import com.melvavio.newscore.socialcircles.fragment.SocialCirclesHomeFragment
import com.melvavio.newscore.utils.ImageLoaderUtils

class BettingRecommendBaseFragment: BaseActivity() {

    override fun init() {
        initView()
        initEvent()
    }

    /**
     * Hides the Dj and Tennis tabs and shows the Jiuba, Zone and AI tabs. Visibility of the
     * football and basketball tabs comes from the layout.
     */
    private fun initView() {
        findViewById<RadioGroup>(R.id.bf_tittle_ll).visibility = View.VISIBLE
        findViewById<RadioButton>(R.id.tvBtnDj).visibility = View.GONE
        findViewById<RadioButton>(R.id.tvBtnTennis).visibility = View.GONE
        findViewById<RadioButton>(R.id.tvBtnJiuba).visibility = View.VISIBLE
        findViewById<RadioButton>(R.id.tvBtnZone).visibility = View.VISIBLE
        findViewById<RadioButton>(R.id.tvBtnAI).visibility = View.VISIBLE
        findViewById<TextView>(R.id.public_txt_title).visibility = View.GONE
        findViewById<ImageView>(R.id.public_btn_set).visibility = View.VISIBLE
        ImageLoaderUtils.setImageResId(R.mipmap.nav_icon_sousuo,
            findViewById<ImageView>(R.id.public_btn_set)
        )
        // At startup `currentFragmentIndex` still holds its initial value 0, so the first tab
        // shown is the football home fragment.
        switchFragment(currentFragmentIndex)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        // Opens the expert search with `ballType` 0 from tabs 0 and 4, and with `ballType` 1 from
        // tab 2. Tabs 1 and 3 do nothing here, and `switchFragment` hides the button on those tabs
        // anyway.
        findViewById<ImageView>(R.id.public_btn_set).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                when(currentFragmentIndex) {
                    0, 4 -> {
                        startActivity(Intent(mContext,BettingRecommendExpertSearchActivity::class.java).putExtra("ballType",0))
                    }
                    2 -> {
                        startActivity(Intent(mContext,BettingRecommendExpertSearchActivity::class.java).putExtra("ballType",1))
                    }
                }
            }
        })

        // Each tab listener ignores a tap on the tab already shown, so the current fragment is not
        // rebuilt and replaced for nothing.
        findViewById<RadioButton>(R.id.tvBtnFootball).setOnClickListener {
            if (currentFragmentIndex != 0) {
                switchFragment(0)
            }
        }
        findViewById<RadioButton>(R.id.tvBtnJiuba).setOnClickListener {
            if (currentFragmentIndex != 1) {
                switchFragment(1)
            }
        }
        findViewById<RadioButton>(R.id.tvBtnBasketball).setOnClickListener {
            if (currentFragmentIndex != 2) {
                switchFragment(2)
            }
        }
        findViewById<RadioButton>(R.id.tvBtnZone).setOnClickListener {
            if (currentFragmentIndex != 3) {
                switchFragment(3)
            }
        }
        findViewById<RadioButton>(R.id.tvBtnAI).setOnClickListener {
            if (currentFragmentIndex != 4) {
                switchFragment(4)
            }
        }
    }

    private var currentFragmentIndex = 0
    private var currentFragment: Fragment? = null
    /**
     * The index is stored before the fragment is built, so it changes even for an unknown index.
     * In that case the `else` branch keeps the old fragment, which is then replaced with itself.
     */
    private fun switchFragment(index: Int) {
        currentFragmentIndex = index
        currentFragment = when (index) {
            0 -> BettingRecommendHomeFragment.newInstance()
            2 -> BettingRecommendBasketHomeFragment.newInstance()
            1 -> {
                JiubaHomeListFragment.newInstance().apply {
                    getJiubaCountListener(object : JiubaCreateChooseListener{
                        override fun onClick(value: String) {
                            // A count of "0" hides the title badge. A value such as "3" shows it
                            // as "3" followed by the `jiuba_me_center_room_home_title_count`
                            // string.
                            findViewById<TextView>(R.id.tvJiubaTitleCount)?.visibility = if(value == "0") View.GONE else View.VISIBLE
                            findViewById<TextView>(R.id.tvJiubaTitleCount)?.text = value + getStr(R.string.jiuba_me_center_room_home_title_count)
                        }
                    })
                }
            }
            3 -> SocialCirclesHomeFragment.newInstance()
            4 -> BettingRecommendListAIFragment.newInstance()
            else -> currentFragment
        }
        currentFragment?.let {
            // `commit` schedules the replacement instead of running it at once, so the new
            // fragment is attached after this method returns.
            supportFragmentManager.beginTransaction().replace(R.id.flContent, it).commit()
        }

        // Keeps the search button visible only on the tabs that the click handler serves (0, 2 and
        // 4).
        findViewById<ImageView>(R.id.public_btn_set).visibility = if (index == 0 || index == 2 || index == 4) View.VISIBLE else View.GONE
    }
    override fun getViewResId(): Int {
        return R.layout.fragment_base_home_betting_recommend_list
    }
}
