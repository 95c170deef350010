/*
 * Binds purchase-record beans into the same basketball recommendation row layout used for
 * recommendation groups. The expert header and divider are hidden, and the row is filled with
 * match, price, publish time and view count. A row tap hands the record's tjId to the listener
 * with realAI false and no time. pullUpLoading fires when the last position is bound.
 */
package com.melvavio.newscore.recommend.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingRecordBuyDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getBasketTJType
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTjPuyBtnType
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.PullUpLoadingListener

class BettingRecommendBasketInfoOtherAdapter(data: MutableList<BettingRecordBuyDataBean>) :
    BaseQuickAdapter<BettingRecordBuyDataBean, BaseViewHolder>(R.layout.item_betting_recommend_basket_layout, data) {
    private var listener: BettingRecommendInfoListener? = null
    private var pullUpLoading: PullUpLoadingListener? = null
    override fun convert(helper: BaseViewHolder?, item: BettingRecordBuyDataBean?) {
        // With a null holder or item the row keeps whatever it showed at its last bind.
        if (null == helper || null == item) {
            return
        }

        getBasketTJType(item.tjType ?: 0, helper.getView(R.id.tvLabelType))
        // A buyState of 1 is passed to getTjPuyBtnType as look status 0, and any other value,
        // including null, as 1.
        getTjPuyBtnType(item.price, if (1 == (item.buyState)) 0 else 1, helper.getView(R.id.tvPlayBtn), item.matchState)

        // The result icon shows once openState is nonzero and the buy button only while it is 0,
        // with a null openState counted as 0.
        helper.setGone(R.id.llUserinfo, false)
            .setGone(R.id.viewLine, false)
            .setGone(R.id.ivResultIcon, 0 != (item.openState ?: 0))
            .setGone(R.id.tvPlayBtn, 0 == (item.openState ?: 0))
            .setText(R.id.tvMatchName, item.guestName + " VS " + item.homeName)
            .setText(R.id.tvMatch, item.leagueName + " " + item.time)
            .setText(
                R.id.tvPrice,
                if (0 == (item.price ?: 0)) getStr(R.string.betting_head_filter_free)
                else ((item.price ?: 0) / 100).toString() + getStr(R.string.user_wjj_bi)
            )
            .setGone(R.id.tvLabBlack, (item.buyType) == 1)
            .setText(R.id.tvTime, getStr(R.string.social_circles_league_submit_title) + " " + (item.publishTime))
            .setText(
                R.id.tvRead,
                (item.viewTotal) + getStr(R.string.betting_recommend_buy_play_read_count)
            ).itemView.setOnClickListener(object : View.OnClickListener {
                // The listener is read at tap time, so one set after binding still gets the tap;
                // while it is null the tap does nothing.
                override fun onClick(v: View) {
                    if (null != listener) {
                        listener?.onInfoJump(item.tjId, false, null)
                    }
                }
            })
    }
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // binding the last item requests the next page
        if (position == itemCount - 1) {
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }

    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }

    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        this@BettingRecommendBasketInfoOtherAdapter.listener = bettingRecommendInfoListener
    }
}
