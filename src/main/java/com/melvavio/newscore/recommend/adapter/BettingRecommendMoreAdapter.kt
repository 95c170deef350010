/*
 * Binds recommendation items into rows that show the expert level, result icon, type label, buy
 * button, yield and monthly win rate, match, price, release time and view count. Shared helper
 * functions first style the level label, result icon, type label and buy button from the item's
 * fields. The holder chain then sets the texts and visibility. A row tap goes to the
 * BettingRecommendInfoListener set through setBettingRecommendInfoListener.
 */
package com.melvavio.newscore.recommend.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.RecommendItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getExpertLevel
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTJType
import com.melvavio.newscore.getTjPuyBtnType
import com.melvavio.newscore.getTjResult
import com.melvavio.newscore.listener.BettingRecommendInfoListener

class BettingRecommendMoreAdapter(data: List<RecommendItemBean>) : BaseQuickAdapter<RecommendItemBean, BaseViewHolder>(R.layout.item_betting_recommend_item_layout, data) {
    private var listener: BettingRecommendInfoListener? = null

    override fun convert(helper: BaseViewHolder?, data: RecommendItemBean?) {
        if (helper != null && data != null) {
            getExpertLevel(data.levels, helper.getView<TextView>(R.id.tvLevelLab))
            // status drives both this icon and, further down, which of the icon and the play
            // button is visible.
            getTjResult(data.status, helper.getView<ImageView>(R.id.ivResultIcon))
            // No issue number is passed here, while the purchased-records adapter passes issueNum
            // in this position.
            getTJType(data.type ?: 0, null, helper.getView<TextView>(R.id.tvLabelType))
            // lookStatus goes to the button helper unchanged, whereas the purchased-records
            // adapter derives this argument from buyState.
            getTjPuyBtnType(data.price, data.lookStatus, helper.getView<TextView>(R.id.tvPlayBtn), data.matchState)

            // tvExpertLev is always hidden. A non-zero status shows the result icon and hides the
            // play button, and 0 or null shows the button instead. A price of 0 or null reads as
            // free; otherwise it is divided by 100 with integer division, so 1999 becomes 19 plus
            // the currency text. tvLabBlack shows only when releaseType is 1.
            helper.setGone(R.id.tvExpertLev, false)
                .setGone(R.id.ivResultIcon, (data.status
                        ?: 0) != 0)
                .setGone(R.id.tvPlayBtn, (data.status
                        ?: 0) == 0)
                .setText(R.id.tvShouYiLv, getStr(R.string.betting_shouyilv_txt) + data.earningsRate + "%")
                .setText(R.id.tvWinMonth, getStr(R.string.betting_win_month_txt) + data.winsRate + "%")
                .setText(R.id.tvMatchName, data.homeName + " VS " + data.awayName)
                .setText(R.id.tvMatchInfo, data.leagueName + " " + data.matchTime)
                .setText(R.id.tvPrice, if ((data.price
                        ?: 0) == 0) getStr(R.string.betting_head_filter_free) else ("${(data.price
                        ?: 0) / 100}${getStr(R.string.user_wjj_bi)}"))
                .setGone(R.id.tvLabBlack, (data.releaseType
                        ?: 0) == 1)
                .setText(R.id.tvPublishTime, getStr(R.string.social_circles_league_submit_title) + " " + data.releaseTime)
                .setText(R.id.tvLookCount, data.lookCount.toString() + getStr(R.string.betting_recommend_buy_play_read_count))
                .itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // realAI counts as true only when it is exactly 1.
                        listener?.onInfoJump(data.tjId, data.realAI != null && data.realAI == 1, data.realTime)
                    }
                })
        }
    }

    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        this.listener = bettingRecommendInfoListener
    }
}
