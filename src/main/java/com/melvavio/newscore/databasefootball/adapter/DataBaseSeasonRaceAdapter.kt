/*
 * Binds one match row of a season's race list: a time text, team names with optional bracketed
 * order numbers, a remark, the corner count, and two two-line cells that pair a line value with an
 * outcome label and colour. A final when on matchState picks the state label and decides whether
 * scores or a "VS" placeholder appear. A row tap opens DetailsFootBallActivity for that match.
 * Every state branch sets the texts of tvMatchState, tvScore and tvScoreHalf, so a reused row does
 * not keep another match's state text.
 */
package com.melvavio.newscore.databasefootball.adapter

import android.content.Intent
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.databasefootballbean.RaceMatchListBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.DAIDING
import com.melvavio.newscore.QIUXIAO
import com.melvavio.newscore.TUICHI
import com.melvavio.newscore.WANCHANG
import com.melvavio.newscore.WEI_KAI
import com.melvavio.newscore.YAOZHAN
import com.melvavio.newscore.ZHONGDUAN

/**
 * A null list is accepted and passed straight to BaseQuickAdapter together with the row layout.
 */
class DataBaseSeasonRaceAdapter(data: List<RaceMatchListBean>?) :
    BaseQuickAdapter<RaceMatchListBean, BaseViewHolder>(R.layout.item_database_football_season_race_item_layout, data) {
    /**
     * Returns without touching any view if the holder or the item is null, so a reused row would
     * keep showing what it was last bound to.
     */
    override fun convert(helper: BaseViewHolder?, item: RaceMatchListBean?) {
        helper ?: return
        item ?: return

        // Stays empty when matchTime is null: the !! below throws, the empty catch swallows it,
        // and the time cell shows nothing.
        var matchTime = ""
        try {
            // Keeps everything after the first "-", so "A-B-C" becomes "B-C"; with no "-" indexOf
            // gives -1, the start becomes 0 and the whole string is kept.
            matchTime =
                item.matchTime!!.substring(item.matchTime!!.indexOf("-") + 1, item.matchTime!!.length)
        } catch (e: Exception) {
        }


        // Brackets are added only when an order value is present, e.g. "3" gives "[3]"; the home
        // one is put before the home name and the guest one after the guest name.
        val homeOrder = if (TextUtils.isEmpty(item.homeOrder)) "" else "[${item.homeOrder}]"
        val guestOrder = if (TextUtils.isEmpty(item.guestOrder)) "" else "[${item.guestOrder}]"

        // tvCountryLeague receives the trimmed match time. The remark text is always set, but
        // setGone takes a visible flag, so the remark view shows only when remark is non-empty.
        helper.setText(R.id.tvCountryLeague, matchTime)
            .setText(R.id.tvTeamHomeName, "${homeOrder}${item.homeTeamName}")
            .setText(R.id.tvTeamGuestName, "${item.guestTeamName}${guestOrder}")
            .setText(R.id.tvRemark, isEmptyDef(item.remark))
            .setGone(R.id.tvRemark, !TextUtils.isEmpty(item.remark))

            .setText(R.id.tvCornerCount, isEmptyDef(item.corner))

            .setText(
                R.id.tvLetCount, "${item.letGoal}\n${
                    when {
                        item.letResult == "1" -> {
                            getStr(R.string.analysis_history_battle_text_win)
                        }
                        item.letResult == "0" -> {
                            getStr(R.string.analysis_history_battle_text_ping)
                        }
                        item.letResult == "-1" -> {
                            getStr(R.string.analysis_history_battle_text_lose)
                        }
                        else -> {
                            getStr(R.string.is_null)
                        }
                    }
                }"
            )
            .setTextColor(
                R.id.tvLetCount, getCol(
                    mContext,
                    when {
                        // Colours follow the same letResult mapping as the label: "1", "0" and
                        // "-1" are compared as exact strings, and anything else, null included,
                        // gets the is_null label and txt_def_color_444. Example: letGoal "0.5"
                        // with letResult "-1" gives "0.5" over the lose label, in
                        // analysis_item_lost_color.
                        item.letResult == "1" -> {
                            R.color.login_verify_time_color
                        }
                        item.letResult == "0" -> {
                            R.color.analysis_item_ping_color
                        }
                        item.letResult == "-1" -> {
                            R.color.analysis_item_lost_color
                        }
                        else -> {
                            R.color.txt_def_color_444
                        }
                    }
                )
            )
            .setText(
                R.id.tvSizeCount, "${item.totGoal}\n${

                    when {
                        item.totResult == "1" -> {
                            getStr(R.string.analysis_history_battle_text_max)
                        }
                        item.totResult == "0" -> {
                            getStr(R.string.analysis_history_battle_text_ping)
                        }
                        item.totResult == "-1" -> {
                            getStr(R.string.analysis_history_battle_text_min)
                        }
                        else -> {
                            getStr(R.string.is_null)
                        }
                    }
                }"
            )
            .setTextColor(
                R.id.tvSizeCount, getCol(
                    mContext,
                    when {
                        // totResult uses the same string mapping with the max, ping and min
                        // labels; e.g. totGoal "2.5" with totResult "1" shows "2.5" over the max
                        // label in login_verify_time_color.
                        item.totResult == "1" -> {
                            R.color.login_verify_time_color
                        }
                        item.totResult == "0" -> {
                            R.color.analysis_item_ping_color
                        }
                        item.totResult == "-1" -> {
                            R.color.analysis_item_lost_color
                        }
                        else -> {
                            R.color.txt_def_color_444
                        }
                    }
                )
            )

        // The listener is replaced on every bind, so a reused row opens the match it currently
        // shows; matchId travels under the extra key "thirdId".
        helper.itemView.setOnClickListener {
            val intent = Intent(mContext, DetailsFootBallActivity::class.java)
            intent.putExtra("thirdId", item.matchId)
            mContext.startActivity(intent)
        }

        // toString turns a null matchState into the text "null", which matches no constant and
        // lands in the else branch that blanks the state, score and half-score texts.
        when (item.matchState.toString()) {
            // QIUXIAO, DAIDING, ZHONGDUAN, TUICHI and WEI_KAI share one layout: tvScore cleared
            // and hidden, "VS" in tvScoreHalf in txt_def_color_222; only the state label and its
            // colour differ.
            QIUXIAO -> {
                //取消
                helper.setText(R.id.tvMatchState, getStr(R.string.fragme_home_quxiao_text))
                    .setTextColor(R.id.tvMatchState, getCol(mContext, R.color.base_head_color))
                    .setText(R.id.tvScore, "").setGone(R.id.tvScore, false)
                    .setText(R.id.tvScoreHalf, "VS")
                    .setTextColor(R.id.tvScoreHalf, getCol(mContext, R.color.txt_def_color_222))
            }
            DAIDING -> {
                //待定
                helper.setText(R.id.tvMatchState, getStr(R.string.fragme_home_daiding_text))
                    .setTextColor(R.id.tvMatchState, getCol(mContext, R.color.base_head_color))
                    .setText(R.id.tvScore, "").setGone(R.id.tvScore, false)
                    .setText(R.id.tvScoreHalf, "VS")
                    .setTextColor(R.id.tvScoreHalf, getCol(mContext, R.color.txt_def_color_222))
            }
            // YAOZHAN and WANCHANG are the only states that show scores: full time as "home:guest"
            // and half time in brackets, e.g. 2, 1 with half 1, 0 gives "2:1" and "(1:0)"; a null
            // score would print as "null" through the string template.
            YAOZHAN -> {
                //腰斩
                helper.setText(R.id.tvMatchState, getStr(R.string.fragme_home_yaozhan_text))
                    .setTextColor(R.id.tvMatchState, getCol(mContext, R.color.score_js_time_color))
                    .setText(R.id.tvScore, "${item.homeScore}:${item.guestScore}")
                    .setGone(R.id.tvScore, true)
                    .setText(
                        R.id.tvScoreHalf,
                        "(${item.homeHalfScore}:${item.guestHalfScore})"
                    )
                    .setTextColor(R.id.tvScore, getCol(mContext, R.color.score_js_time_color))
                    .setTextColor(R.id.tvScoreHalf, getCol(mContext, R.color.base_head_color))
            }
            ZHONGDUAN -> {
                //中断
                helper.setText(R.id.tvMatchState, getStr(R.string.fragme_home_zhongduan_text))
                    .setTextColor(R.id.tvMatchState, getCol(mContext, R.color.base_head_color))
                    .setText(R.id.tvScore, "").setGone(R.id.tvScore, false)
                    .setText(R.id.tvScoreHalf, "VS")
                    .setTextColor(R.id.tvScoreHalf, getCol(mContext, R.color.txt_def_color_222))
            }
            TUICHI -> {
                helper.setText(R.id.tvMatchState, getStr(R.string.fragme_home_tuichi_text))
                    .setTextColor(R.id.tvMatchState, getCol(mContext, R.color.base_head_color))
                    .setText(R.id.tvScore, "").setGone(R.id.tvScore, false)
                    .setText(R.id.tvScoreHalf, "VS")
                    .setTextColor(R.id.tvScoreHalf, getCol(mContext, R.color.txt_def_color_222))
            }
            WANCHANG -> {
                //完场
                helper.setText(R.id.tvMatchState, getStr(R.string.database_football_race_item_state_over))
                    .setTextColor(R.id.tvMatchState, getCol(mContext, R.color.score_js_time_color))
                    .setText(
                        R.id.tvScore,
                        "${item.homeScore}:${item.guestScore}"
                    )
                    .setGone(R.id.tvScore, true)
                    .setText(
                        R.id.tvScoreHalf,
                        "(${item.homeHalfScore}:${item.guestHalfScore})"
                    )
                    .setTextColor(R.id.tvScore, getCol(mContext, R.color.score_js_time_color))
                    .setTextColor(R.id.tvScoreHalf, getCol(mContext, R.color.base_head_color))
            }
            // Unlike the other no-score states, the label here uses txt_def_color_222, the same
            // colour as the "VS" text.
            WEI_KAI -> {
                //未开赛
                helper.setText(R.id.tvMatchState, getStr(R.string.not_start_short_txt))
                    .setTextColor(R.id.tvMatchState, getCol(mContext, R.color.txt_def_color_222))
                    .setText(R.id.tvScore, "").setGone(R.id.tvScore, false)
                    .setText(R.id.tvScoreHalf, "VS")
                    .setTextColor(R.id.tvScoreHalf, getCol(mContext, R.color.txt_def_color_222))
            }
            else -> {
                //其他
                helper.setText(R.id.tvMatchState, "").setText(R.id.tvScore, "").setGone(R.id.tvScore, false).setText(R.id.tvScoreHalf, "")
            }
        }
    }
}
