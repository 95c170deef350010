/*
 * Binds purchased recommendation records into rows of item_betting_recommend_other_layout and
 * forwards row taps to a BettingRecommendInfoListener. The click handler reads the listener field
 * at tap time, so a listener set after rows are bound still receives their taps.
 */
package com.melvavio.newscore.recommend.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingRecordBuyDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.BettingRecommendInfoListener

class BettingRecommendOtherMoreLotteryAdapter(data: MutableList<BettingRecordBuyDataBean>) : BaseQuickAdapter<BettingRecordBuyDataBean, BaseViewHolder>(R.layout.item_betting_recommend_other_layout, data) {
    private var listener: BettingRecommendInfoListener? = null
    override fun convert(helper: BaseViewHolder?, item: BettingRecordBuyDataBean?) {
        if (null == helper || null == item) return
        // Only tjType 10 picks title_14; null or any other value uses title_9, followed by the
        // issue number and title_qi. The discount block is always hidden. A null or 0 price shows
        // the free string on both the button and the price, while other prices appear as stored,
        // e.g. 15 followed by the coin unit.
        helper.setGone(R.id.llDiscountContent, false).setText(R.id.tvLabelType, (if (null == item.tjType || item.tjType != 10) getStr(R.string.betting_recommend_buy_match_list_title_9) else getStr(R.string.betting_recommend_buy_match_list_title_14)) + item.issueNum + getStr(R.string.betting_recommend_buy_match_list_title_qi))
                .setText(R.id.tvBetMoney, String.format(getStr(R.string.betting_recommend_buy_match_list_title_bet_money), item.needPay)).setText(R.id.tvMatchDesc, item.title.isEmptyDef()).setText(R.id.tvPlayBtn, if ((item.price ?: 0) == 0) getStr(R.string.betting_head_filter_free) else getStr(R.string.betting_recommend_buy_play_read))
                .setText(R.id.tvPrice, if ((item.price ?: 0) == 0) getStr(R.string.betting_head_filter_free) else item.price.toString() + getStr(R.string.user_wjj_bi)).setGone(R.id.tvLabBlack, item.buyType == 1).setText(R.id.tvReadCount, item.viewTotal.toString() + getStr(R.string.betting_recommend_buy_play_read_count))
                .setText(R.id.tvTime, getStr(R.string.social_circles_league_submit_title) + " " + item.publishTime)
        // Set anew on each bind so the handler captures this row's item, passing its tjId with
        // false and null.
        helper.itemView.setOnClickListener { listener?.onInfoJump(item.tjId, false, null) }
    }

    /**
     * 详情跳转监听
     */
    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        listener = bettingRecommendInfoListener
    }
}
