/*
 * Binds each RecommendItemBean into a details row, picks the football or basketball type label by
 * sportType, and hides the head icon. Row taps go to the listener set through
 * setBettingRecommendInfoListener. That listener is read at tap time, so it can be set before or
 * after rows are bound.
 */
package com.melvavio.newscore.recommend.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.RecommendItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getBasketTJType
import com.melvavio.newscore.getExpertLevel
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTJType
import com.melvavio.newscore.getTjPuyBtnType
import com.melvavio.newscore.getTjResult
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.BettingRecommendInfoListener

/**
 * 合买查看更多Adapter
 */
class BettingRecommendMoreDetailsAdapter(data: List<RecommendItemBean>, private val sportType: Int) : BaseQuickAdapter<RecommendItemBean, BaseViewHolder>(R.layout.item_betting_recommend_details_layout, data) {

    /**
     * Stays null until setBettingRecommendInfoListener is called, so taps before that do nothing.
     */
    private var listener: BettingRecommendInfoListener? = null

    /**
     * Called for each bound row; a null holder or bean returns before any view is touched.
     */
    override fun convert(helper: BaseViewHolder?, data: RecommendItemBean?) {
        if (helper==null||data == null){
            return
        }

        getExpertLevel(data.levels,helper.getView(R.id.tvLevelLab))//专家等级
        getTjResult(data.status,helper.getView(R.id.ivResultIcon))//推荐结果

        // A sportType of 0 selects the football label helper, and any other value uses the
        // basketball one.
        if (sportType == 0) {
            //足球
            getTJType(data.type ?: 0, null, helper.getView(R.id.tvLabelType))
        } else {
            getBasketTJType(data.type ?: 0, helper.getView(R.id.tvLabelType))//篮球
        }
        getTjPuyBtnType(data.price, data.lookStatus, helper.getView(R.id.tvPlayBtn), data.matchState)//按钮
        // setGone shows a view when its flag is true. A null or 0 status shows the buy button and
        // hides the result icon; any other status does the reverse.
        helper
                .setGone(R.id.tvHeadIcon, false)
                .setGone(R.id.ivResultIcon, (data.status ?: 0) != 0)
                .setGone(R.id.tvPlayBtn, (data.status ?: 0) == 0)
                .setText(R.id.tvHitCountDesc, getStr(R.string.betting_shouyilv_txt) + data.earningsRate+"%")//月盈利率
                .setText(R.id.tvPercentTime, getStr(R.string.betting_win_month_txt) +data.winsRate+"%")//月胜率
                .setText(R.id.tvMatchName, data.title.isEmptyDef())

        // A null or 0 price shows the free text. Otherwise the price is divided by 100, so 500 is
        // shown as 5 followed by the unit string.
        val showPrice = if ((data.price ?: 0) == 0) getStr(R.string.betting_head_filter_free) else "${(data.price ?: 0) / 100}" + getStr(R.string.user_wjj_bi)

        helper.setText(R.id.tvPrice, showPrice)

                .setGone(R.id.tvLabBlack, data.releaseType == 1)
                .setText(R.id.tvDataTime, getStr(R.string.social_circles_league_submit_title) + " ${data.releaseTime}")
                .setText(R.id.tvLookCount, data.lookCount.toString() + getStr(R.string.betting_recommend_buy_play_read_count))
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // realAI is true only when the bean's realAI equals 1, so a null value counts as
                // false.
                listener?.onInfoJump(data.tjId, data.realAI != null && data.realAI == 1,
                        data.realTime)
            }
        })
    }

    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        this.listener = bettingRecommendInfoListener
    }
}
