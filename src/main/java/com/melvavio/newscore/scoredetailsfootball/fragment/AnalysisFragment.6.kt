package com.melvavio.newscore.scoredetailsfootball.fragment

import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.MatchInfoBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.RecentRecordBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.RecentRecordDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter.RecentRecordAdapter

class AnalysisFragment : ViewFragment<IBaseContract.IAnalysisPresenter>(), IBaseContract {
    /*--------------------------近期战绩开始---------------------------*/
    private var recentRecordBean: RecentRecordBean? = null
    private var recentRecordIsHome = true  //主客
    private var recentRecordIsHalf = false  //半场，全场
    private var recentRecordIsMatch = true  //全部赛事，同赛事
    private var recentRecordIsTwenty = false  //10场，20场
    // 主队-近期对战数据
    private val recentRecordHomeDataList = ArrayList<RecentRecordDataBean>()
    private lateinit var recentRecordHomeAdapter: RecentRecordAdapter
    // 客队-近期对战数据
    private val recentRecordGuestDataList = ArrayList<RecentRecordDataBean>()
    private lateinit var recentRecordGuestAdapter: RecentRecordAdapter
    /*---------------------------近期战绩结束----------------------------*/

    // 赛事详情
    private var matchInfoBean: MatchInfoBean? = null

