/*
 * Shows a seven-day football match schedule: a date strip, a filtered match list with focus
 * toggles, and loading, empty and error overlays. The presenter fetches a day's data and calls
 * back responseData, noData or onError. responseData rebuilds the filter source lists and the full
 * match list, then filterLeague narrows it into the list the adapter draws. The date strip is
 * built only once, from the first response's date. isFastLoading separates the first load, which
 * drives the overlays, from later silent refreshes.
 */
package com.melvavio.newscore.scorelistfootball.scorefragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.base.score.BaseScoreFootBallFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scorelistfootball.adapter.ImmediateAdapter
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FilterMatchUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.CenterHorizontalScrollView
import com.melvavio.newscore.widget.MySwipeRefreshLayout

class ScheduleFragment : ViewFragment<IBaseContract.IFootImmediatePresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * Packs the display options into arguments under the keys that init reads back.
         */
        fun newInstance(
            handicapType: Int,
            rankingShow: Boolean,
            cornerShow: Boolean
        ): ScheduleFragment {
            val fragment = ScheduleFragment()
            val bundle = Bundle()
            bundle.putInt("handicapType", handicapType)
            bundle.putBoolean("ranking", rankingShow)
            bundle.putBoolean("corner", cornerShow)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Every match of the latest response, before any filter is applied.
     */
    private val dataListAll = arrayListOf<ImmediateMatch>()
    /**
     * The filtered list handed to ImmediateAdapter by reference, so it is changed in place and
     * then notified, never replaced.
     */
    private val dataList = arrayListOf<ImmediateMatch>()
    /**
     * Holds the seven dates of the strip. It is filled once by setWeekDate and indexed by
     * mDateItemIndex.
     */
    private val mDatas = ArrayList<String>(7)

    private var adapter: ImmediateAdapter? = null
    private var handicapType: Int = 0
    private var rankingShow = true
    private var cornerShow = true

    /**
     * Once setWeekDate has run, this stays true, so later responses keep the existing strip and
     * mDatas is not appended to again.
     */
    private var isHistoryRequest = false
    /**
     * False until a response arrives and while a new date is being requested. While false,
     * setState updates the overlays; once true, onResume only redraws.
     */
    private var isFastLoading = false
    private var isBtnAll = false

    private var mDateItemIndex: Int = 0
    private var mCurrentDate = ""

    val screenList = ArrayList<FileterBean>()
    val serMatchList = ArrayList<FileterBean>()
    val zcMatchList = ArrayList<FileterBean>()
    val bdMatchList = ArrayList<FileterBean>()
    var sizeHandicaps = ArrayList<FileterBean>()
    var letHandicaps = ArrayList<FileterBean>()
    var homeRankFilter = ArrayList<FileterBean>()
    var guestRankFilter = ArrayList<FileterBean>()

    /**
     * The league and type filter start from values persisted by screenFilter, so a choice survives
     * new instances.
     */
    var screenLeagueStr: String? = PreferenceUtil.getString("screen_league_schedule", "")
    var screenType = PreferenceUtil.getInt("screen_type_key_schedule", 0)

    var asiaHandicapsValue = ""
    var sizeHandicapsValue = ""
    var rankingStr = ""
    private var languageType = PreferenceUtil.getString("lang", "zh")


    override fun initPresenter(): IBaseContract.IFootImmediatePresenter {
        return SchedulePresenter(this)
    }

    /**
     * initView must run before initEvent, because initEvent attaches listeners to the adapter that
     * initView creates; with the calls reversed, the null-safe calls would silently skip them.
     */
    override fun init() {
        handicapType = requireArguments().getInt("handicapType")
        rankingShow = requireArguments().getBoolean("ranking")
        cornerShow = requireArguments().getBoolean("corner")
        initView()
        initEvent()
    }

    /**
     * The first resume fetches data. Later resumes after a load only redraw, which picks up focus
     * changes made on the details screen.
     */
    override fun onResume() {
        super.onResume()
        if (!isFastLoading) {
            initData()
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Before the strip exists mDatas is empty and an empty date is requested. After that, the
     * selected day's date is requested.
     */
    private fun initData() {
        var date = ""
        if (mDatas.size > 0) {
            date = mDatas[mDateItemIndex]
        }
        selectInitData(date)
    }

    private fun initView() {
        view!!.findViewById<LinearLayout>(R.id.llDateContent).visibility = View.VISIBLE
        view!!.findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener(this)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(mContext)
        adapter = ImmediateAdapter(
            dataList,
            handicapType,
            rankingShow,
            false,
            cornerShow,
            false,
            false,
            false
        )
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // The persisted screen type 1 means the hot-league filter was last applied, so the toggle
        // starts in that state.
        val content = PreferenceUtil.getInt("screen_type_key_schedule", 0)
        isBtnAll = content == 1
        isBtnAll = content == 1
        view!!.findViewById<TextView>(R.id.tv_screen_btn).text =
            getStr(if (content == 1) R.string.score_screen_btn_txt_all else R.string.score_screen_btn_txt_important)
    }

    private fun initEvent() {
        view!!.findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            initData()
        }
        adapter?.setmFocusMatchClickListener(object : FocusMatchClickListener {
            override fun onClick(view: View, thirdId: String, position: Int) {
                // The icon's tag holds its focus state. False means the match is not yet followed,
                // so it is added with 1; otherwise it is removed with -1. The icon and tag flip
                // immediately, without waiting for the server.
                if (!(view.tag as Boolean)) {
                    mPresenter!!.requestFocusAdd(1, thirdId)
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select, view as ImageView)
                    view.setTag(true)
                } else {
                    mPresenter!!.requestFocusDel(-1, thirdId)
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, view as ImageView)
                    view.setTag(false)
                }
                adapter?.notifyItemChanged(position)
            }
        })
        adapter?.setmOnItemClickListener(object : RecyclerViewItemClickListener {
            override fun onItemClick(view: View, thirdId: String) {
                val intent = Intent(mContext, DetailsFootBallActivity::class.java)
                intent.putExtra("thirdId", thirdId)
                // Request code 1 opens the details screen. onResume then redraws the list when the
                // user returns.
                startActivityForResult(intent, 1)
            }
        })

        // Flips the toggle, relabels it and refilters at once. With isBtnAll true the label shows
        // the "all" text while only hot leagues are listed.
        view!!.findViewById<TextView>(R.id.tv_screen_btn).setOnClickListener {
            isBtnAll = !isBtnAll
            view!!.findViewById<TextView>(R.id.tv_screen_btn).text =
                getStr(if (isBtnAll) R.string.score_screen_btn_txt_all else R.string.score_screen_btn_txt_important)
            filterImportantMatch()
        }
    }

    //只看重点
    private fun filterImportantMatch() {
        // The flag is cleared so setState may change the overlays, then set back so later calls
        // behave as refreshes.
        isFastLoading = false
        if (!isBtnAll) {
            //全部
            screenFilter("", 0)
            setState(LOADING_DATA_SUCCESS)
        } else {
            // Builds a comma-terminated id list from the hot leagues, e.g. ids 3 and 8 give
            // "3,8,". If no league is hot, the empty view is shown but the screen button stays
            // visible so the user can switch back.
            val sb = StringBuffer()
            screenList.forEach {
                if (it.hot) {
                    sb.append(it.raceId + ",")
                }
            }
            if (TextUtils.isEmpty(sb.toString())) {
                setState(LOADING_DATA_NOTDATA)
                view!!.findViewById<FrameLayout>(R.id.flScreenBtn).visibility = View.VISIBLE
            } else {
                screenFilter(sb.toString(), 1)
                setState(LOADING_DATA_SUCCESS)
            }
        }
        isFastLoading = true
    }

    private fun selectInitData(date: String) {
        mPresenter!!.requestData(date)
    }

    /**
     * setState runs while isFastLoading may still be false, so the first response hides the
     * loading overlay before the flag turns on.
     */
    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        isFastLoading = true
        if (!isHistoryRequest) {
            // Falls back to the device's current moment when the response has no date.
            mCurrentDate = mPresenter!!.getData().current?.date?.toString() ?: DateUtil.getMomentDate()
            setWeekDate(mCurrentDate)
        }
        // Every source list is cleared before refilling, so repeated responses never duplicate
        // entries.
        screenList.clear()
        serMatchList.clear()
        zcMatchList.clear()
        bdMatchList.clear()

        sizeHandicaps.clear()
        letHandicaps.clear()
        homeRankFilter.clear()
        guestRankFilter.clear()

        dataListAll.clear()

        // Hot leagues come first in screenList and get the "#" group key and the isCount flag. The
        // ongoing filter entries follow after them.
        mPresenter!!.getData().hotLeague?.let {
            for (racebean in it) {
                racebean.racepinyin = "#"
                racebean.isCount = true
                screenList.add(racebean)
            }
        }

        mPresenter!!.getData().ceaselessFilter?.let {
            screenList.addAll(it)
        }
        mPresenter!!.getData().serMatch?.let {
            serMatchList.addAll(it)
        }

        mPresenter!!.getData().rjMatch?.let {
            zcMatchList.addAll(it)
        }

        mPresenter!!.getData().bjMatch?.let {
            bdMatchList.addAll(it)
        }

        mPresenter!!.getData().sizefileter?.let {
            sizeHandicaps.addAll(it)
        }
        mPresenter!!.getData().letfileter?.let {
            letHandicaps.addAll(it)
        }
        mPresenter!!.getData().homerankfilter?.let {
            homeRankFilter.addAll(it)
        }
        mPresenter!!.getData().guestrankfilter?.let {
            guestRankFilter.addAll(it)
        }
        mPresenter!!.getData().current?.apply {
            this.match?.let {
                dataListAll.addAll(it)
            }
        }
        // Reapplies the stored league, odds and ranking filters to the fresh data.
        filterLeague()
    }

    /**
     * The typed callback reports a finished focus request to the parent score fragment, if it is
     * one.
     */
    override fun responseData(type: Int) {
        if (parentFragment is BaseScoreFootBallFragment) {
            (parentFragment as BaseScoreFootBallFragment).focusCallback()
        }
    }

    private fun setWeekDate(currentDate: String) {
        isHistoryRequest = true
        view!!.findViewById<CenterHorizontalScrollView>(R.id.horizontal_list)?.let {
            it.linear?.removeAllViews()
        }
        // Builds days 0 to 6 from currentDate. Day 0 is labelled with the "today" string. The
        // others show characters 5 to 9 of the date plus the weekday, and a shorter string leaves
        // subDate null.
        for (i in 0..6) {
            val date = DateUtil.getDate(i, currentDate)
            mDatas.add(date)
            val dayString = DateUtil.getDate(0, date)
            val parsedDate = DateUtil.parseDate(dayString)
            val week = if (parsedDate == null) null else DateUtil.getWeekOfXinQi(parsedDate)
            var subDate: String? = null
            try {
                subDate = date.substring(5, 10)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var viewParent: TextView =
                View.inflate(mContext, R.layout.widget_horizontal_week_item, null) as TextView
            viewParent.text = if (i == 0)
                getStr(R.string.return_today)
            else
                subDate + "\n" + week
            view!!.findViewById<CenterHorizontalScrollView>(R.id.horizontal_list)?.let {
                it.addItemView(viewParent, i)
            }
            // Each listener keeps its own pass's i, so a click selects its own day.
            viewParent.setOnClickListener { v ->
                view!!.findViewById<CenterHorizontalScrollView>(R.id.horizontal_list)?.let {
                    it.onClicked(v)
                }
                view!!.findViewById<CenterHorizontalScrollView>(R.id.horizontal_list)?.let {
                    it.setCheckStart(mContext, v)
                }
                // Selecting a day clears isFastLoading so the loading overlay shows for the new
                // request, then fetches that day.
                mDateItemIndex = i
                isFastLoading = false
                selectInitData(mDatas[mDateItemIndex])
            }
        }
        // Highlights the selected day, which is the first day when the strip is first built.
        view!!.findViewById<CenterHorizontalScrollView>(R.id.horizontal_list)?.let {
            it.setFirstCheck(mContext, mDateItemIndex)
        }
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
        // An empty first response still builds the strip, so other days can be chosen.
        if (!isHistoryRequest) {
            // If the response carries no date or reading it throws, the strip is built around the
            // current moment instead.
            mCurrentDate = try {
                mPresenter!!.getData().current?.date?.toString() ?: DateUtil.getMomentDate()
            } catch (e: Exception) {
                DateUtil.getMomentDate()
            }
            setWeekDate(mCurrentDate)
        }
        // Both lists are emptied so the adapter shows nothing from an earlier day.
        dataListAll.clear()
        dataList.clear()
        adapter?.notifyDataSetChanged()
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    /**
     * The overlays change only while isFastLoading is false, and only the one matching the state
     * is shown. Every state except START ends the swipe spinner, even during fast refreshes.
     */
    private fun setState(state: Int) {
        if (!isFastLoading) {
            view!!.findViewById<LinearLayout>(R.id.loadingLl)?.let {
                it.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
            }
            view!!.findViewById<LinearLayout>(R.id.noDatasLl)?.let {
                it.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            }
            view!!.findViewById<LinearLayout>(R.id.networkErrorLl)?.let {
                it.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
            }
            view!!.findViewById<FrameLayout>(R.id.flScreenBtn)?.let {
                it.visibility = if (state == LOADING_DATA_SUCCESS) View.VISIBLE else View.GONE
            }
        }
        if (state != LOADING_DATA_START) {
            view!!.findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
        }
    }

    override fun onRefresh() {
        initData()
    }

    /**
     * Refilters first, then persists the league string and type so a new instance restores them.
     */
    fun screenFilter(leagueStr: String?, screenType: Int) {
        this.screenLeagueStr = leagueStr
        this.screenType = screenType
        filterLeague()
        PreferenceUtil.commitString("screen_league_schedule", screenLeagueStr!!)
        PreferenceUtil.commitInt("screen_type_key_schedule", screenType)
    }

    /**
     * 筛选全场亚盘，大小球盘口。
     */
    fun screenOddsFilter(oddsAsiaStr: String?, oddsSizeStr: String?) {
        // Null values mean no odds filter and are stored as empty strings.
        this.asiaHandicapsValue = oddsAsiaStr ?: ""
        this.sizeHandicapsValue = oddsSizeStr ?: ""
        filterLeague()
    }

    /**
     * 筛选排名。
     */
    fun screenRankingFilter(rankingStr: String?) {
        this.rankingStr = rankingStr ?: ""
        filterLeague()
    }

    /**
     * Applies the league filter first, then odds, then ranking. It then copies the result and
     * inserts one date header, of type 1, before the first match whose date differs from the first
     * match's date. For example, dates A, A, B, C give A, A, header B, B, C.
     */
    private fun filterLeague() {
        dataList.clear()
        FilterMatchUtils
            .filterRanking(
                rankingStr,
                FilterMatchUtils
                    .filterOdds(
                        asiaHandicapsValue,
                        sizeHandicapsValue,
                        FilterMatchUtils.filterMatch(screenType, screenLeagueStr, dataListAll))
            )
            .let { listAll ->
                var dateItem: String? = null
                var isHadDateItem = false
                listAll.forEach {
                    if (!isHadDateItem) {
                        if (dateItem == null) {
                            dateItem = it.date
                        } else if (dateItem != it.date) {
                            dataList.add(ImmediateMatch(it.date, 1))
                            dateItem = it.date
                            isHadDateItem = true
                        }
                    }
                    dataList.add(it)
                }
            }
        // Notifies on every call, including when the filtered result is empty.
        adapter?.notifyDataSetChanged()
    }

    /**
     * 刷新等操作
     */
    fun settingChangerNotify(
        oddType: Int,
        rankingShow: Boolean,
        cornerShow: Boolean,
        commIdChanger: Boolean,
        eventShow: Boolean
    ) {
        // Forwards the display settings, always passing false for the third option. Data is
        // fetched again only when the language preference has changed or commIdChanger is set.
        adapter?.settingChangerNotify(
            oddType,
            rankingShow,
            false,
            cornerShow,
            eventShow
        )
        if (languageType != PreferenceUtil.getString("lang", "zh") || commIdChanger) {
            languageType = PreferenceUtil.getString("lang", "zh")
            initData()
        }
    }

    /**
     * 点击刷新数据
     */
    fun clickRefresh() {
        // Ignored until the fragment is attached and a first load has finished. It then scrolls to
        // the top, shows the spinner and fetches the selected day again.
        if (isAdded) {
            if (isFastLoading) {
                view!!.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
                view!!.findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = true
                initData()
            }
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_football_immediate
    }
}
