/*
 * Shows a basketball match's analysis tab with three sections: head-to-head games, each team's
 * recent games, and each team's upcoming schedule. Data is requested through the presenter with
 * the match id held in the host activity's companion. When responseData runs, all three sections
 * are rebuilt from mPresenter.getData(). Each section can be collapsed. The head-to-head and
 * recent sections also have a filter toggle that rebuilds that section from the data already held,
 * without calling requestData. Those two builders keep at most ten games, tally win/draw/loss plus
 * spread and total results into percentage labels, and lay out one small coloured TextView per
 * game in a trend row. initView must run before any builder, because the adapters are only
 * assigned there.
 */
package com.melvavio.newscore.scoredetailsbasketball.fragment

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.melvavio.data.bean.scorelistbasketballbean.MatchBean
import com.melvavio.data.bean.scorelistbasketballbean.ScheduleBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity.Companion.mGuestId
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity.Companion.mGuestName
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity.Companion.mHomeId
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity.Companion.mHomeName
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity.Companion.mThirdId
import com.melvavio.newscore.scoredetailsbasketball.adapter.analysisdataadapter.BasketFutureMatchAdapter
import com.melvavio.newscore.scoredetailsbasketball.adapter.analysisdataadapter.BasketHistoryBattleAdapter
import com.melvavio.newscore.scoredetailsbasketball.adapter.analysisdataadapter.BasketRecentRecordAdapter
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_details_basket_analysis_data_layout.view.*

