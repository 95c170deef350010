/*
 * Shows a paged player list for one league and season, sorted by the type picked in a left-hand
 * list. A refresh and a load-more both go through the presenter, each tagged with its own request
 * code. The presenter answers through loading, responseData or noData with that same code, and the
 * fragment then reads the batch with getData. The page, isLoading and isLoadingMore fields tie
 * these paths together. The host activity supplies the current season and calls back when the
 * season changes.
 */
package com.melvavio.newscore.databasefootball.fragment

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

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
import com.melvavio.newscore.databasefootball.adapter.DataBaseSeasonPlayerAdapter
import com.melvavio.newscore.databasefootball.adapter.DataBaseSeasonPlayerTypeAdapter
import com.melvavio.newscore.listener.ISeasonChangerListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import kotlinx.android.synthetic.main.fragment_database_season_players_layout.*

class DataBaseSeasonPlayerFragment : ViewFragment<IBaseContract.IDataBaseSeasonPlayerPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * The league id travels in the arguments bundle under "leagueIds", and init reads it back
         * under the same key.
         */
        fun newInstance(leagueId: String?): DataBaseSeasonPlayerFragment {
            val instance = DataBaseSeasonPlayerFragment()
            val arguments = Bundle()
            arguments.putString("leagueIds", leagueId)
            instance.arguments = arguments
            return instance
        }
    }

    // These codes go to the presenter and come back in every callback, so each callback can tell a
    // full refresh from an appended page.
    private val REQUEST_DATA_CODE = 1
    private val REQUEST_DATA_MORE_CODE = 2

    // Set to true after a first-page load succeeds, and onResume refreshes only while it is false.
    // The season listener resets it to false, so the next resume reloads.
    private var isLoading = false
    private var isLoadingMore = false
    private var leagueId: String? = null
    // Holds the next page to request. onRefresh resets it to 1, and each successful batch raises
    // it by one. For example, a refresh loads page 1 and leaves page at 2, and the next load-more
    // asks for page 2 and leaves page at 3.
    private var page = 1
    private var dataList = ArrayList<SeasonPlayerDataBean>()
    private var typeList = ArrayList<SeasonPlayerTypeBean>()
    // Holds the id of the selected type. It starts at 1 to match the type that initLeftData marks
    // as selected.
    private var orderType = 1
    private lateinit var adapterType: DataBaseSeasonPlayerTypeAdapter
    private lateinit var adapter: DataBaseSeasonPlayerAdapter
    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar


    override fun initPresenter(): IBaseContract.IDataBaseSeasonPlayerPresenter {
        return DataBaseSeasonPlayerPresenter(this)
    }


    override fun getViewResId(): Int {
        return R.layout.fragment_database_season_players_layout
    }

    override fun init() {
        // Read here because the presenter needs it on every request, and a missing argument leaves
        // it null.
        leagueId = arguments?.getString("leagueIds")

        initLeftData()
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        // This avoids reloading on every resume once data has loaded, unless the season listener
        // has cleared isLoading.
        if (!isLoading) {
            onRefresh()
        }
    }

    private fun initLeftData() {
        // Ids are sent to the server as the sort order, so the numbers matter. The list goes from
        // 10 straight to 12.
        typeList.add(SeasonPlayerTypeBean(1, "助攻榜", true))
        typeList.add(SeasonPlayerTypeBean(2, "红牌", false))
        typeList.add(SeasonPlayerTypeBean(3, "黄牌", false))
        typeList.add(SeasonPlayerTypeBean(4, "射正", false))
        typeList.add(SeasonPlayerTypeBean(5, "点球", false))
        typeList.add(SeasonPlayerTypeBean(6, "成功传送", false))
        typeList.add(SeasonPlayerTypeBean(7, "关键传球", false))
        typeList.add(SeasonPlayerTypeBean(8, "拦截", false))
        typeList.add(SeasonPlayerTypeBean(9, "封堵", false))
        typeList.add(SeasonPlayerTypeBean(10, "解围", false))
        typeList.add(SeasonPlayerTypeBean(12, "出场时间", false))
        typeList.add(SeasonPlayerTypeBean(13, "被侵犯", false))
        typeList.add(SeasonPlayerTypeBean(14, "铲断", false))
        typeList.add(SeasonPlayerTypeBean(15, "偷球", false))
        typeList.add(SeasonPlayerTypeBean(16, "头球", false))
        typeList.add(SeasonPlayerTypeBean(17, "总传球", false))
        typeList.add(SeasonPlayerTypeBean(18, "传球成功", false))
        typeList.add(SeasonPlayerTypeBean(19, "直塞", false))
        typeList.add(SeasonPlayerTypeBean(20, "带球摆脱", false))
        typeList.add(SeasonPlayerTypeBean(21, "越位", false))
        typeList.add(SeasonPlayerTypeBean(22, "入球转化", false))
    }

    private fun initView() {
        //下拉刷新
        swipeRefresh.setOnRefreshListener(this)
        //联赛左边
        recyclerViewType.layoutManager = LinearLayoutManager(mContext)
        adapterType = DataBaseSeasonPlayerTypeAdapter(typeList)
        recyclerViewType.adapter = adapterType


        //联赛内容
        recyclerViewInfo.layoutManager = LinearLayoutManager(mContext)
        // The adapter shares dataList itself, so a change to that list only shows after
        // notifyDataSetChanged.
        adapter = DataBaseSeasonPlayerAdapter(dataList)
        recyclerViewInfo.adapter = adapter

        //加载更多
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null);
        //加载更多中
        mLoadMore = moreContentView.findViewById(R.id.load_more);
        //圆圈
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress);
        //增加FooterView
        adapter.addFooterView(moreContentView)
    }

    private fun initEvent() {
        //加载更多的回调
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }
        //左边Item选项
        adapterType.setOnItemClickListener { adapter, _, position ->
            for (index in typeList.indices)
                // Clears every flag before setting one, so exactly one type stays marked as
                // selected.
                typeList[index].chick = false
            typeList[position].chick = true
            adapterType.notifyDataSetChanged()

            orderType = typeList[position].id


            // A new sort order restarts paging from page 1.
            onRefresh()
        }

        // The listener is registered only when the host is the season activity.
        if (mContext is DataBaseFootballSeasonActivity)
        //赛季值变化回调
            (mContext as DataBaseFootballSeasonActivity).setPlayerSeasonChangerListener(object : ISeasonChangerListener {
                override fun onChanger(isRefresh: Boolean) {
                    if (isRefresh)
                        onRefresh()
                    else
                        isLoading = false
                }
            })
    }

    private fun initData() {
        // Casts mContext to DataBaseFootballSeasonActivity to read currentSeason, so this requires
        // that host.
        mPresenter.requestData(REQUEST_DATA_CODE, leagueId, (mContext as DataBaseFootballSeasonActivity).currentSeason, orderType, page)
    }

    override fun onRefresh() {
        // Paging restarts here. If the refresh then fails, page stays 1 and pullUpLoadMore does
        // nothing until a refresh succeeds.
        page = 1
        initData()
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            isLoading = true
            setState(LOADING_DATA_SUCCESS)
            // A refresh replaces the list, while the load-more branch below only appends.
            dataList.clear()
            addListData()
        } else if (type == REQUEST_DATA_MORE_CODE) {
            //加载更多
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more)
            isLoadingMore = false

            addListData()
        }
    }

    private fun addListData() {
        // The presenter swaps in a new list for each batch, so adding it here builds up all pages
        // loaded so far.
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
        page++
    }

    // This fragment only uses the typed callbacks, so the untyped one has no body.
    override fun responseData() {

    }

    override fun loading(type: Int) {
        if (type == REQUEST_DATA_CODE)
            setState(LOADING_DATA_START)
        else if (type == REQUEST_DATA_MORE_CODE) {
            //加载更多
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }

    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE)
            setState(LOADING_DATA_NOTDATA)
        else if (type == REQUEST_DATA_MORE_CODE) {
            //加载更多
            mProgressBar.visibility = View.GONE
            // An empty or failed page leaves page unchanged, so pulling again asks for the same
            // page.
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore = false
        }
    }


    private fun pullUpLoadMore() {
        // A page value of 1 means no first page has loaded yet. The isLoadingMore check drops
        // repeat triggers from the scroll listener or footer clicks while a request is still
        // running.
        if (page != 1 && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE, leagueId, (mContext as DataBaseFootballSeasonActivity).currentSeason, orderType, page)
        }
    }

    //设置加载状态
    private fun setState(state: Int) {
        // Only the panel that matches the state is shown. LOADING_DATA_SUCCESS hides all three.
        loadingLl.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE

        // Every state change stops the pull-to-refresh spinner, including the START state.
        swipeRefresh.isRefreshing = false
    }
}
