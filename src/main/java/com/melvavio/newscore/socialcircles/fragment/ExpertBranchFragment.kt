/*
 * Shows a paged list of branch entries for one user and sport type, fetched through
 * ExpertBranchPresenter. init reads the arguments, builds the list and footer, wires the listeners
 * and requests page 1. The presenter answers through loading, responseData, noData and onError,
 * each carrying the request code. The first-page code drives the full-screen state layouts, and
 * the load-more code drives only the footer. dataList is shared with the adapter, and pageNum,
 * isMoreData and isLoadingMore decide whether a pull-up or a footer tap may request the next page.
 */
package com.melvavio.newscore.socialcircles.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.socialcircles.BranchInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.socialcircles.activity.ExpertBranchInfoActivity
import com.melvavio.newscore.socialcircles.adapter.ExpertBranchAdapter
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.widget.MySwipeRefreshLayout

/**
 * 专家分支
 */
class ExpertBranchFragment : ViewFragment<IBaseContract.IExpertBranchPresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {
    //运动类型
    private var sportType = 0
    /**
     * Request codes are passed to the presenter and echoed back in every callback, so each
     * callback can tell a first-page load from an append.
     */
    private val REQUEST_DATA_CODE = 1
    private val REQUEST_DATA_MORE_CODE = 2
    /**
     * Next page to request. onRefresh resets it to 1 and each appended page raises it by one, so a
     * value of 1 means no page has been appended since the last reset.
     */
    private var pageNum = 1
    private var adapter: ExpertBranchAdapter? = null
    /**
     * The same instance is handed to the adapter and only ever cleared or appended in place, so
     * notifyDataSetChanged shows the current contents.
     */
    private var dataList = arrayListOf<BranchInfoBean>()
    /**
     * True only when the last page came back full (30 items), meaning another page may exist.
     */
    private var isMoreData: Boolean = false
    /**
     * Set when a load-more request starts and cleared by every load-more callback, so repeated
     * pull-ups or footer taps cannot send duplicate requests.
     */
    private var isLoadingMore: Boolean = false
    /**
     * Set on the first successful first-page response and never reset, so later refreshes skip the
     * full-screen loading layout.
     */
    private var isLoading: Boolean = false
    private lateinit var mLoadMore: TextView
    private lateinit var moreContentView: View
    private lateinit var mProgressBar: ProgressBar
    private var userId: String? = null

    companion object {
        /**
         * The keys "type" and "thirdId" must match the ones init reads back.
         */
        fun newInstance(type: Int, userId: String?): ExpertBranchFragment {
            val expertBranchFragment = ExpertBranchFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("thirdId", userId)
            expertBranchFragment.arguments = bundle
            return expertBranchFragment
        }
    }


    override fun initPresenter(): IBaseContract.IExpertBranchPresenter {
        return ExpertBranchPresenter(this)
    }

    override fun init() {
        // requireArguments throws if the fragment was built without newInstance.
        sportType = requireArguments().getInt("type")
        userId = requireArguments().getString("thirdId")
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
        requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(mContext)
        adapter = ExpertBranchAdapter(dataList)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Inflated without a parent and added as the adapter footer; its text and progress bar
        // report load-more progress, and a tap on it also triggers loading more.
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        adapter?.addFooterView(moreContentView)
    }

    private fun initEvent() {
        // The retry button on the network-error layout reruns the first-page request.
        requireView().findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            onRefresh()
        }
        adapter?.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        moreContentView.setOnClickListener { pullUpLoadMore() }

        // The clicked position indexes dataList directly, so the adapter rows must stay in step
        // with that list.
        adapter?.setItemClickListtener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                if (isLogin()) {
                    startActivity(Intent(mContext, ExpertBranchInfoActivity::class.java).putExtra("thirdId",userId)
                        .putExtra("leagueIds",dataList[position].lgId)
                    .putExtra("leagueInfo",dataList[position].lgName)
                    .putExtra("type",sportType))
                }else
                    startActivity(Intent(mContext, LoginActivity::class.java))
            }
        })
    }

    private fun initData() {
        mPresenter.requestData(REQUEST_DATA_CODE, userId, sportType, pageNum)
    }

    /**
     * Reset to page 1 before requesting; the first-page response then clears dataList, so the list
     * is replaced rather than extended.
     */
    override fun onRefresh() {
        pageNum = 1
        initData()
    }

    override fun responseData() {

    }

    /**
     * A first-page response shows the content and replaces the list, while a load-more response
     * resets the footer and appends.
     */
    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            isLoading = true
            // content state
            setState(LOADING_DATA_SUCCESS)
            dataList.clear()
            addListData()
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more)
            isLoadingMore = false
            addListData()
        }
    }

    private fun addListData() {
        // 30 is the page size the presenter requests. For example, 30 items leave load-more
        // enabled, while 12 items disable it and set the footer to the no-more-data text.
        if (mPresenter.getData().size == 30) {
            isMoreData = true
        } else {
            isMoreData = false
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
        }
        for (item in mPresenter.getData()) {
            dataList.add(item)
        }
        adapter?.notifyDataSetChanged()
        // After page 1 succeeds this becomes 2, so the next pullUpLoadMore asks for page 2.
        pageNum++
    }


    override fun loading(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            // loading state
            if (!isLoading) setState(LOADING_DATA_START)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }


    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            // no data state
            setState(LOADING_DATA_NOTDATA)
            isMoreData = false

        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore = false
        }
    }

    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            // network error state
            setState(LOADING_DATA_ERROR)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
            isLoadingMore = false
        }
    }

    //上拉加载
    private fun pullUpLoadMore() {
        // Requires that a page has already been appended, that the last page was full, and that no
        // load-more request is in flight.
        if (pageNum != 1 && isMoreData && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE, userId, sportType, pageNum)
        }
    }


    /**
     * For START, NOTDATA or ERROR exactly one of the three overlays is shown, while SUCCESS hides
     * all three. In every case the swipe-refresh spinner is stopped.
     */
    private fun setState(state: Int) {
        requireView().findViewById<LinearLayout>(R.id.loadingLl).visibility =
            if (state == LOADING_DATA_START) View.VISIBLE else View.GONE

        requireView().findViewById<LinearLayout>(R.id.noDatasLl).visibility =
            if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE

        requireView().findViewById<LinearLayout>(R.id.networkErrorLl).visibility =
            if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_expert_branch_list_layout
    }
}
