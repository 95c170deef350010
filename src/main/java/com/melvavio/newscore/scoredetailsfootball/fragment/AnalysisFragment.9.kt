package com.melvavio.newscore.scoredetailsfootball.fragment

import android.widget.TextView
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.MatchInfoBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.TimeBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.isEmptyDef

// Fills the corner-time text views of the screen from the corner time data
// and the match information held by the fragment.
class AnalysisFragment : ViewFragment<IBaseContract.IAnalysisPresenter>(), IBaseContract {

    private var matchInfoBean: MatchInfoBean? = null

    /**
     * Holds twelve tables of six counts each, 72 values in all. While this field or any one table
     * is null, the safe-call chain yields null, and Kotlin's nullable toString() then writes the
     * literal text "null" into every slot of that table. It does not leave the previous text in
     * place.
     */
    private var cornerTimeBean: TimeBean? = null

    // Fills every 15-minute interval slot of the corner time table
    // for the home team and the away team.
    private fun setCornerTimeData() {
        // Fragment.view is null before the layout is created and after it is destroyed. Every ?.
        // here then skips its line, so a call outside that window changes nothing and reports
        // nothing. An id absent from the inflated layout skips only its own line.
        view?.findViewById<TextView>(R.id.tvCornerTimeNameHome)?.text = matchInfoBean?.hometeam.isEmptyDef()
        // Unlike the names, the counts below are not passed through isEmptyDef. They rely on plain
        // toString() of a nullable value.
        view?.findViewById<TextView>(R.id.tvCornerTimeNameGuest)?.text = matchInfoBean?.guestteam.isEmptyDef()

        // cornerTimeBean.homeFull: home team, total
        view?.findViewById<TextView>(R.id.tvCornerHomeTotalFifteen)?.text = cornerTimeBean?.homeFull?.first15Min.toString()
        // Slot n is the n-th 15-minute interval, and its view is named after the minute that
        // interval ends at, n × 15. So second15Min ends at 2 × 15 = 30 and fills the Thirty view,
        // and sixth15Min ends at 6 × 15 = 90 and fills the Ninety view.
        view?.findViewById<TextView>(R.id.tvCornerHomeTotalThirty)?.text = cornerTimeBean?.homeFull?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeTotalFortyFive)?.text = cornerTimeBean?.homeFull?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeTotalSixty)?.text = cornerTimeBean?.homeFull?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeTotalSeventyFive)?.text = cornerTimeBean?.homeFull?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeTotalNinety)?.text = cornerTimeBean?.homeFull?.sixth15Min.toString()

        // cornerTimeBean.homeHome: home team, home matches
        view?.findViewById<TextView>(R.id.tvCornerHomeHomeFifteen)?.text = cornerTimeBean?.homeHome?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeHomeThirty)?.text = cornerTimeBean?.homeHome?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeHomeFortyFive)?.text = cornerTimeBean?.homeHome?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeHomeSixty)?.text = cornerTimeBean?.homeHome?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeHomeSeventyFive)?.text = cornerTimeBean?.homeHome?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeHomeNinety)?.text = cornerTimeBean?.homeHome?.sixth15Min.toString()

        // cornerTimeBean.homeGuest: home team, away matches
        view?.findViewById<TextView>(R.id.tvCornerHomeGuestFifteen)?.text = cornerTimeBean?.homeGuest?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeGuestThirty)?.text = cornerTimeBean?.homeGuest?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeGuestFortyFive)?.text = cornerTimeBean?.homeGuest?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeGuestSixty)?.text = cornerTimeBean?.homeGuest?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeGuestSeventyFive)?.text = cornerTimeBean?.homeGuest?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerHomeGuestNinety)?.text = cornerTimeBean?.homeGuest?.sixth15Min.toString()

        // cornerTimeBean.homeFirstFull: home team, "first" table, total
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeTotalFifteen)?.text = cornerTimeBean?.homeFirstFull?.first15Min.toString()
        // The "first" tables follow the same Total, Home, Guest split, under ids prefixed
        // tvCornerFirst. Each line pairs one id with one bean property, and both must change
        // together. Swapping two ids still compiles and silently shows a count in the wrong cell.
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeTotalThirty)?.text = cornerTimeBean?.homeFirstFull?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeTotalFortyFive)?.text = cornerTimeBean?.homeFirstFull?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeTotalSixty)?.text = cornerTimeBean?.homeFirstFull?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeTotalSeventyFive)?.text = cornerTimeBean?.homeFirstFull?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeTotalNinety)?.text = cornerTimeBean?.homeFirstFull?.sixth15Min.toString()

        // cornerTimeBean.homeFirstHome: home team, "first" table, home matches
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeHomeFifteen)?.text = cornerTimeBean?.homeFirstHome?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeHomeThirty)?.text = cornerTimeBean?.homeFirstHome?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeHomeFortyFive)?.text = cornerTimeBean?.homeFirstHome?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeHomeSixty)?.text = cornerTimeBean?.homeFirstHome?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeHomeSeventyFive)?.text = cornerTimeBean?.homeFirstHome?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeHomeNinety)?.text = cornerTimeBean?.homeFirstHome?.sixth15Min.toString()

        // cornerTimeBean.homeFirstGuest: home team, "first" table, away matches
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeGuestFifteen)?.text = cornerTimeBean?.homeFirstGuest?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeGuestThirty)?.text = cornerTimeBean?.homeFirstGuest?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeGuestFortyFive)?.text = cornerTimeBean?.homeFirstGuest?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeGuestSixty)?.text = cornerTimeBean?.homeFirstGuest?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeGuestSeventyFive)?.text = cornerTimeBean?.homeFirstGuest?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstHomeGuestNinety)?.text = cornerTimeBean?.homeFirstGuest?.sixth15Min.toString()

        // cornerTimeBean.guestFull: away team, total
        view?.findViewById<TextView>(R.id.tvCornerGuestTotalFifteen)?.text = cornerTimeBean?.guestFull?.first15Min.toString()
        // The away-team blocks mirror the home-team ones. guestFull, guestHome and guestGuest fill
        // the Total, Home and Guest rows.
        view?.findViewById<TextView>(R.id.tvCornerGuestTotalThirty)?.text = cornerTimeBean?.guestFull?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestTotalFortyFive)?.text = cornerTimeBean?.guestFull?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestTotalSixty)?.text = cornerTimeBean?.guestFull?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestTotalSeventyFive)?.text = cornerTimeBean?.guestFull?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestTotalNinety)?.text = cornerTimeBean?.guestFull?.sixth15Min.toString()

        // cornerTimeBean.guestHome: away team, home matches
        view?.findViewById<TextView>(R.id.tvCornerGuestHomeFifteen)?.text = cornerTimeBean?.guestHome?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestHomeThirty)?.text = cornerTimeBean?.guestHome?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestHomeFortyFive)?.text = cornerTimeBean?.guestHome?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestHomeSixty)?.text = cornerTimeBean?.guestHome?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestHomeSeventyFive)?.text = cornerTimeBean?.guestHome?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestHomeNinety)?.text = cornerTimeBean?.guestHome?.sixth15Min.toString()

        // cornerTimeBean.guestGuest: away team, away matches
        view?.findViewById<TextView>(R.id.tvCornerGuestGuestFifteen)?.text = cornerTimeBean?.guestGuest?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestGuestThirty)?.text = cornerTimeBean?.guestGuest?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestGuestFortyFive)?.text = cornerTimeBean?.guestGuest?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestGuestSixty)?.text = cornerTimeBean?.guestGuest?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestGuestSeventyFive)?.text = cornerTimeBean?.guestGuest?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerGuestGuestNinety)?.text = cornerTimeBean?.guestGuest?.sixth15Min.toString()

        // cornerTimeBean.guestFirstFull: away team, "first" table, total
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestTotalFifteen)?.text = cornerTimeBean?.guestFirstFull?.first15Min.toString()
        // Each block writes only its own six views and reads nothing written by another. The
        // blocks can be reordered or dropped one at a time without affecting the rest.
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestTotalThirty)?.text = cornerTimeBean?.guestFirstFull?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestTotalFortyFive)?.text = cornerTimeBean?.guestFirstFull?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestTotalSixty)?.text = cornerTimeBean?.guestFirstFull?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestTotalSeventyFive)?.text = cornerTimeBean?.guestFirstFull?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestTotalNinety)?.text = cornerTimeBean?.guestFirstFull?.sixth15Min.toString()

        // cornerTimeBean.guestFirstHome: away team, "first" table, home matches
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestHomeFifteen)?.text = cornerTimeBean?.guestFirstHome?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestHomeThirty)?.text = cornerTimeBean?.guestFirstHome?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestHomeFortyFive)?.text = cornerTimeBean?.guestFirstHome?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestHomeSixty)?.text = cornerTimeBean?.guestFirstHome?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestHomeSeventyFive)?.text = cornerTimeBean?.guestFirstHome?.fifth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestHomeNinety)?.text = cornerTimeBean?.guestFirstHome?.sixth15Min.toString()

        // cornerTimeBean.guestFirstGuest: away team, "first" table, away matches
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestGuestFifteen)?.text = cornerTimeBean?.guestFirstGuest?.first15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestGuestThirty)?.text = cornerTimeBean?.guestFirstGuest?.second15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestGuestFortyFive)?.text = cornerTimeBean?.guestFirstGuest?.third15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestGuestSixty)?.text = cornerTimeBean?.guestFirstGuest?.fourth15Min.toString()
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestGuestSeventyFive)?.text = cornerTimeBean?.guestFirstGuest?.fifth15Min.toString()
        // This is the last slot of the last table. It is wrapped only for line length and behaves
        // like every other slot.
        view?.findViewById<TextView>(R.id.tvCornerFirstGuestGuestNinety)?.text =
            cornerTimeBean?.guestFirstGuest?.sixth15Min.toString()
    }

}
