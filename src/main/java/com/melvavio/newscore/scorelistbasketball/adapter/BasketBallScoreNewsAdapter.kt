/*
 * Binds a basketball match list to RecyclerView rows, with three row kinds chosen by each item's
 * itemType: type 0 is a match row, type 1 is a date with its weekday, and type 2 is a plain time
 * line. convert sends each row to its binder, and setItemData fills the match row: teams,
 * rankings, league colour, handicap and totals odds, then a switch on matchStatus that picks the
 * status text and how many quarter and overtime score rows to show. setGroupScore and
 * setGroupOtScore write the score cells and must run before the status colour is applied. The
 * ranking and name flags can be changed later through settingChangerNotify. Listeners are stored
 * by setters and read only when a click happens, so they can be attached after rows are bound.
 */
package com.melvavio.newscore.scorelistbasketball.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketScoreBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.FIRST_QUARTER
import com.melvavio.newscore.FOURTH_QUARTER
import com.melvavio.newscore.OT1
import com.melvavio.newscore.OT2
import com.melvavio.newscore.OT3
import com.melvavio.newscore.SECOND_QUARTER
import com.melvavio.newscore.THIRD_QUARTER
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.listener.FootballItemTopListener
import com.melvavio.newscore.listener.OnRecycleItemClickListener
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.utils.BasketBallSocketUtils
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.GAME_CANCLE
import com.melvavio.newscore.GAME_CUT
import com.melvavio.newscore.GAME_DELAY
import kotlin.math.abs

/**
 * 篮球比分资讯adapter
 */

