/*
 * Renders recommendation cards from RecommendItemBean, with sportType 0 (football) choosing
 * getTJType and home-first team order, and any other value choosing getBasketTJType and away-first
 * order. convert hands the level, result, type and buy-button views to shared helper functions,
 * then fills the remaining texts and visibility itself. Row taps report the data index to the
 * click listener. Binding the last position triggers the pull-up listener.
 */
package com.melvavio.newscore.socialcircles.adapter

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
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.ViewChildClickListener

class ExpertBranchInfoAdapter(data: MutableList<RecommendItemBean>,private val sportType: Int)
    : BaseQuickAdapter<RecommendItemBean, BaseViewHolder>(R.layout.item_betting_recommend_item_layout, data) {

    private var clickListener: ViewChildClickListener? = null
    private var pullUpLoading: PullUpLoadingListener? = null

    override fun convert(helper: BaseViewHolder?, data: RecommendItemBean?) {
        if (null != helper && null != data) {

            // 专家等级
            val levels = data.levels
            getExpertLevel(levels, helper.getView(R.id.tvLevelLab))

            // 推荐结果 中/不中
            val status = data.status
            getTjResult(status, helper.getView(R.id.ivResultIcon))

            // 推荐类型，0 为足球
            if (sportType == 0) {
                // A null type is passed as 0 to either helper.
                getTJType(data.type ?: 0, null, helper.getView(R.id.tvLabelType))
            } else {
                getBasketTJType(data.type ?: 0, helper.getView(R.id.tvLabelType))
            }

            // 价格
            getTjPuyBtnType(data.price, data.lookStatus, helper.getView(R.id.tvPlayBtn), data.matchState)

            // setGone(id, true) shows a view and false hides it, so the expert block is always
            // hidden. A null status counts as 0: status 0 shows only the play button, and any
            // other status shows only the result icon.
            helper.setGone(R.id.llExpertInfo, false)
                    .setGone(R.id.ivResultIcon, (data.status ?: 0) != 0)
                    .setGone(R.id.tvPlayBtn, (data.status ?: 0) == 0)
                    .setText(R.id.tValYl,"${getStr(R.string.betting_shouyilv_txt)}${data.earningsRate}%")
                    .setText(R.id.tvMonthwinlv,"${getStr(R.string.betting_win_month_txt)}${data.winsRate}%")
                    .setText(R.id.tvMatchName,"${if(sportType == 0) "${data.homeName} VS ${data.awayName}" else "${data.awayName} VS ${data.homeName}"}")
                    .setText(R.id.tvLeagueName, "${data.leagueName} ${data.matchTime}")
                    .setText(R.id.tvPrice,if ((data.price ?: 0) == 0) getStr(R.string.betting_head_filter_free)
                    else "${(data.price ?: 0) / 100}${getStr(R.string.user_wjj_bi)}")
                    .setGone(R.id.tvLabBlack,(data.releaseType ?: 0) == 1)
                    .setText(R.id.tvReleaseTime,"${getStr(R.string.social_circles_league_submit_title)} ${data.releaseTime}")
                    .setText(R.id.tvReadCount,"${data.lookCount}${getStr(R.string.betting_recommend_buy_play_read_count)}")
                    .itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The head row counts in the adapter position; the listener gets the data index.
                            clickListener?.onClick(helper.adapterPosition - headerLayoutCount)
                        }

                    })
        }
    }

    /**
     * 滑动到最后一条数据时，触发上拉加载
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The listener fires whenever the last adapter position is bound, including rebinds, and
        // before super binds that row.
        if (position == itemCount - 1) {
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }

    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }

    fun setItemClickListtener(viewChildClickListener: ViewChildClickListener) {
        this.clickListener = viewChildClickListener
    }

}
