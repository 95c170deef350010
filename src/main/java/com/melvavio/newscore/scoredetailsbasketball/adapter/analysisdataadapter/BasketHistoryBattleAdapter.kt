/*
 * Binds each MatchBean of a head-to-head list to a row of
 * item_basket_analysis_history_battle_item_layout. setHomeTeamId stores the team whose results
 * colour the row and rebinds every row. Until then the stored id is empty and matches only a bean
 * whose team id is also empty, so names keep the default colour. convert fills the date, league,
 * names and scores, then colours the matched team's name from lineResult, and fills the spread and
 * total cells from their result codes. Every branch sets both text and colour, so a recycled view
 * carries nothing over from its earlier item.
 */
package com.melvavio.newscore.scoredetailsbasketball.adapter.analysisdataadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistbasketballbean.MatchBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef

/**
 * description：篮球分析页面历史战绩adapter
 */
class BasketHistoryBattleAdapter(data: MutableList<MatchBean>) : BaseQuickAdapter<MatchBean, BaseViewHolder>(R.layout.item_basket_analysis_history_battle_item_layout, data) {

    /**
     * Team id matched in convert against the home and away ids of each row; empty until
     * setHomeTeamId runs.
     */
    private var mTeamId = ""

    /**
     * The id is compared with both the home and the away id, not only the home one;
     * notifyDataSetChanged rebinds rows already on screen so their colours follow the new id.
     */
    fun setHomeTeamId(teamId: String) {
        mTeamId = teamId
        notifyDataSetChanged()
    }

    /**
     * Returns without binding when the library hands over a null holder or item.
     */
    override fun convert(helper: BaseViewHolder?, item: MatchBean?) {
        if (null == helper || null == item)
            return

        var matchDate = ""
        // Keeps the text before the first space, so "YYYY-MM-DD hh:mm" becomes "YYYY-MM-DD". A
        // value without a space is kept whole, and a null matchTime throws inside the try and
        // leaves the date empty.
        try {
            matchDate = item.matchTime!!.split(" ")[0]
        } catch (e: Exception) {
            e.printStackTrace()
        }

        helper.setText(R.id.tvHistoryBattleDate, matchDate)
                .setText(R.id.tvHistoryBattleLeagueName, item.leagueChs.isEmptyDef())
                .setText(R.id.tvHistoryBattleHomeName, item.homeTeamChs.isEmptyDef())
                .setText(R.id.tvHistoryBattleScoreFull, "${item.awayScore}-${item.homeScore}")
                .setText(R.id.tvHistoryBattleScoreHalf, "(${item.awayHalfScore}-${item.homeHalfScore})")
                .setText(R.id.tvHistoryBattleGuestName, item.awayTeamChs.isEmptyDef())

        // when tests mTeamId with equals against homeTeamId first, so if both ids equal it the
        // home branch wins. lineResult is an Int: 1, 0 and -1 give the matched name
        // login_verify_time_color, analysis_item_ping_color and analysis_item_lost_color, and any
        // other value gives the default colour. The other name is reset to txt_def_color_000 in
        // every case.
        when (mTeamId) {
            item.homeTeamId -> {
                when (item.lineResult) {
                    1 -> helper.setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.login_verify_time_color))
                            .setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.txt_def_color_000))

                    0 -> helper.setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.analysis_item_ping_color))
                            .setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.txt_def_color_000))

                    -1 -> helper.setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.analysis_item_lost_color))
                            .setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.txt_def_color_000))

                    else -> helper.setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.txt_def_color_000))
                            .setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.txt_def_color_000))
                }
            }
            // Same mapping as the home branch, applied to the guest name when the stored id equals
            // awayTeamId.
            item.awayTeamId -> {
                when (item.lineResult) {
                    1 -> helper.setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.login_verify_time_color))
                            .setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.txt_def_color_000))

                    0 -> helper.setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.analysis_item_ping_color))
                            .setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.txt_def_color_000))

                    -1 -> helper.setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.analysis_item_lost_color))
                            .setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.txt_def_color_000))

                    else -> helper.setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.txt_def_color_000))
                            .setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.txt_def_color_000))
                }
            }
            else -> helper.setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.txt_def_color_000))
                    .setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.txt_def_color_000))
        }

        // spreadResult is a String code: "1", "0" and "-1" show spreadOdds through isEmptyDef,
        // followed by the win, ping or lose string in the matching colour. Any other code, like a
        // null, empties the cell and resets its colour.
        if (null != item.spreadResult) {
            when (item.spreadResult) {
                "1" -> helper.setText(R.id.tvHistoryBattleOddsLet, "${item.spreadOdds.isEmptyDef()} ${getStr(R.string.analysis_history_battle_text_win)}")
                        .setTextColor(R.id.tvHistoryBattleOddsLet, getCol(mContext, R.color.login_verify_time_color))
                "0" -> helper.setText(R.id.tvHistoryBattleOddsLet, "${item.spreadOdds.isEmptyDef()} ${getStr(R.string.analysis_history_battle_text_ping)}")
                        .setTextColor(R.id.tvHistoryBattleOddsLet, getCol(mContext, R.color.analysis_item_ping_color))
                "-1" -> helper.setText(R.id.tvHistoryBattleOddsLet, "${item.spreadOdds.isEmptyDef()} ${getStr(R.string.analysis_history_battle_text_lose)}")
                        .setTextColor(R.id.tvHistoryBattleOddsLet, getCol(mContext, R.color.analysis_item_lost_color))
                else -> helper.setText(R.id.tvHistoryBattleOddsLet, "")
                        .setTextColor(R.id.tvHistoryBattleOddsLet, getCol(mContext, R.color.txt_def_color_000))
            }
        } else {
            helper.setText(R.id.tvHistoryBattleOddsLet, "")
                    .setTextColor(R.id.tvHistoryBattleOddsLet, getCol(mContext, R.color.txt_def_color_000))
        }

        // totalOdds and totalResult follow the spread scheme, with the max, ping and min strings
        // for "1", "0" and "-1".
        if (null != item.totalResult) {
            when (item.totalResult) {
                "1" -> helper.setText(R.id.tvHistoryBattleOddsSize, "${item.totalOdds.isEmptyDef()} ${getStr(R.string.analysis_history_battle_text_max)}")
                        .setTextColor(R.id.tvHistoryBattleOddsSize, getCol(mContext, R.color.login_verify_time_color))
                "0" -> helper.setText(R.id.tvHistoryBattleOddsSize, "${item.totalOdds.isEmptyDef()} ${getStr(R.string.analysis_history_battle_text_ping)}")
                        .setTextColor(R.id.tvHistoryBattleOddsSize, getCol(mContext, R.color.analysis_item_ping_color))
                "-1" -> helper.setText(R.id.tvHistoryBattleOddsSize, "${item.totalOdds.isEmptyDef()} ${getStr(R.string.analysis_history_battle_text_min)}")
                        .setTextColor(R.id.tvHistoryBattleOddsSize, getCol(mContext, R.color.analysis_item_lost_color))
                else -> helper.setText(R.id.tvHistoryBattleOddsSize, "")
                        .setTextColor(R.id.tvHistoryBattleOddsSize, getCol(mContext, R.color.txt_def_color_000))
            }
        } else {
            helper.setText(R.id.tvHistoryBattleOddsSize, "")
                    .setTextColor(R.id.tvHistoryBattleOddsSize, getCol(mContext, R.color.txt_def_color_000))
        }
    }
}
