/*
 * Fills rows of the user's purchased basketball recommendations. The type and open state go to
 * shared helpers that style the type label and result icon, and then the row gets the buy time,
 * match, price and discount fields. Binding the last position asks the listener from
 * setPullUpLoading to load more.
 */
package com.melvavio.newscore.recommend.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingRecordBuyDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getBasketTJType
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTjResult
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.PullUpLoadingListener

class BettingRecommendBasketRecordBuyAdapter(data: List<BettingRecordBuyDataBean>) :
    BaseQuickAdapter<BettingRecordBuyDataBean, BaseViewHolder>(
        R.layout.item_betting_recommend_basket_record_buy_layout, data
    ) {

    private var pullUpLoading: PullUpLoadingListener? = null

    override fun convert(helper: BaseViewHolder?, item: BettingRecordBuyDataBean?) {
        if (helper != null && item != null) {
            val tjKey = item.tjType ?: 0
            val tjType = helper.getView<TextView>(R.id.tvLabelType)
            getBasketTJType(tjKey, tjType)

            val matchStatus = item.openState
            val imIcon = helper.getView<ImageView>(R.id.ivResultIcon)

            getTjResult(matchStatus, imIcon)
            // A null or 0 price shows the free text. Otherwise the price is divided by 100 with
            // integer division, so 990 shows 9. The discount block shows only when buyDesc is
            // non-empty, and the black label shows only when buyType is 1.
            helper.setText(
                R.id.tvPushTime,
                getStr(R.string.betting_recommend_record_title_buy_time) + item.buyTime
            ).setText(R.id.tvMatchInfo, item.leagueName + " " + item.time)
                .setText(R.id.tvMatch, item.homeName + " VS " + item.guestName)
                .setText(
                    R.id.tvPlayBtn,
                    if (item.price ?: 0 == 0) getStr(R.string.betting_head_filter_free) else (if (item.price
                            ?: 0 != 0
                    ) (item.price ?: 0) / 100 else item.price ?: 0).toString() + getStr(
                        R.string.user_wjj_bi
                    )
                )
                .setGone(R.id.tvLabBlack, item.buyType ?: 0 == 1)
                .setGone(R.id.llDiscountContent, !TextUtils.isEmpty(item.buyDesc))
                .setText(R.id.tvDisCountDesc, item.buyDesc.isEmptyDef())
                .setText(R.id.tvDisCountMoney, item.price1.toString())
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // This fires every time the last position is bound, rebinds included, so the listener may
        // be called more than once for the same page. It runs before super binds the row.
        if (position == itemCount - 1) {
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }


    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }
}
