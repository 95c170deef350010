/*
 * Shows the user's collected items as a paged list with pull-to-refresh and a pull-up "load more"
 * footer. Data is fetched through the presenter. init reads the arguments, builds the views and
 * requests page 1. The presenter calls loading and then one of responseData, noData or onError,
 * passing back the request code. On success the fragment pulls the page from getData. pager holds
 * the next page to request. A refresh resets it to 1 and keeps the old value in
 * pagerBeforeRefresh, so a failed refresh can restore it.
 */
package com.melvavio.newscore.recommend.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.userinfobean.CollectionDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketInfoActivity
import com.melvavio.newscore.recommend.adapter.CollectionListAdapter
import com.melvavio.newscore.widget.MySwipeRefreshLayout

class BettingRecommendBasketCollectionListFragment : ViewFragment<IBaseContract.IBettingRecommendBasketCollectionListPresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Stores rewardType and tjId under "type" and "thirdId", the keys init reads back. tjId
         * may be null.
         */
        fun newInstance(rewardType: Int, tjId: String?): BettingRecommendBasketCollectionListFragment {
            val fragment = BettingRecommendBasketCollectionListFragment()
            val bundle = Bundle()
            bundle.putInt("type", rewardType)
            bundle.putString("thirdId", tjId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var adapter: CollectionListAdapter
    /**
     * The same list object is handed to the adapter, so clearing or adding to it and then calling
     * notifyDataSetChanged changes what is shown.
     */
    private var dataList: ArrayList<CollectionDataBean> = arrayListOf()
    private var type: Int = 0
    private var thirdId: String? = null

    /**
     * These codes go to the presenter and come back in loading, responseData, noData and onError.
     * They tell a first-page or refresh request apart from a load-more request.
     */
    private val REQUEST_DATA_CODE = 0x01
    private val REQUEST_DATA_MORE_CODE = 0x02

    /**
     * Next page to request, starting at 1. It grows by one after each appended page, so it is 2
     * once the first page has loaded.
     */
    private var pager = 1
    /**
     * Keeps at most one load-more request in flight.
     */
    private var isLoadingMore = false
    /**
     * Starts at 1, so if the very first load fails, pager stays 1 and load-more stays blocked
     * until a refresh succeeds.
     */
    private var pagerBeforeRefresh = 1

    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar

    override fun initPresenter() = BettingRecommendBasketCollectionListPresenter(this)

    override fun getViewResId() = R.layout.fragment_basket_collection_list_layout

    /**
     * requireArguments throws unless arguments were set, as newInstance does. initView must run
     * before initEvent because the adapter it creates receives the listeners.
     */
    override fun init() {
        type = requireArguments().getInt("type")
        thirdId = requireArguments().getString("thirdId")
        initView()
        initEvent()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
    }

    private fun initView() {
        requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        adapter = CollectionListAdapter(dataList, 1)
        this.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The footer is inflated once and added to the adapter. Its text and progress bar show the
        // load-more state.
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        adapter.addFooterView(moreContentView)
    }

    private fun initEvent() {
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        // position indexes dataList directly. The opened screen gets that item's tjId under
        // "thirdId".
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(mContext, BettingRecommendBasketInfoActivity::class.java).putExtra("thirdId", dataList[position].tjId))
        }
    }

    private fun initData() {
        mPresenter.requestData(REQUEST_DATA_CODE, pager)
    }

    /**
     * A first-page or refresh response replaces the whole list. A load-more response only resets
     * the footer and appends.
     */
    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_SUCCESS)
            dataList.clear()
            addListData()
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more)
            isLoadingMore = false
            // While pager is 1 a refresh is pending, so a late page is not appended.
            if (pager != 1) addListData()
        }
    }

    override fun responseData() {

    }

    /**
     * Appends the presenter's latest page and advances pager. Example: a refresh at pager 4 sets
     * pager to 1, the response clears the list and adds page 1, and pager becomes 2.
     */
    private fun addListData() {
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
        pager++
    }

    override fun loading(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_START)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }

    /**
     * When a refresh finds nothing, the empty view is shown and pager goes back to its pre-refresh
     * value. When load-more finds nothing, pager is unchanged, so the next pull asks for the same
     * page again.
     */
    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_NOTDATA)
            pager = pagerBeforeRefresh
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore = false
        }
    }

    /**
     * Handles the error case the same way noData handles the empty case, but shows the error view
     * and error footer text instead.
     */
    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_ERROR)
            pager = pagerBeforeRefresh
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
            isLoadingMore = false
        }
    }

    /**
     * Blocked while pager is 1, meaning before the first page arrives or while a refresh is
     * pending, and while another load-more is running.
     */
    private fun pullUpLoadMore() {
        if (pager != 1 && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE, pager)
        }
    }

    /**
     * Saves pager before resetting it so that noData and onError can put it back.
     */
    override fun onRefresh() {
        pagerBeforeRefresh = pager
        pager = 1
        initData()
    }

    /**
     * Shows at most one of the three overlays. LOADING_DATA_SUCCESS hides all of them. Every state
     * also stops the swipe-refresh spinner.
     */
    private fun setState(state: Int) {
        requireView().findViewById<LinearLayout>(R.id.loadingLl).visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.noDatasLl).visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.networkErrorLl).visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

}
