/*
 * Shows a list of experts with pull-to-refresh, a load-more footer and a per-row follow button.
 * The "type" extra sets the mode (isFocusAll): with paging, a confirm dialog and removal of the
 * row, or as a single unpaged request where the button flips hasFollow. The presenter does the
 * requests and calls back loading, responseData, noData or onError with the request code it was
 * given. REQUEST_DATA_CODE drives the full-screen state views, REQUEST_DATA_MORE_CODE drives the
 * footer, and REQUEST_CODE_FOCUS updates one row. dataList is the same list the adapter shows, so
 * every change to it is followed by notifyDataSetChanged.
 */
package com.melvavio.newscore.recommend.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.bettingrecommend.BettingHotFocusDataBean
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.recommend.adapter.BettingExpertFocusListAdapter
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.socialcircles.dialogfragment.SocialCirclesExpertCancelDialogFragment
import com.melvavio.newscore.usercenter.activity.LoginActivity

class BettingRecommendExpertFocusListActivity
    : ViewActivity<IBaseContract.IBettingRecommendExpertFocusListPresenter>(),
        IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    // These request codes go to the presenter and come back in the callbacks, which tells each
    // callback which request it is answering.
    companion object {
        private val REQUEST_DATA_CODE: Int = 1
        private val REQUEST_DATA_MORE_CODE: Int = 2
        private val REQUEST_CODE_FOCUS: Int = 3
    }

    private lateinit var adapter: BettingExpertFocusListAdapter
    private var isLoading = false
    private var isLoadingMore = false
    // The adapter is built in initView with this same instance, so the list has to be changed in
    // place and never reassigned.
    private var dataList: ArrayList<BettingHotFocusDataBean> = ArrayList()
    // Holds the next page to request. It is 1 before the first load, goes up after each successful
    // page and goes back to 1 on refresh. For example, after the first page loads it is 2, so
    // load-more asks for page 2.
    private var pageNum = 1
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mLoadMore: TextView
    private var sportType = 0
    private lateinit var moreContentView: View
    private var isFocusAll = true
    // Set to the clicked row's position. Both cancelRequest and the REQUEST_CODE_FOCUS response
    // read it, so the row that changes is whichever was clicked last.
    private var focusIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * 初始化 presenter
     */
    override fun initPresenter(): IBaseContract.IBettingRecommendExpertFocusListPresenter {
        return BettingRecommendExpertFocusListPresenter(this)
    }

    override fun init() {
        // The sport type is passed to the adapter, to every list request and to the expert detail
        // screen.
        sportType = intent.getIntExtra("type_key", 0)
        isFocusAll = intent.getBooleanExtra("type", true)
        initView()
        initEvent()
        initData()
    }

    override fun responseData() {

    }

    override fun responseData(type: Int) {
        when (type) {
            //  正常获取数据
            REQUEST_DATA_CODE -> {
                setState(LOADING_DATA_SUCCESS)
                // Clearing before adding makes a refresh replace the list instead of appending to
                // it.
                dataList.clear()
                addListData()
            }
            //  显示更多数据
            REQUEST_DATA_MORE_CODE -> {
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more)
                isLoadingMore = false
                addListData()
            }
            /** 关注/取消*/
            REQUEST_CODE_FOCUS -> {
                if (isFocusAll) {
                    dataList.removeAt(focusIndex)
                } else {
                    // A value of 1 becomes 0, and any other value, null included, becomes 1.
                    dataList[focusIndex].hasFollow = if (dataList[focusIndex].hasFollow == 1) 0 else 1
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun addListData() {
        // Takes whatever the presenter's getData() holds when the callback runs.
        dataList.addAll(getMPresenter().getData())
        adapter.notifyDataSetChanged()
        // This also runs for the main load, so after a refresh pageNum is 2, which is what lets
        // pullUpLoadMore start.
        pageNum++
    }

    override fun loading(type: Int) {
        when (type) {
            REQUEST_DATA_CODE -> {
                if (isLoading == false) {
                    setState(LOADING_DATA_START)
                }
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
                setState(LOADING_DATA_NOTDATA)
            }
            REQUEST_DATA_MORE_CODE -> {
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more_no_data)
                // isLoadingMore is cleared on success, no data and error alike, so a later pull
                // can ask again. No data leaves pageNum as it was, so the same page is requested
                // next time.
                isLoadingMore = false
            }
        }
    }

    override fun onError(type: Int) {
        when (type) {
            REQUEST_DATA_CODE -> {
                setState(LOADING_DATA_ERROR)
            }
            REQUEST_DATA_MORE_CODE -> {
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more_on_error)
                isLoadingMore = false
            }
        }
    }

    /** 设置view */
    override fun getViewResId(): Int {
        return R.layout.activity_betting_recommend_expert_focus_list_layout
    }


    /** 初始化view */
    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text = getStr(
                if (isFocusAll) R.string.betting_recommend_focus_expert_list_title
                else R.string.betting_recommend_focus_expert_list_title2
        )
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        // Inside run, adapter is the RecyclerView's property, so also{} stores the same object in
        // the activity's field through the qualified this.
        findViewById<RecyclerView>(R.id.recycleView).run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = BettingExpertFocusListAdapter(dataList, isFocusAll, sportType).also {
                this@BettingRecommendExpertFocusListActivity.adapter = it
            }
        }
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        // The footer holds the load-more text and progress bar that the REQUEST_DATA_MORE_CODE
        // callbacks update.
        adapter.addFooterView(moreContentView)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            // A retry uses the current pageNum, which is still 1 when the first load failed.
            initData()
        }

        // The position i is used directly as the index into dataList. The "type_key" extra carries
        // the result of realAI == 1.
        adapter.setOnItemClickListener { adapter, view, i ->
            startActivity(
                    Intent(mContext, SocialCirclesExpertInfoActivity::class.java)
                            .putExtra("thirdId", dataList[i].userId)
                            .putExtra("ballType", sportType)
                            .putExtra("type_key", dataList[i].realAI == 1)
            )
        }

        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        // Tapping the footer does the same as scrolling to the end.
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }

        adapter.setViewChildClickListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                // A user who is not logged in is sent to the login screen, and focusIndex is left
                // unchanged.
                if (isLogin()) {
                    focusIndex = position
                    if (isFocusAll) {
                        // In this mode cancelRequest runs only from the dialog's click callback,
                        // not when the dialog is shown.
                        SocialCirclesExpertCancelDialogFragment.newInstance().run {
                            show(supportFragmentManager, "SocialCirclesExpertCancelDialogFragment")
                            setViewOnClickListener(object : ViewOnClickListener {
                                override fun onClick() {
                                    cancelRequest()
                                }
                            })
                        }
                    } else {
                        cancelRequest()
                    }

                } else {
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }

            }
        });


    }

    /**
     * 取消关注
     */
    fun cancelRequest() {
        getMPresenter().requestFocusData(
                REQUEST_CODE_FOCUS,
                dataList[focusIndex].userId,
                if (isFocusAll) 1 else dataList[focusIndex].hasFollow ?: 0
        )
    }

    /**
     * 获取数据
     */
    private fun initData() {
        // Only isFocusAll mode pages by pageNum. The other mode makes one request with no page,
        // and both modes answer under REQUEST_DATA_CODE.
        if (isFocusAll) {
            getMPresenter().requestData(REQUEST_DATA_CODE, pageNum, sportType)
        } else {
            getMPresenter().requestMoreData(REQUEST_DATA_CODE, sportType)
        }
    }


    /**
     * 设置状态
     */
    private fun setState(state: Int) {
        // For each state at most one of the three views is visible; LOADING_DATA_SUCCESS hides all
        // three. The refresh spinner is stopped in every case.
        findViewById<LinearLayout>(R.id.loadingLl).run {
            visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        }
        findViewById<LinearLayout>(R.id.noDatasLl).run {
            visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        }

        findViewById<LinearLayout>(R.id.networkErrorLl).run {
            visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).run {
            isRefreshing = false
        }
    }


    override fun onResume() {
        super.onResume()
        // A load-more still pending at pause is ended there without an answer, so it may be asked
        // again.
        isLoadingMore = false
    }

    override fun onRefresh() {
        // Resetting pageNum first makes initData ask for the first page; the old rows are cleared
        // when the answer arrives.
        pageNum = 1
        initData()
    }


    /**
     * 上拉加载更多
     */
    private fun pullUpLoadMore() {
        // A pageNum of 1 means no page has loaded yet, which blocks load-more before and during
        // the first load. Only isFocusAll pages, and isLoadingMore stops a second request while
        // one is pending.
        if (pageNum != 1 && isFocusAll && !isLoadingMore) {
            isLoadingMore = true
            getMPresenter().requestData(REQUEST_DATA_MORE_CODE, pageNum, sportType)
        }
    }
}
