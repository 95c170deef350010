/*
 * Binds a team's recent match records to rows of the same layout used for the head-to-head
 * history. Each row shows the date, league, names and both scores, plus handicap and size results.
 * Two fields, set together through setHomeTeamId, drive convert. mTeamId picks which side's name
 * is colored. mIsHalf switches the result code, the handicap and the size data between the
 * half-time fields and the full-time fields. Unlike HistoryRoundAdapter, the odds come straight
 * from the item's own fields rather than from a nested list, and both odds cells are rewritten on
 * every bind.
 */
package com.melvavio.newscore.scoredetailsfootball.adapter.analysisdataadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.RecentRecordDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef

/**
 * BaseQuickAdapter calls convert for each row it binds from this list.
 */
class RecentRecordAdapter(data: MutableList<RecentRecordDataBean>) :
    BaseQuickAdapter<RecentRecordDataBean, BaseViewHolder>(
        R.layout.item_analysis_history_battle_item_layout, data
    ) {

    /**
     * Compared with homeTeamId first and then guestTeamId. Only setHomeTeamId changes it.
     */
    private var mTeamId: String = ""
    /**
     * When true, convert reads the half-time result, handicap and size fields. The two score cells
     * show both full-time and half-time scores either way.
     */
    private var mIsHalf: Boolean = false

    /**
     * Sets both fields in one call and refreshes every row, so switching between half time and
     * full time redraws visible rows at once.
     */
    fun setHomeTeamId(teamId: String, isHalf: Boolean) {
        mTeamId = teamId
        mIsHalf = isHalf
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: RecentRecordDataBean?) {
        if (helper != null && item != null) {
            // Starts empty, so a null date, which makes the !! below throw, leaves the date cell
            // blank rather than ending the bind.
            var date = ""
            try {
                // Only the first hyphen turns into a line break: A-B-C is shown as A, then B-C on
                // the next line.
                date = item.date!!.replaceFirst("-", "\n")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Scores are concatenated as home, hyphen, guest: for example, 3 and 0 give 3-0.
            helper.setText(R.id.tvHistoryBattleDate, date)
                .setText(R.id.tvHistoryBattleLeagueName, isEmptyDef(item.leagueName))
                .setText(R.id.tvHistoryBattleHomeName, isEmptyDef(item.homeTeam))
                .setText(R.id.tvHistoryBattleScoreFull, item.homeScore.toString() + "-" + item.guestScore)
                .setText(R.id.tvHistoryBattleScoreHalf, item.homeHalfScore.toString() + "-" + item.guestHalfScore)
                .setText(R.id.tvHistoryBattleGuestName, isEmptyDef(item.guestTeam))

            // Half-time mode reads matchHalfResult in place of matchResult. The chosen code then
            // colors a name exactly as in HistoryRoundAdapter.
            val muResult: Int? = when (mIsHalf) {
                true -> item.matchHalfResult
                else -> item.matchResult
            }

            // The home side matches, so the home name takes the color for muResult and the guest
            // name is reset to the default.
            if (mTeamId == item.homeTeamId) {
                when (muResult) {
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
                // The guest side matches, so the guest name takes the color and the home name is
                // reset. Resetting the other name keeps recycled rows from showing two highlights.
                when (muResult) {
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
                // Neither team id matches mTeamId, so both names return to the default color.
                helper.setTextColor(R.id.tvHistoryBattleHomeName, getCol(mContext, R.color.txt_def_color_000))
                    .setTextColor(R.id.tvHistoryBattleGuestName, getCol(mContext, R.color.txt_def_color_000))
            }

            // The handicap text and its result code are picked from the same mode, so a half-time
            // code is never shown beside a full-time handicap.
            val handicap: String? = when (mIsHalf) {
                true -> item.letHalfHandicap
                else -> item.letHandicap
            }
            val result: Int? = when (mIsHalf) {
                true -> item.letHalfResult
                else -> item.letResult
            }
            // Codes 0, 1 and 2 each append their own string and color. For a handicap X with code
            // 2, the cell reads X, a space, then the text_lose string in the lost color. Any other
            // value, or null, empties the cell and resets its color.
            when (result) {
                0 -> {
                    helper.setText(
                        R.id.tvHistoryBattleOddsLet,
                        handicap + " " + getStr(R.string.analysis_history_battle_text_win)
                    )
                        .setTextColor(R.id.tvHistoryBattleOddsLet, getCol(mContext, R.color.login_verify_time_color))
                }
                1 -> {
                    helper.setText(
                        R.id.tvHistoryBattleOddsLet,
                        handicap + " " + getStr(R.string.analysis_history_battle_text_ping)
                    )
                        .setTextColor(R.id.tvHistoryBattleOddsLet, getCol(mContext, R.color.analysis_item_ping_color))
                }
                2 -> {
                    helper.setText(
                        R.id.tvHistoryBattleOddsLet,
                        handicap + " " + getStr(R.string.analysis_history_battle_text_lose)
                    )
                        .setTextColor(R.id.tvHistoryBattleOddsLet, getCol(mContext, R.color.analysis_item_lost_color))
                }
                else -> {
                    helper.setText(R.id.tvHistoryBattleOddsLet, "")
                        .setTextColor(R.id.tvHistoryBattleOddsLet, getCol(mContext, R.color.txt_def_color_000))
                }
            }

            // The size handicap and its code follow mIsHalf just like the handicap pair above.
            val sizeHandicap: String? = when (mIsHalf) {
                true -> item.sizeHalfHandicap
                else -> item.sizeHandicap
            }
            val sizeResult: Int? = when (mIsHalf) {
                true -> item.sizeHalfResult
                else -> item.sizeResult
            }
            // Size codes append text_max for 0 and text_min for 2, sharing the code-1 string and
            // all three colors with the handicap cell.
            when (sizeResult) {
                0 -> {
                    helper.setText(
                        R.id.tvHistoryBattleOddsSize,
                        sizeHandicap + " " + getStr(R.string.analysis_history_battle_text_max)
                    )
                        .setTextColor(R.id.tvHistoryBattleOddsSize, getCol(mContext, R.color.login_verify_time_color))
                }
                1 -> {
                    helper.setText(
                        R.id.tvHistoryBattleOddsSize,
                        sizeHandicap + " " + getStr(R.string.analysis_history_battle_text_ping)
                    )
                        .setTextColor(R.id.tvHistoryBattleOddsSize, getCol(mContext, R.color.analysis_item_ping_color))
                }
                2 -> {
                    helper.setText(
                        R.id.tvHistoryBattleOddsSize,
                        sizeHandicap + " " + getStr(R.string.analysis_history_battle_text_min)
                    )
                        .setTextColor(R.id.tvHistoryBattleOddsSize, getCol(mContext, R.color.analysis_item_lost_color))
                }
                else -> {
                    helper.setText(R.id.tvHistoryBattleOddsSize, "")
                        .setTextColor(R.id.tvHistoryBattleOddsSize, getCol(mContext, R.color.txt_def_color_000))
                }
            }
        }
    }
}
