/*
 * Shows an expert ranking in a grid and a horizontal strip of matches for the ranking type and
 * sport passed to newInstance. init reads the arguments before building the adapters, because both
 * adapters take them. responseData refills both lists, shows or hides the match strip as the
 * presenter decides, and then asks the matching parent fragment to recompute its height.
 */
package com.melvavio.newscore.recommend.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvavio.data.bean.bettingrecommend.ExpertTopBean
import com.melvavio.data.bean.bettingrecommend.ExpertTopMatchBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.DatabaseLeagueGridItemListener
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketHomeFragment
import com.melvavio.newscore.recommend.activity.BettingRecommendHomeFragment
import com.melvavio.newscore.recommend.adapter.ExpertTopListAdapter
import com.melvavio.newscore.recommend.adapter.ExpertTopMatchAdapter
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import kotlinx.android.synthetic.main.fragment_expert_top_group_layout.*

class ExpertTopGroupFragment : ViewFragment<IBaseContract.IExpertTopGroupPresenter>(), IBaseContract {

    companion object {
        /**
         * Arguments go into a Bundle under "type" and "ballType", the keys that init reads back.
         */
        fun newInstance(topType: Int, sportType: Int): ExpertTopGroupFragment {
            val fragment = ExpertTopGroupFragment()
            val bundle = Bundle()
            bundle.putInt("type", topType)
            bundle.putInt("ballType", sportType)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Defaults only; init overwrites both from the arguments.
    private var topType = 1
    private var sportType = 0
    private var adapter: ExpertTopListAdapter? = null
    private var matchAdapter: ExpertTopMatchAdapter? = null
    private var dataList = ArrayList<ExpertTopBean>()
    private var matchList = ArrayList<ExpertTopMatchBean>()
    // Set on the first response and never cleared, so onResume requests data only until a response
    // has arrived.
    private var isLoading = false

    override fun initPresenter(): IBaseContract.IExpertTopGroupPresenter = ExpertTopGroupPresenter(this)
    override fun getViewResId(): Int = R.layout.fragment_expert_top_group_layout
    override fun init() {
        topType = requireArguments().getInt("type")
        sportType = requireArguments().getInt("ballType")
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        //首次加载成功后不再在此处刷新
        if (!isLoading) {
            initData()
        }
    }


    private fun initView() {
        // Both adapters are built on the same list objects that responseData later clears and
        // refills in place.
        adapter = ExpertTopListAdapter(mContext, dataList, topType)
        gridView.adapter = adapter

        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        matchAdapter = ExpertTopMatchAdapter(matchList, sportType)
        recyclerView.adapter = matchAdapter
    }

    private fun initEvent() {
        adapter?.setDatabaseLeagueGridItemListener(object : DatabaseLeagueGridItemListener {
            override fun gridItemClick(leagueId: String?, leagueName: String?) {
                val intent = Intent(mContext, SocialCirclesExpertInfoActivity::class.java)
                // The clicked item's id is sent as thirdId, together with the sport of this
                // fragment.
                intent.putExtra("thirdId", leagueId.toString())
                intent.putExtra("ballType", sportType)
                intent.putExtra("gameTypeKey", if (topType == 5) 1 else 0)
                startActivity(intent)
            }
        })
    }

    fun initData() {
        // Requests data for the ranking type and sport read in init; the reply arrives in
        // responseData.
        mPresenter.requestData(topType, sportType)
    }

    override fun responseData() {
        isLoading = true
        dataList.clear()
        dataList.addAll(mPresenter.getData())
        adapter?.notifyDataSetChanged()

        // The toggle is skipped when the synthetic view lookup gives null.
        flMatchContent?.let {
            it.visibility = if (mPresenter.getShow()) View.VISIBLE else View.GONE
        }

        matchList.clear()
        matchList.addAll(mPresenter.getMatchData())
        matchAdapter?.notifyDataSetChanged()
        // Only sport types 0 and 1 notify a parent, and only when the parent is the matching home
        // fragment; the call comes after both lists are updated, so the parent measures the new
        // content.
        val parentFragment = parentFragment
        if (sportType == 0) {
            if (parentFragment is BettingRecommendHomeFragment) {
                parentFragment.initExpertTopContentHeight()
            }
        } else if (sportType == 1) {
            if (parentFragment is BettingRecommendBasketHomeFragment) {
                parentFragment.initExpertTopContentHeight()
            }
        }
    }
}
