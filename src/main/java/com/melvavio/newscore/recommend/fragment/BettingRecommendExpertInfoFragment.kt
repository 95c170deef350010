/*
 * Shows one expert's betting recommendations in a single list that works in two modes picked by
 * playerType: tabs 0 and 1 page through recommendation items under a header with 7- or 15-day
 * stats, and tabs 2 and 3 load one unpaged lottery list under a totals header. Clicks, resume,
 * retry and host refreshes call mPresenter.requestData with a request code. The presenter answers
 * through loading, responseData, noData or onError with that same code, and the fragment then
 * reads getData, getDataLottery or getExpertInfo back from it. playerType, pageNum, rateType and
 * the filter strings are shared by all of these paths. initView must run before initEvent, because
 * the listeners use the lateinit views it assigns.
 */
package com.melvavio.newscore.recommend.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.melvavio.data.bean.bettingrecommend.BettingBuyDataBean
import com.melvavio.data.bean.bettingrecommend.BettingBuyDataInfoBean
import com.melvavio.data.bean.bettingrecommend.RecommendItemBean
import com.melvavio.newscore.GROUP_MSG_TYPE
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendOtherInfoActivity
import com.melvavio.newscore.recommend.adapter.BettingRecommendOtherAdapter
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.socialcircles.adapter.SocialCirclesUserInfoBettingAdapter
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MyRecyclerView

/**
 * 用户详情 投注推荐页面
 */
class BettingRecommendExpertInfoFragment : ViewFragment<IBaseContract.IBettingRecommendExpertInfoPresenter>(), IBaseContract {
    /**
     * Footer spinner: shown while a next-page request is pending and hidden by every reply to
     * REQUEST_DATA_MORE_CODE.
     */
    private lateinit var mProgressBar: ProgressBar
    private lateinit var tvTotal: TextView
    private lateinit var adapter: SocialCirclesUserInfoBettingAdapter
    private lateinit var adapterLottery: BettingRecommendOtherAdapter
    /**
     * Footer text: it reads load more, loading, no more data or error, depending on the last
     * next-page callback.
     */
    private lateinit var mLoadMore: TextView

    /**
     * Set true by the first successful full load of either kind and never cleared here, so
     * onResume reloads only until one load has succeeded.
     */
    private var isLoading: Boolean = false

    /**
     * Stops pullUpLoadMore from sending a second page request while one is in flight; replies,
     * refresh and resume all clear it.
     */
    private var isLoadingMore: Boolean = false

    /**
     * Read from the "thirdId" argument and sent with every request.
     */
    private var userId: String? = null

    /**
     * Footer row added only to the paged adapter; tapping it does the same as pulling up.
     */
    private lateinit var moreContentView: View
    private lateinit var tvTotalDesc: TextView
    private lateinit var tvHit: TextView
    private lateinit var tvHitDesc: TextView
    private lateinit var tvRate: TextView
    private lateinit var tvRateDesc: TextView
    /**
     * These two header tabs switch rateType between "1" and "2".
     */
    private lateinit var tvChooseOne: TextView
    private lateinit var tvChooseTwo: TextView

    /**
     * Request codes let the shared callbacks tell replies apart: 1 is the first page of the paged
     * list, 2 a further page, 3 the lottery list.
     */
    private val REQUEST_DATA_CODE = 1
    private val REQUEST_DATA_MORE_CODE = 2

    private val REQUEST_DATA_CODE_LOTTERY = 3

    /**
     * Next page to ask for. onRefreshData resets it to 1, and addListData raises it only when a
     * reply adds items. After a first page with items it is 2, which unlocks pullUpLoadMore.
     */
    private var pageNum = 1

    /**
     * Beyond choosing the tab, this value decides which adapter, header and request path are used.
     */
    private var playerType = 0//0:亚盘 1:竞彩  2:14场 3:任9

    /**
     * Backs adapter: a code 1 reply clears and refills it, a code 2 reply appends to it.
     */
    private val dataList = arrayListOf<RecommendItemBean>()

    /**
     * Backs adapterLottery and is fully replaced on each code 3 reply; it is never paged.
     */
    private val dataListLottery = arrayListOf<BettingBuyDataBean>()

    /**
     * Matched against each stats entry's dateType in setReteData; "1" also selects the seven-day
     * label strings.
     */
    private var rateType = "1"

