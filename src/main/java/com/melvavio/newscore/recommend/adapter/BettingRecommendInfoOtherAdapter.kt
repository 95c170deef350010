/*
 * Binds purchased-recommendation records into rows that show the match, league, price, publish
 * time and view count. Shared helper functions style the type label and the buy button. A row tap
 * goes to a BettingRecommendInfoListener, and binding the last position asks a
 * PullUpLoadingListener to load more. Both listeners start null and are read only when used, so
 * each does nothing until the caller sets it.
 */
package com.melvavio.newscore.recommend.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingRecordBuyDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTJType
import com.melvavio.newscore.getTjPuyBtnType
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.PullUpLoadingListener

class BettingRecommendInfoOtherAdapter(data: List<BettingRecordBuyDataBean>) : BaseQuickAdapter<BettingRecordBuyDataBean, BaseViewHolder>(R.layout.item_betting_recommend_layout, data) {
    private var listener: BettingRecommendInfoListener? = null
    /**
     * Set through setPullUpLoading, and while it is null, reaching the end of the list requests
     * nothing.
     */
    private var pullUpLoading: PullUpLoadingListener? = null

    override fun convert(helper: BaseViewHolder?, item: BettingRecordBuyDataBean?) {
        if (helper != null && item != null) {
            getTJType(item.tjType ?: 0, item.issueNum, helper.getView<TextView>(R.id.tvLabelType))
            // A buyState of 1 maps to 0, and every other value, null included, maps to 1, so
            // buyState 2 passes 1.
            getTjPuyBtnType(item.price, if ((item.buyState
                            ?: 0) == 1) 0 else 1, helper.getView<TextView>(R.id.tvPlayBtn), item.matchState)

            // openState decides which of the result icon and the play button is visible: a
            // non-zero value shows the icon and hides the button, while 0 or null does the
            // reverse. Price is divided by 100 with integer division, so 250 displays as 2
            // followed by the currency string, and 0 or null shows the free text. tvLabBlack shows
            // only when buyType is 1.
            helper.setGone(R.id.tvExpertLev, false)
                .setGone(R.id.viewLine, false)
                .setGone(R.id.ivResultIcon, (item.openState
                        ?: 0) != 0)
                .setGone(R.id.tvPlayBtn, (item.openState
                        ?: 0) == 0)
                .setText(R.id.tvMatchName, item.homeName + " VS " + item.guestName)
                .setText(R.id.tvMatchInfo, item.leagueName + " " + item.time)
                .setText(R.id.tvPrice, if ((item.price
                        ?: 0) == 0) getStr(R.string.betting_head_filter_free) else ("${(item.price
                        ?: 0) / 100}${getStr(R.string.user_wjj_bi)}"))
                .setGone(R.id.tvLabBlack, (item.buyType
                        ?: 0) == 1)
                .setText(R.id.tvPublishTime, getStr(R.string.social_circles_league_submit_title) + " " + item.publishTime)
                .setText(R.id.tvLookCount, item.viewTotal.toString() + getStr(R.string.betting_recommend_buy_play_read_count))
                .itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The AI flag is true only when realAI equals 1, and null or any other
                        // value gives false.
                        listener?.onInfoJump(item.tjId, item.realAI != null && item.realAI == 1, item.realTime)
                    }
                })
        }
    }

    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        this.listener = bettingRecommendInfoListener
    }

    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // 绑定到最后一项时触发加载更多
        if (position == itemCount - 1) {
            // Runs on every bind of the last position, including rebinds after scrolling back, so
            // the listener can be called more than once for the same end of the list.
            pullUpLoading?.onPullUpLoading()
        }
        // The load-more request is issued before the base class binds this row.
        super.onBindViewHolder(holder, position)
    }
}
