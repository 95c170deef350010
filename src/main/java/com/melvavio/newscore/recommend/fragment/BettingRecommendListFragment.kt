/*
 * Shows a paged list of betting recommendations and leaves fetching to
 * BettingRecommendListPresenter. The presenter calls back loading, responseData, noData or
 * onError, each tagged with a request code. Code 1 reloads from page 1 and replaces the whole
 * list. Code 2 appends the next page and is triggered by the adapter's pull-up callback or a tap
 * on the footer. pageNum, isMoreData and isRequestingMore together decide when load-more may be
 * sent, while the overlays toggled by setState report only the first-page load. Row taps open
 * either the recommendation detail screen or the expert profile screen.
 */
package com.melvavio.newscore.recommend.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.melvavio.newscore.GROUP_MSG_TYPE
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.recommend.activity.BettingRecommendHomeFragment
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.recommend.adapter.BettingRecommendAdapter
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.widget.MyRecyclerView
import com.melvavio.data.bean.bettingrecommend.RecommendDataBean

class BettingRecommendListFragment : ViewFragment<IBaseContract.IBettingRecommendListPresenter>(),
    IBaseContract {

    /**
     * Request codes passed to the presenter and echoed back in every callback, so each callback
     * can tell a first-page load from a load-more.
     */
    private val REQUEST_DATA_CODE = 1
    private val REQUEST_DATA_MORE_CODE = 2

    private var recommendType: String? = null
    /**
     * Next page to request: reset to 1 before a full reload and advanced by one after each added
     * page, so it becomes 2 once the first page succeeds.
     */
    private var pageNum: Int = 1  //当前页码
    private var price: Int = 2
    private var orderBy: Int = 0 //排列方式
    private var orderByLevel = 0  //排序等级
    /**
     * Set once a first-page load succeeds and never cleared here; while it is false, onResume
     * reloads and loading(1) shows the full-screen spinner.
     */
    private var isLoading = false
    /**
     * True after any non-empty page is added, false after an empty page for either request;
     * load-more is only sent while it is true.
     */
    private var isMoreData = false
    /**
     * True while a load-more request is pending. Cleared by its response, empty page or error.
     */
    private var isRequestingMore = false

    /**
     * Owned by the fragment and handed to the adapter by reference, so it must be changed in place
     * and followed by notifyDataSetChanged.
     */
    private val dataList = arrayListOf<RecommendDataBean>()
    private lateinit var adapter: BettingRecommendAdapter
    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar

    companion object {
        /**
         * init reads these arguments back: type becomes recommendType, free becomes price and
         * orderBy the sort mode.
         */
        fun newInstance(type: String?, free: Int, orderBy: Int): BettingRecommendListFragment {
            val fragment = BettingRecommendListFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putInt("free", free)
            bundle.putInt("orderBy", orderBy)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewResId(): Int =
        R.layout.fragment_base_betting_recommend_home_layout

    override fun initPresenter(): IBaseContract.IBettingRecommendListPresenter =
        BettingRecommendListPresenter(this)

    /**
     * initView must run before initEvent, because initEvent registers listeners on the adapter and
     * footer that initView creates.
     */
    override fun init() {
        recommendType = requireArguments().getString("type")
        price = requireArguments().getInt("free")
        orderBy = requireArguments().getInt("orderBy")

        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isRequestingMore = false
        // Reloads page 1 on every resume until a first-page load has succeeded; after that,
        // resuming keeps the current list.
        if (!isLoading) {
            pageNum = 1
            initData()
        }
    }

    private fun initData() {
        mPresenter.requestData(
            REQUEST_DATA_CODE,
            pageNum,
            recommendType,
            orderBy,
            orderByLevel,
            price
        )
    }

    private fun initView() {
        val mRecyclerView = view!!.findViewById<MyRecyclerView>(R.id.recycleView)

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = BettingRecommendAdapter(dataList)
        mRecyclerView.adapter = adapter

        // Footer row appended after the items; its text and progress bar show load-more state, and
        // tapping it also requests the next page.
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        adapter.addFooterView(moreContentView)
    }

    private fun initEvent() {
        // The retry button on the error overlay restarts from page 1.
        view!!.findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            pageNum = 1
            initData()
        }
        view!!.findViewById<MyRecyclerView>(R.id.recycleView).setNestedScrollViewListener(
            object : NestedScrollViewMoveListener {
                override fun dropDown(isDown: Boolean) {
                    val homeFragment = parentFragment
                    // Only a downward drag, and only when this fragment is hosted inside
                    // BettingRecommendHomeFragment, makes the parent show its top view again.
                    if (isDown && homeFragment != null && homeFragment is BettingRecommendHomeFragment) {
                        homeFragment.showTopView()
                    }
                }
            })
        adapter.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                startActivity(
                    Intent(mContext, BettingRecommendInfoActivity::class.java)
                        .putExtra("thirdId", tjId)
                        .putExtra("ballType", 0)
                        .putExtra("type_key", realAI)
                        .putExtra(GROUP_MSG_TYPE, realType)
                )
            }
        })
        adapter.setBettingRecommendInfoListenerToUserInfo(object : BettingRecommendInfoListener {
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                // recommendType "0,5,6" gives 1; every other value, including null, gives 0.
                val gameTypeKey: Int = when (recommendType) {
                    "1,2,3,4,8" -> 0
                    "0,5,6" -> 1
                    else -> 0
                }
                startActivity(
                    Intent(mContext, SocialCirclesExpertInfoActivity::class.java)
                        .putExtra("thirdId", tjId)
                        .putExtra("ballType", 0)
                        .putExtra("gameTypeKey", gameTypeKey)
                        .putExtra("type_key", realAI)
                )
            }
        })

        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }
    }

    override fun responseData() {
        //保留模板
    }

    override fun responseData(type: Int) {
        when (type) {
            REQUEST_DATA_CODE -> {
                isLoading = true
                setState(LOADING_DATA_SUCCESS)
                // Old rows are cleared before adding, so a reload replaces the list rather than
                // appending to it.
                dataList.clear()
                addListData()
            }
            REQUEST_DATA_MORE_CODE -> {
                isRequestingMore = false
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more)
                addListData()
            }
        }
    }

    /**
     * Copies the presenter's latest page into dataList, redraws and advances pageNum; for example,
     * with pageNum 2 a successful load-more appends page 2 and sets pageNum to 3.
     */
    private fun addListData() {
        isMoreData = true
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
        pageNum++
    }

    override fun loading(type: Int) {
        when (type) {
            REQUEST_DATA_CODE -> {
                // Later reloads skip the loading overlay, so the existing list stays on screen.
                if (!isLoading)
                    setState(LOADING_DATA_START)
            }
            REQUEST_DATA_MORE_CODE -> {
                mProgressBar.visibility = View.VISIBLE
                mLoadMore.setText(R.string.number_loading_txt)
            }
        }
    }

    override fun noData(type: Int) {
        when (type) {
            REQUEST_DATA_CODE -> {
                // An empty first page shows the no-data overlay and leaves dataList as it was.
                setState(LOADING_DATA_NOTDATA)
                isMoreData = false
            }
            REQUEST_DATA_MORE_CODE -> {
                isMoreData = false
                isRequestingMore = false
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more_no_data)
            }
        }
    }

    override fun onError(type: Int) {
        when (type) {
            REQUEST_DATA_CODE -> setState(LOADING_DATA_ERROR)
            REQUEST_DATA_MORE_CODE -> {
                mProgressBar.visibility = View.GONE
                isRequestingMore = false
                mLoadMore.setText(R.string.list_load_more_on_error)
            }
        }
    }

    /**
     * 上拉加载更多
     */
    private fun pullUpLoadMore() {
        // pageNum != 1 means a first page has been added, and isMoreData means the last page was
        // not empty. isRequestingMore blocks a second request while one is pending, since both the
        // pull-up callback and footer taps call this.
        if (pageNum != 1 && isMoreData && !isRequestingMore) {
            isRequestingMore = true
            mPresenter.requestData(
                REQUEST_DATA_MORE_CODE,
                pageNum,
                recommendType,
                orderBy,
                orderByLevel,
                price
            )
        }
    }

    /**
     * 初始化的加载view
     */
    private fun setState(state: Int) {
        // START, NOTDATA and ERROR each show exactly one overlay; SUCCESS matches none of them, so
        // all three are hidden and the list shows.
        val loadingLayout = view!!.findViewById<LinearLayout>(R.id.loadingLl)
        loadingLayout.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE

        val noDatasLayout = view!!.findViewById<LinearLayout>(R.id.noDatasLl)
        noDatasLayout.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE

        val networkErrorLayout = view!!.findViewById<LinearLayout>(R.id.networkErrorLl)
        networkErrorLayout.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }

    /**
     * 更新页面数据
     */
    fun chooseRefresh(type: String, free: Int) {
        // orderBy and orderByLevel keep their current values; only the type filter and price
        // change before page 1 is reloaded.
        this.recommendType = type
        this.price = free
        refreshData()
    }

    fun refreshData() {
        pageNum = 1
        initData()
    }

}