    /** 选中亚盘*/
    var playerTypeAsia = "1,2,3,4,8"

    /** 选中亚盘*/
    var playerTypeAsiaFree = 2

    /**  选中竞彩*/
    var playerTypeJc = "0,5,6"

    /**  选中竞彩*/
    var playerTypeJcFree = 2

    /**
     * Lottery header fields, filled from the presenter's expert info by setTotalData.
     */
    private lateinit var tvWinCount: TextView
    private lateinit var tvWinMoney: TextView
    /**
     * 10 for tab 2 and 11 for tab 3. It is the argument of the lottery request, the adapterLottery
     * mode and the "type_key" extra for lottery detail pages.
     */
    private var bettingType = 10

    /**
     * Arrow icons: open marks the selected Asia/Jc tab, shut the unselected one, and up is shown
     * while that tab's filter popup is open.
     */
    private lateinit var checkboxOpen: Drawable
    private lateinit var checkboxShut: Drawable
    private lateinit var checkboxUp: Drawable

    companion object {
        /**
         * Stores userId under "thirdId" and gameType under "gameTypeKey", the keys init reads
         * back; gameType becomes the starting playerType.
         */
        fun newInstance(userId: String?, gameType: Int): BettingRecommendExpertInfoFragment {
            val fragment = BettingRecommendExpertInfoFragment()
            val bundle = Bundle()
            bundle.putString("thirdId", userId)
            bundle.putInt("gameTypeKey", gameType)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun responseData() {
    }

    /**
     * The presenter is built with this fragment as the target of its loading, responseData, noData
     * and onError callbacks.
     */
    override fun initPresenter() = BettingRecommendExpertInfoPresenter(this)

    override fun getViewResId() = R.layout.fargment_betting_recommend_expert_info_layout

    /**
     * Starting on tab 3 switches bettingType to 11 before initView builds adapterLottery with it;
     * every other start keeps 10.
     */
    override fun init() {
        userId = requireArguments().getString("thirdId")
        playerType = requireArguments().getInt("gameTypeKey")
        if (playerType == 3) bettingType = 11
        initView()
        initEvent()
    }

    /**
     * Resuming always re-enables pull-up. A full load is requested only if none has succeeded yet,
     * using the current tab's path and, for tabs 0/1, the current pageNum.
     */
    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the fragment paused.
        isLoadingMore = false
        if (!isLoading) {
            if (playerType == 0 || playerType == 1)
                initData()
            else
                initDataLottery()
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // setCompoundDrawables uses a drawable's bounds, so each icon gets bounds of its minimum
        // size here; without them the arrows would not draw.
        checkboxOpen = getDra(R.mipmap.sanjiaoxing)!!
        checkboxShut = getDra(R.mipmap.icon_xiajiantou)!!
        checkboxUp = getDra(R.mipmap.sanjiaoxingz)!!
        checkboxOpen.setBounds(0, 0, checkboxOpen.minimumWidth, checkboxOpen.minimumHeight)
        checkboxShut.setBounds(0, 0, checkboxShut.minimumWidth, checkboxShut.minimumHeight)
        checkboxUp.setBounds(0, 0, checkboxUp.minimumWidth, checkboxUp.minimumHeight)
        // Needs the three drawables above, because the Asia and Jc tabs get an open or shut arrow
        // straight away.
        setTitleStarte()
        // No adapter is attached here; responseData attaches adapter or adapterLottery on success,
        // so the list stays empty until the first reply.
        val recycleView = getView()!!.findViewById<MyRecyclerView>(R.id.recycleView)
        recycleView.layoutManager = LinearLayoutManager(mContext)
        adapter = SocialCirclesUserInfoBettingAdapter(dataList)
        adapterLottery = BettingRecommendOtherAdapter(dataListLottery, bettingType)
        ////////////////////////////底部加载更多////////////////////////////////////////
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        // Only the paged adapter gets this footer, so the lottery list has no load-more row.
        adapter.addFooterView(moreContentView)
        //////////////////////////////头部//////////////////////////////////////////////////
        val headView = View.inflate(mContext, R.layout.fragment_betting_user_info_head_layout, null)
        tvChooseOne = headView.findViewById(R.id.tvChooseOne)
        tvChooseTwo = headView.findViewById(R.id.tvChooseTwo)
        tvTotal = headView.findViewById(R.id.tvTotal)
        tvTotalDesc = headView.findViewById(R.id.tvTotalDesc)
        tvHit = headView.findViewById(R.id.tvHit)
        tvHitDesc = headView.findViewById(R.id.tvHitDesc)
        tvRate = headView.findViewById(R.id.tvRate)
        tvRateDesc = headView.findViewById(R.id.tvRateDesc)
        // The stats header holds the 7/15-day switch and the totals that setReteData writes.
        adapter.addHeaderView(headView)

        val headViewLottery = View.inflate(mContext, R.layout.fragment_betting_user_info_head_lottery_layout, null)
        tvWinCount = headViewLottery.findViewById(R.id.tvWinCount)
        tvWinMoney = headViewLottery.findViewById(R.id.tvWinMoney)
        // The lottery adapter gets its own header with win count and win money.
        adapterLottery.addHeaderView(headViewLottery)
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        //RecycleView滑动事件监听
        getView()!!.findViewById<MyRecyclerView>(R.id.recycleView).setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            // Only when the host is SocialCirclesExpertInfoActivity and isDown is true does the
            // host's top view get shown; any other host is ignored.
            override fun dropDown(isDown: Boolean) {
                if (isDown && mContext is SocialCirclesExpertInfoActivity) {
                    (mContext as SocialCirclesExpertInfoActivity).showTopView()
                }
            }
        })
        //上拉加载更多
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            // Goes through the same guards as a footer tap, so a page request is sent only after a
            // first page with items and when none is pending.
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        }
        )
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }
        // 切换近七日 近十五日
        tvChooseOne.setOnClickListener {
            // A tap on the tab already selected does nothing. A switch only redraws from the
            // presenter's stored stats and sends no request.
            if (rateType != "1") {
                rateType = "1"
                setReteData()
            }
        }
        // 切换近七日 近十五日
        tvChooseTwo.setOnClickListener {
            if (rateType != "2") {
                rateType = "2"
                setReteData()
            }
        }
        //跳转推荐详情
        adapter.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            // Opens the detail page with the item id as "thirdId", realAI as "type_key" and
            // realType under GROUP_MSG_TYPE.
            override fun onInfoJump(
                    tjId: String?,
                    realAI: Boolean,
                    realType: String?
            ) {
                startActivity(
                        Intent(mContext, BettingRecommendInfoActivity::class.java)
                                .putExtra(
                                        "thirdId",
                                        tjId
                                )
                                .putExtra(
                                        "type_key",
                                        realAI
                                )
                                .putExtra(
                                        GROUP_MSG_TYPE,
                                        realType
                                )
                )
            }
        })
