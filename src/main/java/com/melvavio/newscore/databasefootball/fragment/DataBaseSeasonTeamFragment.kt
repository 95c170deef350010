/*
 * Shows a league's team ranking: a left-hand list of statistic categories picks the sort order,
 * and a paged list on the right has a footer for loading more rows. init reads the league id,
 * builds the category list, then sets up the views and events. A refresh resets page to 1 and asks
 * the presenter for the first page. A pull-up or a footer click asks for the current page. The
 * presenter answers through loading, responseData or noData with the request code, and
 * responseData reads the batch through getData, appends it and advances page. The season comes
 * from the host activity, which initData and pullUpLoadMore cast mContext to.
 */
package com.melvavio.newscore.databasefootball.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvavio.data.bean.databasefootballbean.SeasonPlayerDataBean
import com.melvavio.data.bean.databasefootballbean.SeasonPlayerTypeBean
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballSeasonActivity
import com.melvavio.newscore.databasefootball.adapter.DataBaseSeasonPlayerTypeAdapter
import com.melvavio.newscore.databasefootball.adapter.DataBaseSeasonTeamAdapter
import com.melvavio.newscore.listener.ISeasonChangerListener
import com.melvavio.newscore.listener.PullUpLoadingListener

/**
 * 类  名：联赛各类榜-球队信息 + 类型(适用于各种联赛榜)
 * 描  述：联赛各类榜-球队信息 + 类型(适用于各种联赛榜)
 */
