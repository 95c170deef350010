/*
 * Shows the betting recommendations for one match in three tabs: an AI list, a second
 * recommendation list that the good toggle can narrow, and a list of experts that can be followed.
 * showType picks both which list is visible and what initData and pullUpLoadMore ask the presenter
 * for. It is set by the radio buttons and by the noData fallbacks. Every request carries one of
 * four request codes. The presenter answers through loading, responseData or noData with that
 * code, and the fragment then reads getData or getExpertData. The isFast flags record which tabs
 * already hold a first page, which decides whether a tab switch requests again or only shows the
 * cached list.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingHotFocusDataBean
import com.melvavio.data.bean.bettingrecommend.RecommendDataBean
import com.melvavio.newscore.GROUP_MSG_TYPE
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IBettingDetailsPresenter
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.ITeamNameListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.recommend.activity.BettingRecommendExpertRegisterActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendPushActivity
import com.melvavio.newscore.recommend.adapter.BettingExpertFocusListAdapter
import com.melvavio.newscore.recommend.adapter.BettingRecommendDetailsAdapter
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.MyRecyclerView

/**
 * 描述：投注分析
 */
class BettingDetailsFragment : ViewFragment<IBettingDetailsPresenter>(), IBaseContract {

    /**
     * The presenter passes these codes back to loading, responseData and noData, and each of those
     * methods branches on them.
     */
    private val REQUEST_DATA_CODE =1//数据请求回调
    private val REQUEST_DATA_MORE_CODE =2//数据请求更多回调
    private val REQUEST_CODE_HOT =3//热门机构请求回调
    private val REQUEST_CODE_FOCUS =4//热门机构关注或取消关注
    /**
     * Adapter for the showType 1 list. Only this adapter gets the footer view and the pull-up
     * listener.
     */
    private lateinit var adapter: BettingRecommendDetailsAdapter
    /**
     * Adapter for the showType 0 list, built over dataAIList.
     */
    private lateinit var adapterAI: BettingRecommendDetailsAdapter
    /**
     * pageNumAI and pageNum hold the next page to request. A value of 1 means no page has arrived
     * since the last reset, and pullUpLoadMore refuses to run in that state.
     */
    private var pageNumAI = 1
    private var pageNum =1
    /**
     * Blocks a second load-more while one is in flight. The more-code responses clear it, and so
     * does onResume.
     */
    private var isLoadingMore =false
    /**
     * Read from the arguments in init. It is sent with every list request and passed on to the
     * push screen.
     */
    private var thirdId: String? = null
    /**
     * The adapters are built over these exact list objects, so the lists are cleared and refilled
     * in place and never reassigned.
     */
    private var dataAIList=ArrayList<RecommendDataBean>()
    private var dataList=ArrayList<RecommendDataBean>()
    /**
     * Footer row of the showType 1 list. Its spinner and text show the load-more state.
     */
    private lateinit var moreContentView:View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar:ProgressBar
    private var isFastAILoading =false//第一次加载全部（AI推荐）
    private var isFastLoading =false//第一次加载全部（前瞻）
    private var isFastLoadingExpert =false//第一次加载全部（专家）
    private var showType=0//0：AI推荐；1：前瞻；2：专家
    /**
     * Either 0 or 1. The llGoodContent click flips it, and it is sent with every showType 1
     * request.
     */
    private var isGood=0
    /**
     * Index into expertDataList of the row whose follow state is being sent or toggled.
     */
    private var focusIndex=0
    // Rows tapped whose REQUEST_CODE_FOCUS response has not arrived yet, oldest first.
    private val focusQueue=ArrayList<Int>()
    private lateinit var expertAdapter:BettingExpertFocusListAdapter
    /**
     * Filled only from getExpertData, and replaced in full on each expert response.
     */
    private var expertDataList=ArrayList<BettingHotFocusDataBean>()
    override fun getViewResId(): Int {
        return R.layout.fragment_betting_recommend_details_layout
    }
    override fun initPresenter(): IBettingDetailsPresenter {
        return BettingDetailsPresenter(this)
    }

