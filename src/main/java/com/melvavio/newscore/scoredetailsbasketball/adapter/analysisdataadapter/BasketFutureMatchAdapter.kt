/*
 * Fills one row per ScheduleBean with a two-line date, the league and both team names, and the day
 * span without its sign, leaving the date blank when matchTime cannot be cut.
 */
package com.melvavio.newscore.scoredetailsbasketball.adapter.analysisdataadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistbasketballbean.ScheduleBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef

/**
 * description：篮球分析页面未来赛事adapter
 */
class BasketFutureMatchAdapter(data: MutableList<ScheduleBean>) : BaseQuickAdapter<ScheduleBean, BaseViewHolder>(R.layout.item_basket_analysis_future_match_item_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: ScheduleBean?) {
        if (null == helper || null == item)
            return

        var matchDate = ""
        // For matchTime shaped "YYYY-MM-DD hh:mm", replacing one character with one keeps the
        // length, so cutting at the original's last space (index 10) keeps "YYYY\nMM-DD". A null
        // matchTime, or one without a space, throws inside the try and leaves the date empty.
        try {
            // 年份与月日分行显示，并去掉时间部分
            matchDate = item.matchTime!!.replaceFirst("-", "\n").substring(0, item.matchTime!!.lastIndexOf(" "))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // abs drops the sign of span, so the day count always shows as a non-negative number
        // before the day text.
        helper.setText(R.id.tvFutureMatchDate, matchDate)
                .setText(R.id.tvFutureMatchLeagueName, item.leagueChs.isEmptyDef())
                .setText(R.id.tvFutureMatchHomeName, item.homeTeamChs.isEmptyDef())
                .setText(R.id.tvFutureMatchGuestName, item.awayTeamChs.isEmptyDef())
                .setText(R.id.tvFutureMatchDateCount, "${kotlin.math.abs(item.span)}${getStr(R.string.analysis_future_match_day_text)}")
    }
}