    /**
     * Rebuilds both recent-record panels from the current flags. Filters run in a fixed order:
     * home/away side, then league, then the 10/20 cap. Counts and trend views are then taken from
     * the capped lists only.
     */
    private fun setRecentRecordData() {
        requireView().findViewById<TextView>(
            R.id.tvRecentNameHome
        )?.text =
            isEmptyDef(matchInfoBean?.hometeam)
        requireView().findViewById<TextView>(
            R.id.tvRecentNameGuest
        )?.text =
            isEmptyDef(matchInfoBean?.guestteam)

        // Both lists are refilled on every call, so changing a flag replaces the old rows instead
        // of appending to them.
        recentRecordHomeDataList.clear()
        recentRecordGuestDataList.clear()

        //表示主队
        val homeDataList = ArrayList<RecentRecordDataBean>()
        //表示客队
        val guestDataList = ArrayList<RecentRecordDataBean>()
        // When true, the home list keeps only the home team's matches played at home, and the
        // guest list keeps only the guest team's matches played away. When false, each side keeps
        // its whole list. A null list or null match info adds nothing.
        if (recentRecordIsHome) {  //主队或者客队
            //主队筛选主队
            recentRecordBean?.home?.forEach {
                if (it.homeTeamId == matchInfoBean?.hoId) {
                    homeDataList.add(it)
                }
            }
            //客队筛选客队
            recentRecordBean?.guest?.forEach {
                if (it.guestTeamId == matchInfoBean?.guId) {
                    guestDataList.add(it)
                }
            }
        } else { //全部
            if (recentRecordBean?.home != null) {
                homeDataList.addAll(recentRecordBean?.home!!)
            }
            if (recentRecordBean?.guest != null) {
                guestDataList.addAll(recentRecordBean?.guest!!)
            }
        }

        val homeTempDataList = ArrayList<RecentRecordDataBean>()
        val guestTempDataList = ArrayList<RecentRecordDataBean>()
        if (recentRecordIsMatch) { //赛事
            homeDataList.forEach {
                // The league id is read from the host activity for each row. Any other host gets
                // the fallback value, which at most matches rows whose leagueId equals it.
                val mLeagueId = if (mContext is DetailsFootBallActivity) (mContext as DetailsFootBallActivity).mLeagueId else ""
                if (it.leagueId == mLeagueId) {
                    homeTempDataList.add(it)
                }
            }
            guestDataList.forEach {
                val mLeagueId = if (mContext is DetailsFootBallActivity) (mContext as DetailsFootBallActivity).mLeagueId else ""
                if (it.leagueId == mLeagueId) {
                    guestTempDataList.add(it)
                }
            }
        } else { //全部
            homeTempDataList.addAll(homeDataList)
            guestTempDataList.addAll(guestDataList)
        }

        //按10场或20场截取数据
        if (recentRecordIsTwenty) {
            // The cap keeps the first 20 entries in source order. The source order alone decides
            // which matches count as recent.
            homeTempDataList.forEachIndexed { index, recordDataBean ->
                if (index < 20)
                    recentRecordHomeDataList.add(recordDataBean)
            }
            guestTempDataList.forEachIndexed { index, recordDataBean ->
                if (index < 20)
                    recentRecordGuestDataList.add(recordDataBean)
            }
        } else {
            homeTempDataList.forEachIndexed { index, recordDataBean ->
                if (index < 10)
                    recentRecordHomeDataList.add(recordDataBean)
            }
            guestTempDataList.forEachIndexed { index, recordDataBean ->
                if (index < 10)
                    recentRecordGuestDataList.add(recordDataBean)
            }
        }

        /*---主队数据---*/
        //存储让盘的文本样式
        val textLetViewList = ArrayList<TextView>()
        //存储最大小的文本样式
        val textSizeViewList = ArrayList<TextView>()

        var homeWinCount = 0  //胜局
        var homeFlatCount = 0  //平局
        var homeFailCount = 0  //负局
        var homeLetWinCount = 0  //让盘-赢 的次数
        var homeSizeMaxCount = 0  //最大 的次数
        // Home stats are counted only over the capped list, so every percentage below uses
        // recentRecordHomeDataList.size as its denominator.
        recentRecordHomeDataList.forEach {
            // The half-time flag switches all three results (match, let, size) to their half-time
            // fields together.
            val matchResult = if (!recentRecordIsHalf) {  //全场
                it.matchResult
            } else {
                it.matchHalfResult
            }
            // Only codes 0, 1 and 2 are counted. Rows with any other code still count in the
            // denominator, so win + draw + loss can be less than the list size.
            when (matchResult) {
                0 ->
                    //主队赢
                    homeWinCount++
                1 ->
                    //平局
                    homeFlatCount++
                2 ->
                    //主队输
                    homeFailCount++
                else -> {
                }
            }
            // One trend view is added per match, even for unknown codes, which get empty text.
            // This keeps each view lined up with its match.
            val textLetView = TextView(mContext)
            // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX. Using a
            // scaled unit here would scale it a second time.
            textLetView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
            val letResult = if (!recentRecordIsHalf) {  //全场
                it.letResult
            } else {
                it.letHalfResult
            }
            // Only code 0 adds to homeLetWinCount, which feeds the let-win percentage.
            when (letResult) {
                0 -> {
                    homeLetWinCount++
                    textLetView.text = getStr(R.string.analysis_history_battle_text_win)
                    textLetView.setTextColor(getCol(mContext, R.color.login_verify_time_color))
                }
                1 -> {
                    textLetView.text = getStr(R.string.analysis_history_battle_text_ping)
                    textLetView.setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
                }
                2 -> {
                    textLetView.text = getStr(R.string.analysis_history_battle_text_lose)
                    textLetView.setTextColor(getCol(mContext, R.color.analysis_item_lost_color))
                }
                else -> textLetView.text = ""
            }
            textLetViewList.add(textLetView)

            val textSizeView = TextView(mContext)
            textSizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
            val sizeResult = if (!recentRecordIsHalf) {  //全场
                it.sizeResult
            } else {
                it.sizeHalfResult
            }
            // Only code 0 adds to homeSizeMaxCount, which feeds the max percentage.
            when (sizeResult) {
                0 -> {
                    homeSizeMaxCount++
                    textSizeView.text = getStr(R.string.analysis_history_battle_text_max)
                    textSizeView.setTextColor(getCol(mContext, R.color.login_verify_time_color))
                }
                1 -> {
                    textSizeView.text = getStr(R.string.analysis_history_battle_text_ping)
                    textSizeView.setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
                }
                2 -> {
                    textSizeView.text = getStr(R.string.analysis_history_battle_text_min)
                    textSizeView.setTextColor(getCol(mContext, R.color.analysis_item_lost_color))
                }
                else -> textSizeView.text = ""
            }
            textSizeViewList.add(textSizeView)
        }

        requireView().findViewById<TextView>(R.id.tvRecentRecordNameHomeWin)?.text = getStr(R.string.analysis_integral_ranking_title_win) + homeWinCount
        requireView().findViewById<TextView>(R.id.tvRecentRecordNameHomeFlat)?.text = getStr(R.string.analysis_integral_ranking_title_draw) + homeFlatCount
        requireView().findViewById<TextView>(R.id.tvRecentRecordNameHomeLose)?.text = getStr(R.string.analysis_integral_ranking_title_fail) + homeFailCount

        // A nonzero count implies a nonempty list, so the zero check also prevents division by
        // zero. Integer division truncates: 3 wins of 7 gives 300 / 7 = 42%.
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameHomeProportion
        )?.text =
            if (homeWinCount == 0) {
                "0%"
            } else {
                "${homeWinCount * 100 / recentRecordHomeDataList.size}%"
            }
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameHomeWinProportion
        )?.text =
            if (homeLetWinCount == 0) {
                "0%"
            } else {
                "${homeLetWinCount * 100 / recentRecordHomeDataList.size}%"
            }
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameHomeMaxProportion
        )?.text =
            if (homeSizeMaxCount == 0) {
                "0%"
            } else {
                "${homeSizeMaxCount * 100 / recentRecordHomeDataList.size}%"
            }
        //清空
        requireView().findViewById<LinearLayout>(R.id.llRecentRecordHomeTrendContent)?.removeAllViews()
        // The row is filled in this order: all let views, a two-space spacer view, then all size
        // views. removeAllViews above keeps repeated calls from stacking rows.
        for (textView in textLetViewList) {
            requireView().findViewById<LinearLayout>(R.id.llRecentRecordHomeTrendContent)?.addView(textView)
        }
        val textEmptyView = TextView(mContext)
        textEmptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
        textEmptyView.text = "  "
        requireView().findViewById<LinearLayout>(R.id.llRecentRecordHomeTrendContent)?.addView(textEmptyView)
        for (textView in textSizeViewList) {
            requireView().findViewById<LinearLayout>(R.id.llRecentRecordHomeTrendContent)?.addView(textView)
        }
        // The adapter is given the home team id, or an empty id if match info is missing, together
        // with the half-time flag.
        recentRecordHomeAdapter.setHomeTeamId(matchInfoBean?.hoId ?: "", recentRecordIsHalf)

        /*---客队数据---*/
        //存储让盘的文本样式
        val textLetViewListGuest = ArrayList<TextView>()
        //存储最大小的文本样式
        val textSizeViewListGuest = ArrayList<TextView>()

        var guestWinCount = 0  //胜局
        var guestFlatCount = 0  //平局
        var guestFailCount = 0  //负局
        var guestLetWinCount = 0  //让盘-赢 的次数
        var guestSizeMaxCount = 0  //最大 的次数
        // The guest panel repeats the home logic over recentRecordGuestDataList with the same
        // codes, counts and view order.
        recentRecordGuestDataList.forEach {
            val matchResult = if (!recentRecordIsHalf) {  //全场
                it.matchResult
            } else {
                it.matchHalfResult
            }
            when (matchResult) {
                0 ->
                    //客队赢
                    guestWinCount++
                1 ->
                    //平局
                    guestFlatCount++
                2 ->
                    //客队输
                    guestFailCount++
                else -> {

                }
            }
            val textLetView = TextView(mContext)
            textLetView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
            val letResult = if (!recentRecordIsHalf) {  //全场
                it.letResult
            } else {
                it.letHalfResult
            }
            when (letResult) {
                0 -> {
                    guestLetWinCount++
                    textLetView.text = getStr(R.string.analysis_history_battle_text_win)
                    textLetView.setTextColor(getCol(mContext, R.color.login_verify_time_color))
                }
                1 -> {
                    textLetView.text = getStr(R.string.analysis_history_battle_text_ping)
                    textLetView.setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
                }
                2 -> {
                    textLetView.text = getStr(R.string.analysis_history_battle_text_lose)
                    textLetView.setTextColor(getCol(mContext, R.color.analysis_item_lost_color))
                }
                else -> textLetView.text = ""
            }
            textLetViewListGuest.add(textLetView)

            val textSizeView = TextView(mContext)
            textSizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
            val sizeResult = if (!recentRecordIsHalf) {  //全场
                it.sizeResult
            } else {
                it.sizeHalfResult
            }
            when (sizeResult) {
                0 -> {
                    guestSizeMaxCount++
                    textSizeView.text = getStr(R.string.analysis_history_battle_text_max)
                    textSizeView.setTextColor(getCol(mContext, R.color.login_verify_time_color))
                }
                1 -> {
                    textSizeView.text = getStr(R.string.analysis_history_battle_text_ping)
                    textSizeView.setTextColor(getCol(mContext, R.color.analysis_item_ping_color))
                }
                2 -> {
                    textSizeView.text = getStr(R.string.analysis_history_battle_text_min)
                    textSizeView.setTextColor(getCol(mContext, R.color.analysis_item_lost_color))
                }
                else -> textSizeView.text = ""
            }
            textSizeViewListGuest.add(textSizeView)
        }

        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameGuestWin
        )?.text =
            getStr(R.string.analysis_integral_ranking_title_win) + guestWinCount
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameGuestFlat
        )?.text =
            getStr(R.string.analysis_integral_ranking_title_draw) + guestFlatCount
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameGuestLose
        )?.text =
            getStr(R.string.analysis_integral_ranking_title_fail) + guestFailCount
        // A zero check guards each guest percentage the same way. Example: 5 wins of 10 gives 500
        // / 10 = 50%.
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameGuestProportion
        )?.text =
            if (guestWinCount == 0) {
                "0%"
            } else {
                "${guestWinCount * 100 / recentRecordGuestDataList.size}%"
            }
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameGuestWinProportion
        )?.text =
            if (guestLetWinCount == 0) {
                "0%"
            } else {
                "${guestLetWinCount * 100 / recentRecordGuestDataList.size}%"
            }
        requireView().findViewById<TextView>(
            R.id.tvRecentRecordNameGuestMaxProportion
        )?.text =
            if (guestSizeMaxCount == 0) {
                "0%"
            } else {
                "${guestSizeMaxCount * 100 / recentRecordGuestDataList.size}%"
            }
        //清空
        requireView().findViewById<LinearLayout>(R.id.llRecentRecordGuestTrendContent)?.removeAllViews()
        for (textView in textLetViewListGuest) {
            requireView().findViewById<LinearLayout>(R.id.llRecentRecordGuestTrendContent)?.addView(textView)
        }
        val textEmptyViewGuest = TextView(mContext)
        textEmptyViewGuest.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
        textEmptyViewGuest.text = "  "
        requireView().findViewById<LinearLayout>(R.id.llRecentRecordGuestTrendContent)?.addView(textEmptyViewGuest)
        for (textView in textSizeViewListGuest) {
            requireView().findViewById<LinearLayout>(R.id.llRecentRecordGuestTrendContent)!!.addView(textView)
        }
        // The guest adapter receives the guest team id through the same setHomeTeamId method, so
        // it renders relative to the guest team.
        recentRecordGuestAdapter.setHomeTeamId(matchInfoBean?.guId ?: "", recentRecordIsHalf)
    }
}
