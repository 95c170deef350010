/*
 * Binds one expert's extra plans into rows that reuse the outer row layout with the head icon
 * hidden. Each row shows a plan's issue, bet amount, price and status. A tap reports the plan's
 * tjId to the listener set through setBettingRecommendInfoListener, which
 * BettingRecommendOtherAdapter forwards to its own listener.
 */
package com.melvavio.newscore.recommend.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingBuyDataFirstBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTjPuyBtnType
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.BettingRecommendInfoListener

/**
 * 合买查看更多方案Adapter
 */
class BettingRecommendOtherMoreAdapter(data: List<BettingBuyDataFirstBean>, private val bettingType: Int) : BaseQuickAdapter<BettingBuyDataFirstBean, BaseViewHolder>(R.layout.item_betting_recommend_other_layout, data) {
    /**
     * Stays null until setBettingRecommendInfoListener is called.
     */
    private var listener: BettingRecommendInfoListener? = null

    /**
     * A null holder or bean returns before any view is touched.
     */
    override fun convert(helper: BaseViewHolder?, data: BettingBuyDataFirstBean?) {
        if (helper == null||data==null){
            return
        }


        getTjPuyBtnType(data.price, data.lookStatus, helper.getView(R.id.tvPlayBtn),null)//按钮
        // setGone shows a view when its flag is true: the result icon only for status 1, the
        // hit-count text only for status 2, and the buy button only for a null or 0 status. A null
        // or 0 price shows the free text; otherwise the raw price is shown with the unit string.
        helper
                .setGone(R.id.tvHeadIcon, false)//头像
                .setGone(R.id.ivResultIcon, data.status == 1)//结果
                .setGone(R.id.tvHitMatchCount, data.status == 2)//计划命中
                .setText(R.id.tvHitMatchCount, data.hitMatchCout.isEmptyDef())//计划命中
                .setText(R.id.tvLabelType, "${getStr(if (bettingType == 10) R.string.betting_recommend_buy_match_list_title_14 else R.string.betting_recommend_buy_match_list_title_9)}${data.issueNum}${getStr(R.string.betting_recommend_buy_match_list_title_qi)}")//期号
                .setText(R.id.tvBetMoney, String.format(getStr(R.string.betting_recommend_buy_match_list_title_bet_money), data.needPay))//投注金额
                .setText(R.id.tvMatchDesc, data.title.isEmptyDef())//标题
                .setText(R.id.tvPrice, "${if ((data.price ?: 0) == 0) getStr(R.string.betting_head_filter_free) else "${data.price}" + getStr(R.string.user_wjj_bi)}")//付费金额
                .setGone(R.id.tvLabBlack, data.releaseType == 1)//黑料
                .setGone(R.id.tvPlayBtn, (data.status ?: 0) == 0)//结果隐藏
                .setText(R.id.tvLookCount, "${data.lookCount}${getStr(R.string.betting_recommend_buy_play_read_count)}")//阅读量
                .setText(R.id.tvDataTime, "${getStr(R.string.social_circles_league_submit_title)} ${data.createTime}")//发布时间
                .itemView.setOnClickListener(object : View.OnClickListener {
                    // These rows always report realAI as false and realTime as null.
                    override fun onClick(v: View?) {
                        listener?.onInfoJump(data.tjId, false, null)
                    }
                })
    }

    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        this.listener = bettingRecommendInfoListener
    }
}
