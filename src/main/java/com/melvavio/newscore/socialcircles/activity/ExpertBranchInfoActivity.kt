/*
 * Shows one expert's recommendations for a league as a paged list under a statistics header, and
 * opens an item's detail screen when it is tapped. init reads the extras, builds the list, header
 * and footer, and then asks the presenter for page 1. The presenter answers through loading,
 * responseData, noData or onError, and each call carries the request code it was given, so the two
 * kinds of request can be told apart. pageNum, isMoreData and isLoadingMore decide when pull-up
 * paging may send a request, and a refresh keeps the old page number so that it can be put back on
 * error.
 */
package com.melvavio.newscore.socialcircles.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.bettingrecommend.RecommendItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getExpertTrend
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketInfoActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.socialcircles.adapter.ExpertBranchInfoAdapter
import com.melvavio.newscore.widget.MySwipeRefreshLayout

class ExpertBranchInfoActivity : ViewActivity<IBaseContract.IExpertBranchInfoPresenter>(),
    IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    private var moreContentView: View? = null
    private var mLoadMore: TextView? = null
    private var mProgressBar: ProgressBar? = null
    /**
     * Request type passed to the presenter and echoed back in every callback; 1 marks a first-page
     * load or refresh and 2 marks a further page.
     */
    private val REQUEST_DATA_CODE: Int = 1
    private val REQUEST_DATA_MORE_CODE: Int = 2
    /**
     * Next page to request; it rises by one after each appended page. A value of 1 also means a
     * first-page load or refresh is pending, which blocks pull-up loading.
     */
    private var pageNum: Int = 1
    /**
     * Saved by onRefresh for onError to restore: with pages 1–2 shown pageNum is 3, a refresh sets
     * it to 1, and a failed refresh puts it back to 3.
     */
    private var pageNumBeforeRefresh: Int = 1
    /**
     * isMoreData is true only after a full last page; isLoadingMore is true while a further-page
     * request is out, so repeated pulls send nothing.
     */
    private var isMoreData: Boolean = false
    private var isLoadingMore: Boolean = false
    /**
     * Set on the first successful first-page reply and never cleared, so later refreshes keep the
     * list in view instead of showing the full-screen loading view.
     */
    private var isLoading: Boolean = false
    private var adapter: ExpertBranchInfoAdapter? = null
    /**
     * The adapter holds this same list instance, so the list is only changed in place (clear,
     * addAll) followed by notifyDataSetChanged; assigning a new list would leave the adapter on
     * the old one.
     */
    private var dataList: ArrayList<RecommendItemBean> = arrayListOf()
    private var userId: String? = null
    private var lgId: String? = null
    private var lgName: String? = null
    private var sportType: Int = 0

    private var llWinContent: LinearLayout? = null
    private var tvLabelRed: TextView? = null
    private var tvTotalCount: TextView? = null
    private var tvRedCount: TextView? = null
    private var tvGetCount: TextView? = null
    private var tvWinCount: TextView? = null

    override fun initPresenter(): IBaseContract.IExpertBranchInfoPresenter {
        return ExpertBranchInfoPresenter(this)
    }

    /**
     * The extras are read before initView, which uses lgName and sportType, and initView runs
     * before initEvent, which sets listeners on the adapter and footer that initView creates.
     */
    override fun init() {
        userId = intent.getStringExtra("thirdId")
        lgId = intent.getStringExtra("leagueIds")
        lgName = intent.getStringExtra("leagueInfo")
        sportType = intent.getIntExtra("type", 0)
        initView()
        initEvent()
        initData()
    }

    override fun responseData() {

    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title)?.text = lgName.isEmptyDef()

        findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this@ExpertBranchInfoActivity)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        adapter = ExpertBranchInfoAdapter(dataList, sportType)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Footer row that shows loading, no-more or error text for paging; tapping it also
        // requests the next page.
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView?.findViewById(R.id.load_more)
        mProgressBar = moreContentView?.findViewById(R.id.pull_to_refresh_progress)

        adapter?.addFooterView(moreContentView)

        // Header row whose views setHeadData fills from the presenter's summary.
        var view = View.inflate(mContext, R.layout.item_expert_branch_info_head_layout, null)
        llWinContent = view.findViewById(R.id.llWinContent)
        tvLabelRed = view.findViewById(R.id.tvLabelRed)
        tvTotalCount = view.findViewById(R.id.tvTotalCount)
        tvRedCount = view.findViewById(R.id.tvRedCount)
        tvGetCount = view.findViewById(R.id.tvGetCount)
        tvWinCount = view.findViewById(R.id.tvWinCount)
        adapter?.addHeaderView(view)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back)?.setOnClickListener {
            this@ExpertBranchInfoActivity.finish()
        }

        findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            this@ExpertBranchInfoActivity.onRefresh()
        }

        // position is used directly as an index into dataList; sportType 0 opens
        // BettingRecommendInfoActivity, any other value opens BettingRecommendBasketInfoActivity,
        // and both get the item's tjId as "thirdId".
        adapter?.setItemClickListtener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                if (sportType == 0) {
                    mContext.startActivity(
                        Intent(mContext, BettingRecommendInfoActivity::class.java)
                            .putExtra("thirdId", dataList.get(position).tjId)
                    )
                } else {
                    mContext.startActivity(
                        Intent(mContext, BettingRecommendBasketInfoActivity::class.java)
                            .putExtra("thirdId", dataList.get(position).tjId)
                    )
                }

            }
        })

        adapter?.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })

        moreContentView?.setOnClickListener {
            pullUpLoadMore()
        }
    }

    private fun initData() {
        mPresenter.requestData(REQUEST_DATA_CODE, userId, lgId, sportType, pageNum)
    }

    /**
     * Saving pageNum first lets onError undo the reset, and pageNum 1 makes pullUpLoadMore ignore
     * pulls until the reply arrives.
     */
    override fun onRefresh() {
        pageNumBeforeRefresh = pageNum
        pageNum = 1
        initData()
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            isLoading = true

            setState(LOADING_DATA_SUCCESS)

            // A first-page reply replaces the list rather than appending, so a refresh does not
            // duplicate rows.
            dataList.clear()
            addListData()
            setHeadData(
                mPresenter.getData()?.recentTen, mPresenter.getData()?.hit,
                mPresenter.getData()?.total, mPresenter.getData()?.maxRed,
                mPresenter.getData()?.rate, mPresenter.getData()?.profit
            )
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar?.visibility = View.GONE
            mLoadMore?.setText(R.string.list_load_more)
            isLoadingMore = false
            // While pageNum is 1 a refresh is pending, so a late page is not appended.
            if (pageNum != 1) addListData()
        }
    }

    /**
     * Appends the presenter's latest page and advances pageNum. For example, a first page of 30
     * items leaves pageNum 2 with more allowed, while a later page of 12 items clears isMoreData
     * and shows the no-more text; pageNum still advances.
     */
    private fun addListData() {
        // A full page (30 items) means there may be more to load
        if (mPresenter.getDataList().size == 30) {
            isMoreData = true
        } else {
            isMoreData = false
            mProgressBar?.visibility = View.GONE
            mLoadMore?.setText(R.string.list_load_more_no_data)
        }
        // Copies the items out of the presenter's list, because that list is cleared and refilled
        // on the next successful reply.
        dataList.addAll(mPresenter.getDataList())
        adapter?.notifyDataSetChanged()
        pageNum++
    }

    private fun setHeadData(
        recentTen: String?,
        hit: String?,
        total: String?,
        maxRed: String?,
        rate: String?,
        profit: String?
    ) {
        // The number in the label is one less than the number of views getExpertTrend returns; 11
        // views give 10.
        var views = getExpertTrend(recentTen)
        llWinContent?.removeAllViews()
        for (view in views) {
            llWinContent?.addView(view)
        }
        tvLabelRed?.text =
            getStr(R.string.betting_item_jin) + (views.size - 1) + getStr(R.string.betting_item_zhong) + hit.isEmptyDef()
        tvTotalCount?.text = total.isEmptyDef()
        tvRedCount?.text = maxRed.isEmptyDef()
        tvGetCount?.text = rate.isEmptyDef()
        tvWinCount?.text = profit.isEmptyDef()
    }

    /**
     * For a first-page request the full-screen loading view appears only before the first success;
     * for a further page only the footer changes.
     */
    override fun loading(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            if (!isLoading) {
                setState(LOADING_DATA_START)
            }
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar?.visibility = View.VISIBLE
            mLoadMore?.setText(R.string.number_loading_txt)
        }
    }

    override fun getViewResId(): Int {
        return R.layout.activity_expert_branch_info_match_layout
    }

    /**
     * An empty first-page reply shows the no-data view and stops paging. pageNum is not restored
     * here, so after a refresh it stays 1 and pull-ups stay blocked until a first-page request
     * succeeds.
     */
    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_NOTDATA)
            isMoreData = false
        } else if (type == REQUEST_DATA_MORE_CODE) {
            isLoadingMore = false
            mProgressBar?.visibility = View.GONE
            mLoadMore?.setText(R.string.list_load_more_no_data)
        }
    }

    /**
     * A first-page failure shows the error view, whose button calls onRefresh, and restores
     * pageNum (still 1 on the very first load). After a further-page failure pageNum has not
     * advanced, so clearing isLoadingMore lets the next pull retry the same page.
     */
    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_ERROR)
            pageNum = pageNumBeforeRefresh
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar?.visibility = View.GONE
            mLoadMore?.setText(R.string.list_load_more_on_error)
            isLoadingMore = false
        }
    }

    override fun onResume() {
        super.onResume()
        // A more-request sent while resumed is ended at pause without any reply, so a new one may
        // go out.
        isLoadingMore = false
    }

    /**
     * Requests the page at pageNum only after a first-page reply has arrived (pageNum above 1),
     * the last page was full, and no further-page request is already out.
     */
    private fun pullUpLoadMore() {
        if (pageNum == 1) {
            return
        }
        if (isMoreData && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE, userId, lgId, sportType, pageNum)
        }
    }

    // State codes: -101010 loading, -110111 no data, -100110 network error, -111000 content
    private fun setState(state: Int) {
        // Shows at most one of the loading, no-data and error views, hides all three for
        // LOADING_DATA_SUCCESS, and always stops the swipe-refresh indicator.
        findViewById<LinearLayout>(R.id.loadingLl).visibility =
            if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.noDatasLl).visibility =
            if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.networkErrorLl).visibility =
            if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE

        findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }
}
