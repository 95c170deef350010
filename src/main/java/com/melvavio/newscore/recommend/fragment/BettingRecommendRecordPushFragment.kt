/*
 * Shows a paged list of pushed betting-recommendation records. The list supports pull-to-refresh
 * and a footer that loads more pages when the user scrolls to it or taps it. Tapping a row opens a
 * detail screen. Each request goes to the presenter with a request code, and the presenter calls
 * back loading, responseData, noData or onError with that same code, which decides whether the
 * full-screen state views or the footer are updated. The first page replaces dataList, later pages
 * append to it, and pageNum always holds the next page to ask for.
 */
package com.melvavio.newscore.recommend.fragment

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.bettingrecommend.BettingRecordPushDataBean
import com.melvavio.newscore.GROUP_MSG_TYPE
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendOtherInfoActivity
import com.melvavio.newscore.recommend.adapter.BettingRecommendRecordPushAdapter
import kotlinx.android.synthetic.main.fragment_betting_recommend_record_push_list_layout.*

class BettingRecommendRecordPushFragment :
    ViewFragment<IBaseContract.IBettingRecommendRecordPushPresenter>(),
    SwipeRefreshLayout.OnRefreshListener,
    IBaseContract {

    // Request codes passed to the presenter and echoed back in every callback; they only need to
    // differ from each other.
    private val REQUEST_DATA_CODE = 0x0001;
    private val REQUEST_DATA_MORE_CODE = 0x0002;
    // The list handed to the adapter; it is only cleared and appended to, never reassigned, and
    // every change is followed by notifyDataSetChanged.
    private val dataList = ArrayList<BettingRecordPushDataBean>()
    // Next page to request; reset to 1 for a fresh load and incremented after each successful
    // page, so it stays at 1 until the first page succeeds.
    private var pageNum = 1
    // Becomes true after the first page loads and is never reset here, so onResume stops reloading
    // and later first-page loads skip the full-screen loading view.
    private var isLoading = false
    // Guards against overlapping load-more requests; set in pullUpLoadMore and cleared in
    // finishLoadMore.
    private var isLoadingMore = false
    // Set when onRefresh arrives during a load-more, so the refresh runs after that load-more ends
    // instead of alongside it.
    private var refreshPending = false

    private lateinit var adapter: BettingRecommendRecordPushAdapter

    /**
     * 上拉加载更多
     */
    private lateinit var moreContentView: View
    // Footer text and spinner, switched between loading, idle, no-more and error states by the
    // callbacks below.
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar

    companion object {
        fun newInstance(): BettingRecommendRecordPushFragment {
            return BettingRecommendRecordPushFragment()
        }
    }

    override fun initPresenter(): IBaseContract.IBettingRecommendRecordPushPresenter =
        BettingRecommendRecordPushPresenter(this)

    override fun getViewResId(): Int = R.layout.fragment_betting_recommend_record_push_list_layout

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused; a refresh held for it runs now.
        finishLoadMore()
        //首次加载成功后不再在此处刷新
        if (!isLoading) {
            // Until the first success, each resume restarts from page 1.
            pageNum = 1
            initData()
        }
    }

    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)
        recycleView.layoutManager = LinearLayoutManager(mContext)
        adapter = BettingRecommendRecordPushAdapter(dataList)
        recycleView.adapter = adapter
        // The footer is inflated without a parent and attached through the adapter.
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more) as TextView
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress) as ProgressBar
        adapter.addFooterView(moreContentView)
    }

    private fun initEvent() {
        // Retrying from the error view restarts at page 1.
        networkErrorBtn.setOnClickListener {
            pageNum = 1
            initData()
        }
        // Scrolling to the end and tapping the footer both go through pullUpLoadMore, whose guards
        // drop duplicate requests.
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            if (dataList[position].type == 10 || dataList[position].type == 11) {
                startActivity(
                    Intent(
                        mContext,
                        BettingRecommendOtherInfoActivity::class.java
                    )
                        .putExtra("thirdId", dataList[position].tjId)
                        .putExtra("type_key", dataList[position].type)
                )
            } else {
                startActivity(
                    Intent(
                        mContext,
                        BettingRecommendInfoActivity::class.java
                    )
                        .putExtra("thirdId", dataList[position].tjId)
                        .putExtra("ballType", dataList[position].type)
                        .putExtra("type_key", dataList[position].realAI == 1)
                        .putExtra(GROUP_MSG_TYPE, dataList[position].realTime)
                )
            }
        }
    }

    private fun initData() {
        // Always sends REQUEST_DATA_CODE, so the result replaces the list rather than being
        // appended to it.
        mPresenter.requestData(REQUEST_DATA_CODE, pageNum)
    }

    // A first-page result hides the state views, then clears and refills the list; a load-more
    // result resets the footer, appends the page and releases the load-more guard.
    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_SUCCESS)
            isLoading = true
            dataList.clear()
            addListData()
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more)
            addListData()
            finishLoadMore()
        }
    }

    // Reads the page the presenter just stored and advances pageNum. For example, after a fresh
    // load of page 1, pageNum becomes 2, so the next pull-up asks for page 2.
    private fun addListData() {
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
        pageNum++
    }


    // The full-screen loading view appears only before the first success, so later refreshes keep
    // the list visible.
    override fun loading(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            if (!isLoading) {
                setState(LOADING_DATA_START)
            }
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }

    // An empty first page shows the no-data view and leaves pageNum at 1, which keeps pull-up
    // loading disabled; an empty later page marks the footer as having no more data.
    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_NOTDATA)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            finishLoadMore()
        }
    }

    // A first-page error shows the network error view with its retry button, and a later-page
    // error shows in the footer. pageNum is left unchanged, so the next attempt asks for the same
    // page.
    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_ERROR)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
            finishLoadMore()
        }
    }

    /**
     * 上拉刷新加载更多Listener回调
     */
    private fun pullUpLoadMore() {
        // A pageNum of 1 means no page has loaded yet, so pull-up is ignored until the first load
        // succeeds; isLoadingMore allows only one load-more in flight at a time.
        if (pageNum != 1 && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE, pageNum)
        }

    }

    // Called on every load-more outcome and from onResume; runs any refresh that was deferred
    // while loading more.
    private fun finishLoadMore() {
        isLoadingMore = false
        if (refreshPending) {
            refreshPending = false
            onRefresh()
        }
    }

    // Deferred during a load-more so that a reset of the list and the append of the pending page
    // do not interleave.
    override fun onRefresh() {
        if (isLoadingMore) {
            refreshPending = true
            return
        }
        pageNum = 1
        initData()
    }

    /**
     * 加载状态：-101010 加载中，-110111 无数据，-100110 网络错误，-111000 加载完成
     */
    private fun setState(state: Int) {
        // Shows the view for the given state and hides the others; the swipe spinner is stopped on
        // every state change.
        loadingLl.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        swipeRefresh.isRefreshing = false
    }

    // This screen does not use the parameterless callback; its results arrive through
    // responseData(type).
    override fun responseData() {}

}
