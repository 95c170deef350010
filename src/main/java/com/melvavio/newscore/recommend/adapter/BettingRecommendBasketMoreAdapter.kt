/*
 * Fills rows of basketball recommendations. The expert level, result and recommendation type go to
 * shared helpers that style the matching views, and the buy button is set from price, look status
 * and match state. The chained setters then write rates, teams, price, release info and view
 * count, and a row click forwards the recommendation id, an AI flag and realTime to the listener
 * from setBettingRecommendInfoListener.
 */
package com.melvavio.newscore.recommend.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.RecommendItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getBasketTJType
import com.melvavio.newscore.getExpertLevel
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTjPuyBtnType
import com.melvavio.newscore.getTjResult
import com.melvavio.newscore.listener.BettingRecommendInfoListener

class BettingRecommendBasketMoreAdapter(data: List<RecommendItemBean>) :
    BaseQuickAdapter<RecommendItemBean, BaseViewHolder>(
        R.layout.item_betting_recommend_basket_item_layout, data
    ) {

    private var listener: BettingRecommendInfoListener? = null

    override fun convert(helper: BaseViewHolder?, item: RecommendItemBean?) {
        if (helper != null && item != null) {
            val level = item.levels
            val tv = helper.getView<TextView>(R.id.tvLevelLab)
            getExpertLevel(level, tv)

            val matchStatus = item.status
            val imIcon = helper.getView<ImageView>(R.id.ivResultIcon)
            getTjResult(matchStatus, imIcon)

            var tjKey = item.type ?: 0

            val tvTjType = helper.getView<TextView>(R.id.tvLabelType)
            getBasketTJType(tjKey, tvTjType)

            getTjPuyBtnType(item.price, item.lookStatus, helper.getView<TextView>(R.id.tvPlayBtn), item.matchState)

            // Elvis binds tighter than == and !=, so a null status or price counts as 0. Status 0
            // shows the buy button and hides the result icon, and any other status does the
            // reverse. Price is in hundredths: 0 shows the free text, 1500 shows 15, and 250 shows
            // 2 because of integer division. The black label shows only when releaseType is 1, and
            // the match is written away team first.
            helper.setGone(2131298250, false)
                .setGone(R.id.ivResultIcon, item.status ?: 0 != 0)
                .setGone(R.id.tvPlayBtn, item.status ?: 0 == 0)
                .setText(R.id.tvEarningsRate, getStr(R.string.betting_shouyilv_txt) + item.earningsRate + "%")
                .setText(R.id.tvWinsRate, getStr(R.string.betting_win_month_txt) + item.winsRate + "%")
                .setText(R.id.tvMatchName, item.awayName + " VS " + item.homeName)
                .setText(R.id.tvMatchInfo, item.leagueName + " " + item.matchTime)
                .setText(
                    R.id.tvPrice,
                    if (item.price ?: 0 == 0) getStr(R.string.betting_head_filter_free) else ((item.price ?: 0) / 100).toString() + getStr(
                        R.string.user_wjj_bi
                    )
                )
                .setGone(R.id.tvLabBlack, item.releaseType ?: 0 == 1)
                .setText(R.id.tvTime, getStr(R.string.social_circles_league_submit_title) + " " + item.releaseTime)
                .setText(
                    R.id.tvLookCount,
                    item.lookCount.toString() + getStr(R.string.betting_recommend_buy_play_read_count)
                )
                .itemView.setOnClickListener {
                    // The flag is true only when realAI equals 1, so null or any other value sends
                    // false. With no listener set, the click does nothing.
                    listener?.onInfoJump(item.tjId, item.realAI == 1, item.realTime)
                }
        }
    }

    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        listener = bettingRecommendInfoListener
    }
}
