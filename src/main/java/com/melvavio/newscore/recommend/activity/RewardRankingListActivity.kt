/*
 * Shows a paged reward ranking list and opens an expert profile when a row is tapped. Requests go
 * through the presenter, which reports back through loading, responseData, noData or onError. Each
 * call is tagged with REQUEST_DATA_CODE for the first or refreshed page, or REQUEST_DATA_MORE_CODE
 * for further pages. First-page outcomes switch full-screen overlays through setState. Load-more
 * outcomes update only the footer text and spinner. pager counts the next page to fetch and rises
 * only after a page is added. isLoadingMore keeps a second load-more request from starting while
 * one is pending.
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

import com.melvavio.data.bean.bettingrecommend.RewardRankDataBean
import com.melvavio.newscore.getStr
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.recommend.adapter.RewardRankingListAdapter
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.widget.MySwipeRefreshLayout

/**
 * @Description 推荐 - 获取打赏金总入账排行榜
 */
class RewardRankingListActivity : ViewActivity<IBaseContract.IRewardRankingListPresenter>(),
        IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The presenter gets this activity as its view, so every result arrives through the typed
     * callbacks below.
     */
    override fun initPresenter(): IBaseContract.IRewardRankingListPresenter {
        return RewardRankingListPresenter(this)
    }
    /*** 打赏类型 */
    private var rewardType = 0
    /**
     * Read from the "thirdId" extra and may be null; it is passed unchanged to every request.
     */
    private var tjId: String? = null
    /*** 首次加载 */
    private val REQUEST_DATA_CODE = 0x01
    /*** 加载更多 */
    private val REQUEST_DATA_MORE_CODE = 0x02
    /*** 请求页码 */
    private var pager = 1
    /**
     * Set when a load-more starts. It is cleared by responseData, noData and onError for that
     * request, and again in onResume.
     */
    private var isLoadingMore = false
    /*** 列表数据 */
    private var dataList = arrayListOf<RewardRankDataBean>()
    /**
     * The adapter is built over the dataList instance itself, so later clear/addAll followed by
     * notifyDataSetChanged updates the rows.
     */
    private lateinit var adapter: RewardRankingListAdapter
    /*** 上拉加载更多的布局 */
    private lateinit var moreContentView : View
    /*** 提示是否加载更多  */
    private lateinit var mLoadMore: TextView
    /*** 加载更多等待  */
    private lateinit var mProgressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)//设置状态栏颜色
        super.onCreate(savedInstanceState)
    }
    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the activity paused.
        isLoadingMore = false
    }
    override fun getViewResId(): Int {
        return R.layout.activity_reward_ranking_list_layout
    }

    /**
     * The extras must be read before initData, because the first request sends rewardType and
     * tjId.
     */
    override fun init() {
        rewardType = intent.getIntExtra("type",0)
        tjId = intent.getStringExtra("thirdId")

        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text= getStr(R.string.user_reward_ranking_list_title)
        findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(mContext)//添加一个纵向显示列表
        }
        adapter=RewardRankingListAdapter(dataList)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter=this@RewardRankingListActivity.adapter
        }
        //上拉加载更多
        moreContentView =View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore=moreContentView.findViewById(R.id.load_more)
        mProgressBar=moreContentView.findViewById(R.id.pull_to_refresh_progress)
        // This footer sits below the rows and shows the load-more text and spinner that the
        // REQUEST_DATA_MORE_CODE branches update.
        adapter.addFooterView(moreContentView)
    }
    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener{
            finish()
        }
        // 加载更多
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        // position indexes dataList directly, and the profile always opens with ballType 0.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(mContext, SocialCirclesExpertInfoActivity::class.java).putExtra("thirdId", dataList[position].userId).putExtra("ballType",0))
        }
    }
    private fun initData() {
        mPresenter.requestData(REQUEST_DATA_CODE,rewardType,tjId,pager)
    }

    /**
     * A first-page result clears the old rows before appending, so a refresh replaces the list,
     * while a load-more result restores the footer and appends.
     */
    override fun responseData(type: Int) {
        when(type){
            REQUEST_DATA_CODE->{
                setState(LOADING_DATA_SUCCESS)
                dataList.clear()
                addListData()
            }
            REQUEST_DATA_MORE_CODE->{
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more)
                isLoadingMore = false
                addListData()
            }
        }
    }
    //加入列表
    private fun addListData(){
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
        pager++
    }

    override fun loading(type: Int) {
        when(type){
            REQUEST_DATA_CODE->setState(LOADING_DATA_START)
            REQUEST_DATA_MORE_CODE->{
                mProgressBar.visibility = View.VISIBLE
                mLoadMore.setText(R.string.number_loading_txt)
            }
        }
    }
    /**
     * pager is not advanced here, so a later pull-up asks for the same page again.
     */
    override fun noData(type: Int) {
        when(type){
            REQUEST_DATA_CODE->setState(LOADING_DATA_NOTDATA)
            REQUEST_DATA_MORE_CODE->{
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more_no_data)
                isLoadingMore = false
            }
        }
    }

    override fun onError(type: Int) {
        when(type){
            REQUEST_DATA_CODE->setState(LOADING_DATA_ERROR)
            REQUEST_DATA_MORE_CODE->{
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more_on_error)
                isLoadingMore = false
            }
        }
    }
    /***
     * 上拉加载更多
     */
    private fun pullUpLoadMore(){
        if (pager != 1 && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE,rewardType,tjId,pager)
        }
    }
    /**
     * The old rows stay visible until the refreshed page arrives and responseData clears them.
     */
    override fun onRefresh() {
        pager=1
        initData()
    }
    /***
     * 设置状态：-101010 加载中，-110111 无数据，-100110 网络错误，-111000 显示内容
     */
    private fun setState(state:Int){
        findViewById<LinearLayout>(R.id.loadingLl).visibility=if (state ==LOADING_DATA_START) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.noDatasLl).visibility=if (state ==LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.networkErrorLl).visibility = if (state ==LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =false
    }

    /**
     * Left empty; this screen relies only on the typed responseData(type).
     */
    override fun responseData() {}

}
