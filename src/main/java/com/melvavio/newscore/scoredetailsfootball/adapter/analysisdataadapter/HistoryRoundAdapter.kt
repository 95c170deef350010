/*
 * Binds each past head-to-head match record to one list row, showing the date, league, team names,
 * full-time and half-time scores, and two odds results. The adapter keeps one piece of state,
 * mTeamId, which is set through setHomeTeamId and read by convert on every bind. That id decides
 * whether the home name or the guest name is colored by the match result code. The odds texts come
 * from a HistoryRoundOddsDataBean taken from the item's oddsBase list at index 3. In that bean,
 * each result code chooses both the suffix string and the color. BaseQuickAdapter recycles row
 * views, so every name-coloring branch sets both name colors and never leaves one untouched.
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
 * Hands the list to BaseQuickAdapter, which calls convert once per bound row. The layout is the
 * same history-battle item layout that RecentRecordAdapter binds.
 */
class HistoryRoundAdapter(data: MutableList<HistoryRoundDataBean>) :
    BaseQuickAdapter<HistoryRoundDataBean, BaseViewHolder>(R.layout.item_analysis_history_battle_item_layout, data) {

    /**
     * Each item's homeTeamId and then its guestTeamId are compared with this id to pick which
     * side's name gets the result color. Only setHomeTeamId changes it.
     */
    private var mTeamId: String = ""

    /**
     * Stores the id and then calls notifyDataSetChanged, so rows that are already bound are
     * redrawn with the new coloring. Without the refresh, visible rows would keep colors chosen
     * for the previous id until they were rebound.
     */
    fun setHomeTeamId(teamId: String) {
        mTeamId = teamId
        notifyDataSetChanged()
    }

    /**
     * Both arguments are nullable in this signature. If either is null, nothing is set, and the
     * row keeps whatever it showed from its previous bind.
     */
    override fun convert(helper: BaseViewHolder?, item: HistoryRoundDataBean?) {
        if (helper != null && item != null) {
            // Starts empty, so a null date makes the !! throw inside the try and leaves the date
            // cell blank instead of ending the bind.
            var date = ""
            try {
                // Only the first hyphen becomes a line break, so a value shaped like A-B-C shows A
                // on one line and B-C on the next.
                date = item.date!!.replaceFirst("-", "\n")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Scores are built by string concatenation: a home score of 2 and a guest score of 1
            // show as 2-1. The half-time cell is built the same way from the half fields.
            helper.setText(R.id.tvHistoryBattleDate, date)
                .setText(R.id.tvHistoryBattleLeagueName, isEmptyDef(item.leagueName))
                .setText(R.id.tvHistoryBattleHomeName, isEmptyDef(item.homeTeam))
                .setText(R.id.tvHistoryBattleScoreFull, item.homeScore.toString() + "-" + item.guestScore)
                .setText(R.id.tvHistoryBattleScoreHalf, item.homeHalfScore.toString() + "-" + item.guestHalfScore)
                .setText(R.id.tvHistoryBattleGuestName, isEmptyDef(item.guestTeam))

            // The home side matches mTeamId. The home name takes the result color and the guest
            // name is reset to the default color, so a recycled row never keeps an old highlight.
            if (mTeamId == item.homeTeamId) {
                // Codes 0, 1 and 2 each map to their own color resource. Any other value falls to
                // the else branch and the default color.
                when (item.matchResult) {
                    0 -> {
                        helper.setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.login_verify_time_color))
                            .setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.txt_def_color_000))
                    }
                    1 -> {
                        helper.setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.analysis_item_ping_color))
                            .setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.txt_def_color_000))
                    }
                    2 -> {
                        helper.setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.analysis_item_lost_color))
                            .setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.txt_def_color_000))
                    }
                    else -> {
                        helper.setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.txt_def_color_000))
                            .setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.txt_def_color_000))
                    }
                }
            } else if (mTeamId == item.guestTeamId) {
                // The guest side matches mTeamId, so this mirrors the home branch: the same codes
                // color the guest name, and the home name is reset.
                when (item.matchResult) {
                    0 -> {
                        helper.setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.login_verify_time_color))
                            .setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.txt_def_color_000))
                    }
                    1 -> {
                        helper.setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.analysis_item_ping_color))
                            .setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.txt_def_color_000))
                    }
                    2 -> {
                        helper.setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.analysis_item_lost_color))
                            .setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.txt_def_color_000))
                    }
                    else -> {
                        helper.setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.txt_def_color_000))
                            .setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.txt_def_color_000))
                    }
                }
            } else {
                // mTeamId matches neither team, so both names get the default color, clearing any
                // color left from an earlier bind.
                helper.setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.txt_def_color_000))
                    .setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.txt_def_color_000))
            }

            // The odds cells depend only on the element at index 3 of oddsBase. When that element
            // is null, both odds texts are blanked in the else branch.
            if (item.oddsBase[3] != null) {
                val mHistoRoundOddsDataBean =
                    item.oddsBase[3] as HistoryRoundOddsDataBean
                // Each handicap cell reads the first handicap, a space, then a result string.
                // Codes 0, 1 and 2 reuse the three colors used for the names, and any other code
                // leaves the cell empty in the default color.
                when (mHistoRoundOddsDataBean.letFirstResult) {
                    0 -> {
                        helper
                            .setText(
                                R.id.tvHistoryBattleOddsLet,
                                mHistoRoundOddsDataBean.letFirstHandicap +
                                        " " + getStr(R.string.analysis_history_battle_text_win)
                            )
                            .setTextColor(R.id.tvHistoryBattleOddsLet, getCol(mContext, R.color.login_verify_time_color))
                    }
                    1 -> {
                        helper
                            .setText(
                                R.id.tvHistoryBattleOddsLet,
                                mHistoRoundOddsDataBean.letFirstHandicap +
                                        " " + getStr(R.string.analysis_history_battle_text_ping)
                            )
                            .setTextColor(R.id.tvHistoryBattleOddsLet, getCol(mContext, R.color.analysis_item_ping_color))
                    }
                    2 -> {
                        helper
                            .setText(
                                R.id.tvHistoryBattleOddsLet,
                                mHistoRoundOddsDataBean.letFirstHandicap +
                                        " " + getStr(R.string.analysis_history_battle_text_lose)
                            )
                            .setTextColor(R.id.tvHistoryBattleOddsLet, getCol(mContext, R.color.analysis_item_lost_color))
                    }
                    else -> {
                        helper.setText(R.id.tvHistoryBattleOddsLet, "")
                            .setTextColor(R.id.tvHistoryBattleOddsLet, getCol(mContext, R.color.txt_def_color_000))
                    }
                }

                // The size cell follows the same pattern using sizeFirstHandicap. Codes 0 and 2
                // use the text_max and text_min strings, while code 1 shares the text_ping string
                // with the handicap cell.
                when (mHistoRoundOddsDataBean.sizeFirstResult) {
                    0 -> {
                        helper
                            .setText(
                                R.id.tvHistoryBattleOddsSize,
                                mHistoRoundOddsDataBean.sizeFirstHandicap +
                                        " " + getStr(R.string.analysis_history_battle_text_max)
                            )
                            .setTextColor(R.id.tvHistoryBattleOddsSize, getCol(mContext, R.color.login_verify_time_color))
                    }
                    1 -> {
                        helper
                            .setText(
                                R.id.tvHistoryBattleOddsSize,
                                mHistoRoundOddsDataBean.sizeFirstHandicap +
                                        " " + getStr(R.string.analysis_history_battle_text_ping)
                            )
                            .setTextColor(R.id.tvHistoryBattleOddsSize, getCol(mContext, R.color.analysis_item_ping_color))
                    }
                    2 -> {
                        helper
                            .setText(
                                R.id.tvHistoryBattleOddsSize,
                                mHistoRoundOddsDataBean.sizeFirstHandicap +
                                        " " + getStr(R.string.analysis_history_battle_text_min)
                            )
                            .setTextColor(R.id.tvHistoryBattleOddsSize, getCol(mContext, R.color.analysis_item_lost_color))
                    }
                    else -> {
                        helper.setText(R.id.tvHistoryBattleOddsSize, "")
                            .setTextColor(R.id.tvHistoryBattleOddsSize, getCol(mContext, R.color.txt_def_color_000))
                    }
                }
            } else {
                // Only the two odds texts are set here, from the null case of the index-3 element.
                helper.setText(R.id.tvHistoryBattleOddsLet, "").setText(R.id.tvHistoryBattleOddsSize, "")
            }
        }
    }

}