//跳转推荐详情
        adapterLottery.setBettingRecommendInfoListener(object : BettingRecommendInfoListener {
            // The lottery detail page gets bettingType (10 or 11) as "type_key"; realAI and
            // realType are not passed on.
            override fun onInfoJump(tjId: String?, realAI: Boolean, realType: String?) {
                startActivity(Intent(mContext, BettingRecommendOtherInfoActivity::class.java)
                        .putExtra("thirdId", tjId)
                        .putExtra("type_key", bettingType))
            }
        })
        // Retry after an error: tabs 0 and 1 reload from page 1, tabs 2 and 3 reload the lottery
        // list.
        getView()!!.findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            if (playerType == 0 || playerType == 1)
                onRefreshData()
            else if (playerType == 2 || playerType == 3)
                initDataLottery()
        }
        // The host's pull-to-refresh is wired in only when the host is
        // SocialCirclesExpertInfoActivity; it branches on playerType like the retry button.
        if (mContext is SocialCirclesExpertInfoActivity)
            (mContext as SocialCirclesExpertInfoActivity).setIRefreshListenerBetting(object : IRefreshListener {
                override fun onRefresh() {
                    if (playerType == 0 || playerType == 1)
                        onRefreshData()
                    else if (playerType == 2 || playerType == 3)
                        initDataLottery()
                }
            })
        // The first tap switches to Asia and reloads from page 1; a tap while Asia is already
        // selected opens its filter popup instead.
        getView()!!.findViewById<TextView>(R.id.tvTitleBtnAsia).setOnClickListener {
            if (playerType != 0) {
                playerType = 0
                setTitleStarte()
                onRefreshData()
            } else {
                typeChooseAsia()
            }
        }
        // Same two-step behaviour for Jc: switch and reload, or open the Jc filter when Jc is
        // already selected.
        getView()!!.findViewById<TextView>(R.id.tvTitleBtnJc).setOnClickListener {
            if (playerType != 1) {
                playerType = 1
                setTitleStarte()
                onRefreshData()
            } else {
                typeChooseJc()
            }
        }

        // The lottery tabs have no filter, so tapping the selected one does nothing. Switching
        // sets bettingType before the request and hands it to adapterLottery too.
        getView()!!.findViewById<TextView>(R.id.tvTitleBtnFourteen)?.setOnClickListener {
            if (playerType != 2) {
                playerType = 2
                bettingType = 10
                setTitleStarte()
                initDataLottery()
                adapterLottery.setBettingType(bettingType)
            }
        }

        getView()!!.findViewById<TextView>(R.id.tvTitleBtnNine)?.setOnClickListener {
            if (playerType != 3) {
                playerType = 3
                bettingType = 11
                setTitleStarte()
                initDataLottery()
                adapterLottery.setBettingType(bettingType)
            }
        }
    }

    /**
     * Colours the tab matching playerType; only Asia and Jc carry an arrow, open when selected and
     * shut otherwise.
     */
    private fun setTitleStarte() {
        getView()!!.apply {
            findViewById<TextView>(R.id.tvTitleBtnAsia).setTextColor(mContext.getCol(if (playerType == 0) R.color.base_head_color else R.color.txt_def_color_000))
            findViewById<TextView>(R.id.tvTitleBtnAsia).setCompoundDrawables(null, null, if (playerType == 0) checkboxOpen else checkboxShut, null)
            findViewById<TextView>(R.id.tvTitleBtnJc).setTextColor(mContext.getCol(if (playerType == 1) R.color.base_head_color else R.color.txt_def_color_000))
            findViewById<TextView>(R.id.tvTitleBtnJc).setCompoundDrawables(null, null, if (playerType == 1) checkboxOpen else checkboxShut, null)
            findViewById<TextView>(R.id.tvTitleBtnFourteen).setTextColor(mContext.getCol(if (playerType == 2) R.color.base_head_color else R.color.txt_def_color_000))
            findViewById<TextView>(R.id.tvTitleBtnNine).setTextColor(mContext.getCol(if (playerType == 3) R.color.base_head_color else R.color.txt_def_color_000))
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // The type list and free flag follow the active tab: Asia uses playerTypeAsia and
        // playerTypeAsiaFree, Jc uses playerTypeJc and playerTypeJcFree. An empty type list (only
        // Free ticked) sends the tab's full set.
        mPresenter.requestData(
                REQUEST_DATA_CODE,
                pageNum,
                if (playerType == 0)
                    if (playerTypeAsia.isEmpty())
                        "1,2,3,4,8"
                    else
                        playerTypeAsia
                else
                    if (playerTypeJc.isEmpty())
                        "0,5,6"
                    else
                        playerTypeJc,
                userId,
                if (playerType == 0) playerTypeAsiaFree else playerTypeJcFree
        )
    }

    /**
     * The lottery request has no page number; bettingType takes that position.
     */
    private fun initDataLottery() {
        mPresenter.requestData(
                REQUEST_DATA_CODE_LOTTERY,
                bettingType,
                userId
        )
    }

    /**
     * 刷新
     */
    private fun onRefreshData() {
        // Restarts paging at page 1 and drops any pending pull-up guard. It serves tabs 0 and 1
        // only; lottery tabs reload through initDataLottery.
        pageNum = 1
        isLoadingMore = false
        initData()
    }

    /**
     * 响应数据
     */
    override fun responseData(type: Int) {
        // A first page resets the view: stats are redrawn from the same presenter data, the list
        // is cleared and refilled, and adapter is attached again in place of adapterLottery if
        // that was showing.
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_SUCCESS)
            isLoading = true
            setReteData()
            dataList.clear()
            addListData()
            getView()!!.findViewById<MyRecyclerView>(R.id.recycleView).adapter = adapter
        } else if (type == REQUEST_DATA_MORE_CODE) {
            // A further page hides the spinner and appends; addListData may turn the footer text
            // into the no-more-data text.
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more)
            isLoadingMore = false
            addListData()
        } else if (type == REQUEST_DATA_CODE_LOTTERY) {
            setState(LOADING_DATA_SUCCESS)
            isLoading = true
            // A lottery reply refreshes the totals header, replaces the whole list and attaches
            // adapterLottery, which also detaches the paged list.
            setTotalData(mPresenter.getExpertInfo())
            dataListLottery.clear()
            dataListLottery.addAll(mPresenter.getDataLottery())
            getView()!!.findViewById<MyRecyclerView>(R.id.recycleView).adapter = adapterLottery
        }
    }

    /**
     * Reads only the first presenter entry. Example: 10 items lift pageNum from 1 to 2. An empty
     * or null list changes the footer to no-more-data and leaves pageNum, and dataList keeps what
     * it had, or stays empty after a code 1 clear.
     */
    private fun addListData() {
        if (mPresenter.getData().size == 0 || mPresenter.getData()[0].list.isNullOrEmpty()) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
        } else {
            dataList.addAll(mPresenter.getData()[0].list!!)
            adapter.notifyDataSetChanged()
            pageNum++
        }
    }

    /**
     * 请求中
     */
    override fun loading(type: Int) {
        // Full loads show the page-wide loading overlay, while a next-page load only changes the
        // footer.
        if (type == REQUEST_DATA_CODE || type == REQUEST_DATA_CODE_LOTTERY) {
            setState(LOADING_DATA_START)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }

    /**
     * 无数据
     */
    override fun noData(type: Int) {
        // No data on a full load shows the empty overlay; on a next page it marks the footer as
        // the end and frees the guard.
        if (type == REQUEST_DATA_CODE || type == REQUEST_DATA_CODE_LOTTERY) {
            setState(LOADING_DATA_NOTDATA)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore = false
        }
    }

    /**
     * 请求异常
     */
    override fun onError(type: Int) {
        // Full-load errors show the network-error overlay, whose button retries; next-page errors
        // only change the footer text.
        if (type == REQUEST_DATA_CODE || type == REQUEST_DATA_CODE_LOTTERY) {
            setState(LOADING_DATA_ERROR)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
            isLoadingMore = false
        }
    }

    /**
     * 上拉加载
     */
    private fun pullUpLoadMore() {
        // pageNum 1 means no first page with items has arrived since the last reset, so there is
        // nothing to page after yet.
        if (pageNum == 1 || isLoadingMore)
            return
        isLoadingMore = true
        mPresenter.requestData(
                REQUEST_DATA_MORE_CODE,
                pageNum,
                if (playerType == 0)
                    if (playerTypeAsia.isEmpty())
                        "1,2,3,4,8"
                    else
                        playerTypeAsia
                else
                    if (playerTypeJc.isEmpty())
                        "0,5,6"
                    else
                        playerTypeJc,
                userId,
                if (playerType == 0) playerTypeAsiaFree else playerTypeJcFree
        )
    }

    /**
     * 状态 -101010:加载中 -110111:无数据 -100110:网络异常 -111000:成功
     */
    private fun setState(state: Int) {
        // Each overlay is visible only for its own state, so LOADING_DATA_SUCCESS, which matches
        // none of them, hides all three.
        getView()!!.findViewById<LinearLayout>(R.id.loadingLl).visibility =
                if (state == LOADING_DATA_START) View.VISIBLE else View.GONE;
        getView()!!.findViewById<LinearLayout>(R.id.noDatasLl).visibility =
                if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE;
        getView()!!.findViewById<LinearLayout>(R.id.networkErrorLl).visibility =
                if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE;

    }

    /**
     * 推荐近七日近十五日数据
     */
    private fun setReteData() {
        // The selected switch gets the highlight colour and the filled background, the other one
        // the plain variant.
        tvChooseOne.setTextColor(if (rateType == "1") mContext.getCol(R.color.home_info_type_title_color) else mContext.getCol(R.color.score_info_league_name_txt_color))
        tvChooseOne.setBackgroundResource(if (rateType == "1") R.drawable.betting_user_info_left_bg else R.drawable.betting_user_info_left_n_bg)
        tvChooseTwo.setTextColor(if (rateType == "2") mContext.getCol(R.color.home_info_type_title_color) else mContext.getCol(R.color.score_info_league_name_txt_color))
        tvChooseTwo.setBackgroundResource(if (rateType == "2") R.drawable.betting_user_info_right_bg else R.drawable.betting_user_info_right_n_bg)
        tvTotalDesc.text = getStr(if (rateType == "1") R.string.betting_recommend_expert_info_push_seven else R.string.betting_recommend_expert_info_push_fifteen)
        tvHitDesc.text = getStr(if (rateType == "1") R.string.betting_recommend_expert_info_hit_seven else R.string.betting_recommend_expert_info_hit_fifteen)
        // The profit label has a separate string for Asia (playerType 0) and for every other tab,
        // in both 7- and 15-day form.
        tvRateDesc.text = if (rateType == "1") (if (playerType == 0) getStr(R.string.betting_recommend_expert_info_rate_seven) else getStr(R.string.betting_recommend_expert_info_rate_seven2)) else (if (playerType == 0) getStr(R.string.betting_recommend_expert_info_rate_fifteen) else getStr(R.string.betting_recommend_expert_info_rate_fifteen2))
        // Only entries whose dateType equals rateType change the numbers. Example: entries "1" and
        // "2" with rateType "2" show the 15-day figures. If none match, the previous numbers stay.
        if (mPresenter.getData().size != 0 && mPresenter.getData()[0].dataList != null)
            mPresenter.getData()[0].dataList?.let {
                for (data in it)
                    if (data.dateType == rateType) {
                        // Shows total, then the betting_item_zhong string, then win; rates get a
                        // percent sign.
                        tvTotal.text = "${data.total}${getStr(R.string.betting_item_zhong)}${data.win}"
                        tvHit.text = "${data.winRate}%"
                        tvRate.text = "${data.profitRate}%"
                    }
            }
    }

    /**
     * The fields may be null, including when the whole info object is null, and each is passed
     * through isEmptyDef before display.
     */
    private fun setTotalData(data: BettingBuyDataInfoBean?) {
        tvWinCount.text = data?.hitCountSizeNumber.isEmptyDef()
        tvWinMoney.text = data?.winMoneytotal.isEmptyDef()
    }


    /**
     * 亚盘筛选
     */
    private fun typeChooseAsia() {
        // The up arrow marks the open popup; the dismiss listener at the end of this method puts
        // the open arrow back.
        getView()!!.findViewById<TextView>(R.id.tvTitleBtnAsia).setCompoundDrawables(null, null, checkboxUp, null)
        val contentVie = LayoutInflater.from(mContext).inflate(R.layout.popup_betting_recommend_type_choose_layout, null)
        // A full-width popup with a transparent background and outside touch enabled closes on a
        // tap outside it. The activity is dimmed to 0.7 while it shows.
        val window = PopupWindow(contentVie)
        //设置宽度
        window.width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置高度
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //点击空白处时，隐藏掉pop窗口
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isOutsideTouchable = true
        mContext.backgroundAlpha(0.7f)
        window.isFocusable = true
        window.contentView = contentVie

        window.showAsDropDown(getView()!!.findViewById<TextView>(R.id.tvTitleBtnAsia))
        window.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                mContext.backgroundAlpha(1f)
            }
        })
        val cbAll = contentVie.findViewById<CheckBox>(R.id.cbAll)
        val cbLet = contentVie.findViewById<CheckBox>(R.id.cbLet)
        val cbFree = contentVie.findViewById<CheckBox>(R.id.cbFree)
        val cbSize = contentVie.findViewById<CheckBox>(R.id.cbSize)
        val cbLetHalf = contentVie.findViewById<CheckBox>(R.id.cbLetHalf)
        val cbSizeHalf = contentVie.findViewById<CheckBox>(R.id.cbSizeHalf)
        val cbCorner = contentVie.findViewById<CheckBox>(R.id.cbCorner)
        val tvBtnReset = contentVie.findViewById<TextView>(R.id.tvBtnReset)
        val tvBtnConfirm = contentVie.findViewById<TextView>(R.id.tvBtnConfirm)

        // Checkbox state comes from the saved filter: All only when the string is exactly the full
        // set, otherwise each box by its code. Example: "1,4," checks Let and SizeHalf. Free is
        // ticked only when playerTypeAsiaFree is 0.
        val itemChoose = playerTypeAsia.split(",")
        cbAll.isChecked = playerTypeAsia == "1,2,3,4,8"
        cbLet.isChecked =  (!cbAll.isChecked) && itemChoose.contains("1")
        cbFree.isChecked =  (!cbAll.isChecked) && playerTypeAsiaFree == 0
        cbSize.isChecked = (!cbAll.isChecked) && itemChoose.contains("2")
        cbLetHalf.isChecked = (!cbAll.isChecked) && itemChoose.contains("3")
        cbSizeHalf.isChecked = (!cbAll.isChecked) && itemChoose.contains("4")
        cbCorner.isChecked = (!cbAll.isChecked) && itemChoose.contains("8")

        // 选中全部时取消其他选项
        cbAll.setOnClickListener {
            // Ticking All clears every single box, Free included; unticking All leaves the others
            // as they are.
            if (cbAll.isChecked) {
                cbLet.isChecked = false
                cbFree.isChecked = false
                cbSize.isChecked = false
                cbLetHalf.isChecked = false
                cbSizeHalf.isChecked = false
                cbCorner.isChecked = false
            }
        }
        // 选中单项时取消全部
        cbLet.setOnClickListener {
            // Ticking any single box, Free included, unticks All, so All and single boxes are
            // never both ticked after a click.
            if (cbLet.isChecked) cbAll.isChecked = false
        }
        cbFree.setOnClickListener {
            if (cbFree.isChecked) cbAll.isChecked = false
        }
        cbSize.setOnClickListener {
            if (cbSize.isChecked) cbAll.isChecked = false
        }
        cbLetHalf.setOnClickListener {
            if (cbLetHalf.isChecked) cbAll.isChecked = false
        }
        cbSizeHalf.setOnClickListener {
            if (cbSizeHalf.isChecked) cbAll.isChecked = false
        }
        cbCorner.setOnClickListener {
            if (cbCorner.isChecked) cbAll.isChecked = false
        }
        // Reset goes back to the default of All only; nothing is applied until Confirm.
        tvBtnReset.setOnClickListener {
            cbAll.isChecked = true
            cbLet.isChecked = false
            cbFree.isChecked = false
            cbSize.isChecked = false
            cbLetHalf.isChecked = false
            cbSizeHalf.isChecked = false
            cbCorner.isChecked = false
        }
        tvBtnConfirm.setOnClickListener {
            // At least one box must be ticked, or a toast is shown and the popup stays open.
            if (!cbFree.isChecked && !cbAll.isChecked && !cbLet.isChecked && !cbSize.isChecked && !cbLetHalf.isChecked && !cbSizeHalf.isChecked && !cbCorner.isChecked) {
                ToastUtils.toastCenter(R.string.group_create_buy_tips)
                return@setOnClickListener
            }
            val typeAry  = StringBuilder()
            // Codes are appended in fixed order. Example: Let plus SizeHalf gives "1,4,", and All
            // gives the full "1,2,3,4,8".
            if (cbAll.isChecked)
                typeAry.append("1,2,3,4,8")
            else {
                if (cbLet.isChecked)
                    typeAry.append("1,")
                if (cbSize.isChecked)
                    typeAry.append("2,")
                if (cbLetHalf.isChecked)
                    typeAry.append("3,")
                if (cbSizeHalf.isChecked)
                    typeAry.append("4,")
                if (cbCorner.isChecked)
                    typeAry.append("8")
            }
            playerTypeAsia = typeAry.toString()
            // Free is sent as a separate flag, 0 when ticked and 2 otherwise, matching the default
            // of 2.
            playerTypeAsiaFree = if (cbFree.isChecked) 0 else 2
            // Applying the filter reloads from page 1 before the popup closes.
            onRefreshData()
            window.dismiss()
        }
        // Dismissal for any reason, whether Confirm, an outside tap or back, restores the open
        // arrow and full brightness.
        window.setOnDismissListener {
            getView()!!.findViewById<TextView>(R.id.tvTitleBtnAsia).setCompoundDrawables(null, null, checkboxOpen, null)
            mContext.backgroundAlpha(1f)
        }
    }

    /**
     * 竞彩筛选
     */
    private fun typeChooseJc() {
        // Jc filter popup: it works the same way as typeChooseAsia but uses the codes 0, 5 and 6
        // and its own layout.
        getView()!!.findViewById<TextView>(R.id.tvTitleBtnJc).setCompoundDrawables(null, null, checkboxUp, null)
        val contentVie = LayoutInflater.from(mContext).inflate(R.layout.popup_betting_recommend_type_choose_jc_layout, null)
        val window = PopupWindow(contentVie)
        //设置宽度
        window.width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置高度
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //点击空白处时，隐藏掉pop窗口
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isOutsideTouchable = true
        mContext.backgroundAlpha(0.7f)
        window.isFocusable = true
        window.contentView = contentVie
        window.showAsDropDown(getView()!!.findViewById<TextView>(R.id.tvTitleBtnJc))
        window.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                mContext.backgroundAlpha(1f)
            }
        })
        val cbAll = contentVie.findViewById<CheckBox>(R.id.cbAll)
        val cbJc = contentVie.findViewById<CheckBox>(R.id.cbJc)
        val cbFree = contentVie.findViewById<CheckBox>(R.id.cbFree)
        val cbJcLet = contentVie.findViewById<CheckBox>(R.id.cbJcLet)
        val cbEur = contentVie.findViewById<CheckBox>(R.id.cbEur)
        val tvBtnReset = contentVie.findViewById<TextView>(R.id.tvBtnReset)
        val tvBtnConfirm = contentVie.findViewById<TextView>(R.id.tvBtnConfirm)

        // Full set "0,5,6" ticks All; otherwise Jc, JcLet and Eur follow codes 0, 5 and 6, and
        // Free follows playerTypeJcFree == 0.
        val itemChoose = playerTypeJc.split(",")
        cbAll.isChecked = playerTypeJc == "0,5,6"
        cbJc.isChecked = (!cbAll.isChecked) && itemChoose.contains("0")
        cbFree.isChecked =  (!cbAll.isChecked) && playerTypeJcFree == 0
        cbJcLet.isChecked = (!cbAll.isChecked) && itemChoose.contains("5")
        cbEur.isChecked = (!cbAll.isChecked) &&  itemChoose.contains("6")

        // 选中全部时取消其他选项
        cbAll.setOnClickListener {
            // Ticking All clears the four single boxes, Free included.
            if (cbAll.isChecked) {
                cbJc.isChecked = false
                cbFree.isChecked = false
                cbJcLet.isChecked = false
                cbEur.isChecked = false
            }
        }
        // 选中单项时取消全部
        cbJc.setOnClickListener {
            if (cbJc.isChecked) cbAll.isChecked = false
        }
        cbFree.setOnClickListener {
            if (cbFree.isChecked) cbAll.isChecked = false
        }
        cbJcLet.setOnClickListener {
            if (cbJcLet.isChecked) cbAll.isChecked = false
        }
        cbEur.setOnClickListener {
            if (cbEur.isChecked) cbAll.isChecked = false
        }
        // Reset goes back to All only and is applied only by Confirm.
        tvBtnReset.setOnClickListener {
            cbAll.isChecked = true
            cbJc.isChecked = false
            cbFree.isChecked = false
            cbJcLet.isChecked = false
            cbEur.isChecked = false
        }
        tvBtnConfirm.setOnClickListener {
            // Confirm with nothing ticked shows a toast and keeps the popup open.
            if (!cbFree.isChecked && !cbAll.isChecked && !cbJc.isChecked && !cbJcLet.isChecked && !cbEur.isChecked) {
                ToastUtils.toastCenter(R.string.group_create_buy_tips)
                return@setOnClickListener
            }
            val typeAry  = StringBuilder()
            // Example: Jc plus Eur gives "0,6,"; All gives "0,5,6".
            if (cbAll.isChecked)
                typeAry.append("0,5,6")
            else {
                if (cbJc.isChecked)
                    typeAry.append("0,")
                if (cbJcLet.isChecked)
                    typeAry.append("5,")
                if (cbEur.isChecked)
                    typeAry.append("6,")
            }
            playerTypeJc = typeAry.toString()
            // 0 when Free is ticked, 2 otherwise; onRefreshData then reloads from page 1 with the
            // new filter.
            playerTypeJcFree = if (cbFree.isChecked) 0 else 2
            onRefreshData()
            window.dismiss()
        }
        // Restores the Jc tab's open arrow and full brightness whenever the popup closes.
        window.setOnDismissListener {
            getView()!!.findViewById<TextView>(R.id.tvTitleBtnJc).setCompoundDrawables(null, null, checkboxOpen, null)
            mContext.backgroundAlpha(1f)
        }
    }
}
