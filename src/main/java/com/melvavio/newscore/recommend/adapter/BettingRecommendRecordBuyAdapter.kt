/*
 * Shows the user's purchased recommendation records in a paged list. convert fills each row from
 * one BettingRecordBuyDataBean, with two forms of the match line: tjType 10 and 11 show the amount
 * to pay and the price, and other types show the two team names and the league with time.
 * onBindViewHolder asks the PullUpLoadingListener for more data whenever the last position is
 * bound, before the row itself is bound.
 */
package com.melvavio.newscore.recommend.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingRecordBuyDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTJType
import com.melvavio.newscore.getTjResult
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.PullUpLoadingListener

class BettingRecommendRecordBuyAdapter(data: MutableList<BettingRecordBuyDataBean>) : BaseQuickAdapter<BettingRecordBuyDataBean, BaseViewHolder>(R.layout.item_betting_recommend_record_buy_layout, data) {
    private var pullUpLoading: PullUpLoadingListener? = null
    override fun convert(helper: BaseViewHolder?, item: BettingRecordBuyDataBean?) {
        if (null != helper && null != item) {
            // A null tjType is passed as 0, together with the issue number and the label view.
            getTJType(item.tjType
                    ?: 0, item.issueNum, helper.getView<View>(R.id.tvLabelType) as TextView)
            getTjResult(item.openState, helper.getView<View>(R.id.ivResultIcon) as ImageView)
            // Prices are divided by 100 with integer division before the coin unit is appended, so
            // 1500 shows 15 and 150 shows 1, while null or 0 shows the free string. The discount
            // block is visible only when buyDesc is non-empty.
            helper.setText(R.id.tvPushTime, getStr(R.string.betting_recommend_record_title_buy_time) + item.buyTime)
                    .setText(R.id.tvPlayBtn, if ((item.price ?: 0) == 0) getStr(R.string.betting_head_filter_free) else (if (item.price ?: 0 != 0) (item.price ?: 0) / 100 else item.price
                            ?: 0).toString() + getStr(R.string.user_wjj_bi))
                    .setGone(R.id.tvLabBlack, item.buyType ?: 0 == 1)
                    .setGone(R.id.llDiscountContent, !TextUtils.isEmpty(item.buyDesc))
                    .setText(R.id.tvDisCountDesc, item.buyDesc.isEmptyDef())
                    .setText(R.id.tvDisCountMoney, item.price1.toString())
            // tvTime repeats the same divided-by-100 price rule here, and a null tjType falls to
            // the else branch.
            when (item.tjType) {
                10, 11 -> {
                    helper.setTextColor(R.id.tvMatch, getCol(mContext, R.color.color_717685))
                            .setText(R.id.tvMatch, String.format(getStr(R.string.betting_recommend_buy_match_list_title_bet_money), item.needPay)).setText(R.id.tvTime, if ((item.price ?: 0) == 0) getStr(R.string.betting_head_filter_free) else ((if (item.price ?: 0 != 0) (item.price ?: 0) / 100 else item.price
                            ?: 0).toString() + getStr(R.string.user_wjj_bi)))
                }
                else -> {
                    helper.setTextColor(R.id.tvMatch, getCol(mContext, R.color.home_info_type_title_color))
                            .setText(R.id.tvMatch, item.homeName + " VS " + item.guestName)
                            .setText(R.id.tvTime, item.leagueName + " " + item.time)
                }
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
        // itemCount is the base adapter's total, so this fires again each time the last row is
        // rebound, e.g. after scrolling back; the listener has to cope with repeated calls.
        if (position == itemCount - 1) {
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }
}
