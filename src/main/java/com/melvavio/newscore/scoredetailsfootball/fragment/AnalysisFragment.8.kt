package com.melvavio.newscore.scoredetailsfootball.fragment

import android.widget.TextView
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.MatchInfoBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.TimeBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.isEmptyDef

/**
 * Fills the goal-time table in the football analysis screen from goalTimeBean and matchInfoBean.
 * The rows are home, home First, guest and guest First, each with six 15-minute cells.
 */
class AnalysisFragment : ViewFragment<IBaseContract.IAnalysisPresenter>(), IBaseContract {

    //进球数据
    private var goalTimeBean: TimeBean? = null
    /**
     * Supplies only the two team names shown at the head of the goal-time table. If it is null,
     * both names receive isEmptyDef(null).
     */
    private var matchInfoBean: MatchInfoBean? = null

    // 按每15分钟区间填充主客队进球时间表格
    private fun setGoalTimeData() {
        view!!.findViewById<TextView>(R.id.tvGoalTimeNameHome)?.text = isEmptyDef(matchInfoBean?.hometeam)
        view!!.findViewById<TextView>(R.id.tvGoalTimeNameGuest)?.text = isEmptyDef(matchInfoBean?.guestteam)
        // If goalTimeBean or homeFull is null, the chain yields null, and Kotlin's Any?.toString()
        // turns it into the four-letter text "null", which is what the cell then shows. Only the
        // team names go through isEmptyDef; the counts do not.
        view!!.findViewById<TextView>(R.id.tvHomeTotalFifteen)?.text = goalTimeBean?.homeFull?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeTotalThirty)?.text = goalTimeBean?.homeFull?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeTotalFortyFive)?.text = goalTimeBean?.homeFull?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeTotalSixty)?.text = goalTimeBean?.homeFull?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeTotalSeventyFive)?.text = goalTimeBean?.homeFull?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeTotalNinety)?.text = goalTimeBean?.homeFull?.sixth15Min.toString()
        // The Home row of the home block reads homeHome, and the Guest row below reads homeGuest.
        // Swapping id and field here raises no error; the cells just show the other row's numbers.
        view!!.findViewById<TextView>(R.id.tvHomeHomeFifteen)?.text = goalTimeBean?.homeHome?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeHomeThirty)?.text = goalTimeBean?.homeHome?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeHomeFortyFive)?.text = goalTimeBean?.homeHome?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeHomeSixty)?.text = goalTimeBean?.homeHome?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeHomeSeventyFive)?.text = goalTimeBean?.homeHome?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeHomeNinety)?.text = goalTimeBean?.homeHome?.sixth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeGuestFifteen)?.text = goalTimeBean?.homeGuest?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeGuestThirty)?.text = goalTimeBean?.homeGuest?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeGuestFortyFive)?.text = goalTimeBean?.homeGuest?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeGuestSixty)?.text = goalTimeBean?.homeGuest?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeGuestSeventyFive)?.text = goalTimeBean?.homeGuest?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvHomeGuestNinety)?.text = goalTimeBean?.homeGuest?.sixth15Min.toString()

        // The tvFirst* ids pair only with the homeFirst* fields, kept apart from the plain
        // homeFull, homeHome and homeGuest rows above.
        view!!.findViewById<TextView>(R.id.tvFirstHomeTotalFifteen)?.text = goalTimeBean?.homeFirstFull?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeTotalThirty)?.text = goalTimeBean?.homeFirstFull?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeTotalFortyFive)?.text = goalTimeBean?.homeFirstFull?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeTotalSixty)?.text = goalTimeBean?.homeFirstFull?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeTotalSeventyFive)?.text = goalTimeBean?.homeFirstFull?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeTotalNinety)?.text = goalTimeBean?.homeFirstFull?.sixth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeHomeFifteen)?.text = goalTimeBean?.homeFirstHome?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeHomeThirty)?.text = goalTimeBean?.homeFirstHome?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeHomeFortyFive)?.text = goalTimeBean?.homeFirstHome?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeHomeSixty)?.text = goalTimeBean?.homeFirstHome?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeHomeSeventyFive)?.text = goalTimeBean?.homeFirstHome?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeHomeNinety)?.text = goalTimeBean?.homeFirstHome?.sixth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeGuestFifteen)?.text = goalTimeBean?.homeFirstGuest?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeGuestThirty)?.text = goalTimeBean?.homeFirstGuest?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeGuestFortyFive)?.text = goalTimeBean?.homeFirstGuest?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeGuestSixty)?.text = goalTimeBean?.homeFirstGuest?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeGuestSeventyFive)?.text = goalTimeBean?.homeFirstGuest?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstHomeGuestNinety)?.text = goalTimeBean?.homeFirstGuest?.sixth15Min.toString()

        // The guest block mirrors the home block row for row: Total reads guestFull, Home reads
        // guestHome, Guest reads guestGuest.
        view!!.findViewById<TextView>(R.id.tvGuestTotalFifteen)?.text = goalTimeBean?.guestFull?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestTotalThirty)?.text = goalTimeBean?.guestFull?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestTotalFortyFive)?.text = goalTimeBean?.guestFull?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestTotalSixty)?.text = goalTimeBean?.guestFull?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestTotalSeventyFive)?.text = goalTimeBean?.guestFull?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestTotalNinety)?.text = goalTimeBean?.guestFull?.sixth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestHomeFifteen)?.text = goalTimeBean?.guestHome?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestHomeThirty)?.text = goalTimeBean?.guestHome?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestHomeFortyFive)?.text = goalTimeBean?.guestHome?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestHomeSixty)?.text = goalTimeBean?.guestHome?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestHomeSeventyFive)?.text = goalTimeBean?.guestHome?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestHomeNinety)?.text = goalTimeBean?.guestHome?.sixth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestGuestFifteen)?.text = goalTimeBean?.guestGuest?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestGuestThirty)?.text = goalTimeBean?.guestGuest?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestGuestFortyFive)?.text = goalTimeBean?.guestGuest?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestGuestSixty)?.text = goalTimeBean?.guestGuest?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestGuestSeventyFive)?.text = goalTimeBean?.guestGuest?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvGuestGuestNinety)?.text = goalTimeBean?.guestGuest?.sixth15Min.toString()

        // The last block pairs tvFirstGuest* ids with the guestFirst* fields, in the same Total,
        // Home, Guest order as the blocks above.
        view!!.findViewById<TextView>(R.id.tvFirstGuestTotalFifteen)?.text = goalTimeBean?.guestFirstFull?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestTotalThirty)?.text = goalTimeBean?.guestFirstFull?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestTotalFortyFive)?.text = goalTimeBean?.guestFirstFull?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestTotalSixty)?.text = goalTimeBean?.guestFirstFull?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestTotalSeventyFive)?.text = goalTimeBean?.guestFirstFull?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestTotalNinety)?.text = goalTimeBean?.guestFirstFull?.sixth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestHomeFifteen)?.text = goalTimeBean?.guestFirstHome?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestHomeThirty)?.text = goalTimeBean?.guestFirstHome?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestHomeFortyFive)?.text = goalTimeBean?.guestFirstHome?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestHomeSixty)?.text = goalTimeBean?.guestFirstHome?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestHomeSeventyFive)?.text = goalTimeBean?.guestFirstHome?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestHomeNinety)?.text = goalTimeBean?.guestFirstHome?.sixth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestGuestFifteen)?.text = goalTimeBean?.guestFirstGuest?.first15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestGuestThirty)?.text = goalTimeBean?.guestFirstGuest?.second15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestGuestFortyFive)?.text = goalTimeBean?.guestFirstGuest?.third15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestGuestSixty)?.text = goalTimeBean?.guestFirstGuest?.fourth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestGuestSeventyFive)?.text = goalTimeBean?.guestFirstGuest?.fifth15Min.toString()
        view!!.findViewById<TextView>(R.id.tvFirstGuestGuestNinety)?.text = goalTimeBean?.guestFirstGuest?.sixth15Min.toString()
    }

}