class DetailsBasketAnalysisFragment : ViewFragment<IBaseContract.IDetailsBasketAnalysisPresenter>(),
        IBaseContract {
    // Becomes true only at the end of responseData. While it is false, onResume requests data
    // again and loading shows the progress view. After one successful render, later reloads happen
    // without the spinner.
    private var isRequestData = false

    // 近期对战
    private lateinit var historyBattleAdapter: BasketHistoryBattleAdapter
    // When true, setHistoryBattleData keeps only head-to-head games whose homeTeamId equals
    // mHomeId. When false, it keeps all of them. Each tap on ivHistoryBattleHome flips it.
    private var historyBattleIsHome = false
    // Handed to historyBattleAdapter in initView. setHistoryBattleData clears and refills this
    // same instance and never reassigns the field.
    private val historyBattleDataList: MutableList<MatchBean> = ArrayList()
    // Expanded state of the head-to-head body. True pairs with R.mipmap.btn_arrow_lower, false
    // with btn_arrow_retract.
    private var historyBattleIsShow = true

    // 近期记录
    private lateinit var recentRecordHomeAdapter: BasketRecentRecordAdapter
    private lateinit var recentRecordGuestAdapter: BasketRecentRecordAdapter
    // One flag filters both recent lists together. The home list keeps games with homeTeamId ==
    // mHomeId, and the guest list keeps games with awayTeamId == mGuestId.
    private var recentRecordIsHome = false
    // Both lists are refilled by setRecentRecordData and capped at ten entries each. They are the
    // lists the two recent-record adapters were built with.
    private val recentRecordHomeDataList: MutableList<MatchBean> = ArrayList()
    private val recentRecordGuestDataList: MutableList<MatchBean> = ArrayList()
    private var recentRecordIsShow = true

    // 未来赛事
    private lateinit var futureHomeAdapter: BasketFutureMatchAdapter
    private lateinit var futureGuestAdapter: BasketFutureMatchAdapter
    // Expanded state of the future-match body. This section has no filter flag, and its lists are
    // never capped.
    private var futureMatchIsShow = true
    // Filled straight from homeSchedule and awaySchedule in setFutureMatchData, with no filtering
    // or size limit.
    private var futureHomeDataList: MutableList<ScheduleBean> = ArrayList()
    private var futureGuestDataList: MutableList<ScheduleBean> = ArrayList()

    companion object {
        // Takes no arguments. Match identity comes from the activity companion fields (mThirdId,
        // team ids and names), which are read each time data is requested or rendered.
        fun newInstance(): DetailsBasketAnalysisFragment {
            return DetailsBasketAnalysisFragment()
        }
    }

    // Gives the presenter this fragment. Every section builder later reads its source data through
    // mPresenter.getData().
    override fun initPresenter(): IBaseContract.IDetailsBasketAnalysisPresenter {
        return DetailsBasketAnalysisPresenter(this)
    }

    // initView must come first. The five adapters are lateinit and assigned only there, so a
    // builder run earlier would throw UninitializedPropertyAccessException.
    override fun init() {
        initView()
        initEvent()
    }

    // Requests data on each resume until one response has been rendered. onError leaves
    // isRequestData false, so the next resume tries again.
    override fun onResume() {
        super.onResume()
        if (isRequestData == false) {
            initData()
        }
    }

    // All five RecyclerViews get the same setup: a FullyLinearLayoutManager, an adapter over its
    // fragment-owned list, and nested scrolling turned off so they do not take part in
    // dataNestedScrollView's nested scrolling.
    private fun initView() {
        // 近期对战
        requireView().historyBattleRecycleView.layoutManager = FullyLinearLayoutManager(mContext)
        historyBattleAdapter = BasketHistoryBattleAdapter(historyBattleDataList)
        requireView().historyBattleRecycleView.adapter = historyBattleAdapter
        requireView().historyBattleRecycleView.setNestedScrollingEnabled(false)

        // 近期记录 主
        requireView().recentHomeRecycleView.layoutManager = FullyLinearLayoutManager(mContext)
        recentRecordHomeAdapter = BasketRecentRecordAdapter(recentRecordHomeDataList)
        requireView().recentHomeRecycleView.adapter = recentRecordHomeAdapter
        requireView().recentHomeRecycleView.setNestedScrollingEnabled(false)

        // 近期记录 客
        requireView().recentGuestRecycleView.layoutManager = FullyLinearLayoutManager(mContext)
        recentRecordGuestAdapter = BasketRecentRecordAdapter(recentRecordGuestDataList)
        requireView().recentGuestRecycleView.adapter = recentRecordGuestAdapter
        requireView().recentGuestRecycleView.setNestedScrollingEnabled(false)

        // 未来赛事 主
        requireView().futureMatchHomeRecycleView.layoutManager =
                FullyLinearLayoutManager(mContext)
        // The home and guest future lists use two separate instances of the same adapter class.
        // They differ only in the list each was built with.
        futureHomeAdapter = BasketFutureMatchAdapter(futureHomeDataList)
        requireView().futureMatchHomeRecycleView.adapter = futureHomeAdapter
        requireView().futureMatchHomeRecycleView.setNestedScrollingEnabled(false)

        // 未来赛事 客
        requireView().futureMatchGuestRecycleView.layoutManager =
                FullyLinearLayoutManager(mContext)
        futureGuestAdapter = BasketFutureMatchAdapter(futureGuestDataList)
        requireView().futureMatchGuestRecycleView.adapter = futureGuestAdapter
        requireView().futureMatchGuestRecycleView.setNestedScrollingEnabled(false)
    }

    private fun initEvent() {
        // dropDown(true) asks the host activity to show its top view, and dropDown(false) does
        // nothing here. The cast means this listener expects context to be a
        // DetailsBasketBallActivity.
        requireView().dataNestedScrollView.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                if (isDown) {
                    (context as DetailsBasketBallActivity).showTopView()
                }
            }
        })

        // 近期对战
        requireView().llHistoryBattleContent.setOnClickListener {
            // Flips between expanded and collapsed. GONE removes the body from layout, so the
            // sections below move up, and the arrow icon follows the same flag.
            historyBattleIsShow = !historyBattleIsShow
            requireView().historyBattleContent.visibility = if (historyBattleIsShow) View.VISIBLE else View.GONE
            ImageLoaderUtils.setImageResId(
                    if (historyBattleIsShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract,
                    requireView().ivHistoryBattleIcon
            )
        }
        // Flips the filter, swaps between the _s and _n icons, and rebuilds the section from the
        // data the presenter already holds. No requestData call is made.
        requireView().ivHistoryBattleHome.setOnClickListener {
            historyBattleIsHome = !historyBattleIsHome
            ImageLoaderUtils.setImageResId(
                    if (historyBattleIsHome) R.mipmap.btn_choice_analysis_s else R.mipmap.btn_choice_analysis_n,
                    requireView().ivHistoryBattleHome
            )
            setHistoryBattleData()
        }
        // 近期记录
        requireView().llRecentContent.setOnClickListener {
            recentRecordIsShow = !recentRecordIsShow
            requireView().recentRecordContent.visibility = if (recentRecordIsShow) View.VISIBLE else View.GONE
            ImageLoaderUtils.setImageResId(
                    if (recentRecordIsShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract,
                    requireView().ivRecentRecordIcon
            )
        }
        // Same pattern as head-to-head. The single flag changes both the home and the guest recent
        // lists in one rebuild.
        requireView().ivRecentRecordHome.setOnClickListener {
            recentRecordIsHome = !recentRecordIsHome
            ImageLoaderUtils.setImageResId(
                    if (recentRecordIsHome) R.mipmap.btn_choice_analysis_s else R.mipmap.btn_choice_analysis_n,
                    requireView().ivRecentRecordHome
            )
            setRecentRecordData()
        }
        // 未来赛事
        requireView().llFutureContent.setOnClickListener {
            futureMatchIsShow = !futureMatchIsShow
            requireView().futureMatchContent.visibility = if (futureMatchIsShow) View.VISIBLE else View.GONE
            ImageLoaderUtils.setImageResId(
                    if (futureMatchIsShow) R.mipmap.btn_arrow_lower else R.mipmap.btn_arrow_retract,
                    requireView().ivFutureIcon
            )
        }

        // The refresh hook is registered only when mContext is the basketball details activity.
        // Under any other host, the activity-driven refresh never reaches this fragment.
        if (mContext is DetailsBasketBallActivity) {
            (mContext as DetailsBasketBallActivity).setIRefreshListenerAnaly(object : IRefreshListener {
                override fun onRefresh() {
                    initData()
                }
            })
        }
    }

    // mThirdId is read from the activity companion at call time, so each request uses whatever
    // match id the activity holds right then.
    private fun initData() {
        mPresenter.requestData(mThirdId)
    }

    // The progress view appears only before the first successful render. A refresh after that
    // keeps the current content on screen with no spinner.
    override fun loading() {
        if (!isRequestData) {
            requireView().progress.visibility = View.VISIBLE
        }
    }

    // Only hides the progress view. Lists, labels and trend rows from an earlier render stay as
    // they were.
    override fun onError() {
        requireView().progress.visibility = View.GONE
    }

    // Rebuilds head-to-head, recent records and future matches in that order. The success flag is
    // set only after all three builders have run.
    override fun responseData() {
        requireView().progress.visibility = View.GONE
        setHistoryBattleData()
        setRecentRecordData()
        setFutureMatchData()
        isRequestData = true
    }

    /**
     * 设置近期对战数据
     */
    private fun setHistoryBattleData() {
        // If getData() or its headToHead is null, nothing in the section changes, including the
        // old list and labels. setRecentRecordData differs: it clears its lists before checking
        // for data.
        mPresenter.getData()?.let {
            it.headToHead?.let { headToHead ->
                requireView().tvHistoryBattleNameHome.text = mHomeName
                historyBattleDataList.clear()
                val sourceList: MutableList<MatchBean> = ArrayList()

                // With the filter on, only games where the current home team's id matches
                // homeTeamId are kept. With it off, every head-to-head game is copied.
                if (historyBattleIsHome) {
                    headToHead.forEach {
                        if (mHomeId == it.homeTeamId) {
                            sourceList.add(it)
                        }
                    }
                } else {
                    sourceList.addAll(headToHead)
                }

                // Keeps the first ten entries in source order. With 14 games, indices 0..9 are
                // kept and 4 are dropped; with 6 games, all 6 are kept.
                if (sourceList.size > 10) {
                    for (i in 0..9) {
                        historyBattleDataList.add(sourceList[i])
                    }
                } else {
                    historyBattleDataList.addAll(sourceList)
                }

                // 胜平负
                var matchWin = 0
                var matchFlat = 0
                var matchLose = 0
                // One new TextView per game is added here, in list order. The TextViews are
                // appended to the trend row after the loop.
                var spreadList: MutableList<TextView> = ArrayList()
                var spreadWin = 0

                var totalList: MutableList<TextView> = ArrayList()
                var totalWin = 0

                historyBattleDataList.run {
                    forEach { bean ->
                        when (bean.lineResult) {
                            1 -> matchWin++
                            0 -> matchFlat++
                            -1 -> matchLose++
                        }

                        TextView(mContext).run {
                            // getDimension already returns pixels, so the size is applied with
                            // COMPLEX_UNIT_PX so it is not scaled a second time.
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
                            // spreadResult is compared as a string. "1" raises spreadWin and shows
                            // the win text; "0" and "-1" only set text and colour; any other
                            // string shows " - " in txt_def_color_222.
                            bean.spreadResult?.let {
                                when (it) {
                                    "1" -> {
                                        spreadWin++
                                        text = getStr(R.string.analysis_history_battle_text_win)
                                        setTextColor(getCol(mContext, R.color.login_verify_time_color))
                                    }
                                    "0" -> {
                                        text = getStr(R.string.analysis_history_battle_text_ping)
                                        setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
                                    }
                                    "-1" -> {
                                        text = getStr(R.string.analysis_history_battle_text_lose)
                                        setTextColor(getCol(mContext, R.color.analysis_item_lost_color))
                                    }
                                    else -> {
                                        text = " - "
                                        setTextColor(getCol(mContext, R.color.txt_def_color_222))
                                    }
                                }
                            } ?: kotlin.run {
                                text = " - "
                                setTextColor(getCol(mContext, R.color.txt_def_color_222))
                            }
                            spreadList.add(this)
                        }

                        TextView(mContext).run {
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
                            // totalResult uses the same codes, with the _max and _min texts. Only
                            // "1" raises totalWin.
                            bean.totalResult?.let {
                                when (it) {
                                    "1" -> {
                                        totalWin++
                                        text = getStr(R.string.analysis_history_battle_text_max)
                                        setTextColor(getCol(mContext, R.color.login_verify_time_color))
                                    }
                                    "0" -> {
                                        text = getStr(R.string.analysis_history_battle_text_ping)
                                        setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
                                    }
                                    "-1" -> {
                                        text = getStr(R.string.analysis_history_battle_text_min)
                                        setTextColor(getCol(mContext, R.color.analysis_item_lost_color))
                                    }
                                    else -> {
                                        text = " - "
                                        setTextColor(getCol(mContext, R.color.txt_def_color_222))
                                    }
                                }
                            } ?: kotlin.run {
                                text = " - "
                                setTextColor(getCol(mContext, R.color.txt_def_color_222))
                            }
                            totalList.add(this)
                        }
                    }
                }
                // Each label is the resource prefix with the count appended as text, for example
                // the win prefix followed by 3.
                requireView().tvHistoryBattleNameHomeWin.text = getStr(R.string.analysis_integral_ranking_title_win) + matchWin
                requireView().tvHistoryBattleNameHomeFlat.text = getStr(R.string.analysis_integral_ranking_title_draw) + matchFlat
                requireView().tvHistoryBattleNameHomeLose.text = getStr(R.string.analysis_integral_ranking_title_fail) + matchLose
                // Integer division truncates: 3 wins out of 7 games gives 300 / 7 = 42, shown as
                // "42%". An empty list always has matchWin 0, so the zero check also keeps the
                // division from running with size 0.
                requireView().tvHistoryBattleNameHomeProportion.text = if (matchWin == 0) "0%" else "${matchWin * 100 / historyBattleDataList.size}%"

                // Spread and total rates share the capped list size as denominator, including
                // games shown as " - ". For example, 10 games with four spreadResult "1" give 40 /
                // 10... 400 / 10 = 40, shown as "40%".
                requireView().tvHistoryBattleNameHomeWinProportion.text = if (spreadWin == 0) "0%" else "${spreadWin * 100 / historyBattleDataList.size}%"
                requireView().tvHistoryBattleNameHomeMaxProportion.text = if (totalWin == 0) "0%" else "${totalWin * 100 / historyBattleDataList.size}%"

                // The row is cleared first so repeated filter toggles don't stack cells. The order
                // is: all spread cells, then a two-space spacer, then all total cells.
                requireView().llHistoryBattleHomeTrendContent.removeAllViews()
                spreadList.forEach {
                    requireView().llHistoryBattleHomeTrendContent.addView(it)
                }

                TextView(mContext).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
                    text = "  "
                    requireView().llHistoryBattleHomeTrendContent.addView(this)
                }

                totalList.forEach {
                    requireView().llHistoryBattleHomeTrendContent.addView(it)
                }
                // Passes mHomeId to the adapter after the list has been refilled.
                historyBattleAdapter.setHomeTeamId(mHomeId)
            }
        }
    }

    /**
     * 设置近期记录数据
     */
    private fun setRecentRecordData() {
        // Unlike head-to-head, this runs even when getData() returns null. Both lists are cleared,
        // every count stays 0, the labels read "0%", and each trend row ends up holding only the
        // spacer.
        requireView().tvRecentNameHome.text = mHomeName
        requireView().tvRecentNameGuest.text = mGuestName

        recentRecordHomeDataList.clear()
        recentRecordGuestDataList.clear()

        var sourceHomeList: MutableList<MatchBean> = ArrayList()
        var sourceGuestList: MutableList<MatchBean> = ArrayList()

        // With the filter on, the home side keeps games with homeTeamId == mHomeId, and the guest
        // side keeps games with awayTeamId == mGuestId.
        if (recentRecordIsHome) {
            mPresenter.getData()?.homeLastMatches?.forEach { homeLastMatches ->
                if (homeLastMatches.homeTeamId == mHomeId) {
                    sourceHomeList.add(homeLastMatches)
                }
            }
            mPresenter.getData()?.awayLastMatches?.forEach { awayLastMatches ->
                if (awayLastMatches.awayTeamId == mGuestId) {
                    sourceGuestList.add(awayLastMatches)
                }
            }
        } else {
            // Filter off: each side's whole list is copied. The !! re-reads values the preceding
            // ?. chain has just found non-null.
            mPresenter.getData()?.homeLastMatches?.run {
                sourceHomeList.addAll(mPresenter.getData()!!.homeLastMatches!!)
            }
            mPresenter.getData()?.awayLastMatches?.run {
                sourceGuestList.addAll(mPresenter.getData()!!.awayLastMatches!!)
            }
        }

        // Indices from ten upward are skipped, so each side keeps its first ten games in source
        // order, the same cap as head-to-head.
        for (i in 0 until sourceHomeList.size) {
            if (i < 10) {
                recentRecordHomeDataList.add(sourceHomeList[i])
            }
        }
        for (i in 0 until sourceGuestList.size) {
            if (i < 10) {
                recentRecordGuestDataList.add(sourceGuestList[i])
            }
        }

        // 主队
        // 胜平负
        var homeWin = 0
        var homeFlat = 0
        var homeLose = 0
        // 让分胜负
        var homeSpreadList: MutableList<TextView> = ArrayList()
        var homeSpreadWin = 0
        // 大小分
        var homeTotalList: MutableList<TextView> = ArrayList()
        var homeTotalWin = 0

        recentRecordHomeDataList.run {
            forEach { bean ->
                when (bean.lineResult) {
                    1 -> homeWin++
                    0 -> homeFlat++
                    -1 -> homeLose++
                }

                TextView(mContext).run {
                    setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.sp_10)
                    )
                    bean.spreadResult?.let {
                        when (it) {
                            "1" -> {
                                homeSpreadWin++
                                text = getStr(R.string.analysis_history_battle_text_win)
                                setTextColor(
                                        getCol(mContext, R.color.login_verify_time_color)
                                )
                            }
                            "0" -> {
                                text = getStr(R.string.analysis_history_battle_text_ping)
                                setTextColor(
                                        getCol(
                                                mContext,
                                                R.color.analysis_item_ping_color
                                        )
                                )
                            }
                            "-1" -> {
                                text = getStr(R.string.analysis_history_battle_text_lose)
                                setTextColor(
                                        getCol(
                                                mContext,
                                                R.color.analysis_item_lost_color
                                        )
                                )
                            }
                            else -> {
                                text = " - "
                                setTextColor(
                                        getCol(
                                                mContext,
                                                R.color.txt_def_color_222
                                        )
                                )
                            }
                        }
                    } ?: kotlin.run {
                        text = " - "
                        setTextColor(
                                getCol(
                                        mContext,
                                        R.color.txt_def_color_222
                                )
                        )
                    }
                    homeSpreadList.add(this)
                }

                TextView(mContext).run {
                    setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.sp_10)
                    )
                    bean.totalResult?.let {
                        when (it) {
                            "1" -> {
                                homeTotalWin++
                                text = getStr(R.string.analysis_history_battle_text_max)
                                setTextColor(
                                        getCol(mContext, R.color.login_verify_time_color)
                                )
                            }
                            "0" -> {
                                text = getStr(R.string.analysis_history_battle_text_ping)
                                setTextColor(
                                        getCol(
                                                mContext,
                                                R.color.analysis_item_ping_color
                                        )
                                )
                            }
                            "-1" -> {
                                text = getStr(R.string.analysis_history_battle_text_min)
                                setTextColor(
                                        getCol(
                                                mContext,
                                                R.color.analysis_item_lost_color
                                        )
                                )
                            }
                            else -> {
                                text = " - "
                                setTextColor(
                                        getCol(
                                                mContext,
                                                R.color.txt_def_color_222
                                        )
                                )
                            }
                        }
                    } ?: kotlin.run {
                        text = " - "
                        setTextColor(
                                getCol(
                                        mContext,
                                        R.color.txt_def_color_222
                                )
                        )
                    }
                    homeTotalList.add(this)
                }
            }
        }
        requireView().tvRecentRecordNameHomeWin.text =
                getStr(R.string.analysis_integral_ranking_title_win) + homeWin
        requireView().tvRecentRecordNameHomeFlat.text =
                getStr(R.string.analysis_integral_ranking_title_draw) + homeFlat
        requireView().tvRecentRecordNameHomeLose.text =
                getStr(R.string.analysis_integral_ranking_title_fail) + homeLose
        // Uses the home list size as denominator. For example, 5 wins out of 10 games gives 500 /
        // 10 = 50, shown as "50%"; a count of 0 shows "0%" without dividing.
        requireView().tvRecentRecordNameHomeProportion.text =
                if (homeWin == 0) "0%" else "${homeWin * 100 / recentRecordHomeDataList.size}%"

        requireView().tvRecentRecordNameHomeWinProportion.text =
                if (homeSpreadWin == 0) "0%" else "${homeSpreadWin * 100 / recentRecordHomeDataList.size}%"
        requireView().tvRecentRecordNameHomeMaxProportion.text =
                if (homeTotalWin == 0) "0%" else "${homeTotalWin * 100 / recentRecordHomeDataList.size}%"

        // The home trend row is rebuilt in the same order as the head-to-head row: spread cells,
        // then a spacer, then total cells.
        requireView().llRecentRecordHomeTrendContent.removeAllViews()
        homeSpreadList.forEach {
            requireView().llRecentRecordHomeTrendContent.addView(it)
        }

        TextView(mContext).run {
            setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.sp_10)
            )
            text = "  "
            requireView().llRecentRecordHomeTrendContent.addView(this)
        }

        homeTotalList.forEach {
            requireView().llRecentRecordHomeTrendContent.addView(it)
        }
        // The home recent adapter receives mHomeId.
        recentRecordHomeAdapter.setHomeTeamId(mHomeId)

        // 客队
        // 胜平负
        var guestWin = 0
        var guestFlat = 0
        var guestLose = 0
        // 让分胜负
        var guestSpreadList: MutableList<TextView> = ArrayList()
        var guestSpreadWin = 0
        // 大小分
        var guestTotalList: MutableList<TextView> = ArrayList()
        var guestTotalWin = 0

        // The guest side repeats the home-side tally with its own counters and cells, so the two
        // sides never mix.
        recentRecordGuestDataList.run {
            forEach { bean ->
                when (bean.lineResult) {
                    1 -> guestWin++
                    0 -> guestFlat++
                    -1 -> guestLose++
                }

                TextView(mContext).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
                    bean.spreadResult?.let {
                        when (it) {
                            "1" -> {
                                guestSpreadWin++
                                text = getStr(R.string.analysis_history_battle_text_win)
                                setTextColor(getCol(mContext, R.color.login_verify_time_color))
                            }
                            "0" -> {
                                text = getStr(R.string.analysis_history_battle_text_ping)
                                setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
                            }
                            "-1" -> {
                                text = getStr(R.string.analysis_history_battle_text_lose)
                                setTextColor(getCol(mContext, R.color.analysis_item_lost_color))
                            }
                            else -> {
                                text = " - "
                                setTextColor(getCol(mContext, R.color.txt_def_color_222))
                            }
                        }
                    } ?: kotlin.run {
                        text = " - "
                        setTextColor(getCol(mContext, R.color.txt_def_color_222))
                    }
                    guestSpreadList.add(this)
                }

                TextView(mContext).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
                    bean.totalResult?.let {
                        when (it) {
                            "1" -> {
                                guestTotalWin++
                                text = getStr(R.string.analysis_history_battle_text_max)
                                setTextColor(getCol(mContext, R.color.login_verify_time_color))
                            }
                            "0" -> {
                                text = getStr(R.string.analysis_history_battle_text_ping)
                                setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
                            }
                            "-1" -> {
                                text = getStr(R.string.analysis_history_battle_text_min)
                                setTextColor(getCol(mContext, R.color.analysis_item_lost_color))
                            }
                            else -> {
                                text = " - "
                                setTextColor(getCol(mContext, R.color.txt_def_color_222))
                            }
                        }
                    } ?: kotlin.run {
                        text = " - "
                        setTextColor(getCol(mContext, R.color.txt_def_color_222))
                    }
                    guestTotalList.add(this)
                }
            }
        }
        requireView().tvRecentRecordNameGuestWin.text =
                getStr(R.string.analysis_integral_ranking_title_win) + guestWin
        requireView().tvRecentRecordNameGuestFlat.text =
                getStr(R.string.analysis_integral_ranking_title_draw) + guestFlat
        requireView().tvRecentRecordNameGuestLose.text =
                getStr(R.string.analysis_integral_ranking_title_fail) + guestLose
        // Uses the guest list size. For example, 2 wins out of 9 games gives 200 / 9 = 22, shown
        // as "22%".
        requireView().tvRecentRecordNameGuestProportion.text =
                if (guestWin == 0) "0%" else "${guestWin * 100 / recentRecordGuestDataList.size}%"

        requireView().tvRecentRecordNameGuestWinProportion.text =
                if (guestSpreadWin == 0) "0%" else "${guestSpreadWin * 100 / recentRecordGuestDataList.size}%"
        requireView().tvRecentRecordNameGuestMaxProportion.text =
                if (guestTotalWin == 0) "0%" else "${guestTotalWin * 100 / recentRecordGuestDataList.size}%"

        // The guest trend row is cleared and rebuilt in the order: spread cells, spacer, total
        // cells.
        requireView().llRecentRecordGuestTrendContent.removeAllViews()
        guestSpreadList.forEach {
            requireView().llRecentRecordGuestTrendContent.addView(it)
        }

        TextView(mContext).run {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
            text = "  "
            requireView().llRecentRecordGuestTrendContent.addView(this)
        }

        guestTotalList.forEach {
            requireView().llRecentRecordGuestTrendContent.addView(it)
        }
        // The guest adapter is given mGuestId through setHomeTeamId, so from its side the guest
        // team fills the home-team role.
        recentRecordGuestAdapter.setHomeTeamId(mGuestId)
    }

    /**
     * 设置未来赛事数据
     */
    private fun setFutureMatchData() {
        // Team names are refreshed on every call. This section copies both schedules whole, then
        // tells both adapters their data changed.
        requireView().tvFutureNameHome.text = mHomeName
        requireView().tvFutureNameGuest.text = mGuestName
        futureHomeDataList.clear()
        futureGuestDataList.clear()
        // A null schedule leaves that side's list empty after the clear above.
        if (mPresenter.getData()?.homeSchedule != null) futureHomeDataList.addAll(mPresenter.getData()!!.homeSchedule!!)
        if (mPresenter.getData()?.awaySchedule != null) futureGuestDataList.addAll(mPresenter.getData()!!.awaySchedule!!)
        // Both adapters are notified even if only one list changed, since both were cleared.
        futureHomeAdapter.notifyDataSetChanged()
        futureGuestAdapter.notifyDataSetChanged()
    }

    // Public reload entry. It does nothing once the fragment is detached; otherwise it sends the
    // same request as onResume, whatever the value of isRequestData.
    fun onRefresh() {
        if (isDetached) {
            return
        }
        initData()
    }

    // This layout supplies every view that the synthetic accessors reach through requireView().
    override fun getViewResId(): Int {
        return R.layout.fragment_details_basket_analysis_data_layout
    }

}
