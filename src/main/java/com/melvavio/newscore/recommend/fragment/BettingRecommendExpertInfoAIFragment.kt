/*
 * Shows an expert's paged recommendation list under a header of totals, hit rate and profit rate
 * for one of two periods. It is the view side of a presenter. Each request carries a request code,
 * and the presenter reports back through loading, responseData, onError or noData with that code.
 * Code 1 drives the full-screen loading, empty and error overlays; code 2 drives the list footer.
 * pageNum, pageNumBeforeRefresh, isLoading and isLoadingMore are shared by these callbacks. The
 * header is redrawn from the presenter's cached data whenever a first page arrives and whenever
 * the period tab changes.
 */
package com.melvavio.newscore.recommend.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.melvavio.data.bean.bettingrecommend.RecommendItemBean
import com.melvavio.newscore.GROUP_MSG_TYPE
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.R
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.socialcircles.adapter.SocialCirclesUserInfoBettingAdapter
import com.melvavio.newscore.widget.MyRecyclerView

import java.util.ArrayList

class BettingRecommendExpertInfoAIFragment(): ViewFragment<IBaseContract.IBettingRecommendExpertInfoAIPresenter>(),IBaseContract {

    /**
     * Read in init from the "thirdId" argument and passed unchanged with every request; it may be
     * null if the argument holds no string.
     */
    private var userId:String ?=null

    /**
     * These codes go out with each request and come back in every callback, so one handler can
     * tell a first-page load from a load-more.
     */
    private val REQUEST_DATA_CODE = 1   //正常请求数据
    private val REQUEST_DATA_MORE_CODE = 2  //上拉加载数据

    private lateinit var adapter: SocialCirclesUserInfoBettingAdapter

    /**
     * Next page to request. It starts at 1 and grows only in addListData, after a non-empty page
     * is appended; after the first page loads it is 2, so load-more asks for page 2.
     */
    private var pageNum = 1     //当前第几页
    /**
     * Saved by onRefreshData so that a refresh that fails or returns nothing can put pageNum back.
     */
    private var pageNumBeforeRefresh = 1
    /**
     * This same list object is handed to the adapter in initView, so every change to it must be
     * followed by notifyDataSetChanged.
     */
    private val dataList = ArrayList<RecommendItemBean>()

    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar

    /**
     * Compared against each stats entry's dateType in setReteData to pick the figures shown.
     */
    private var rateType = "1"  //1:近七天，2:近15天

    /**
     * Becomes true on the first successful first-page response and is never cleared here, so
     * onResume requests data only until that happens.
     */
    private var isLoading = false
    /**
     * Blocks a second load-more while one is in flight; every code-2 callback clears it.
     */
    private var isLoadingMore = false

    private lateinit var tvChooseOne:TextView
    private lateinit var tvChooseTwo:TextView
    private lateinit var tvTotal:TextView
    private lateinit var tvTotalDesc:TextView
    private lateinit var tvHit:TextView
    private lateinit var tvHitDesc:TextView
    private lateinit var tvRate:TextView
    private lateinit var tvRateDesc:TextView