    companion object {
        /**
         * The id goes into the arguments bundle because init reads it back with requireArguments,
         * which throws when no arguments are set.
         */
        fun newInstance(thirdId: String?): BettingDetailsFragment {
            val fragment = BettingDetailsFragment()
            val bundle = Bundle()
            bundle.putString("thirdId", thirdId)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Order matters here: initView sets the lateinit adapters and footer views, and initEvent
     * registers listeners on them.
     */
    override fun init() {
        thirdId= requireArguments().getString("thirdId")
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore =false
        // The first load happens here rather than in init. It runs only while no tab has a first
        // page, so returning to the fragment after any load keeps the lists. With showType 2,
        // initData sends nothing.
        if (!isFastAILoading && !isFastLoading && !isFastLoadingExpert){
            pageNumAI=1
            pageNum=1
            initData()
        }
    }

    private fun initView(){
        // The push button appears only for expertsStatus 1. The title callback in initEvent can
        // hide it again later.
        if (MyApp.userInfo.user.expertsStatus!=null && MyApp.userInfo.user.expertsStatus==1){
            requireView().findViewById<FrameLayout>(R.id.pushBtn).visibility= View.VISIBLE
        }
        val recycleViewTemp=requireView().findViewById<MyRecyclerView>(R.id.recycleViewAI)
        recycleViewTemp.layoutManager = LinearLayoutManager(mContext)
        adapterAI= BettingRecommendDetailsAdapter(dataAIList,0)
        requireView().findViewById<MyRecyclerView>(R.id.recycleViewAI).adapter= adapterAI

        requireView().findViewById<MyRecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(mContext)
        adapter= BettingRecommendDetailsAdapter(dataList,0)
        requireView().findViewById<MyRecyclerView>(R.id.recycleView).adapter= adapter
        requireView().findViewById<MyRecyclerView>(R.id.expertRecycleView).layoutManager = LinearLayoutManager(mContext)
        expertAdapter= BettingExpertFocusListAdapter(expertDataList,false, 0)
        requireView().findViewById<MyRecyclerView>(R.id.expertRecycleView).adapter= expertAdapter

        // Inflated without a parent and attached to adapter only, so only the showType 1 list
        // shows a footer.
        moreContentView= View.inflate(mContext,R.layout.item_listfooter_more_layout,null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        adapter.addFooterView(moreContentView)
    }

    private fun initEvent(){
        // All three lists ask the host activity to show its top view when they report a downward
        // drag. This happens only when the host is a DetailsFootBallActivity.
        requireView().findViewById<MyRecyclerView>(R.id.recycleViewAI).setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                if (isDown && mContext is DetailsFootBallActivity){
                    (mContext as DetailsFootBallActivity).showTopView()
                }
            }
        })
        requireView().findViewById<MyRecyclerView>(R.id.recycleView).setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                if (isDown && mContext is DetailsFootBallActivity){
                    (mContext as DetailsFootBallActivity).showTopView()
                }
            }
        })
        requireView().findViewById<MyRecyclerView>(R.id.expertRecycleView).setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                if (isDown && mContext is DetailsFootBallActivity){
                    (mContext as DetailsFootBallActivity).showTopView()
                }
            }
        })
        // A row tap opens the recommendation detail with the row's id, ball type 0, the AI flag
        // and the message type.
        adapterAI.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            override fun onInfoJump(
                tjId: String?,
                realAI: Boolean,
                realType: String?
            ) {
                startActivity(
                    Intent(
                        mContext, BettingRecommendInfoActivity::class.java
                    ).putExtra("thirdId", tjId)
                        .putExtra("ballType", 0)
                        .putExtra("type_key", realAI)
                        .putExtra(GROUP_MSG_TYPE, realType)
                )
            }
        })
        // A tap on the author opens the expert profile. This intent carries no GROUP_MSG_TYPE.
        adapterAI.setBettingRecommendInfoListenerToUserInfo(object : BettingRecommendInfoListener {
            override fun onInfoJump(
                tjId: String?,
                realAI: Boolean,
                realType: String?
            ) {
                startActivity(
                    Intent(
                        mContext,
                        SocialCirclesExpertInfoActivity::class.java
                    ).putExtra("thirdId", tjId)
                        .putExtra("ballType",0)
                        .putExtra("type_key", realAI)
                )
            }
        })
        // Same routing as the AI list, for the showType 1 list.
        adapter.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            override fun onInfoJump(
                tjId: String?,
                realAI: Boolean,
                realType: String?
            ) {
                startActivity(
                    Intent(
                        mContext,
                        BettingRecommendInfoActivity::class.java
                    ).putExtra("thirdId", tjId)
                        .putExtra("ballType", 0)
                        .putExtra("type_key", realAI)
                        .putExtra(GROUP_MSG_TYPE, realType)
                )
            }
        })
        adapter.setBettingRecommendInfoListenerToUserInfo(object : BettingRecommendInfoListener {
            override fun onInfoJump(
                tjId: String?,
                realAI: Boolean,
                realType: String?
            ) {
                startActivity(
                    Intent(
                        mContext,
                        SocialCirclesExpertInfoActivity::class.java
                    ).putExtra("thirdId", tjId)
                        .putExtra("ballType",0)
                        .putExtra("type_key", realAI)
                )
            }
        })

        // The pull-up gesture and a tap on the footer both lead to pullUpLoadMore, which holds the
        // guards.
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        moreContentView.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                pullUpLoadMore()
            }
        })
        // The title and refresh callbacks are registered only when the host is a
        // DetailsFootBallActivity.
        if (mContext is DetailsFootBallActivity){
            (mContext as DetailsFootBallActivity).setITeamNameListenerBetting(object : ITeamNameListener{
                override fun onTitle(
                    homeName: String,
                    guestName: String,
                    liveStatus: String
                ) {
                    // Once the title arrives, an expert sees the push button only while liveStatus
                    // is "0". For non-experts the button is left as it is.
                    if (MyApp.userInfo.user.expertsStatus!=null && MyApp.userInfo.user.expertsStatus==1){
                        requireView().findViewById<FrameLayout>(R.id.pushBtn).visibility= if (liveStatus=="0"){
                            View.VISIBLE
                        }else{
                            View.GONE
                        }
                    }
                }
            })

            (mContext as DetailsFootBallActivity).setIRefreshListenerBetting(object :
                IRefreshListener {
                // On the expert tab the whole expert list is requested again. Otherwise only the
                // current tab's page is reset to 1, so initData asks for page 1 and responseData
                // clears that list before refilling it.
                override fun onRefresh() {
                    if (showType==2){
                        mPresenter.requestExpertData(REQUEST_CODE_HOT)
                    }else{
                        when (showType) {
                            0 -> { pageNumAI = 1 }
                            1 -> { pageNum = 1 }
                        }
                        initData()
                    }
                }
            })
        }
        //立即推荐
        requireView().findViewById<FrameLayout>(R.id.pushBtn).setOnClickListener(object :
            OnClickListener {
            override fun onClick(v: View?) {
                // The user must be logged in. A user whose expertsStatus is not 1 goes to expert
                // registration, and an expert goes to the push screen for this match.
                if (isLogin()) {
                    if (MyApp.userInfo.user.expertsStatus==null || MyApp.userInfo.user.expertsStatus!=1){
                        startActivity(
                            Intent(
                                mContext, BettingRecommendExpertRegisterActivity::class.java
                            )
                        )
                    }else{
                        startActivity(
                            Intent(
                                mContext, BettingRecommendPushActivity::class.java
                            ).putExtra("thirdId", thirdId)
                        )
                    }
                } else {
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
        })
        requireView().findViewById<RadioButton>(R.id.rbRecommendAI).setOnClickListener(object :
            OnClickListener {
            override fun onClick(v: View?) {
                // Switching to the AI tab never sends a request. It shows whatever dataAIList
                // holds, because the AI first page is requested from onResume.
                if (showType!=0){
                    showType=0
                    requireView().findViewById<FrameLayout>(R.id.flGoodTitleContent)?.visibility=View.GONE
                    requireView().findViewById<MyRecyclerView>(R.id.recycleViewAI).visibility= View.VISIBLE
                    requireView().findViewById<MyRecyclerView>(R.id.recycleView).visibility= View.GONE
                    requireView().findViewById<MyRecyclerView>(R.id.expertRecycleView).visibility= View.GONE

                    if (dataAIList.size==0){
                        setState(LOADING_DATA_NOTDATA)
                    }else{
                        setState(LOADING_DATA_SUCCESS)
                    }
                }
            }
        })
        requireView().findViewById<RadioButton>(R.id.rbRecommend).setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                if (showType!=1){
                    showType=1
                    requireView().findViewById<FrameLayout>(R.id.flGoodTitleContent)?.visibility=View.VISIBLE
                    requireView().findViewById<MyRecyclerView>(R.id.recycleViewAI).visibility= View.GONE
                    requireView().findViewById<MyRecyclerView>(R.id.recycleView).visibility= View.VISIBLE
                    requireView().findViewById<MyRecyclerView>(R.id.expertRecycleView).visibility= View.GONE

                    // The first visit to this tab requests page 1. Later visits only show the
                    // cached list.
                    if (!isFastLoading){
                        initData()
                    }else{
                        if (dataList.size==0){
                            setState(LOADING_DATA_NOTDATA)
                        }else{
                            setState(LOADING_DATA_SUCCESS)
                        }
                    }
                }
            }
        })
        requireView().findViewById<RadioButton>(R.id.rbExpert).setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                if (showType!=2){
                    showType=2
                    requireView().findViewById<FrameLayout>(R.id.flGoodTitleContent)?.visibility=View.GONE
                    requireView().findViewById<MyRecyclerView>(R.id.recycleViewAI).visibility= View.GONE
                    requireView().findViewById<MyRecyclerView>(R.id.recycleView).visibility= View.GONE
                    requireView().findViewById<MyRecyclerView>(R.id.expertRecycleView).visibility= View.VISIBLE

                    // The expert list is requested on the first visit only. After that, its cached
                    // size picks the empty or success state.
                    if (!isFastLoadingExpert){
                        mPresenter.requestExpertData(REQUEST_CODE_HOT)
                    }else{
                        if (expertDataList.size==0){
                            setState(LOADING_DATA_NOTDATA)
                        }else{
                            setState(LOADING_DATA_SUCCESS)
                        }
                    }
                }
            }
        })
        //关注或取消关注
        expertAdapter.setViewChildClickListener(object : ViewChildClickListener{
            override fun onClick(position: Int) {
                // Not logged in goes to login. Otherwise the current follow state is sent, and the
                // row flips only when REQUEST_CODE_FOCUS comes back in responseData.
                if (isLogin()){
                    focusIndex=position
                    focusQueue.add(position)
                    // The row is queued so the response toggles the same row. A null hasFollow
                    // is sent as 0.
                    mPresenter.requestFocusData(REQUEST_CODE_FOCUS,expertDataList[focusIndex].userId,if (expertDataList[focusIndex].hasFollow==null){0}else{
                        expertDataList[focusIndex].hasFollow!!
                    })
                }else{
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
        })
        //认证投手二级页面
        expertAdapter.setOnItemClickListener { _: BaseQuickAdapter<Any, BaseViewHolder>?, _: View, postion: Int ->
            startActivity(
                Intent(mContext, SocialCirclesExpertInfoActivity::class.java)
                    .putExtra("thirdId", expertDataList[postion].userId)
                    .putExtra("ballType", 0)
            )
        }

        requireView().findViewById<LinearLayout>(R.id.llGoodContent)?.setOnClickListener(object :
            OnClickListener {
            override fun onClick(v: View?) {
                // Flips the filter, swaps the icon to match, and reloads page 1 of the showType 1
                // list. The response clears the list, so it is replaced rather than extended.
                isGood = if (isGood==0){
                    1
                }else{
                    0
                }
                ImageLoaderUtils.setImageResId(if (isGood==0){
                    R.mipmap.weixuan
                }else{
                    R.mipmap.yixuan
                },requireView().findViewById(R.id.ivGoodIcon))
                pageNum =1
                initData()
            }
        })
    }

    /**
     * Sends the first-page request for the current tab using its page counter. For example,
     * pageNum 1 and isGood 1 ask for page 1 with the filter on. showType 2 is not handled here.
     */
    private fun initData(){
        when (showType) {
            0 -> {
                mPresenter.requestAIData(REQUEST_DATA_CODE, pageNumAI, thirdId)
            }
            1 -> {
                mPresenter.requestData(REQUEST_DATA_CODE, pageNum, thirdId,isGood)
            }
        }
    }

    /**
     * The overload without a request code does nothing in this fragment.
     */
    override fun responseData() {

    }

    /**
     * Each branch applies the presenter's data for the request code the presenter returns.
     */
    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE) {//第一次加载
            setState(LOADING_DATA_SUCCESS)
            when (showType) {
                0 -> {
                    // The tab is marked as loaded, and its list is cleared so that a first-page
                    // response replaces the list instead of appending to it.
                    isFastAILoading=true
                    dataAIList.clear()
                }
                1 -> {
                    isFastLoading=true
                    dataList.clear()
                    // The filter row appears only once the showType 1 list has a first page. Its
                    // label uses the league name read from the host activity.
                    requireView().findViewById<LinearLayout>(R.id.llGoodContent)?.visibility=View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvLeagueGood)?.text=String.format(getStr(R.string.expert_info_branch_recommend_league_long),(mContext as DetailsFootBallActivity).mLeagueName)
                }
            }
            // Appends the page for the current tab and moves its page counter on. responseOver is
            // then called on the host activity.
            addListData()
            if (mContext is DetailsFootBallActivity){
                (mContext as DetailsFootBallActivity).responseOver()
            }
        } else if (type == REQUEST_DATA_MORE_CODE) {//上拉加载更多
            // The footer goes back to its idle text and the guard is lifted before the page is
            // appended.
            mProgressBar.visibility=View.GONE
            mLoadMore.setText(R.string.list_load_more)
            isLoadingMore =false
            addListData()
        }else if (type == REQUEST_CODE_HOT){//热门机构请求
            setState(LOADING_DATA_SUCCESS)
            isFastLoadingExpert=true
            expertDataList.clear()
            // The expert list has no paging, so each response replaces it completely.
            expertDataList.addAll(mPresenter.getExpertData())
            expertAdapter.notifyDataSetChanged()
            if (mContext is DetailsFootBallActivity){
                (mContext as DetailsFootBallActivity).responseOver()
            }
        }else if (type == REQUEST_CODE_FOCUS){
            // This is a local toggle after the server accepted the change. A null hasFollow counts
            // as "not followed" and becomes 1, and 1 becomes 0. It acts on the oldest row still
            // waiting in focusQueue, so each response toggles the row that was tapped for it.
            if (focusQueue.isNotEmpty()) focusIndex=focusQueue.removeAt(0)
            expertDataList[focusIndex].hasFollow= if (expertDataList[focusIndex].hasFollow==null||expertDataList[focusIndex].hasFollow != 1){
                1
            }else{
                0
            }
            expertAdapter.notifyDataSetChanged()
        }
    }
    /**
     * Appends getData to the current tab's list and advances its page. For example, pageNum 1
     * becomes 2 after the first page and 3 after the first load-more. With showType 2 nothing
     * happens.
     */
    private fun addListData(){
        when (showType) {
            0 -> {
                dataAIList.addAll(mPresenter.getData())
                adapterAI.notifyDataSetChanged()
                pageNumAI++
            }
            1 -> {
                dataList.addAll(mPresenter.getData())
                adapter.notifyDataSetChanged()
                pageNum++
            }
        }
    }
    /**
     * Shows a progress state for each request code before the result arrives.
     */
    override fun loading(type: Int) {
        if (type == REQUEST_DATA_CODE) {//第一次加载
            // The full-screen spinner shows only while isFastLoading is false, and this check is
            // made for both the AI tab and the showType 1 tab.
            if (!isFastLoading){
                setState(LOADING_DATA_START)
            }
        }else if (type == REQUEST_DATA_MORE_CODE) {//上拉加载更多
            // A load-more shows progress only in the footer, leaving the list visible.
            mProgressBar.visibility=View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }else if (type==REQUEST_CODE_HOT){
            // The spinner for the expert request appears only while the expert tab has not loaded.
            if (!isFastLoadingExpert) {
                setState(LOADING_DATA_START)
            }
        }
    }

    /**
     * Shows the empty state. For a first-page request that comes back empty, it may move the user
     * on to the next tab.
     */
    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE) {//第一次加载
            setState(LOADING_DATA_NOTDATA)
            when (showType) {
                0 -> {
                    // When the AI list is empty and the showType 1 list has never loaded, the
                    // fragment switches to that tab and requests it.
                    if (!isFastLoading) {
                        requireView().findViewById<RadioButton>(R.id.rbRecommendAI).isChecked = false
                        requireView().findViewById<RadioButton>(R.id.rbRecommend).isChecked = true
                        requireView().findViewById<RadioButton>(R.id.rbExpert).isChecked = false
                        requireView().findViewById<MyRecyclerView>(R.id.recycleViewAI).visibility = View.GONE
                        requireView().findViewById<MyRecyclerView>(R.id.recycleView).visibility = View.VISIBLE
                        requireView().findViewById<MyRecyclerView>(R.id.expertRecycleView).visibility = View.GONE
                        showType = 1
                        initData()
                    }
                }
                1 -> {
                    // When the showType 1 list is empty with the filter off and the expert tab has
                    // never loaded, the fragment switches to experts and requests them.
                    if (!isFastLoadingExpert&&isGood==0) {
                        requireView().findViewById<RadioButton>(R.id.rbRecommendAI).isChecked = false
                        requireView().findViewById<RadioButton>(R.id.rbRecommend).isChecked = false
                        requireView().findViewById<RadioButton>(R.id.rbExpert).isChecked = true
                        requireView().findViewById<FrameLayout>(R.id.flGoodTitleContent)?.visibility=View.GONE
                        requireView().findViewById<MyRecyclerView>(R.id.recycleViewAI).visibility = View.GONE
                        requireView().findViewById<MyRecyclerView>(R.id.recycleView).visibility = View.GONE
                        requireView().findViewById<MyRecyclerView>(R.id.expertRecycleView).visibility = View.VISIBLE
                        showType = 2
                        mPresenter.requestExpertData(REQUEST_CODE_HOT)
                    }
                    // The filter row stays hidden until the showType 1 list has loaded a page.
                    if (!isFastLoading){
                        requireView().findViewById<LinearLayout>(R.id.llGoodContent)?.visibility=View.GONE
                    }
                }
            }
            if (mContext is DetailsFootBallActivity){
                (mContext as DetailsFootBallActivity).responseOver()
            }
        } else if (type == REQUEST_DATA_MORE_CODE) {//上拉加载更多
            // The page counter is not advanced, so the next pull-up asks for the same page again.
            mProgressBar.visibility=View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore =false
        }else if (type==REQUEST_CODE_HOT){
            setState(LOADING_DATA_NOTDATA)
            if (mContext is DetailsFootBallActivity){
                (mContext as DetailsFootBallActivity).responseOver()
            }
        }else if (type==REQUEST_CODE_FOCUS){
            // The queued row is dropped without toggling, so later responses still match the rows
            // that were tapped for them.
            if (focusQueue.isNotEmpty()) focusQueue.removeAt(0)
        }
    }

    /**
     * 上拉加载
     * */
    private fun pullUpLoadMore(){
        // Runs only after the current tab has a first page (page above 1) and when no load-more is
        // pending. It requests the page held in that tab's counter.
        when (showType) {
            0 -> {
                if (pageNumAI !=1 && !isLoadingMore){
                    isLoadingMore =true
                    mPresenter.requestAIData(REQUEST_DATA_MORE_CODE, pageNumAI, thirdId)
                }
            }
            1 -> {
                if (pageNum !=1 && !isLoadingMore){
                    isLoadingMore =true
                    mPresenter.requestData(REQUEST_DATA_MORE_CODE, pageNum, thirdId,isGood)
                }
            }
        }
    }

    /**
     * -101010：加载中；-110111：无数据；-100110：网络错误；其余：全部隐藏
     * */
    private fun setState(state: Int) {
        // Each panel is visible only for its own state, so LOADING_DATA_SUCCESS or any other value
        // hides all three.
        requireView().findViewById<LinearLayout>(R.id.loadingLl)?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.noDatasLl)?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.networkErrorLl)?.visibility= if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
    }
}
