/*
 * Fills rows of basketball recommendations the user has published, reusing the purchase-record row
 * layout. The type and status go to shared helpers for the type label and result icon, and then
 * the release time, match, price and release type are written. Binding the last position triggers
 * the pull-up loading listener.
 */
package com.melvavio.newscore.recommend.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingRecordPushDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getBasketTJType
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTjResult
import com.melvavio.newscore.listener.PullUpLoadingListener

class BettingRecommendBasketRecordPushAdapter(data: List<BettingRecordPushDataBean>) :
    BaseQuickAdapter<BettingRecordPushDataBean, BaseViewHolder>(
        R.layout.item_betting_recommend_basket_record_buy_layout, data
    ) {

    private var pullUpLoading: PullUpLoadingListener? = null

    override fun convert(helper: BaseViewHolder?, item: BettingRecordPushDataBean?) {
        if (helper != null && item != null) {
            val tjKey = item.type ?: 0
            val tjType = helper.getView<TextView>(R.id.tvLabelType)
            getBasketTJType(tjKey, tjType)

            val matchStatus = item.status
            val imIcon = helper.getView<ImageView>(R.id.ivResultIcon)

            getTjResult(matchStatus, imIcon)
            // A null or 0 price shows the free text; otherwise the price is divided by 100 and
            // truncated, so 1250 shows 12. The black label shows only when releaseType is 1, and
            // the discount block of the shared layout is always hidden here.
            helper.setText(
                R.id.tvPushTime,
                getStr(R.string.betting_recommend_article_push_time) + item.releaseTime
            ).setText(R.id.tvMatchInfo, item.name + " " + item.matchTime)
                .setText(R.id.tvMatch, item.homeName + " VS " + item.awayName)
                .setText(
                    R.id.tvPlayBtn,
                    if (item.price ?: 0 == 0) getStr(R.string.betting_head_filter_free) else (if (item.price
                            ?: 0 != 0
                    ) (item.price ?: 0) / 100 else item.price ?: 0).toString() + getStr(
                        R.string.user_wjj_bi
                    )
                ).setGone(R.id.tvLabBlack, item.releaseType ?: 0 == 1)
                .setGone(R.id.llDiscountContent, false)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // This runs on every bind of the last position, rebinds included, so the listener must
        // tolerate repeated calls while a load is still in progress.
        if (position == itemCount - 1) {
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }


    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }
}
