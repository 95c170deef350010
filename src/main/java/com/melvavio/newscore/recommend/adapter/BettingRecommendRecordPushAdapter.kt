/*
 * Fills the same row layout as the purchase-record list, but from BettingRecordPushDataBean for
 * published records: type, status, releaseTime, releaseType, awayName, name and matchTime stand in
 * the purchase fields' places. convert binds each row, and onBindViewHolder triggers the
 * PullUpLoadingListener when the last position is bound, before binding it.
 */
package com.melvavio.newscore.recommend.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingRecordPushDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTJType
import com.melvavio.newscore.getTjResult
import com.melvavio.newscore.listener.PullUpLoadingListener

class BettingRecommendRecordPushAdapter(data: MutableList<BettingRecordPushDataBean>) : BaseQuickAdapter<BettingRecordPushDataBean, BaseViewHolder>(R.layout.item_betting_recommend_record_buy_layout, data) {
    private var pullUpLoading: PullUpLoadingListener? = null

    override fun convert(helper: BaseViewHolder?, item: BettingRecordPushDataBean?) {
        if (null == helper || null == item) return
        // type falls back to 0 when null before getTJType receives it with the issue number and
        // label view.
        getTJType(item.type
                ?: 0, item.issueNum, helper.getView<View>(R.id.tvLabelType) as TextView)
        getTjResult(item.status, helper.getView<View>(R.id.ivResultIcon) as ImageView)
        // Price rule: null or 0 shows the free string; otherwise price / 100 by integer division
        // plus the coin unit, so 250 shows 2. The discount block is always hidden, and tvLabBlack
        // is visible only when releaseType is 1.
        helper.setText(R.id.tvPushTime, getStr(R.string.betting_recommend_article_push_time) + item.releaseTime)
                .setText(R.id.tvPlayBtn, if ((item.price ?: 0) == 0) getStr(R.string.betting_head_filter_free) else (if (item.price ?: 0 != 0) (item.price ?: 0) / 100 else item.price
                        ?: 0).toString() + getStr(R.string.user_wjj_bi))
                .setGone(R.id.tvLabBlack, item.releaseType ?: 0 == 1)
                .setGone(R.id.llDiscountContent, false)
        // Types 10 and 11 show the amount to pay in the muted color and the price in tvTime; null
        // and every other type show the teams, the league name and the match time.
        when (item.type) {
            // 10、11 显示需要多少币
            10, 11 -> {
                helper.setTextColor(R.id.tvMatch, getCol(mContext, R.color.color_717685))
                        .setText(R.id.tvMatch, String.format(getStr(R.string.betting_recommend_buy_match_list_title_bet_money), item.needPay)).setText(R.id.tvTime, if ((item.price ?: 0) == 0) getStr(R.string.betting_head_filter_free) else ((if (item.price ?: 0 != 0) (item.price ?: 0) / 100 else item.price
                        ?: 0).toString() + getStr(R.string.user_wjj_bi)))
            }
            else -> {
                helper.setTextColor(R.id.tvMatch, getCol(mContext, R.color.home_info_type_title_color))
                        .setText(R.id.tvMatch, item.homeName + " VS " + item.awayName)
                        .setText(R.id.tvTime, item.name + " " + item.matchTime)
            }
        }
    }

    /**
     * 上啦加载监听
     */
    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Fires on every bind of the last adapter position, not once per page, and runs before
        // that row is bound.
        if (position == itemCount - 1) {
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }
}
