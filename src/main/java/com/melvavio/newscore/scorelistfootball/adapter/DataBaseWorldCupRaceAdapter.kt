/*
 * Binds one match row per RaceMatchListBean. Each row shows date and time cut from matchTime, team
 * names with their bracketed order, remark, handicap and total-goals results, a focus icon, and a
 * status and score block chosen by matchState. Tapping the row opens DetailsFootBallActivity.
 * Tapping the focus area is passed to a FocusMatchClickListener, which must be set through
 * setmFocusMatchClickListener beforehand or those taps do nothing. Every branch sets each view it
 * uses, so recycled rows never keep a previous match's state.
 */
package com.melvavio.newscore.scorelistfootball.adapter

import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.databasefootballbean.RaceMatchListBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ImageLoaderUtils

class DataBaseWorldCupRaceAdapter(data: List<RaceMatchListBean>?) :
    BaseQuickAdapter<RaceMatchListBean, BaseViewHolder>(
        R.layout.item_database_world_cup_race_item_layout,
        data
    ) {

    /**
     * Stays null until setmFocusMatchClickListener is called. While null, the focus-area click
     * handler skips the callback.
     */
    private var mFocusMatchClickListenerModule: FocusMatchClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: RaceMatchListBean?) {
        if (null != helper && null != item) {
            // Both strings start empty. If matchTime is null or too short, the catch blocks
            // swallow the failure and the row shows blanks for date and time.
            var mDataStr = ""
            var mTimeStr = ""
            try {
                // Takes the text from just after the first '-' up to index 11. For "2018-06-14
                // 18:00:00", indexOf("-") is 4, so substring(5, 11) gives "06-14 ", with a
                // trailing space.
                mDataStr = item.matchTime!!.substring(item.matchTime!!.indexOf("-")+1,11)
            } catch (e: Exception) {
            }
            try {
                // Takes the second space-separated part, so "2018-06-14 18:00:00" gives
                // "18:00:00". Without a space, index 1 throws and the value stays empty.
                mTimeStr = item.matchTime!!.split(" ")[1]
            } catch (e: Exception) {
            }
            // The home order is prefixed and the guest order suffixed, each in brackets, e.g.
            // "[3]Home" and "Guest[5]". An empty order adds nothing.
            var homeOrder = if (TextUtils.isEmpty(item.homeOrder)) "" else "[${item.homeOrder}]"
            var guestOrder = if (TextUtils.isEmpty(item.guestOrder)) "" else "[${item.guestOrder}]"
            var guanzhu = helper.getView<ImageView>(R.id.Iv_guangzhu)
            if (!TextUtils.isEmpty(item.matchId)) {
                if (FocusUtils.isFocusFootBall(item.matchId!!)) {
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select, guanzhu)
                    guanzhu.tag = true
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, guanzhu)
                    guanzhu.tag = false
                }
            } else {
                // Without a matchId, the match cannot be looked up in FocusUtils, so the icon
                // always shows the unselected state.
                ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, guanzhu)
                guanzhu.tag = false
            }

            helper.setText(R.id.tv_rq_match_date,mDataStr)
                .setText(R.id.tv_rq_match_time,mTimeStr)
                .setText(R.id.tvHomeTeamName,"$homeOrder${item.homeTeamName}")
                .setText(R.id.tvGuestTeamName,"${item.guestTeamName}$guestOrder")
                .setText(R.id.tvRemark,isEmptyDef(item.remark))
                .setGone(R.id.tvRemark,!TextUtils.isEmpty(item.remark))
                .setText(R.id.tvLetCount,isEmptyDef(item.letGoal))
                .setTextColor(R.id.tvLetCount,ContextCompat.getColor(mContext, if (item.letResult=="1") R.color.login_verify_time_color else if (item.letResult=="0") R.color.analysis_item_ping_color else if (item.letResult=="-1") R.color.analysis_item_lost_color else R.color.txt_def_color_444))
                .setText(R.id.tvSizeCount,isEmptyDef(item.totGoal))
                .setTextColor(R.id.tvSizeCount,ContextCompat.getColor(mContext, if (item.totResult=="1") R.color.login_verify_time_color else if (item.totResult=="0") R.color.analysis_item_ping_color else if (item.totResult=="-1") R.color.analysis_item_lost_color else R.color.txt_def_color_444))

            // Passes matchId to the details screen as the "thirdId" extra. Rows with an empty
            // matchId ignore taps.
            helper.itemView.setOnClickListener{
                if (!TextUtils.isEmpty(item.matchId)){
                    var intent = Intent(mContext, DetailsFootBallActivity::class.java)
                    intent.putExtra("thirdId", item.matchId)
                    mContext.startActivity(intent)
                }
            }
            // Both a matchId and a listener are required. layoutPosition is the row's current
            // adapter position, read when the tap happens.
            helper.setOnClickListener(R.id.ffFocusContent) {
                if (!TextUtils.isEmpty(item.matchId) && null != mFocusMatchClickListenerModule) {
                    mFocusMatchClickListenerModule!!.onClick(guanzhu,item.matchId!!, helper.layoutPosition)
                }
            }
            // Because matchState is converted with toString(), a null state becomes "null" and
            // lands in the else branch.
            when (item.matchState.toString()) {
                "-14" -> {
                    // States -14, -13, -11 and -10 all hide the full-time score and show "VS".
                    // They differ only in the status label.
                    helper.setText(R.id.tvTimeNmu,mContext.resources.getString(R.string.fragme_home_tuichi_text))
                        .setTextColor(R.id.tvTimeNmu, ContextCompat.getColor(mContext, R.color.base_head_color))
                        .setText(R.id.tvMatchScoreResult,"").setGone(R.id.tvMatchScoreResult,false)
                        .setText(R.id.tvHalfMatchScoreResult,"VS")
                        .setTextColor(R.id.tvHalfMatchScoreResult,ContextCompat.getColor(mContext, R.color.txt_def_color_222))
                }
                "-13" -> {
                    helper.setText(R.id.tvTimeNmu,mContext.resources.getString(R.string.fragme_home_zhongduan_text))
                        .setTextColor(R.id.tvTimeNmu, ContextCompat.getColor(mContext, R.color.base_head_color))
                        .setText(R.id.tvMatchScoreResult,"").setGone(R.id.tvMatchScoreResult,false)
                        .setText(R.id.tvHalfMatchScoreResult,"VS")
                        .setTextColor(R.id.tvHalfMatchScoreResult,ContextCompat.getColor(mContext, R.color.txt_def_color_222))
                }
                "-12" -> {
                    // States -12 and -1 show the full-time score as "home:guest" and the half-time
                    // score in parentheses. For a 2:1 match with 1:0 at half time, this gives
                    // "2:1" and "(1:0)".
                    helper.setText(R.id.tvTimeNmu,mContext.resources.getString(R.string.fragme_home_yaozhan_text))
                        .setTextColor(R.id.tvTimeNmu, ContextCompat.getColor(mContext, R.color.score_js_time_color))
                        .setText(R.id.tvMatchScoreResult,"${item.homeScore}:${item.guestScore}").setGone(R.id.tvMatchScoreResult,true)
                        .setText(R.id.tvHalfMatchScoreResult,"(${item.homeHalfScore}:${item.guestHalfScore})")
                        .setTextColor(R.id.tvMatchScoreResult,ContextCompat.getColor(mContext, R.color.score_js_time_color))
                        .setTextColor(R.id.tvHalfMatchScoreResult,ContextCompat.getColor(mContext, R.color.base_head_color))
                }
                "-11" -> {
                    helper.setText(R.id.tvTimeNmu,mContext.resources.getString(R.string.fragme_home_daiding_text))
                        .setTextColor(R.id.tvTimeNmu, ContextCompat.getColor(mContext, R.color.base_head_color))
                        .setText(R.id.tvMatchScoreResult,"").setGone(R.id.tvMatchScoreResult,false)
                        .setText(R.id.tvHalfMatchScoreResult,"VS")
                        .setTextColor(R.id.tvHalfMatchScoreResult,ContextCompat.getColor(mContext, R.color.txt_def_color_222))
                }
                "-10" -> {
                    helper.setText(R.id.tvTimeNmu,mContext.resources.getString(R.string.fragme_home_quxiao_text))
                        .setTextColor(R.id.tvTimeNmu, ContextCompat.getColor(mContext, R.color.base_head_color))
                        .setText(R.id.tvMatchScoreResult,"").setGone(R.id.tvMatchScoreResult,false)
                        .setText(R.id.tvHalfMatchScoreResult,"VS")
                        .setTextColor(R.id.tvHalfMatchScoreResult,ContextCompat.getColor(mContext, R.color.txt_def_color_222))
                }
                "-1" -> {
                    helper.setText(R.id.tvTimeNmu,mContext.resources.getString(R.string.fragme_home_wanchang_text))
                        .setTextColor(R.id.tvTimeNmu, ContextCompat.getColor(mContext, R.color.score_js_time_color))
                        .setText(R.id.tvMatchScoreResult,"${item.homeScore}:${item.guestScore}").setGone(R.id.tvMatchScoreResult,true)
                        .setText(R.id.tvHalfMatchScoreResult,"(${item.homeHalfScore}:${item.guestHalfScore})")
                        .setTextColor(R.id.tvMatchScoreResult,ContextCompat.getColor(mContext, R.color.score_js_time_color))
                        .setTextColor(R.id.tvHalfMatchScoreResult,ContextCompat.getColor(mContext, R.color.base_head_color))
                }
                "0" -> {
                    // State 0 uses the short not-started label and, like the other no-score
                    // states, shows "VS".
                    helper.setText(R.id.tvTimeNmu,mContext.resources.getString(R.string.not_start_short_txt))
                        .setTextColor(R.id.tvTimeNmu, ContextCompat.getColor(mContext, R.color.txt_def_color_222))
                        .setText(R.id.tvMatchScoreResult,"").setGone(R.id.tvMatchScoreResult,false)
                        .setText(R.id.tvHalfMatchScoreResult,"VS")
                        .setTextColor(R.id.tvHalfMatchScoreResult,ContextCompat.getColor(mContext, R.color.txt_def_color_222))
                }
                else -> {
                    // Any unlisted state clears the label and both score texts and hides the
                    // full-time score, so a recycled row keeps none of the previous match's
                    // values.
                    helper.setText(R.id.tvTimeNmu, "").setText(R.id.tvMatchScoreResult, "")
                        .setGone(R.id.tvMatchScoreResult, false).setText(R.id.tvHalfMatchScoreResult, "")
                }
            }

        }
    }

    /**
     * Replaces any earlier listener. Rows bound before the call still invoke it, because their
     * click handler reads the field at tap time.
     */
    fun setmFocusMatchClickListener(mFocusMatchClickListenerModule: FocusMatchClickListener) {
        this.mFocusMatchClickListenerModule = mFocusMatchClickListenerModule
    }
}