class BasketBallScoreNewsAdapter(data: List<BasketMatchBean>,
                                 private val scoreType: Int,
                                 rankingShow: Boolean,
                                 nameDesc: Boolean,
                                 private val isTop: Boolean,
                                 private val isSignal: Boolean) :
        BaseQuickAdapter<BasketMatchBean, BaseViewHolder>(data) {

    /**
     * 排名显示
     */
    private var isRanking : Boolean = rankingShow
    /**
     * 名称显示
     */
    private var isNameDesc : Boolean = nameDesc

    //设置展示改变时刷新
    fun settingChangerNotify(ranking: Boolean, nameDesc: Boolean) {
        // Both flags are read only inside setItemData, so a full notifyDataSetChanged is needed to
        // redraw rows that are already bound with the old settings.
        this.isRanking = ranking
        this.isNameDesc = nameDesc
        notifyDataSetChanged()
    }

    /**
     * The position is used directly as an index into data, so the view type is whatever itemType
     * the bean carries (0, 1 or 2 are handled by onCreateDefViewHolder).
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].itemType
    }

    /**
     * Types 1 and 2 share the item_date_line layout because both only fill tvDateWeek; any other
     * type goes to the base adapter's default holder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        when (viewType) {
            0 -> {//赛事信息
                return BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_basketball_score_list_news_item, parent, false))
            }
            1, 2 -> {
                return BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_date_line, parent, false))
            }
            else -> return super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Dispatches on the holder's view type; a null helper or item skips binding entirely, leaving
     * the row as it was.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: BasketMatchBean?) {
        if (helper != null && item != null) {
            when (helper.itemViewType) {
                0 -> {  //赛事信息
                    setItemData(helper, item)
                }
                1 -> { //日期和星期显示
                    // The weekday comes from parsing item.date itself, so the text is the date, a
                    // space, then the weekday; a null date, or a null result from parseDate,
                    // throws NullPointerException through the !! operators.
                    helper.setText(R.id.tvDateWeek, item.date + " " + DateUtil.getWeekOfDate(DateUtil.parseDate(item.date!!)!!))
                }
                2 -> { //时间显示
                    helper.setText(R.id.tvDateWeek, item.date)
                }
            }
        }
    }

    /**
     * 设置显示数据
     * @param helper
     * @param item
     */
    @SuppressLint("SetTextI18n")
    private fun setItemData(helper: BaseViewHolder, item: BasketMatchBean) {
        // In BaseViewHolder, setGone(id, true) makes a view VISIBLE and false makes it GONE, so
        // signal mode shows tvSignal and removes the focus area, and the reverse otherwise.
        helper.setGone(R.id.llFocusContent, !isSignal)
                .setGone(R.id.tvSignal, isSignal)
        // These defaulted values only decide whether brackets are shown; the bracketed text itself
        // uses the raw ranking, e.g. a ranking of "5" becomes "[5]".
        val guestRanking = (item.guestRanking).isEmptyDef()!!
        val homeRanking = (item.homeRanking).isEmptyDef()!!
        // thirdId must be non-null here; it is used for the focus lookup and passed to the focus
        // and signal click callbacks.
        val thirdId = item.thirdId!!
        // An empty leagueColor falls back to #666666 for both the league text and the top bar; the
        // top bar shows only for pinned items, and the broadcast strip only when lastEvent is
        // non-empty.
        helper.setText(R.id.tvMatchTime, (item.time).isEmptyDef())
                .setGone(R.id.video_imag, !TextUtils.isEmpty(item.videoId))
                .setGone(R.id.promotion_imag, item.hasAnim)
                .setText(R.id.tvGuestTeam, (item.guestTeam).isEmptyDef())
                .setText(R.id.tvGuestRanking, if (guestRanking.isEmpty()) "" else "[" + item.guestRanking + "]")
                .setText(R.id.tvHomeRanking, if (homeRanking.isEmpty()) "" else "[" + item.homeRanking + "]")
                .setText(R.id.tvHomeTeam, (item.homeTeam).isEmptyDef())
                .setTag(R.id.Iv_guangzhu, FocusUtils.isFocusBasket(thirdId))
                .setGone(R.id.tvGuestRanking, isRanking)
                .setGone(R.id.tvHomeRanking, isRanking)
                .setGone(R.id.tvGuestDesc, isNameDesc)
                .setGone(R.id.tvHomeDesc, isNameDesc)
                .setGone(R.id.llScrollBroadcast, !TextUtils.isEmpty(item.lastEvent))
                .setText(R.id.tvBroadcastTxt, (item.lastEvent).isEmptyDef())
                .setText(R.id.tvLeagueName, (item.leagueName).isEmptyDef())
                .setTextColor(R.id.tvLeagueName, Color.parseColor(if (TextUtils.isEmpty(item.leagueColor)) "#666666" else item.leagueColor))
                .setGone(R.id.topViewBg, item.isTop)
                .setBackgroundColor(R.id.topViewBg, Color.parseColor(if (TextUtils.isEmpty(item.leagueColor)) "#666666" else item.leagueColor))

        // The top button image mirrors item.isTop, with a highlighted image for pinned rows.
        ImageLoaderUtils.setImageResId(if (item.isTop) R.mipmap.btn_top_h else R.mipmap.btn_top_n, helper.getView(R.id.iv_btn_top))
        //设置关注
        ImageLoaderUtils.setImageResId(if (FocusUtils.isFocusBasket(thirdId)) R.mipmap.tennis_focus_select else R.mipmap.tennis_focus_noto, helper.getView(R.id.Iv_guangzhu))

        // Defaults to 0.0, which is only used if the parse branch below is not taken; only the
        // "crown" entry of asiaLet is read for the line.
        var handicap = 0.0
        //第一个让球
        val handicapValue = item.matchOdds?.asiaLet?.get("crown")?.handicapValue ?: ""
        if (!TextUtils.isEmpty(handicapValue)) {
            try {
                // A non-numeric value is logged and handicap is set to NaN.
                handicap = handicapValue.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                handicap = Double.NaN
            }
            // A negative line shows the guest label and a zero or positive line shows the home
            // label. Both labels get the absolute value, e.g. "-3.5" puts "3.5" on the guest side
            // and makes the home label invisible. A value that fails to parse becomes NaN, so both
            // labels are hidden.
            helper.setVisible(R.id.tvHandicapGuest, handicap < 0)
                    .setVisible(R.id.tvHandicapHome, handicap >= 0)
                    .setText(R.id.tvHandicapGuest, abs(handicap).toString())
                    .setText(R.id.tvHandicapHome, abs(handicap).toString())
        } else {
            // setVisible(false) makes the views INVISIBLE rather than GONE, so both handicap
            // labels keep their space when there is no line.
            helper.setVisible(R.id.tvHandicapGuest, false)
                    .setVisible(R.id.tvHandicapHome, false)

        }
        // Totals and odds come from the same "crown" entries as the handicap line. For example a
        // totals line of "210.5" gives the min label text + "210.5" and the max label text +
        // "210.5", and both are blank when that line is empty.
        if (item.matchOdds != null) {
            //大小盘口
            val handicapValueBig = item.matchOdds?.asiaSize?.get("crown")?.handicapValue ?: ""
            val rightOdds  = item.matchOdds?.asiaLet?.get("crown")?.rightOdds ?: ""
            val leftOdds  = item.matchOdds?.asiaLet?.get("crown")?.leftOdds ?: ""
            val rightBigOdds  = item.matchOdds?.asiaSize?.get("crown")?.rightOdds ?: ""
            val leftBigOdds  = item.matchOdds?.asiaSize?.get("crown")?.leftOdds ?: ""

            helper.setText(R.id.tvSizeOddsMin, if (TextUtils.isEmpty(handicapValueBig)) "" else mContext.getString(R.string.analysis_history_battle_text_min) + handicapValueBig)
                    .setText(R.id.tvSizeOddsMax, if (TextUtils.isEmpty(handicapValueBig)) "" else mContext.getString(R.string.analysis_history_battle_text_max) + handicapValueBig)
                    .setText(R.id.tvSizeOddsRight, rightBigOdds.isEmptyDef())
                    .setText(R.id.tvSizeOddsLeft, leftBigOdds.isEmptyDef())
                    .setText(R.id.tvHandicapRight, rightOdds.isEmptyDef())
                    .setText(R.id.tvHandicapLeft, leftOdds.isEmptyDef())
        } else {
            // All six cells are cleared when there are no odds, so a recycled holder does not keep
            // the previous match's values.
            helper.setText(R.id.tvSizeOddsMin, "")
                    .setText(R.id.tvSizeOddsMax, "")
                    .setText(R.id.tvSizeOddsRight, "")
                    .setText(R.id.tvSizeOddsLeft, "")
                    .setText(R.id.tvHandicapRight, "")
                    .setText(R.id.tvHandicapLeft, "")
        }
        //处理比分显示规则
        when (item.matchStatus?.toInt()) {
            // A null matchStatus makes toInt() unreachable and falls to the else branch. Every
            // branch calls setGroupScore before setting the tvGroup colour, because setGroupScore
            // itself overwrites that colour at its end.
            0 -> {//0未开赛
                setGroupScore(helper, item.matchScore, false)
                helper
                        .setText(R.id.tvGroup, mContext.getString(R.string.not_start_txt))
                        .setTextColor(R.id.tvGroup, getCol(mContext, R.color.home_hot_info_title_color))
                        .setGone(2131297600, false)
                        .setVisible(R.id.llScoreContent, false)
            }
            // Live quarters pass showTime true so the remaining time is shown. The view given by a
            // literal id is shown unless remainTime is exactly "完". Each live status shows score
            // rows up to its own quarter and hides the rest.
            FIRST_QUARTER -> {//1第一节
                setGroupScore(helper, item.matchScore, true)
                helper.setText(R.id.tvGroup, getStr(R.string.basket_1st))
                        .setTextColor(R.id.tvGroup, getCol(mContext, R.color.score_js_time_color))
                        .setGone(2131297600, item.matchScore?.remainTime != "完")
                        .setVisible(R.id.llScoreContent, true)
                        .setGone(R.id.llFirstContent, true)
                        .setGone(R.id.llSecondContent, false)
                        .setGone(R.id.llThirdContent, false)
                        .setGone(R.id.llFourthContent, false)
                        .setGone(R.id.llOt1Content, false)
                        .setGone(R.id.llOt2Content, false)
                        .setGone(R.id.llOt3Content, false)
            }

            // Same pattern as the first quarter: rows one and two are shown and all later quarter
            // and overtime rows are GONE.
            SECOND_QUARTER -> {//2第二节
                setGroupScore(helper, item.matchScore, true)
                helper.setText(R.id.tvGroup, getStr(R.string.basket_2nd))
                        .setTextColor(R.id.tvGroup, getCol(mContext, R.color.score_js_time_color))
                        .setGone(2131297600, item.matchScore?.remainTime != "完")
                        .setVisible(R.id.llScoreContent, true)
                        .setGone(R.id.llFirstContent, true)
                        .setGone(R.id.llSecondContent, true)
                        .setGone(R.id.llThirdContent, false)
                        .setGone(R.id.llFourthContent, false)
                        .setGone(R.id.llOt1Content, false)
                        .setGone(R.id.llOt2Content, false)
                        .setGone(R.id.llOt3Content, false)
            }
            // Rows one to three are shown; the fourth and all overtime rows are removed.
            THIRD_QUARTER -> {//3第三节
                setGroupScore(helper, item.matchScore, true)
                helper.setText(R.id.tvGroup, getStr(R.string.basket_3rd))
                        .setTextColor(R.id.tvGroup, getCol(mContext, R.color.score_js_time_color))
                        .setGone(2131297600, item.matchScore?.remainTime != "完")
                        .setVisible(R.id.llScoreContent, true)
                        .setGone(R.id.llFirstContent, true)
                        .setGone(R.id.llSecondContent, true)
                        .setGone(R.id.llThirdContent, true)
                        .setGone(R.id.llFourthContent, false)
                        .setGone(R.id.llOt1Content, false)
                        .setGone(R.id.llOt2Content, false)
                        .setGone(R.id.llOt3Content, false)
            }
            // All four quarter rows are shown and every overtime row is removed.
            FOURTH_QUARTER -> {//4第四节
                setGroupScore(helper, item.matchScore, true)
                helper.setText(R.id.tvGroup, getStr(R.string.basket_4th))
                        .setTextColor(R.id.tvGroup, getCol(mContext, R.color.score_js_time_color))
                        .setGone(2131297600, item.matchScore?.remainTime != "完")
                        .setVisible(R.id.llScoreContent, true)
                        .setGone(R.id.llFirstContent, true)
                        .setGone(R.id.llSecondContent, true)
                        .setGone(R.id.llThirdContent, true)
                        .setGone(R.id.llFourthContent, true)
                        .setGone(R.id.llOt1Content, false)
                        .setGone(R.id.llOt2Content, false)
                        .setGone(R.id.llOt3Content, false)
            }
            // Overtime statuses also fill the overtime cells through setGroupOtScore; the first
            // overtime shows rows up to OT1 and hides OT2 and OT3.
            OT1 -> {//5加时1
                setGroupScore(helper, item.matchScore, true)
                setGroupOtScore(helper, item.matchScore)
                helper.setText(R.id.tvGroup, getStr(R.string.basket_OT1))
                        .setTextColor(R.id.tvGroup, getCol(mContext, R.color.score_js_time_color))
                        .setGone(2131297600, item.matchScore?.remainTime != "完")
                        .setVisible(R.id.llScoreContent, true)
                        .setGone(R.id.llFirstContent, true)
                        .setGone(R.id.llSecondContent, true)
                        .setGone(R.id.llThirdContent, true)
                        .setGone(R.id.llFourthContent, true)
                        .setGone(R.id.llOt1Content, true)
                        .setGone(R.id.llOt2Content, false)
                        .setGone(R.id.llOt3Content, false)
            }
            // Shows all rows through OT2; only the OT3 row stays GONE.
            OT2 -> {//6加时2
                setGroupScore(helper, item.matchScore, true)
                setGroupOtScore(helper, item.matchScore)
                helper.setText(R.id.tvGroup, getStr(R.string.basket_OT2))
                        .setTextColor(R.id.tvGroup, getCol(mContext, R.color.score_js_time_color))
                        .setGone(2131297600, item.matchScore?.remainTime != "完")
                        .setVisible(R.id.llScoreContent, true)
                        .setGone(R.id.llFirstContent, true)
                        .setGone(R.id.llSecondContent, true)
                        .setGone(R.id.llThirdContent, true)
                        .setGone(R.id.llFourthContent, true)
                        .setGone(R.id.llOt1Content, true)
                        .setGone(R.id.llOt2Content, true)
                        .setGone(R.id.llOt3Content, false)
            }
            // Every quarter and overtime row is shown.
            OT3 -> {//7加时3
                setGroupScore(helper, item.matchScore, true)
                setGroupOtScore(helper, item.matchScore)
                helper.setText(R.id.tvGroup, getStr(R.string.basket_OT3))
                        .setTextColor(R.id.tvGroup, getCol(mContext, R.color.score_js_time_color))
                        .setGone(2131297600, item.matchScore?.remainTime != "完")
                        .setVisible(R.id.llScoreContent, true)
                        .setGone(R.id.llFirstContent, true)
                        .setGone(R.id.llSecondContent, true)
                        .setGone(R.id.llThirdContent, true)
                        .setGone(R.id.llFourthContent, true)
                        .setGone(R.id.llOt1Content, true)
                        .setGone(R.id.llOt2Content, true)
                        .setGone(R.id.llOt3Content, true)
            }
            // Halftime shows the first two quarter rows with no remaining time (showTime false)
            // and hides the literal-id view.
            50 -> {//50中场
                setGroupScore(helper, item.matchScore, false)
                helper.setText(R.id.tvGroup, getStr(R.string.fragme_home_zhongchang_text))
                        .setTextColor(R.id.tvGroup, getCol(mContext, R.color.base_head_color))
                        .setGone(2131297600, false)
                        .setVisible(R.id.llScoreContent, true)
                        .setGone(R.id.llFirstContent, true)
                        .setGone(R.id.llSecondContent, true)
                        .setGone(R.id.llThirdContent, false)
                        .setGone(R.id.llFourthContent, false)
                        .setGone(R.id.llOt1Content, false)
                        .setGone(R.id.llOt2Content, false)
                        .setGone(R.id.llOt3Content, false)
            }
            -1 -> {  //完场
                // For a finished match, which rows appear depends on item.section, the last period
                // played, not on the status. setGroupOtScore runs even when no overtime row ends
                // up visible.
                setGroupScore(helper, item.matchScore, false)
                setGroupOtScore(helper, item.matchScore)
                helper.setText(R.id.tvGroup, getStr(R.string.fragme_home_wanchang_text))
                        .setTextColor(R.id.tvGroup, getCol(mContext, R.color.home_hot_info_title_color))//项目主要文字内容
                        .setGone(2131297600, false)
                        .setVisible(R.id.llScoreContent, true)
                // A section that matches none of these constants leaves every row's visibility as
                // the holder had it from its last binding.
                when (item.section) {//节数
                    // A match that ended after one quarter shows only the first row.
                    FIRST_QUARTER -> {
                        helper.setGone(R.id.llFirstContent, true)
                                .setGone(R.id.llSecondContent, false)
                                .setGone(R.id.llThirdContent, false)
                                .setGone(R.id.llFourthContent, false)
                                .setGone(R.id.llOt1Content, false)
                                .setGone(R.id.llOt2Content, false)
                                .setGone(R.id.llOt3Content, false)
                    }
                    // Ended after two quarters: rows one and two are shown.
                    SECOND_QUARTER -> {
                        helper.setGone(R.id.llFirstContent, true)
                                .setGone(R.id.llSecondContent, true)
                                .setGone(R.id.llThirdContent, false)
                                .setGone(R.id.llFourthContent, false)
                                .setGone(R.id.llOt1Content, false)
                                .setGone(R.id.llOt2Content, false)
                                .setGone(R.id.llOt3Content, false)
                    }
                    // Ended after three quarters: rows one to three are shown.
                    THIRD_QUARTER -> {
                        helper.setGone(R.id.llFirstContent, true)
                                .setGone(R.id.llSecondContent, true)
                                .setGone(R.id.llThirdContent, true)
                                .setGone(R.id.llFourthContent, false)
                                .setGone(R.id.llOt1Content, false)
                                .setGone(R.id.llOt2Content, false)
                                .setGone(R.id.llOt3Content, false)
                    }
                    // Regular end: all four quarter rows and no overtime rows.
                    FOURTH_QUARTER -> {
                        helper.setGone(R.id.llFirstContent, true)
                                .setGone(R.id.llSecondContent, true)
                                .setGone(R.id.llThirdContent, true)
                                .setGone(R.id.llFourthContent, true)
                                .setGone(R.id.llOt1Content, false)
                                .setGone(R.id.llOt2Content, false)
                                .setGone(R.id.llOt3Content, false)
                    }
                    // Ended in the first overtime: four quarters plus OT1.
                    OT1 -> {
                        helper.setGone(R.id.llFirstContent, true)
                                .setGone(R.id.llSecondContent, true)
                                .setGone(R.id.llThirdContent, true)
                                .setGone(R.id.llFourthContent, true)
                                .setGone(R.id.llOt1Content, true)
                                .setGone(R.id.llOt2Content, false)
                                .setGone(R.id.llOt3Content, false)
                    }
                    // Ended in the second overtime: four quarters plus OT1 and OT2.
                    OT2 -> {
                        helper.setGone(R.id.llFirstContent, true)
                                .setGone(R.id.llSecondContent, true)
                                .setGone(R.id.llThirdContent, true)
                                .setGone(R.id.llFourthContent, true)
                                .setGone(R.id.llOt1Content, true)
                                .setGone(R.id.llOt2Content, true)
                                .setGone(R.id.llOt3Content, false)
                    }
                    // Ended in the third overtime: every row is shown.
                    OT3 -> {
                        helper.setGone(R.id.llFirstContent, true)
                                .setGone(R.id.llSecondContent, true)
                                .setGone(R.id.llThirdContent, true)
                                .setGone(R.id.llFourthContent, true)
                                .setGone(R.id.llOt1Content, true)
                                .setGone(R.id.llOt2Content, true)
                                .setGone(R.id.llOt3Content, true)
                    }
                }
            }
            -2 -> {//待定
                // Pending, cut, cancelled and delayed matches still fill the score cells, but this
                // branch makes the score block INVISIBLE.
                setGroupScore(helper, item.matchScore, false)
                helper.setText(R.id.tvGroup, getStr(R.string.fragme_home_daiding_text))
                        .setTextColor(R.id.tvGroup, getCol(mContext, R.color.home_hot_info_title_color))//项目主要文字内容
                        .setGone(2131297600, false)
                        .setVisible(R.id.llScoreContent, false)
            }
            // Interrupted match: status text only, with the score block made invisible here.
            GAME_CUT -> {//中断
                setGroupScore(helper, item.matchScore, false)
                helper.setText(R.id.tvGroup, getStr(R.string.fragme_home_zhongduan_text))
                        .setTextColor(R.id.tvGroup, getCol(mContext, R.color.home_hot_info_title_color))//项目主要文字内容
                        .setGone(2131297600, false)
                        .setVisible(R.id.llScoreContent, false)
            }
            // Cancelled match: same handling as the interrupted case, with its own status text.
            GAME_CANCLE -> {//取消
                setGroupScore(helper, item.matchScore, false)
                helper.setText(R.id.tvGroup, getStr(R.string.fragme_home_quxiao_text))
                        .setTextColor(R.id.tvGroup, getCol(mContext, R.color.home_hot_info_title_color))//项目主要文字内容
                        .setGone(2131297600, false)
                        .setVisible(R.id.llScoreContent, false)
            }
            // Delayed match: same handling, with its own status text.
            GAME_DELAY -> {//推迟
                setGroupScore(helper, item.matchScore, false)
                helper.setText(R.id.tvGroup, getStr(R.string.fragme_home_tuichi_text))
                        .setTextColor(R.id.tvGroup, getCol(mContext, R.color.home_hot_info_title_color))//项目主要文字内容
                        .setGone(2131297600, false)
                        .setVisible(R.id.llScoreContent, false)
            }
            else -> {
                // An unknown or null status passes a null score, so every score cell and the time
                // become empty strings.
                setGroupScore(helper, null, false)
                helper.setText(R.id.tvGroup, "")
                        .setTextColor(R.id.tvGroup, getCol(mContext, R.color.home_hot_info_title_color))//项目主要文字内容
                        .setGone(2131297600, false)
                        .setVisible(R.id.llScoreContent, false)
            }
        }

        // The listener is looked up when the click happens, so one set after binding still
        // receives clicks; layoutPosition is the holder's current position.
        helper.setOnClickListener(R.id.Iv_guangzhu, object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mFocusMatchClickListener != null) {
                    mFocusMatchClickListener!!.onClick(v, item.thirdId!!, helper.layoutPosition)
                }
            }
        })

        // The long press hands over adapterPosition, the item's index in the adapter at that
        // moment, and not the position captured at bind time.
        helper.setOnLongClickListener(R.id.item_content_ll, object : View.OnLongClickListener {
            // The long press is consumed when the top action runs, so the item click on
            // item_content_ll does not fire afterwards. The top action runs only when the adapter
            // was built with isTop and a listener is set.
            override fun onLongClick(v: View): Boolean {
                // Both conditions are needed: isTop is fixed by the constructor, while the
                // listener can be missing if its setter was never called.
                if (isTop && footballItemTopListener != null) {
                    footballItemTopListener?.let {
                        it.itemTop(v, helper.adapterPosition)
                    }
                    return true
                }
                return false
            }
        })

        // The item passed on is the bean captured when this row was bound.
        helper.setOnClickListener(R.id.item_content_ll, object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener!!.onItemClick(v, item)
                }
            }
        })

        // This runs after the status switch, so the final state of llScoreContent depends only on
        // scoreType: for example scoreType 1 makes it VISIBLE even where the switch had made it
        // invisible, and scoreType 2 removes it. The odds container is always GONE.
        helper.setGone(R.id.lloddsContent, false)
                .setGone(R.id.llScoreContent, scoreType != 2)

        // Only visible in signal mode (see the first lines of this method); it reports the match
        // by thirdId.
        helper.setOnClickListener(R.id.tvSignal, object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mOnSignalClickListener != null) {
                    mOnSignalClickListener!!.onItemClick(v, item.thirdId!!)
                }
            }
        })
    }

    /**
     * 设置比分
     */
    @SuppressLint("SetTextI18n")
    private fun setGroupScore(helper: BaseViewHolder, matchScore: BasketScoreBean?, showTime: Boolean) {
        //处理比分颜色
        BasketBallSocketUtils.setGroupScoreTextColor(matchScore)
        //主客比分
        val groupFirstGuest = if (matchScore == null) "" else "" + matchScore.guest1
        // Each cell is built by string concatenation from the score fields; with a null matchScore
        // every cell, including both totals, becomes an empty string.
        val groupSecondGuest = if (matchScore == null) "" else "" + matchScore.guest2
        val groupThirdGuest = if (matchScore == null) "" else "" + matchScore.guest3
        val groupFourthGuest = if (matchScore == null) "" else "" + matchScore.guest4
        val groupFirstHome = if (matchScore == null) "" else "" + matchScore.home1
        val groupSecondHome = if (matchScore == null) "" else "" + matchScore.home2
        val groupThirdHome = if (matchScore == null) "" else "" + matchScore.home3
        val groupFourthHome = if (matchScore == null) "" else "" + matchScore.home4
        val guestScore = if (matchScore == null) "" else "${matchScore.guestScore}"
        val homeScore = if (matchScore == null) "" else "${matchScore.homeScore}"
        // The remaining time is used only when showTime is true; otherwise, or when remainTime is
        // null, tvMatchSplice is cleared.
        val time = if (showTime) matchScore?.remainTime ?: "" else ""


        // Each cell uses its own colour field when set and txt_def_color_444 otherwise. The final
        // two calls recolour tvGroup and tvMatchSplice, which is why callers set the tvGroup
        // colour only after this method returns.
        helper.setText(R.id.tvGuestScoreFirst, groupFirstGuest)
                .setTextColor(R.id.tvGuestScoreFirst, getCol(mContext, matchScore?.guest1TextColor ?: R.color.txt_def_color_444))
                .setText(R.id.tvGuestScoreSecond, groupSecondGuest)
                .setTextColor(R.id.tvGuestScoreSecond, getCol(mContext, matchScore?.guest2TextColor ?: R.color.txt_def_color_444))
                .setText(R.id.tvGuestScoreThird, groupThirdGuest)
                .setTextColor(R.id.tvGuestScoreThird, getCol(mContext, matchScore?.guest3TextColor ?: R.color.txt_def_color_444))
                .setText(R.id.tvGuestScoreFourth, groupFourthGuest)
                .setTextColor(R.id.tvGuestScoreFourth, getCol(mContext, matchScore?.guest4TextColor ?: R.color.txt_def_color_444))
                .setText(R.id.tvHomeScoreFirst, groupFirstHome)
                .setTextColor(R.id.tvHomeScoreFirst, getCol(mContext, matchScore?.home1TextColor ?: R.color.txt_def_color_444))
                .setText(R.id.tvHomeScoreSecond, groupSecondHome)
                .setTextColor(R.id.tvHomeScoreSecond, getCol(mContext, matchScore?.home2TextColor ?: R.color.txt_def_color_444))
                .setText(R.id.tvHomeScoreThird, groupThirdHome)
                .setTextColor(R.id.tvHomeScoreThird, getCol(mContext, matchScore?.home3TextColor ?: R.color.txt_def_color_444))
                .setText(R.id.tvHomeScoreFourth, groupFourthHome)
                .setTextColor(R.id.tvHomeScoreFourth, getCol(mContext, matchScore?.home4TextColor ?: R.color.txt_def_color_444))
                .setText(R.id.tvGuestScore, guestScore)
                .setText(R.id.tvHomeScore, homeScore)
                .setText(R.id.tvMatchSplice, time)
                .setTextColor(R.id.tvGroup, getCol(mContext, R.color.login_verify_time_color))
                .setTextColor(R.id.tvMatchSplice, getCol(mContext, R.color.login_verify_time_color))
    }

    /**
     * 设置加时比分
     */
    private fun setGroupOtScore(helper: BaseViewHolder, matchScore: BasketScoreBean?) {
        // With no score the overtime cells are not touched, so they keep whatever text and colour
        // they had before.
        if (matchScore == null) {
            return
        }

        // Overtime cells fall back to txt_def_color_666 rather than the 444 default used for the
        // quarter cells.
        helper.setText(R.id.tvGuestScoreOt1, matchScore.guestOt1.toString() + "")
                .setTextColor(R.id.tvGuestScoreOt1, getCol(mContext, matchScore.guestOt1TextColor ?: R.color.txt_def_color_666))
                .setText(R.id.tvGuestScoreOt2, matchScore.guestOt2.toString() + "")
                .setTextColor(R.id.tvGuestScoreOt2, getCol(mContext, matchScore.guestOt2TextColor ?: R.color.txt_def_color_666))
                .setText(R.id.tvGuestScoreOt3, matchScore.guestOt3.toString() + "")
                .setTextColor(R.id.tvGuestScoreOt3, getCol(mContext, matchScore.guestOt3TextColor ?: R.color.txt_def_color_666))
                .setText(R.id.tvHomeScoreOt1, "" + matchScore.homeOt1)
                .setTextColor(R.id.tvHomeScoreOt1, getCol(mContext, matchScore.homeOt1TextColor
                        ?: R.color.txt_def_color_666))
                .setText(R.id.tvHomeScoreOt2, "" + matchScore.homeOt2)
                .setTextColor(R.id.tvHomeScoreOt2, getCol(mContext, matchScore.homeOt2TextColor
                        ?: R.color.txt_def_color_666))
                .setText(R.id.tvHomeScoreOt3, "" + matchScore.homeOt3)
                .setTextColor(R.id.tvHomeScoreOt3, getCol(mContext, matchScore.homeOt3TextColor
                        ?: R.color.txt_def_color_666))

    }

    /**
     * 收藏点击
     */
    private var mFocusMatchClickListener: FocusMatchClickListener? = null

    /**
     * Stores the callback read by the focus icon click in setItemData.
     */
    fun setFocusMatchClickListener(mFocusMatchClickListener: FocusMatchClickListener) {
        this.mFocusMatchClickListener = mFocusMatchClickListener
    }

    /**
     * 长按置顶监听
     */
    private var footballItemTopListener: FootballItemTopListener? = null
    /**
     * Stores the callback used by the long press, which only runs when the adapter was built with
     * isTop.
     */
    fun setFootballItemTopListener(footballItemTopListener: FootballItemTopListener) {
        this.footballItemTopListener = footballItemTopListener
    }

    /**
     * item 点击
     */
    private var mOnItemClickListener: OnRecycleItemClickListener? = null

    /**
     * Stores the callback used for clicks on the whole match row.
     */
    fun setOnItemClickListener(onItemClickListener: OnRecycleItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    /**
     * Callback for the signal button, which receives the match's thirdId.
     */
    private var mOnSignalClickListener: RecyclerViewItemClickListener? = null
    /**
     * Replaces any earlier signal listener; rows read this field at click time, so rows already
     * bound use the new one too.
     */
    fun setOnSignalClickListener(mOnItemClickListener: RecyclerViewItemClickListener) {
        this.mOnSignalClickListener = mOnItemClickListener
    }

}
