/*
 * Loads league statistics for a date range through the presenter and shows them in a
 * pull-to-refresh list. Results can be filtered by league ids and sorted by one of three columns.
 * A response flows through responseData, then screenLeagueIds, which fills screenLeagueList from
 * todayLeagueList, then leagueListSort, which sorts that list in place for the adapter. Tab taps
 * and the public upRefreshData and upRefresLeague calls change the request fields and then call
 * initData to fetch again. setState switches the loading, empty, error and list views from the
 * latest state and isInitData.
 */
package com.melvavio.newscore.intelligence.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchInfoBean
import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchListBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.intelligence.adapter.FootInfoLeagueAdapter
import com.melvavio.newscore.intelligence.comparator.FootInfoLeagueComparator
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.widget.MySwipeRefreshLayout
import kotlinx.android.synthetic.main.fragment_foot_info_league_data.*
import java.util.Collections

class FootInfoLeagueFragment :
    ViewFragment<IBaseContract.IFootInfoLeagueDataPresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {
    companion object {
        fun newInstance(): FootInfoLeagueFragment {
            return FootInfoLeagueFragment()
        }
    }

    private lateinit var adapter: FootInfoLeagueAdapter
    /**
     * Set true only after a successful response, so onResume keeps requesting again until one load
     * has succeeded.
     */
    private var isFastLoading = false
    /**
     * Sent to the presenter as given; null means no handicap filter.
     */
    private var handicap: String? = null
    /**
     * Null means no league filter; otherwise only rows whose leagueId string is in this list are
     * kept.
     */
    private var leagueIds: List<String>? = null
    private var todayLeagueList: List<FootBallLeagueMatchListBean>? = null
    var leagueInfo = arrayListOf<FootBallLeagueMatchInfoBean>()
    /**
     * Derived by setTextState from the tab and todayLeagueType as 0 to 4; it is passed to the
     * request and the adapter, and decides how the flat and loss columns sort.
     */
    private var handicapType = 0
    private var currentTabIndex = 0
    var startDate = DateUtil.getMonthAgo(DateUtil.getMomentDate(), -3)
    var endDate = DateUtil.getMomentDate()
    private var todayLeagueType = 1 //亚盘
    private val TYPE_WIN = 1
    private val TYPE_FLAT = 2
    private val TYPE_LOSS = 3
    /**
     * Flipped on every tap of any sort header, even when switching to another column, and passed
     * to the comparator; true shows the league_down icon.
     */
    private var isAscending = true    //是否从大到小排序
    private var isInitData = false
    /**
     * The adapter holds this same instance, so it must be cleared and refilled in place, never
     * reassigned.
     */
    private val screenLeagueList = mutableListOf<FootBallLeagueMatchListBean>()
    /**
     * Kept so a reload re-sorts by the last chosen column instead of resetting the order.
     */
    private var currentType = 1//当前排序类型

    override fun initPresenter(): IBaseContract.IFootInfoLeagueDataPresenter {
        return FootInfoLeaguePresenter(this)
    }

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        if (!isFastLoading) initData()
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_foot_info_league_data
    }

    private fun initView() {
        swipe_refresh_layout.setOnRefreshListener(this)
        tv_tab1.isSelected = true
        tv_top_data.text = startDate + getStr(R.string.foot_info_over_date_or) + endDate
        // The adapter receives the screenLeagueList reference, so later in-place sorts and filters
        // show after notifyDataSetChanged.
        adapter = FootInfoLeagueAdapter(screenLeagueList,handicapType)
        recycler_view.adapter = adapter
        recycler_view.layoutManager = LinearLayoutManager(mContext)
    }

    private fun initEvent() {
        networkErrorBtn.setOnClickListener { onRefresh() }
        /**点击切换统计类型*/
        tv_tab1.setOnClickListener {
            currentTabIndex = 0
            setTextState(0)
        }
        tv_tab2.setOnClickListener {
            currentTabIndex = 1
            setTextState(1)
        }
        tv_tab3.setOnClickListener {
            currentTabIndex = 2
            setTextState(2)
        }
        /**按胜出排序*/
        ll_league_win.setOnClickListener {
            isAscending = !isAscending
            leagueListSort(TYPE_WIN)
        }
        /**按走盘排序*/
        ll_league_flat.setOnClickListener {
            isAscending = !isAscending
            leagueListSort(TYPE_FLAT)
        }
        /**按输出排序*/
        ll_league_loss.setOnClickListener {
            isAscending = !isAscending
            leagueListSort(TYPE_LOSS)
        }
    }

    private fun initData() {
        // Any "999" inside the handicap becomes "10" before the request; a null handicap stays
        // null.
        handicap = handicap?.replace("999", "10")
        mPresenter.requestData(startDate, endDate, handicap, todayLeagueType, handicapType)
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    @SuppressLint("SetTextI18n")
    override fun responseData() {
        // Set before setState so the list becomes visible in the same pass.
        isInitData = true
        setState(LOADING_DATA_SUCCESS)
        isFastLoading = true
        // Requires todayLeague and its leagueInfo to be non-null, otherwise a NullPointerException
        // is thrown here.
        val data = mPresenter.getData().todayLeague!!
        leagueInfo = data.leagueInfo!!
        todayLeagueList = mPresenter.getData().todayLeague!!.todayLeagueList
        /**数据过滤*/
        screenLeagueIds()
        /**list数据排序*/
        leagueListSort(currentType)//刷新数据时不能将排序重置
        adapter.notifyDataSetChanged()
    }

    override fun noData() {
        // Clearing isInitData hides the list along with the empty view.
        isInitData = false
        setState(LOADING_DATA_NOTDATA)
    }

    override fun onError() {
        isInitData = false
        setState(LOADING_DATA_ERROR)
    }

    @SuppressLint("SetTextI18n")
    private fun leagueListSort(type: Int) {
        currentType = type
        when (type) {
            // The win column always sorts by TYPE_WIN with a true flag, whatever the handicapType.
            TYPE_WIN -> Collections.sort(
                screenLeagueList, FootInfoLeagueComparator(
                    TYPE_WIN, isAscending, true
                )
            )
            // The flat and loss columns swap comparator keys when handicapType is not 0. For
            // example, with handicapType 2, tapping the flat header sorts with
            // FootInfoLeagueComparator(TYPE_LOSS, isAscending, false).
            TYPE_FLAT -> Collections.sort(
                screenLeagueList,
                FootInfoLeagueComparator(
                    if (handicapType == 0) TYPE_FLAT else TYPE_LOSS,
                    isAscending,
                    if (handicapType == 0) true else false
                )
            )
            TYPE_LOSS -> Collections.sort(
                screenLeagueList,
                FootInfoLeagueComparator(
                    if (handicapType != 0) TYPE_FLAT else TYPE_LOSS,
                    isAscending,
                    if (handicapType != 0) false else true
                )
            )
        }
        // Highlighting follows the tapped column type, not the comparator key it was mapped to.
        setAscendingStart(type)
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    private fun setAscendingStart(type: Int) {
        ll_league_win.setBackgroundResource(if (type == TYPE_WIN) R.drawable.tv_shape else R.drawable.tv_shape2)
        ll_league_flat.setBackgroundResource(if (type == TYPE_FLAT) R.drawable.tv_shape else R.drawable.tv_shape2)
        ll_league_loss.setBackgroundResource(if (type == TYPE_LOSS) R.drawable.tv_shape else R.drawable.tv_shape2)
        tv_win.setTextColor(
            if (type == TYPE_WIN) getCol(mContext, R.color.white) else getCol(
                mContext,
                R.color.txt_def_color_666_night
            )
        )
        tv_flat.setTextColor(
            if (type == TYPE_FLAT) getCol(mContext, R.color.white) else getCol(
                mContext,
                R.color.txt_def_color_666_night
            )
        )
        tv_loss.setTextColor(
            if (type == TYPE_LOSS) getCol(mContext, R.color.white) else getCol(
                mContext,
                R.color.txt_def_color_666_night
            )
        )
        // Only the active column shows a direction arrow; the other two show the default icon.
        iv_win.setBackgroundResource(if (type == TYPE_WIN) if (isAscending) R.mipmap.league_down else R.mipmap.league_up else R.mipmap.league_defalt)
        iv_flat.setBackgroundResource(if (type == TYPE_FLAT) if (isAscending) R.mipmap.league_down else R.mipmap.league_up else R.mipmap.league_defalt)
        iv_loss.setBackgroundResource(if (type == TYPE_LOSS) if (isAscending) R.mipmap.league_down else R.mipmap.league_up else R.mipmap.league_defalt)
    }

    @SuppressLint("SetTextI18n")
    private fun setTextState(type: Int) {
        // Maps the tab and todayLeagueType to handicapType. Tab 0 gives 0; tab 1 gives 1 if
        // todayLeagueType is 1, else 2; tab 2 gives 3 or 4 the same way. For example, tab 2 with
        // todayLeagueType 2 gives 4.
        handicapType = if (type == 0) 0
        else if (type == 1) if (todayLeagueType == 1) 1 else 2
        else if (todayLeagueType == 1) 3 else 4
        adapter.setType(handicapType)
        tv_win.text =
            if (type == 0) mContext.getString(R.string.league_statistics_today_victor)
            else if (todayLeagueType == 1) mContext.getString(R.string.league_statistics_today_win)
            else mContext.getString(R.string.league_statistics_today_big)
        tv_flat.text =
            if (type == 0) mContext.getString(R.string.league_statistics_today_flat)
            else if (todayLeagueType == 1) mContext.getString(R.string.league_statistics_today_failed)
            else mContext.getString(R.string.league_statistics_today_small)
        tv_loss.text =
            if (type == 0) mContext.getString(R.string.league_statistics_today_loss)
            else if (todayLeagueType == 1) mContext.getString(R.string.league_statistics_today_go)
            else mContext.getString(R.string.league_statistics_today_go)
        tv_tab2.text =
            if (todayLeagueType == 1) mContext.getString(R.string.betting_plays_asialet)
            else mContext.getString(R.string.league_statistics_today_tab3)
        tv_tab3.text =
            if (todayLeagueType == 1) mContext.getString(R.string.league_statistics_today_tab4)
            else mContext.getString(R.string.league_statistics_today_tab5)
        tv_tab1.setTextColor(if (type == 0) getCol(mContext, R.color.txt_select_color) else getCol(mContext, R.color.txt_def_color_666))
        tv_tab2.setTextColor(if (type == 1) getCol(mContext, R.color.txt_select_color) else getCol(mContext, R.color.txt_def_color_666))
        tv_tab3.setTextColor(if (type == 2) getCol(mContext, R.color.txt_select_color) else getCol(mContext, R.color.txt_def_color_666))
        tv_tab1.isSelected = type == 0
        tv_tab2.isSelected = type == 1
        tv_tab3.isSelected = type == 2
        // Every tab change, including tapping the current tab, requests the data again.
        initData()
    }

    override fun onRefresh() {
        initData()
    }

    /** 状态码：-101010 加载中，-111000 有数据，-110111 无数据，-100110 网络错误 */
    private fun setState(state: Int) {
        // The loading overlay appears only before any data has been shown; afterwards a reload
        // shows just the swipe spinner over the existing list.
        swipe_refresh_layout.isRefreshing = state == LOADING_DATA_START
        loadingLl.visibility =
            if (state == LOADING_DATA_START && !isInitData) View.VISIBLE else View.GONE
        noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        // List visibility follows isInitData, not the state, so the list stays visible during
        // reloads.
        recycler_view.visibility = if (isInitData) View.VISIBLE else View.GONE
    }

    /**
     * 按日期刷新数据
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    fun upRefreshData(startDate: String?, endDate: String?) {
        // A null argument falls back to the same default range used when the fields are first set.
        this.startDate = startDate ?: DateUtil.getMonthAgo(DateUtil.getMomentDate(), -3)
        this.endDate = endDate ?: DateUtil.getMomentDate()
        tv_top_data.text = this.startDate + getStr(R.string.foot_info_over_date_or) + this.endDate
        initData()
    }

    /**
     * 按过滤条件刷新数据
     *
     * @param type 亚盘(1)；大小盘(2)；让球(3)
     */
    fun upRefresLeague(leagueids: String?, handicap: String?, type: String?) {
        // A null or empty string clears the filter. Otherwise the ids are split on commas with no
        // trimming, so "1, 2" keeps the leading space in " 2" and that id will not match.
        leagueIds = if (TextUtils.isEmpty(leagueids)) null else leagueids?.split(",")
        // "-1" is turned into null so that no handicap is sent.
        this.handicap = if ("-1" == handicap) null else handicap//"-1" 时不传盘口
        try {
            // A null or non-numeric type is caught here and the previous todayLeagueType is kept.
            todayLeagueType = type!!.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Re-applies the current tab so handicapType and the labels match the new todayLeagueType;
        // this also triggers the request.
        setTextState(currentTabIndex)
    }

    /**数据过滤*/
    private fun screenLeagueIds() {
        screenLeagueList.clear()
        // With no filter every row is copied; if todayLeagueList is null the list stays empty.
        if (leagueIds == null) {
            todayLeagueList?.forEach {
                screenLeagueList.add(it)
            }
        } else {
            todayLeagueList?.forEach {
                // leagueId is compared as its string form, so it must match the split ids exactly.
                if (leagueIds!!.contains(it.leagueId.toString())) screenLeagueList.add(it)
            }
        }
    }
}
