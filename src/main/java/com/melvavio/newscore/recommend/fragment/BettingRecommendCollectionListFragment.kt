/*
 * Shows a paged list of collection entries with pull-to-refresh and a load-more footer, and opens
 * a detail screen when an entry is tapped. init reads the arguments, sets up the views and
 * listeners, then asks the presenter for the first page. The presenter answers through loading,
 * responseData, noData or onError, passing back the same request code. REQUEST_DATA_CODE results
 * drive the full-screen state layouts, and REQUEST_DATA_MORE_CODE results drive the footer. Each
 * page that arrives is copied into dataList, which the adapter shows, and pager then moves on to
 * the next page number.
 */
package com.melvavio.newscore.recommend.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.userinfobean.CollectionDataBean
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
import com.melvavio.newscore.recommend.adapter.CollectionListAdapter
import com.melvavio.newscore.widget.MySwipeRefreshLayout

class BettingRecommendCollectionListFragment : ViewFragment<IBaseContract.IBettingRecommendCollectionListPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled in init from the "type" and "thirdId" arguments that newInstance writes.
     */
    private var rewardType = 0
    private var tjId: String? = null
    /**
     * Request codes are sent to the presenter and passed back in every callback, so each callback
     * can tell a first-page load from a load-more.
     */
    private val REQUEST_DATA_CODE=1
    private val REQUEST_DATA_MORE_CODE=2
    /**
     * The next page to request, for example 1 before the first load, 2 after it succeeds and 3
     * after the first successful load-more.
     */
    private var pager=1
    /**
     * Set while a load-more request is pending and cleared by each load-more callback, so repeated
     * pull-ups do not send duplicate requests.
     */
    private var isLoadingMore=false
    /**
     * The adapter holds this same list, so changes here appear after notifyDataSetChanged.
     */
    private var dataList= ArrayList<CollectionDataBean>()
    private lateinit var adapter: CollectionListAdapter
    private lateinit var moreContentView:View
    private lateinit var mLoadMore:TextView
    private lateinit var mProgressBar:ProgressBar
    override fun init() {
        // requireArguments throws if the fragment has no arguments, so instances are expected to
        // come from newInstance.
        rewardType=requireArguments().getInt("type")
        tjId=requireArguments().getString("thirdId")

        // initEvent needs the adapter that initView creates, and the callbacks that initData
        // triggers touch views found there.
        initView()
        initEvent()
        initData()
    }
    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore=false
    }
    override fun initPresenter(): IBaseContract.IBettingRecommendCollectionListPresenter {
        return  BettingRecommendCollectionListPresenter(this)
    }
    override fun getViewResId():Int{
        return R.layout.fragment_collection_list_layout
    }
    private fun initView(){
        requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)

        adapter=CollectionListAdapter(dataList,0)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter=adapter

        // The footer row's spinner and text are switched only by the REQUEST_DATA_MORE_CODE
        // branches of the callbacks.
        moreContentView=View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore=moreContentView.findViewById(R.id.load_more)
        mProgressBar=moreContentView.findViewById(R.id.pull_to_refresh_progress)
        adapter.addFooterView(moreContentView)
    }
    private fun initEvent(){
        adapter.setPullUpLoading(object:PullUpLoadingListener{
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // Game types 10 and 11 open BettingRecommendOtherInfoActivity, with the game type
                // under "type_key". Every other type opens BettingRecommendInfoActivity, where
                // "type_key" carries whether realAI equals 1.
                if (!(dataList[i].gameType == 10 || dataList[i].gameType == 11)) {
                    startActivity(Intent(mContext, BettingRecommendInfoActivity::class.java)
                        .putExtra("thirdId", dataList[i].tjId)
                        .putExtra("ballType", dataList[i].gameType)
                        .putExtra("type_key", dataList[i].realAI==1)
                        .putExtra(GROUP_MSG_TYPE, dataList[i].realTime)
                    )

                } else {
                    startActivity(Intent(mContext, BettingRecommendOtherInfoActivity::class.java)
                        .putExtra("thirdId", dataList[i].tjId)
                        .putExtra("type_key", dataList[i].gameType)
                    )
                }
            }
        })
    }
    private fun initData(){
        // Sends the current pager value, which is 1 at startup and after onRefresh.
        mPresenter.requestData(REQUEST_DATA_CODE,pager)
    }

    override fun responseData() {
    }

    @SuppressLint("SetTextI18n")
    override fun responseData(type:Int) {
        // A first-page result replaces the rows by clearing them before adding, while a load-more
        // result appends.
        if(type==REQUEST_DATA_CODE){
            setState(LOADING_DATA_SUCCESS)
            dataList.clear()
            addListData()
        }else if(type==REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility=View.GONE
            mLoadMore.setText(R.string.list_load_more)
            isLoadingMore=false
            addListData()
        }
    }

    private fun addListData(){
        // getData returns the presenter's latest page, and addAll copies its items here so the
        // pages build up in order.
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
        // Advances only after a successful page, so a failed or empty load-more asks for the same
        // page again.
        pager++
    }

    @SuppressLint("SetTextI18n")
    override fun loading(type:Int) {
        if(type==REQUEST_DATA_CODE){
            setState(LOADING_DATA_START)
        }else if(type==REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility=View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun noData(type:Int) {
        if(type==REQUEST_DATA_CODE){
            // A first-page result with no data shows the empty layout. A load-more result with no
            // data only changes the footer text and clears the pending flag.
            setState(LOADING_DATA_NOTDATA)
        }else if(type==REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility=View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore=false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onError(type:Int) {
        if(type==REQUEST_DATA_CODE){
            setState(LOADING_DATA_ERROR)
        }else if(type==REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility=View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
            isLoadingMore=false
        }
    }
    // Only load further pages once the first page has arrived
    private fun pullUpLoadMore(){
        // onRefresh resets pager to 1 before requesting, so load-more is also blocked while a
        // refresh is waiting for its first page.
        if(pager!=1 && !isLoadingMore){
            isLoadingMore=true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE,pager)
        }
    }

    override fun onRefresh() {
        // Starting again at page 1; the REQUEST_DATA_CODE reply then clears dataList before
        // adding.
        pager=1
        initData()
    }
    // Shows the loading, no-data or network-error layout matching the state code and stops the refresh indicator
    private fun setState(state: Int) {
        requireView().findViewById<LinearLayout>(R.id.loadingLl).visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.noDatasLl).visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.networkErrorLl).visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing=false
    }

    companion object {

        /**
         * Stores rewardType and tjId under the "type" and "thirdId" keys that init reads back.
         */
        fun newInstance(rewardType: Int, tjId: String?): BettingRecommendCollectionListFragment {

            val args = Bundle()
            args.putInt("type", rewardType)
            args.putString("thirdId", tjId)

            val fragment = BettingRecommendCollectionListFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
