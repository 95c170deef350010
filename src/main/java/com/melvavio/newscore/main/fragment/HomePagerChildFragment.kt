/*
 * Shows a paged news list for one tag, loaded through the presenter, with pull-to-refresh and a
 * load-more footer. Every request carries a code, and the presenter echoes it back through
 * loading, responseData, noData or onError, so each callback can tell the first page from a
 * further page. pager holds the next page to ask for: it grows only after a page is appended,
 * drops to 1 on refresh and is restored if that refresh fails or is empty. The first page is asked
 * for in onResume until one succeeds, and isLoadingMore keeps a single load-more in flight.
 */
package com.melvavio.newscore.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.information.ValueInfo
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.InformationDetailsJumpListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.main.adapter.HomeInformationAdapter
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.utils.ImageLoaderUtils

class HomePagerChildFragment :
    ViewFragment<IBaseContract.IHomePagerChildPresenter>(),
    IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Both codes are sent with each request and come back unchanged, choosing the branch in every
     * callback.
     */
    private val REQUEST_DATA_CODE = 0x0001
    private val REQUEST_DATA_MORE_CODE = 0x0002
    /**
     * Read from the "title" argument, which newInstance fills with the tag id, not a title.
     */
    private var tagId: String? = ""
    /**
     * Turns true after the first page succeeds; from then on onResume no longer requests data.
     */
    private var isFastLoading = false
    private lateinit var adapter: HomeInformationAdapter
    /**
     * The adapter keeps this same list, so it is mutated in place and followed by
     * notifyDataSetChanged.
     */
    private var dataList = ArrayList<ValueInfo>()
    private var pager = 1
    /**
     * The pager value saved by onRefresh, put back when the refresh ends in no data or an error.
     */
    private var pagerBeforeRefresh = 1
    private var isLoadingMore = false
    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar


    override fun initPresenter(): IBaseContract.IHomePagerChildPresenter {
        return HomePagerChildPresenter(this)
    }

    override fun responseData() {

    }

    override fun init() {
        tagId = arguments?.getString("title")
        // initView must come first because initEvent uses the lateinit adapter and footer view it
        // creates.
        initView()
        initEvent()

    }

    companion object {
        fun newInstance(
            id: String
        ): HomePagerChildFragment {
            val fragment = HomePagerChildFragment()
            val bundle = Bundle()
            bundle.putString("title", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        // Retries the first page on each resume until one succeeds.
        if (!isFastLoading) {
            initData()
        }
    }


    private fun initView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        ImageLoaderUtils.setImageResId(
            mContext,
            R.mipmap.img_yuanjiao,
            requireView().findViewById(R.id.ivHeadBg)
        )

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(mContext)
        adapter = HomeInformationAdapter(dataList)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById<TextView>(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        // The footer shows the load-more text and progress bar that the more-page callbacks
        // update.
        adapter.addFooterView(moreContentView)
    }


    private fun initEvent() {
        adapter.setInformationDetailsJumpListener(object : InformationDetailsJumpListener {
            override fun jumpDetails(id: Int) {
                // Stops any refresh spinner before leaving for the detail page.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
                    false
                // The id is appended to the base URL, so id 42 adds "42" to its end.
                startActivity(
                    Intent(mContext, WebViewH5Activity::class.java)
                        .putExtra(
                            "showUrl",
                            BaseUrls.SPORTS_INFORMATION_INFO_URL + id
                        )
                        .putExtra("title", getStr(R.string.information_sports_main_list_title))
                )
            }
        })

        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }

        })

        moreContentView.setOnClickListener(
            View.OnClickListener {
                pullUpLoadMore()
            })
    }

    private fun initData() {
        // pager is 1 on every call here, because it first grows only after a first page succeeds,
        // which also stops onResume calls.
        mPresenter.requestData(REQUEST_DATA_CODE, tagId, pager)
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_SUCCESS)
            isFastLoading = true
            // A first page replaces the list instead of appending to it.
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

    private fun addListData() {
        // Takes the list the presenter stored just before calling back.
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
        // After a first page pager goes from 1 to 2, so the next load-more asks for page 2.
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

    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_NOTDATA)
            // E.g. pager 4, refresh sets 1, empty reply restores 4; the old list was never
            // cleared, so load-more continues after its last page.
            pager = pagerBeforeRefresh
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            // pager stays as it was, so a later tap asks for the same page again.
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore = false
        }

    }

    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_ERROR)
            // Same restore as the no-data case, keeping the shown list and its page position
            // together.
            pager = pagerBeforeRefresh
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
            isLoadingMore = false
        }

    }


    // -101010 加载中, -110111 无数据, -100110 网络错误, -111000 加载完成
    private fun setState(state: Int) {
        requireView().findViewById<LinearLayout>(R.id.loadingLl).visibility = if (
            state == LOADING_DATA_START
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        requireView().findViewById<LinearLayout>(R.id.noDatasLl).visibility = if (
            state == LOADING_DATA_NOTDATA
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        requireView().findViewById<LinearLayout>(R.id.networkErrorLl).visibility =
            if (
                state == LOADING_DATA_ERROR
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }


        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
            state == LOADING_DATA_START
    }


    override fun getViewResId(): Int {
        return R.layout.fragment_home_pager_child_layout
    }

    private fun pullUpLoadMore() {
        // pager 1 means no first page yet or a refresh pending, so load-more waits; isLoadingMore
        // drops repeat taps and pull-ups.
        if (pager !=1 && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE, tagId, pager)
        }
    }

    override fun onRefresh() {
        // Remembered so a failed or empty refresh can hand back the old position.
        pagerBeforeRefresh = pager
        pager = 1
        initData()
    }
}
