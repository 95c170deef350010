/*
 * Binds each head-to-head HistoryRoundDataBean to a row with date, league, teams, full and
 * half-time scores, and two odds cells. The team whose id equals mTeamId, set through
 * setHomeTeamId, gets its name coloured by matchResult while the other name keeps the default
 * colour. The odds cells come only from the entry at index 3 of oddsBase, with the label and
 * colour picked by the first handicap and size result codes. Every branch sets both name colours,
 * because rows are recycled and would otherwise keep the colours of an earlier item.
 */
package com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.HistoryRoundDataBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.HistoryRoundOddsDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef

/**
 * 足球历史对战adapter
 */
class HistoryBattleAdapter(data: MutableList<HistoryRoundDataBean>) :
        BaseQuickAdapter<HistoryRoundDataBean, BaseViewHolder>(R.layout.item_analysis_history_battle_item_layout, data) {

    /**
     * Id of the team whose name is highlighted; empty until setHomeTeamId is called.
     */
    private var mTeamId: String = ""

    /**
     * notifyDataSetChanged rebinds all rows, so rows already on screen pick up the new highlight.
     */
    fun setHomeTeamId(teamId: String) {
        mTeamId = teamId
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: HistoryRoundDataBean?) {
        if (helper == null || item == null) return

        // Same split as the other date cells: the first "-" becomes a line break, and a null date
        // is caught and shown as empty text.
        val first = try {
            item.date!!.replaceFirst("-", "\n")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Scores are printed as home-guest, e.g. homeScore 2 and guestScore 1 give "2-1"; the
        // half-time cell uses the half-time fields the same way.
        helper.setText(R.id.tvHistoryBattleDate, first)
                .setText(R.id.tvHistoryBattleLeagueName, item.leagueName.isEmptyDef())
                .setText(R.id.tvHistoryBattleHomeName, item.homeTeam.isEmptyDef())
                .setText(R.id.tvHistoryBattleScoreFull, "${item.homeScore}-${item.guestScore}")
                .setText(R.id.tvHistoryBattleScoreHalf, "${item.homeHalfScore}-${item.guestHalfScore}")
                .setText(R.id.tvHistoryBattleGuestName, item.guestTeam.isEmptyDef())
        // The home id is checked first, so if mTeamId matches both ids only the home name is
        // highlighted; with no match both names use the default colour.
        when {
            // matchResult 0, 1 and 2 each get their own colour on the home name, with the guest
            // name reset to default; any other value resets both.
            mTeamId == item.homeTeamId -> when (item.matchResult) {
                0 -> {
                    helper.setTextColor(R.id.tvHistoryBattleHomeName, mContext.getCol(R.color.login_verify_time_color))
                            .setTextColor(R.id.tvHistoryBattleGuestName, mContext.getCol(R.color.txt_def_color_000))
                }
                1 -> helper.setTextColor(R.id.tvHistoryBattleHomeName, mContext.getCol(R.color.analysis_item_ping_color))
                        .setTextColor(R.id.tvHistoryBattleGuestName, mContext.getCol(R.color.txt_def_color_000))
                2 -> helper.setTextColor(R.id.tvHistoryBattleHomeName, mContext.getCol(R.color.analysis_item_lost_color))
                        .setTextColor(R.id.tvHistoryBattleGuestName, mContext.getCol(R.color.txt_def_color_000))
                else -> helper.setTextColor(R.id.tvHistoryBattleHomeName, mContext.getCol(R.color.txt_def_color_000))
                        .setTextColor(R.id.tvHistoryBattleGuestName, mContext.getCol(R.color.txt_def_color_000))
            }
            // Mirror of the home branch with the two name views swapped.
            mTeamId == item.guestTeamId -> when (item.matchResult) {
                0 -> {
                    helper.setTextColor(R.id.tvHistoryBattleGuestName, mContext.getCol(R.color.login_verify_time_color))
                            .setTextColor(R.id.tvHistoryBattleHomeName, mContext.getCol(R.color.txt_def_color_000))
                }
                1 -> helper.setTextColor(R.id.tvHistoryBattleGuestName, mContext.getCol(R.color.analysis_item_ping_color))
                        .setTextColor(R.id.tvHistoryBattleHomeName, mContext.getCol(R.color.txt_def_color_000))
                2 -> helper.setTextColor(R.id.tvHistoryBattleGuestName, mContext.getCol(R.color.analysis_item_lost_color))
                        .setTextColor(R.id.tvHistoryBattleHomeName, mContext.getCol(R.color.txt_def_color_000))
                else -> helper.setTextColor(R.id.tvHistoryBattleGuestName, mContext.getCol(R.color.txt_def_color_000))
                        .setTextColor(R.id.tvHistoryBattleHomeName, mContext.getCol(R.color.txt_def_color_000))
            }
            else -> helper.setTextColor(R.id.tvHistoryBattleHomeName, mContext.getCol(R.color.txt_def_color_000))
                    .setTextColor(R.id.tvHistoryBattleGuestName, mContext.getCol(R.color.txt_def_color_000))
        }
        // When the entry at index 3 is null, both odds cells are cleared instead.
        if (item.oddsBase[3] != null) {
            val rowBean = item.oddsBase[3] as HistoryRoundOddsDataBean
            // Codes 0, 1 and 2 pick the win, ping and lose labels with matching colours, e.g.
            // handicap "0.5" with code 0 shows "0.5" and the win label; any other code blanks the
            // cell and resets its colour.
            when (rowBean.letFirstResult) {
                0 -> helper.setText(R.id.tvHistoryBattleOddsLet,
                        "${rowBean.letFirstHandicap} ${getStr(R.string.analysis_history_battle_text_win)}")
                        .setTextColor(R.id.tvHistoryBattleOddsLet, mContext.getCol(R.color.login_verify_time_color))
                1 -> helper.setText(R.id.tvHistoryBattleOddsLet,
                        "${rowBean.letFirstHandicap} ${getStr(R.string.analysis_history_battle_text_ping)}")
                        .setTextColor(R.id.tvHistoryBattleOddsLet, mContext.getCol(R.color.analysis_item_ping_color))
                2 -> helper.setText(R.id.tvHistoryBattleOddsLet,
                        "${rowBean.letFirstHandicap} ${getStr(R.string.analysis_history_battle_text_lose)}")
                        .setTextColor(R.id.tvHistoryBattleOddsLet, mContext.getCol(R.color.analysis_item_lost_color))
                else -> helper.setText(R.id.tvHistoryBattleOddsLet, "")
                        .setTextColor(R.id.tvHistoryBattleOddsLet, mContext.getCol(R.color.txt_def_color_000))
            }
            // The same scheme for the size line, using the max, ping and min labels.
            when (rowBean.sizeFirstResult) {
                0 -> helper.setText(R.id.tvHistoryBattleOddsSize,
                        "${rowBean.sizeFirstHandicap} ${getStr(R.string.analysis_history_battle_text_max)}")
                        .setTextColor(R.id.tvHistoryBattleOddsSize, mContext.getCol(R.color.login_verify_time_color))
                1 -> helper.setText(R.id.tvHistoryBattleOddsSize,
                        "${rowBean.sizeFirstHandicap} ${getStr(R.string.analysis_history_battle_text_ping)}")
                        .setTextColor(R.id.tvHistoryBattleOddsSize, mContext.getCol(R.color.analysis_item_ping_color))
                2 -> helper.setText(R.id.tvHistoryBattleOddsSize,
                        "${rowBean.sizeFirstHandicap} ${getStr(R.string.analysis_history_battle_text_min)}")
                        .setTextColor(R.id.tvHistoryBattleOddsSize, mContext.getCol(R.color.analysis_item_lost_color))
                else -> helper.setText(R.id.tvHistoryBattleOddsSize, "")
                        .setTextColor(R.id.tvHistoryBattleOddsSize, mContext.getCol(R.color.txt_def_color_000))
            }
        } else {
            // Only the texts are cleared here; the text colours stay as they were last set on this
            // recycled view.
            helper.setText(R.id.tvHistoryBattleOddsLet, "")
                    .setText(R.id.tvHistoryBattleOddsSize, "")
        }

    }


}
