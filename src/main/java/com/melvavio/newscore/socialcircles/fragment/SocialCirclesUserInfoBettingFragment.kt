/*
 * Shows a user's betting record with a football/basketball toggle, hosting one of two expert-info
 * fragments in flContent. newInstance packs the user id, sport type and game type into arguments,
 * and init reads them back. initView then picks the starting sport, sets the radio buttons and
 * loads the matching child. Each radio click calls switchFragment, which builds a new child for
 * that sport and replaces whatever flContent held.
 */
package com.melvavio.newscore.socialcircles.fragment

import android.os.Bundle
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.recommend.fragment.BettingRecommendBasketExpertInfoFragment
import com.melvavio.newscore.recommend.fragment.BettingRecommendExpertInfoFragment

/**
 * <p>描述：用户信息战绩</p>
 */
class SocialCirclesUserInfoBettingFragment: BaseFragment(){

    //companion object
    companion object{

        fun newInstance(userId: String?, sportType: Int, gameType: Int): SocialCirclesUserInfoBettingFragment {
            return SocialCirclesUserInfoBettingFragment().apply {
                val bundle = Bundle()
                // These keys are read back in init; userId goes under "thirdId" and sportType
                // under "ballType", so both sides must keep the same keys.
                bundle.putString("thirdId", userId)
                bundle.putInt("ballType", sportType)
                bundle.putInt("gameTypeKey", gameType)
                arguments = bundle
            }
        }
    }
    //基础
    private var currentFragment: Fragment? = null
    private var userId: String? = null
    private var sportType = 0
    private var gameType = 0
    private var ballType = 1

    override fun getViewResId(): Int = R.layout.fargment_betting_recommend_user_info_layout

    override fun init() {
        //参数
        userId = requireArguments().getString("thirdId")
        sportType = requireArguments().getInt("ballType")
        gameType = requireArguments().getInt("gameTypeKey")
        //数据
        initView()
        // initView and initEvent call requireView, which throws unless init runs after the view
        // has been created.
        initEvent()
    }

    override fun fetchData(){

    }

    private fun initView(){
        //默认：sportType 为 0 时选足球(1)，否则篮球(2)
        ballType = if( sportType == 0 ) 1 else 2
        // Both buttons are set before the first switch so the checked button matches the child
        // that is loaded.
        requireView().findViewById<RadioButton>(R.id.rbFootBall).isChecked = ballType == 1
        requireView().findViewById<RadioButton>(R.id.rbBasketBall).isChecked = ballType == 2
        //初始化Fragment
        switchFragment(ballType)
    }

    private fun initEvent(){
        //点击
        requireView().findViewById<RadioButton>(R.id.rbFootBall)?.setOnClickListener {
            // A click on the button that is already selected still builds and commits a new child
            // fragment, dropping the old one's state.
            switchFragment(1)
        }
        requireView().findViewById<RadioButton>(R.id.rbBasketBall)?.setOnClickListener {
            switchFragment(2)
        }
    }

    /** 切换 */
    private fun switchFragment(type: Int) {
        // Any type other than 1 or 2 keeps the current child, which the replace below then commits
        // again.
        currentFragment = when(type) {
            1 -> {
                BettingRecommendExpertInfoFragment.newInstance(userId, gameType)
            }
            2 -> {
                BettingRecommendBasketExpertInfoFragment.newInstance(userId, gameType)
            }
            else -> currentFragment
        }
        currentFragment?.let { currentFragment ->
            childFragmentManager.beginTransaction().replace(R.id.flContent, currentFragment).commit()
        }
    }
}
