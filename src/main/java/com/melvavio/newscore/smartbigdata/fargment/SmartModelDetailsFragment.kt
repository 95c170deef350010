/*
 * Hosts four analysis tabs, picked by four radio buttons and swapped inside fl_content through
 * FragmentUtils. newInstance packs a thirdId and a starting tab into the arguments. init copies
 * them out, and initView fills the tab list and shows the starting tab before initEvent wires the
 * clicks. When the host is DetailsFootBallActivity, the fragment also answers its scroll and
 * refresh callbacks.
 */
package com.melvavio.newscore.smartbigdata.fargment

import android.os.Bundle
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.smartbigdata.fargment.modelfragment.GoalExpectationFragment
import com.melvavio.newscore.smartbigdata.fargment.modelfragment.InstitutionalFragment
import com.melvavio.newscore.smartbigdata.fargment.modelfragment.StandardLawFragment
import com.melvavio.newscore.smartbigdata.fargment.modelfragment.UrasianFixedFragment
import com.melvavio.newscore.utils.FragmentUtils
import com.melvavio.newscore.widget.MyNestedScrollView
import java.util.ArrayList

/**
 * 智能大数据详情
 */
class SmartModelDetailsFragment : BaseFragment() {
    companion object {
        /**
         * Shared by every instance through the companion, and each init overwrites it with its own
         * argument.
         */
        var thirdId: String? = null

        /**
         * index is 1-based, 1 to 4 for the four tabs, or -1 for the first tab.
         */
        fun newInstance(thirdId: String?, index: Int): SmartModelDetailsFragment {
            val intent = SmartModelDetailsFragment()
            val b = Bundle()
            b.putString("thirdId", thirdId)
            b.putInt("type", index)
            intent.arguments = b
            return intent
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_smart_model_main_layout
    }

    override fun init() {
        thirdId = requireArguments().getString("thirdId")
        showIndex = requireArguments().getInt("type")
        initView()
        initEvent()
    }

    override fun fetchData() {

    }

    /**
     * Only each instance's class is used by switchFragment, and this order must match the 0-based
     * positions the radio buttons pass.
     */
    private fun initView() {
        //初始化
        fragments.add(StandardLawFragment.newInstance())
        fragments.add(InstitutionalFragment.newInstance())
        fragments.add(UrasianFixedFragment.newInstance())
        fragments.add(GoalExpectationFragment.newInstance())
        // With -1 the radio buttons keep their layout state. Otherwise only the button for the
        // index is checked; for example, 3 checks rbFixedValue and shows fragments[2].
        if (showIndex != -1) {
            requireView().findViewById<RadioButton>(R.id.rbRule).isChecked = showIndex==1
            requireView().findViewById<RadioButton>(R.id.rbIntention).isChecked = showIndex==2
            requireView().findViewById<RadioButton>(R.id.rbFixedValue).isChecked = showIndex==3
            requireView().findViewById<RadioButton>(R.id.rbExpect).isChecked = showIndex==4
        }
        switchFragment(if (showIndex == -1) 0 else showIndex - 1)
    }

    private var currentFragment: Fragment? = null
    private val fragments: MutableList<Fragment> = ArrayList()
    private var showIndex: Int = -1

    private fun initEvent() {
        requireView().findViewById<MyNestedScrollView>(R.id.nestedScrollView).setNestedScrollViewListener(object :NestedScrollViewMoveListener{
            override fun dropDown(isDown: Boolean) {
                // Only a downward move on a DetailsFootBallActivity host shows its top view.
                if(isDown && mContext is DetailsFootBallActivity){
                    (mContext as DetailsFootBallActivity).showTopView()
                }
            }

        })
        //相关事件选择显示
        requireView().findViewById<RadioButton>(R.id.rbRule).setOnClickListener {
            switchFragment(0)
        }
        requireView().findViewById<RadioButton>(R.id.rbIntention).setOnClickListener {
            switchFragment(1)
        }
        requireView().findViewById<RadioButton>(R.id.rbFixedValue).setOnClickListener {
            switchFragment(2)
        }
        requireView().findViewById<RadioButton>(R.id.rbExpect).setOnClickListener {
            switchFragment(3)
        }
        // Nothing is reloaded here: each refresh just calls responseOver on the activity one
        // second later.
        if (mContext is DetailsFootBallActivity) {
            (mContext as DetailsFootBallActivity).setIRefreshListenerModel(object : IRefreshListener {
                override fun onRefresh() {
                    handler.postDelayed({
                        (mContext as DetailsFootBallActivity).responseOver()
                    }, 1000)
                }

            })
        }
    }

    /**
     * Passes the current fragment, the target class and a tag made of class name plus position,
     * such as "StandardLawFragment0". It keeps the returned fragment as the new current one.
     */
    private fun switchFragment(position: Int) {
        currentFragment = FragmentUtils.switchFragment(
            childFragmentManager,
            R.id.fl_content,
            currentFragment,
            fragments[position].javaClass,
            null,
            false,
            fragments[position].javaClass.simpleName + position,
            false
        )
    }
}
