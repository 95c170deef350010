/*
 * Binds each FutureMatchDataBean to a row showing a two-line date, the league, both teams and the
 * day gap followed by a unit string.
 */
package com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.FutureMatchDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef

/**
 * 未来赛事adapter
 */
class FutureMatchAdapter(data: MutableList<FutureMatchDataBean>) :
        BaseQuickAdapter<FutureMatchDataBean, BaseViewHolder>(R.layout.item_analysis_future_match_item_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: FutureMatchDataBean?) {
        if (helper == null || item == null) return
        // Replaces only the first "-" with a line break, so "A-B-C" shows as "A" above "B-C"; a
        // null date throws at !!, is caught, and leaves the cell empty.
        val first = try {
            item.date!!.replaceFirst("-", "\n")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // dayGap is joined directly to the unit string with no space, e.g. 3 gives "3" followed by
        // the unit text.
        helper.setText(R.id.tvFutureMatchDate, first)
                .setText(R.id.tvFutureMatchLeagueName, item.leagueName.isEmptyDef())
                .setText(R.id.tvFutureMatchHomeName, item.homeTeam.isEmptyDef())
                .setText(R.id.tvFutureMatchGuestName, item.guestTeam.isEmptyDef())
                .setText(R.id.tvFutureMatchDateCount, item.dayGap.toString() + getStr(R.string.analysis_future_match_day_text))

    }


}
