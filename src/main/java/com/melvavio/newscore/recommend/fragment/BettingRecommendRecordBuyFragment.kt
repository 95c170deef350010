/*
 * Shows the user's purchased-recommendation records as a paged list with pull-to-refresh, a
 * tap-to-load-more footer, and loading, empty and error panels. Every request goes through the
 * presenter with a request code. Code 0x01 reloads from page 1 and replaces the list; code 0x02
 * appends the next page. The presenter calls back loading, responseData, noData or onError with
 * that same code, and responseData pulls the fetched page from the presenter's getData. pageNum
 * advances only when a page arrives, while isLoading and isLoadingMore gate the full-screen
 * spinner, the resume reload and duplicate load-more requests.
 */
package com.melvavio.newscore.recommend.fragment

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.bettingrecommend.BettingRecordBuyDataBean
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
import com.melvavio.newscore.recommend.adapter.BettingRecommendRecordBuyAdapter
import kotlinx.android.synthetic.main.fragment_betting_recommend_record_buy_list_layout.*

/**
 * 推介记录->购买记录
 */
class BettingRecommendRecordBuyFragment: ViewFragment<IBaseContract.IBettingRecommendRecordBuyPresenter>() , IBaseContract,SwipeRefreshLayout.OnRefreshListener{

    companion object {

        fun newInstance() : BettingRecommendRecordBuyFragment {
            return BettingRecommendRecordBuyFragment()
        }
    }

    // Request codes are passed to the presenter and echoed back in every callback, so each handler
    // can tell a full reload from an append.
    private val REQUEST_DATA_CODE = 0x01
    private val REQUEST_DATA_MORE_CODE = 0x02

    private val dataList = ArrayList<BettingRecordBuyDataBean>()
    private lateinit var adapter : BettingRecommendRecordBuyAdapter
    // Next page to request. A value of 1 means no page has arrived since the last reset, and
    // pullUpLoadMore treats that as nothing to append to.
    private var pageNum : Int = 1
    // Set once the first page succeeds and never cleared in this class. After that, onResume skips
    // reloading and loading() no longer shows the full-screen spinner.
    private var isLoading = false
    // True while a load-more request is outstanding, so a second footer tap or scroll trigger is
    // ignored.
    private var isLoadingMore = false

    private lateinit var moreContentView: View
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mLoadMore: TextView

    override fun initPresenter(): IBaseContract.IBettingRecommendRecordBuyPresenter {
        return BettingRecommendRecordBuyPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_betting_recommend_record_buy_list_layout
    }

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        // Reloads from page 1 on every resume until a first page has arrived, for example after an
        // empty or failed first load.
        if (!isLoading){
            pageNum = 1
            initData()
        }
    }

    private fun initView(){
        swipeRefresh.setOnRefreshListener(this)
        recycleView.layoutManager = LinearLayoutManager(mContext)
        adapter = BettingRecommendRecordBuyAdapter(dataList)
        recycleView.adapter = adapter

        // The footer is inflated once and attached to the adapter. It serves both as the load-more
        // status text and spinner and as a click target.
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        adapter.addFooterView(moreContentView)
    }

    private fun initEvent(){
        networkErrorBtn.setOnClickListener {
            pageNum = 1
            initData()
        }

        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })

        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }

        // Records whose tjType is 10 or 11 open BettingRecommendOtherInfoActivity, with the type
        // passed under type_key. All others open BettingRecommendInfoActivity with the type as
        // ballType and realAI == 1 as a boolean type_key.
        adapter.setOnItemClickListener { _, _, position ->
            if (dataList[position].tjType != 10 && dataList[position].tjType != 11){
                startActivity(Intent(mContext,BettingRecommendInfoActivity::class.java)
                    .putExtra("thirdId",dataList[position].tjId)
                    .putExtra("ballType", dataList[position].tjType )
                    .putExtra("type_key",dataList[position].realAI == 1)
                    .putExtra(GROUP_MSG_TYPE,dataList[position].realTime))
            }else{
                startActivity(Intent(mContext,BettingRecommendOtherInfoActivity::class.java)
                    .putExtra("thirdId",dataList[position].tjId)
                    .putExtra("type_key", dataList[position].tjType))
            }
        }
    }

    private fun initData(){
        // A reload request. The page is 1 here because every caller resets pageNum just before
        // calling.
        mPresenter.requestData(REQUEST_DATA_CODE,pageNum)
    }

    override fun responseData() {

    }

    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE){
            // Hides all state panels and stops the swipe animation before the list is replaced.
            setState(LOADING_DATA_SUCCESS)
            isLoading = true
            // Clearing before appending makes a refresh replace the list rather than duplicate its
            // rows.
            dataList.clear()
            addListData()
        }else if (type == REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more)
            isLoadingMore = false
            addListData()
        }
    }

    private fun addListData(){
        // Appends whatever page the presenter last stored, then moves pageNum on. For example,
        // once page 1 arrives pageNum becomes 2, so the next load-more asks for page 2.
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
        pageNum++
    }

    override fun loading(type: Int) {
        if (type == REQUEST_DATA_CODE){
            // After the first success, a refresh keeps the current list visible instead of
            // covering it with the loading panel.
            if(!isLoading)setState(LOADING_DATA_START)
        }else if (type == REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }

    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE){
            setState(LOADING_DATA_NOTDATA)
        }else if (type == REQUEST_DATA_MORE_CODE){
            // pageNum is left unchanged, so a later tap on the footer asks for the same page
            // again.
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore = false
        }
    }

    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE){
            setState(LOADING_DATA_ERROR)
        }else if (type == REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
            isLoadingMore = false
        }
    }

    private fun pullUpLoadMore(){
        // Ignored before the first page has loaded (pageNum still 1) and while a load-more is
        // pending. The flag is cleared by any more-code callback or by onResume.
        if (pageNum != 1 && !isLoadingMore){
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE,pageNum)
        }
    }

    override fun onRefresh() {
        pageNum = 1
        initData()
    }

    // Shows at most one of the loading, empty and error panels; LOADING_DATA_SUCCESS hides all
    // three. It always ends the swipe-refresh animation.
    private fun setState(state:Int){
        loadingLl.visibility =  if(state == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl.visibility =  if(state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility =  if(state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        swipeRefresh.isRefreshing = false
    }
}
