/*
 * Shows a paged list of record-push items in a RecyclerView, with a footer view that drives
 * loading of further pages. Page one is requested on resume until a first page has succeeded, and
 * also on swipe refresh or the retry button. Later pages come from a pull-up or a footer tap. Both
 * kinds of request go through the presenter with a request code, and the presenter calls back
 * loading, then responseData, noData or onError with that same code. responseData pulls the page
 * from the presenter's getData and appends it. pageNum, isLoading and isLoadingMore are the state
 * these paths share.
 */
package com.melvavio.newscore.recommend.fragment

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.bettingrecommend.BettingRecordPushDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketInfoActivity
import com.melvavio.newscore.recommend.adapter.BettingRecommendBasketRecordPushAdapter

import kotlinx.android.synthetic.main.fragment_betting_recommend_basket_record_push_list_layout.*

import java.util.ArrayList

class BettingRecommendBasketRecordPushFragment : ViewFragment<IBaseContract.IBettingRecommendBasketRecordPushPresenter>(), IBaseContract,SwipeRefreshLayout.OnRefreshListener{

    /**
     * The adapter is built on dataList itself, so rows added to or cleared from dataList appear
     * after notifyDataSetChanged.
     */
    private lateinit var adapter:BettingRecommendBasketRecordPushAdapter
    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar
    /**
     * Becomes true on the first successful page-one response and is never reset in this class.
     * Once it is set, onResume stops reloading and page-one loads no longer show the loading
     * overlay.
     */
    private var isLoading = false
    /**
     * Request codes are sent to the presenter and echoed back in every callback. They choose
     * between page-one handling (overlays) and load-more handling (footer text).
     */
    private val REQUEST_DATA_CODE = 1
    private val REQUEST_DATA_MORE_CODE = 2
    private val dataList = ArrayList<BettingRecordPushDataBean>()
    /**
     * Next page to request: 1 before any success, then one past the last page appended. For
     * example, after pages 1 and 2 have arrived it is 3.
     */
    private var pageNum = 1
    /**
     * True while a load-more request is waiting for its callback.
     */
    private var isLoadingMore = false

    companion object {
        // Load states passed to setState
        private const val LOADING_DATA_START = -101010
        private const val LOADING_DATA_SUCCESS = -111000
        private const val LOADING_DATA_NO_DATA = -110111
        private const val LOADING_DATA_ON_ERROR = -100110

        fun newInstance(): BettingRecommendBasketRecordPushFragment {
            return BettingRecommendBasketRecordPushFragment()
        }
    }
    override fun initPresenter(): IBaseContract.IBettingRecommendBasketRecordPushPresenter {
        return BettingRecommendBasketRecordPushPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_betting_recommend_basket_record_push_list_layout
    }

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        // Only before the first page succeeds does resuming restart from page 1. After that, the
        // rows already in dataList stay as they are.
        if (!isLoading){
        pageNum = 1
        initData()
}
    }

    private fun initView() {

        swipeRefresh.setOnRefreshListener(this)
        recycleView.layoutManager = LinearLayoutManager(mContext)
        adapter = BettingRecommendBasketRecordPushAdapter(dataList)
        recycleView.adapter = adapter
        // Inflated with no parent and added as the adapter footer; its text and progress bar show
        // the load-more state.
        moreContentView  = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        adapter.addFooterView(moreContentView)
    }

    private fun initEvent() {

        //重新请求
        networkErrorBtn.setOnClickListener({
            pageNum = 1
            initData()
        })
        //上拉加载
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
               pullUpLoadMore()
            }
        })
        //更多数据
        moreContentView.setOnClickListener({
            pullUpLoadMore()
        })

        //item点击
        adapter.setOnItemClickListener { adapter, view, i ->
            startActivity(Intent(mContext,BettingRecommendBasketInfoActivity::class.java).putExtra("thirdId",dataList[i].tjId))
        }
    }

    private fun initData(){
        // Always sends REQUEST_DATA_CODE, and every caller sets pageNum to 1 first, so this
        // reloads the first page.
        mPresenter.requestData(REQUEST_DATA_CODE,pageNum)
    }

    override fun responseData() {
    }

    override fun responseData(type: Int) {

        // Page one replaces the list: clearing before appending keeps a refresh from duplicating
        // rows.
        if (type == REQUEST_DATA_CODE){
            setState(LOADING_DATA_SUCCESS)
            isLoading = true
            dataList.clear()
            addListData()
        }else if (type == REQUEST_DATA_MORE_CODE){
            // On load-more success the footer is restored and the new rows go after the existing
            // ones.
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more)
            isLoadingMore = false
            addListData()
        }
    }



    /**
     * Appends whatever the presenter stored last, so it must run only inside a responseData
     * callback, after the presenter's onNext has assigned data. It then advances pageNum, for
     * example from 2 to 3.
     */
    private fun addListData(){
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
        pageNum++
    }
    override fun loading(type: Int) {
        if (type == REQUEST_DATA_CODE){
            // The full loading overlay shows only until the first page has loaded. Later page-one
            // reloads show none.
            if (!isLoading)
                setState(LOADING_DATA_START)
        }else if (type == REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }

    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE){
            setState(LOADING_DATA_NO_DATA)
        }else if (type == REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            // Clearing the flag lets a later pull-up try the same pageNum again, because pageNum
            // advances only on success.
            isLoadingMore = false
        }

    }

    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE){
            // A page-one error shows the network-error overlay, whose button retries from page 1.
            setState(LOADING_DATA_ON_ERROR)
        }else if (type == REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
            isLoadingMore = false
        }
    }

    private fun pullUpLoadMore(){
        // pageNum is still 1 until a first page succeeds, so pull-ups or footer taps before then
        // send no request. A pull-up while another load-more is pending also sends none.
        if (pageNum != 1 && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE, pageNum)
        }
    }

    override fun onRefresh() {
        // Swipe refresh restarts from page 1 whatever isLoading is.
        pageNum = 1
        initData()
    }

    private fun setState(state:Int){
        // Shows at most one overlay: LOADING_DATA_SUCCESS matches none of the three, so it hides
        // them all. Every call also stops the swipe-refresh spinner.
        loadingLl.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl.visibility = if (state == LOADING_DATA_NO_DATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility = if (state == LOADING_DATA_ON_ERROR) View.VISIBLE else View.GONE
        swipeRefresh.isRefreshing = false
    }
}