    companion object{
        /**
         * The id is stored under "thirdId", the key init reads; requireArguments in init throws if
         * the fragment was created without arguments.
         */
        fun newInstance(userId: String?):BettingRecommendExpertInfoAIFragment{
            val fragment = BettingRecommendExpertInfoAIFragment()
            val bundle = Bundle()
            bundle.putString("thirdId", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * userId must be set before any request. initView must run before initEvent, because initEvent
     * uses the adapter, footer and header views that initView assigns to lateinit fields.
     */
    override fun init() {
        userId = requireArguments().getString("thirdId")
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        if (!isLoading){
            initData()
        }
    }

    override fun initPresenter(): IBaseContract.IBettingRecommendExpertInfoAIPresenter {
        return BettingRecommendExpertInfoAIPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fargment_betting_recommend_expert_info_ai_layout
    }

    override fun responseData() {

    }

    private fun initView(){
        // The RecyclerView is looked up by id each time it is needed rather than kept in a field.
        requireView().findViewById<MyRecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(mContext)
        adapter = SocialCirclesUserInfoBettingAdapter(dataList)
        requireView().findViewById<MyRecyclerView>(R.id.recycleView).adapter = adapter

        //上拉加载
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById<TextView>(R.id.load_more)
        mProgressBar =
            moreContentView.findViewById<ProgressBar>(R.id.pull_to_refresh_progress)
        // The footer's text and progress bar are what the code-2 branches of the callbacks update.
        adapter.addFooterView(moreContentView)

        //添加header
        val headVeiw = View.inflate(mContext, R.layout.fragment_betting_user_info_head_layout,null)
        // The header's llRateContent block is always hidden in this fragment.
        headVeiw.findViewById<LinearLayout>(R.id.llRateContent).visibility = View.GONE
        tvChooseOne = headVeiw.findViewById(R.id.tvChooseOne)
        tvChooseTwo = headVeiw.findViewById(R.id.tvChooseTwo)
        tvTotal = headVeiw.findViewById(R.id.tvTotal)
        tvTotalDesc = headVeiw.findViewById(R.id.tvTotalDesc)
        tvHit = headVeiw.findViewById(R.id.tvHit)
        tvHitDesc = headVeiw.findViewById(R.id.tvHitDesc)
        tvRate = headVeiw.findViewById(R.id.tvRate)
        tvRateDesc = headVeiw.findViewById(R.id.tvRateDesc)
        adapter.addHeaderView(headVeiw)
    }

    private fun initEvent(){
        requireView().findViewById<MyRecyclerView>(R.id.recycleView).setNestedScrollViewListener(object :NestedScrollViewMoveListener{
            override fun dropDown(isDown: Boolean) {
                if (isDown){
                    // The top view is shown only when the host is SocialCirclesExpertInfoActivity;
                    // other hosts ignore the drop-down.
                    if (mContext is SocialCirclesExpertInfoActivity){
                        (mContext as SocialCirclesExpertInfoActivity).showTopView()
                    }
                }
            }
        })
        // Reaching the list end and tapping the footer both go through pullUpLoadMore, so the same
        // guard covers both.
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }
        tvChooseOne.setOnClickListener {
            // Tapping the tab that is already selected does nothing. A change only redraws the
            // header from cached presenter data and sends no request.
            if (rateType != "1"){
                rateType = "1"
                setReteData()
            }
        }
        tvChooseTwo.setOnClickListener {
            if (rateType != "2"){
                rateType = "2"
                setReteData()
            }
        }
        adapter.setBettingRecommendInfoListener(object : BettingRecommendInfoListener{
            // Opens the detail screen with the item id, the AI flag and the type passed by the
            // adapter.
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                startActivity(Intent(mContext,BettingRecommendInfoActivity::class.java)
                    .putExtra("thirdId",tjId)
                    .putExtra("type_key",realAI)
                    .putExtra(GROUP_MSG_TYPE,realType))
            }
        })
        // The error-screen retry and the host activity's refresh both start a first-page reload
        // through onRefreshData.
        requireView().findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            onRefreshData()
        }
        if (mContext is SocialCirclesExpertInfoActivity){
            (mContext as SocialCirclesExpertInfoActivity).setIRefreshListenerBetting(object : IRefreshListener{
                override fun onRefresh() {
                    onRefreshData()
                }
            })
        }
    }

    private fun initData(){
        // Until a first page succeeds, pageNum is still 1, so the call from onResume always asks
        // for page 1.
        mPresenter.requestData(REQUEST_DATA_CODE,pageNum,userId)
    }

