package com.melvavio.newscore.scoredetailsfootball.fragment

import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.HistoryBattleBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.HistoryRoundDataBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.HistoryRoundOddsDataBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.MatchInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter.HistoryBattleAdapter

class AnalysisFragment : ViewFragment<IBaseContract.IAnalysisPresenter>(), IBaseContract {

    // 历史战绩
    private lateinit var historyBattleAdapter: HistoryBattleAdapter
    private var historyBattleBean: HistoryBattleBean? = null
    // 全场-半场：false全场、true半场
    private var historyBattleIsHalf = false
    private var historyBattleIsHome = false;
    // 同赛事-全部：true同赛事、false全部
    private var historyBattleIsMatch = false
    private var matchInfoBean: MatchInfoBean? = null
    private val historyBattleDataList = ArrayList<HistoryRoundDataBean>()

    // Fills the head-to-head history section: filters the records, counts results and builds the trend views.
    private fun setHistoryBattleData(){
        // Exits without touching the views when the bean or the chosen full/half list is null.
        var anaList: List<HistoryRoundDataBean> = if(!historyBattleIsHalf){
            historyBattleBean?.listFull ?: return
        }else {
            historyBattleBean?.listHalf ?: return
        }
        requireView().findViewById<TextView?>(R.id.tvHistoryBattleNameHome)?.text = matchInfoBean?.hometeam.isEmptyDef()
        // Cleared first because this runs again whenever a filter flag changes, and the adapter
        // list must not keep older rows.
        historyBattleDataList.clear()

        var compareHomeList = ArrayList<HistoryRoundDataBean>()
        if (historyBattleIsHome){
            for (data in anaList) {
                // Keeps only records where the current match's home team was also the home side;
                // if matchInfoBean is null every record is compared against null.
                if(data.homeTeamId == matchInfoBean?.hoId){
                    compareHomeList.add(data)
                }
            }
        }else {
            compareHomeList.addAll(anaList)
        }


        compareHomeList = if (historyBattleIsMatch){
            val list = ArrayList<HistoryRoundDataBean>()
            for (data in compareHomeList) {
                // Only records whose leagueId equals the host activity's mLeagueId are kept; with
                // any other host the comparison is against "", so only records with an empty
                // leagueId pass.
                if(data.leagueId == (if (mContext is DetailsFootBallActivity) (mContext as DetailsFootBallActivity).mLeagueId else "")){
                    list.add(data)
                }
            }
            list
        }else {
            compareHomeList
        }

        // 最多显示10场
        if (compareHomeList.size > 10){
            // Keeps the first ten in the order the list arrives, not a sorted selection.
            for (i in 0..9) {
                historyBattleDataList.add(compareHomeList[i])
            }
        }else {
            historyBattleDataList.addAll(compareHomeList)
        }
        var homeSzView = arrayListOf<TextView>()
        var sizeSzView = arrayListOf<TextView>()
        var homeWin = 0;
        var homeFlat = 0;
        var homeLost = 0;
        var home1X2Win = 0;
        var homeSizeWin = 0;
        for (data in historyBattleDataList) {
            // Results other than 0, 1 or 2 are counted in none of the three totals.
            when(data.matchResult){
                0->{
                    homeWin++;
                }
                1->{
                    homeFlat++;
                }
                2->{
                    homeLost++;
                }
            }
            var homeSzTv = TextView(mContext)
            homeSzTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
            // Only records with a non-null odds entry at index 3 add a trend view and count toward
            // the 1X2 and size tallies; the win/draw/lost counts above still include the rest.
            if (data.oddsBase[3] != null){
                var odds = data.oddsBase[3] as HistoryRoundOddsDataBean
                var get1X2 = odds.letFirstResult
                when(get1X2){
                    0->{
                        home1X2Win++
                        homeSzTv.text = getStr(R.string.analysis_history_battle_text_win)
                        homeSzTv.setTextColor(getCol(mContext,R.color.login_verify_time_color))
                    }
                    1->{
                        homeSzTv.text = getStr(R.string.analysis_history_battle_text_ping)
                        homeSzTv.setTextColor(getCol(mContext,R.color.analysis_item_ping_color))
                    }
                    2->{
                        homeSzTv.text = getStr(R.string.analysis_history_battle_text_lose)
                        homeSzTv.setTextColor(getCol(mContext,R.color.analysis_item_lost_color))
                    }
                    else ->{
                        homeSzTv.text = ""
                    }
                }
                homeSzView.add(homeSzTv)
                var sizeTv = TextView(mContext)
                sizeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
                var getSize = odds.sizeFirstResult
                when(getSize){
                    0->{
                        homeSizeWin++
                        sizeTv.text = getStr(R.string.analysis_history_battle_text_max)
                        sizeTv.setTextColor(getCol(mContext,R.color.login_verify_time_color))
                    }
                    1->{
                        sizeTv.text = getStr(R.string.analysis_history_battle_text_ping)
                        sizeTv.setTextColor(getCol(mContext,R.color.analysis_item_ping_color))
                    }
                    2->{
                        sizeTv.text = getStr(R.string.analysis_history_battle_text_min)
                        sizeTv.setTextColor(getCol(mContext,R.color.analysis_item_lost_color))
                    }
                    else ->{
                        sizeTv.text = ""
                    }
                }
                sizeSzView.add(sizeTv)
            }
        }
        var homeWinTv = requireView().findViewById<TextView?>(R.id.tvHistoryBattleNameHomeWin)
        homeWinTv?.text = getStr(R.string.analysis_integral_ranking_title_win)+homeWin
        var homeFlatTv = requireView().findViewById<TextView?>(R.id.tvHistoryBattleNameHomeFlat)
        homeFlatTv?.text = getStr(R.string.analysis_integral_ranking_title_draw)+homeFlat
        var homeLostTv = requireView().findViewById<TextView?>(R.id.tvHistoryBattleNameHomeLose)
        homeLostTv?.text = getStr(R.string.analysis_integral_ranking_title_fail)+homeLost

        var home2X = requireView().findViewById<TextView?>(R.id.tvHistoryBattleNameHomeProportion)
        // Integer division truncates: 7 of 10 gives "70%", 2 of 3 gives "66%". The zero check also
        // prevents division by zero, since a non-zero count implies a non-empty list. The divisor
        // counts every kept record, including those without odds entry 3.
        home2X?.text = if (homeWin == 0) "0%" else (homeWin*100/historyBattleDataList.size).toString()+"%"
        var home1X2 = requireView().findViewById<TextView?>(R.id.tvHistoryBattleNameHomeWinProportion)
        home1X2?.text = if(home1X2Win == 0) "0%" else (home1X2Win*100/historyBattleDataList.size).toString()+"%"
        var homeSize = requireView().findViewById<TextView?>(R.id.tvHistoryBattleNameHomeMaxProportion)
        homeSize?.text = if(homeSizeWin == 0) "0%" else (homeSizeWin*100/historyBattleDataList.size).toString()+"%"

        // Old trend views are removed so repeated calls do not append duplicates.
        requireView().findViewById<LinearLayout?>(R.id.llHistoryBattleHomeTrendContent)?.removeAllViews()
        for (data in homeSzView) {
            requireView().findViewById<LinearLayout?>(R.id.llHistoryBattleHomeTrendContent)?.addView(data)
        }
        // The spacer separates the 1X2 trend views, added first, from the size trend views that
        // follow.
        var space = TextView(mContext)
        space.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
        space.text = "  "
        requireView().findViewById<LinearLayout?>(R.id.llHistoryBattleHomeTrendContent)?.addView(space)
        for (data in sizeSzView) {
            requireView().findViewById<LinearLayout?>(R.id.llHistoryBattleHomeTrendContent)?.addView(data)
        }
        // An empty id is passed when match info is missing.
        historyBattleAdapter.setHomeTeamId(matchInfoBean?.hoId ?: "")
    }

}
