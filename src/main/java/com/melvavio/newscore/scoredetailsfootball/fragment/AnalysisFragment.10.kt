package com.melvavio.newscore.scoredetailsfootball.fragment

import android.widget.TextView
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.AverageBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.FutureMatchBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.FutureMatchDataBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.MatchInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter.FutureMatchAdapter

/**
 * Shows the analysis tab: team averages and each team's future matches, with data from
 * IAnalysisPresenter.
 */
class AnalysisFragment : ViewFragment<IBaseContract.IAnalysisPresenter>(), IBaseContract {
    companion object {
        fun newInstance(): AnalysisFragment {
            return AnalysisFragment()
        }
    }

    /**
     * These stay null until data arrives. The fill methods read them through safe calls, so null
     * beans reach isEmptyDef instead of throwing.
     */
    private var matchInfoBean: MatchInfoBean? = null
    private var averageBean: AverageBean? = null
    private var futureMatchBean: FutureMatchBean? = null

    private var futureHomeDataList:ArrayList<FutureMatchDataBean> = arrayListOf()
    private var futureGuestDataList:ArrayList<FutureMatchDataBean> = arrayListOf()

    private lateinit var futureHomeAdapter:FutureMatchAdapter
    private lateinit var futureGuestAdapter:FutureMatchAdapter

    // Fills the team names and the goal / lose / corner averages for both teams.
    private fun setAverageData() {
        // view!! throws before the view is created or after it is destroyed, so call this only
        // while the view exists. The ?. skips a TextView whose id is not in the current layout.
        view!!.findViewById<TextView>(R.id.tvAverageNameHome)?.text = matchInfoBean?.hometeam.isEmptyDef()
        view!!.findViewById<TextView>(R.id.tvAverageNameGuest)?.text = matchInfoBean?.guestteam.isEmptyDef()

        // Every average, corners included, gets the same football_analyze_ball suffix.
        view!!.findViewById<TextView>(R.id.tvHomeAveGoalAve)?.text = "${averageBean?.homeAvg?.avgGoal.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveLoseAve)?.text = "${averageBean?.homeAvg?.avgLose.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveCornerAve)?.text = "${averageBean?.homeAvg?.avgCorner.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveGoalHome)?.text = "${averageBean?.homeHome?.avgGoal.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveLoseHome)?.text = "${averageBean?.homeHome?.avgLose.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveCornerHome)?.text = "${averageBean?.homeHome?.avgCorner.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveGoalGuest)?.text = "${averageBean?.homeGuest?.avgGoal.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveLoseGuest)?.text = "${averageBean?.homeGuest?.avgLose.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvHomeAveCornerGuest)?.text = "${averageBean?.homeGuest?.avgCorner.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"

        view!!.findViewById<TextView>(R.id.tvGuestAveGoalAve)?.text = "${averageBean?.guestAvg?.avgGoal.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveLoseAve)?.text = "${averageBean?.guestAvg?.avgLose.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveCornerAve)?.text = "${averageBean?.guestAvg?.avgCorner.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveGoalHome)?.text = "${averageBean?.guestHome?.avgGoal.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveLoseHome)?.text = "${averageBean?.guestHome?.avgLose.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveCornerHome)?.text = "${averageBean?.guestHome?.avgCorner.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveGoalGuest)?.text = "${averageBean?.guestGuest?.avgGoal.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveLoseGuest)?.text = "${averageBean?.guestGuest?.avgLose.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"
        view!!.findViewById<TextView>(R.id.tvGuestAveCornerGuest)?.text = "${averageBean?.guestGuest?.avgCorner.isEmptyDef()}${getStr(R.string.football_analyze_ball)}"

    }

    // Fills the team names and refreshes both future-match lists.
    private fun setFutureMatchData() {
        view!!.findViewById<TextView>(R.id.tvFutureNameHome)?.text = matchInfoBean?.hometeam.isEmptyDef()
        view!!.findViewById<TextView>(R.id.tvFutureNameGuest)?.text = matchInfoBean?.guestteam.isEmptyDef()

        // Clear first so that a repeated call replaces the previous rows instead of appending to
        // them.
        futureHomeDataList.clear()
        futureGuestDataList.clear()

        // The !! is needed because a mutable property can't be smart-cast after the null check. A
        // null home or guest list leaves that side empty rather than failing.
        if ( futureMatchBean?.home != null) { futureHomeDataList.addAll(futureMatchBean?.home!!) }
        if ( futureMatchBean?.guest != null) { futureGuestDataList.addAll(futureMatchBean?.guest!!) }

        // The adapters are lateinit, so this throws UninitializedPropertyAccessException if it
        // runs before they are assigned.
        futureHomeAdapter.notifyDataSetChanged()
        futureGuestAdapter.notifyDataSetChanged()
    }

    override fun getViewResId(): Int = R.layout.fargment_details_analysis_layout
}