    private fun onRefreshData() {
        // For example, a refresh at pageNum 3 saves 3 and asks for page 1. On success the list is
        // replaced and pageNum becomes 2; on error or no data pageNum returns to 3 and the old
        // rows stay.
        pageNumBeforeRefresh = pageNum
        pageNum = 1
        initData()
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE){
            setState(LOADING_DATA_SUCCESS)
            isLoading = true
            // The header is redrawn before the list is replaced. clear followed by addListData
            // swaps the old rows for the new first page.
            setReteData()
            dataList.clear()
            addListData()
        }else if (type == REQUEST_DATA_MORE_CODE){
            // The footer is reset and the guard cleared before appending, so a new pull can start
            // once this one ends.
            mProgressBar.visibility = View.GONE
            mLoadMore.setText (R.string.list_load_more)
            isLoadingMore = false
            // While pageNum is 1 a refresh is pending, so a late page is not appended.
            if (pageNum != 1) addListData()
        }
    }

    private fun addListData(){
        // Appends only when the presenter holds data and its first element has a non-empty list.
        // For example, if page 2 returns 10 items, they are appended and pageNum becomes 3.
        // Otherwise the footer shows the no-more-data text and pageNum stays put.
        if (mPresenter.getData().size != 0 && !mPresenter.getData()[0]?.list.isNullOrEmpty()){
            dataList.addAll(mPresenter.getData()[0]?.list!!)
            adapter.notifyDataSetChanged()
            pageNum ++
        }else{
            mProgressBar.visibility = View.GONE
            mLoadMore.setText (R.string.list_load_more_no_data)
        }
    }

    override fun loading(type: Int) {
        // The full-screen loader appears only for a first-page load; a load-more shows only the
        // footer spinner.
        if (type == REQUEST_DATA_CODE){
            setState(LOADING_DATA_START)
        }else if (type == REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }

    override fun onError(type: Int) {
        if (type == REQUEST_DATA_CODE){
            setState(LOADING_DATA_ERROR)
            // pageNum is restored so that a failed refresh does not lose the user's position. On a
            // load-more error pageNum was never advanced, so the next pull retries the same page.
            pageNum = pageNumBeforeRefresh
        }else if (type == REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility = View.GONE
            mLoadMore.setText (R.string.list_load_more_on_error)
            isLoadingMore = false
        }
    }

    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE){
            // Same handling as onError, except the no-data overlay and footer text are used.
            setState(LOADING_DATA_NOTDATA)
            pageNum = pageNumBeforeRefresh
        }else if (type == REQUEST_DATA_MORE_CODE){
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore = false
        }
    }

    private fun pullUpLoadMore(){
        // pageNum is 1 until a first page has been appended and again while a refresh is pending,
        // so load-more cannot run ahead of the first page.
        if (pageNum != 1 && !isLoadingMore){
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE,pageNum, userId)
        }
    }

    /**
     * 设置 loading、error、noData状态的显示
     * -101010: loading, -110111: noData, -100110: error, 其他: 正常
     */
    private fun setState(state:Int){
        // Each overlay is visible only for its own state; any other value, such as
        // LOADING_DATA_SUCCESS, hides all three.
        requireView().findViewById<LinearLayout>(R.id.loadingLl)?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.noDatasLl)?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.networkErrorLl)?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }

    /**
     * The tab colours, backgrounds and labels follow rateType. The numbers come from the stats
     * entries of the presenter's first data element whose dateType equals rateType; the last
     * matching entry wins. If none matches, the number views keep their previous text.
     */
    private fun setReteData(){
        tvChooseOne.setTextColor(if (rateType == "1") mContext.getCol(R.color.home_info_type_title_color) else mContext.getCol(R.color.score_info_league_name_txt_color))
        tvChooseOne.setBackgroundResource(if (rateType == "1") R.drawable.betting_user_info_left_bg else R.drawable.betting_user_info_left_n_bg)
        tvChooseTwo.setTextColor(if (rateType == "2") mContext.getCol(R.color.home_info_type_title_color) else mContext.getCol(R.color.score_info_league_name_txt_color))
        tvChooseTwo.setBackgroundResource(if (rateType == "2") R.drawable.betting_user_info_right_bg else R.drawable.betting_user_info_right_n_bg)
        tvTotalDesc.text = getStr(if (rateType == "1") R.string.betting_recommend_expert_info_push_seven else R.string.betting_recommend_expert_info_push_fifteen)
        tvHitDesc.text = getStr(if (rateType == "1") R.string.betting_recommend_expert_info_hit_seven else R.string.betting_recommend_expert_info_hit_fifteen)
        tvRateDesc.text = getStr(if (rateType == "1") R.string.betting_recommend_expert_info_rate_seven else R.string.betting_recommend_expert_info_rate_fifteen)
        if (mPresenter.getData().size != 0 && mPresenter.getData()[0]?.dataList != null){
            val dataList = mPresenter.getData()[0]?.dataList
            dataList?.forEach {
                if (it.dateType == rateType){
                    // For example, total 20 and win 12 give "20", then the betting_item_zhong
                    // string, then "12"; a winRate of 60 shows as "60%".
                    tvTotal.text = "${it.total}"+ getStr(R.string.betting_item_zhong) + "${it.win}"
                    tvHit.text = "${it.winRate}%"
                    tvRate.text = "${it.profitRate}%"
                }
            }
        }
    }
}