class DataBaseSeasonTeamFragment : ViewFragment<IBaseContract.IDataBaseSeasonTeamPresenter>(),IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * 加载更多相关
     */
    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar

    /**
     * Each request carries one of these codes to the presenter, and the code comes back in
     * loading, responseData and noData, so a first-page load (full-screen state panels) can be
     * told apart from a load-more (footer only).
     */
    private val REQUEST_DATA_CODE = 0x01  //请求数据Code
    private val REQUEST_DATA_MORE_CODE = 0x02  //更多请求数据Code

    private var leagueId: String? = null
    /**
     * Next page to request: onRefresh sets it to 1 and addListData adds one per appended batch, so
     * once the first page arrives it is 2 and pullUpLoadMore asks for page 2.
     */
    private var page = 1
    /**
     * Blocks overlapping load-more requests: pullUpLoadMore sets it, and a more-response, a more
     * no-data or onResume clears it.
     */
    private var isLoadingMore = false
    private val dataList = ArrayList<SeasonPlayerDataBean>()
    /**
     * Becomes true after the first successful first-page load, and onResume refreshes only while
     * it is false; the activity's season listener can reset it so the next resume reloads.
     */
    private var isLoading = false

    /**
     * Id of the selected category, sent as the order parameter; it starts at 1 to match the entry
     * initLeftData marks as selected.
     */
    private var orderType = 1

    private lateinit var adapter: DataBaseSeasonTeamAdapter

    companion object {
        /**
         * The id is stored under the "leagueIds" key, which init reads back; a null id comes back
         * as null.
         */
        fun newInstance(leagueId: String?): DataBaseSeasonTeamFragment {
            val fragment = DataBaseSeasonTeamFragment()
            val bundle = Bundle()
            bundle.putString("leagueIds", leagueId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter(): IBaseContract.IDataBaseSeasonTeamPresenter {
        return DataBaseSeasonTeamPresenter(this)
    }

    override fun getViewResId(): Int  = R.layout.fragment_database_season_taem_info_layout

    override fun init() {
        leagueId = arguments?.getString("leagueIds")

        // The order matters: initView builds adapterType from typeList, and initEvent needs both
        // adapters and moreContentView, which initView creates.
        initLeftData()
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        if (!isLoading) {
            onRefresh()
        }
    }

    /**
     * 左侧data
     */
    private var typeList = ArrayList<SeasonPlayerTypeBean>()
    /**
     * Each entry's id becomes orderType when that entry is clicked; only the first entry starts
     * selected.
     */
    private fun initLeftData(){
        typeList.add(SeasonPlayerTypeBean(1, "进球", true))
        typeList.add(SeasonPlayerTypeBean(2, "角球", false))
        typeList.add(SeasonPlayerTypeBean(3, "控球", false))
        typeList.add(SeasonPlayerTypeBean(4, "红牌", false))
        typeList.add(SeasonPlayerTypeBean(5, "黄牌", false))
        typeList.add(SeasonPlayerTypeBean(6, "失球", false))
        typeList.add(SeasonPlayerTypeBean(7, "射门", false))
        typeList.add(SeasonPlayerTypeBean(8, "射正", false))
        typeList.add(SeasonPlayerTypeBean(9, "被射门", false))
        typeList.add(SeasonPlayerTypeBean(10, "传球成功", false))
        typeList.add(SeasonPlayerTypeBean(11, "过人", false))
        typeList.add(SeasonPlayerTypeBean(12, "头球成功", false))
        typeList.add(SeasonPlayerTypeBean(13, "越位", false))
        typeList.add(SeasonPlayerTypeBean(14, "铲球", false))
        typeList.add(SeasonPlayerTypeBean(15, "犯规", false))
    }

    private lateinit var adapterType: DataBaseSeasonPlayerTypeAdapter
    private fun initView() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        view!!.findViewById<RecyclerView>(R.id.recyclerViewType).layoutManager = LinearLayoutManager(mContext)
        adapterType =
            DataBaseSeasonPlayerTypeAdapter(
                typeList
            )
        view!!.findViewById<RecyclerView>(R.id.recyclerViewType).adapter = adapterType

        view!!.findViewById<RecyclerView>(R.id.recyclerViewInfo).layoutManager = LinearLayoutManager(mContext)
        adapter = DataBaseSeasonTeamAdapter(
            dataList
        )
        view!!.findViewById<RecyclerView>(R.id.recyclerViewInfo).adapter = adapter
        // The footer's text and spinner are switched by loading, responseData and noData for
        // REQUEST_DATA_MORE_CODE, and clicking it also triggers a load-more.
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        adapter.addFooterView(moreContentView)
    }

    private fun initEvent() {
        // 上拉加载  //上拉加载更多事件
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }
        // 添加一个RecyclerView ItemView 点击事件
        adapterType.onItemClickListener = BaseQuickAdapter.OnItemClickListener{ _, _, pos ->
            for (bean in typeList){
                bean.chick = false
            }
            typeList[pos].chick = true
            adapterType.notifyDataSetChanged()
            orderType = typeList[pos].id
            onRefresh()
        }
        // When the activity reports a season change with isRefresh true, the list reloads at once;
        // otherwise isLoading is cleared, so the next onResume reloads.
        if (mContext is DataBaseFootballSeasonActivity) {
            (mContext as DataBaseFootballSeasonActivity).setTeamSeasonChangerListener(object :
                ISeasonChangerListener {
                override fun onChanger(isRefresh: Boolean) {
                    if (isRefresh) {
                        onRefresh()
                    } else {
                        isLoading = false
                    }
                }
            })
        }
    }

    private fun initData() {
        mPresenter.requestData(
            REQUEST_DATA_CODE, leagueId,
            (mContext as DataBaseFootballSeasonActivity).currentSeason, orderType, page
        )
    }


    /**
     * Only page is reset here; dataList is cleared when the first page arrives in responseData, so
     * old rows stay shown until then, and stay if noData comes back instead.
     */
    override fun onRefresh() {
        page = 1
        initData()
    }

    /**
     * 获取数据成功
     */
    override fun responseData(type: Int) {
        when (type) {
            REQUEST_DATA_CODE -> {
                // Marks a completed first load, so later resumes stop refreshing.
                isLoading = true
                setState(LOADING_DATA_SUCCESS)
                // Clearing first makes the new first page replace the rows instead of adding to
                // them.
                dataList.clear()
                addListData() // 添加数据
            }
            REQUEST_DATA_MORE_CODE -> { //更多数据
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more)
                isLoadingMore = false
                addListData() // 添加数据
            }
        }
    }


    private fun addListData() {
        val data = mPresenter.getData()
        dataList.addAll(data)
        adapter.notifyDataSetChanged()
        // page always points at the next page not yet fetched: after page 1 and one load-more it
        // is 3.
        page++
    }

    override fun responseData() {
    }

    override fun loading(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_START)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }

    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            // A first-page no-data shows the empty panel; for a load-more only the footer changes,
            // and page stays the same, so the next pull asks for that page again.
            setState(LOADING_DATA_NOTDATA)
        } else if (type == REQUEST_DATA_MORE_CODE) { //更多数据
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore = false
        }
    }

    /**
     * 上拉加载更多事件
     */
    private fun pullUpLoadMore() {
        // While page is 1 no first page has been appended since the last refresh, so pull-ups are
        // ignored; isLoadingMore stops a second request while one is pending.
        if (page == 1 || isLoadingMore) return  //第一页滚动不执行此方法
        isLoadingMore = true
        mPresenter.requestData(
            REQUEST_DATA_MORE_CODE, leagueId,
            (mContext as DataBaseFootballSeasonActivity).currentSeason, orderType, page
        )
    }


    /**
     * 设置状态
     */
    private fun setState(state: Int) {
        // Only the panel that matches the state is shown, and none for LOADING_DATA_SUCCESS; the
        // swipe spinner is stopped in every case, LOADING_DATA_START included.
        view!!.findViewById<LinearLayout>(R.id.loadingLl).visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        view!!.findViewById<LinearLayout>(R.id.noDatasLl).visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        view!!.findViewById<LinearLayout>(R.id.networkErrorLl).visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

}
