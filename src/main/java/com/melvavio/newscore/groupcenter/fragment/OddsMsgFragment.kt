/*
 * Shows a grid of odds entries received as a parcelable list in the fragment arguments; init reads
 * the list, then initView binds it to the grid through OddsAdapter.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.os.Bundle
import com.melvavio.data.bean.groupbean.GroupPayChatOddsDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.groupcenter.adapter.OddsAdapter
import com.melvavio.newscore.widget.MyGridView

class OddsMsgFragment : BaseFragment() {

    companion object {
        fun newInstance(oddsList: ArrayList<GroupPayChatOddsDataBean>): OddsMsgFragment {
            val fragment = OddsMsgFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("data_bean", oddsList)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mData: ArrayList<GroupPayChatOddsDataBean>? = null
    override fun fetchData() {
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_chart_ball_odds_pager
    }

    override fun init() {
        if (arguments != null) {
            // Reads the same data_bean key that newInstance writes; the result is null if the key
            // is absent.
            mData = arguments!!.getParcelableArrayList("data_bean")
        }
        initView()
    }


    private fun initView() {

        // With no list the grid is left without an adapter.
        if (mData != null) {
            val gridView = requireView().findViewById<MyGridView>(R.id.gridView)
            gridView.adapter = OddsAdapter(mContext, mData!!)
        }

    }

}
