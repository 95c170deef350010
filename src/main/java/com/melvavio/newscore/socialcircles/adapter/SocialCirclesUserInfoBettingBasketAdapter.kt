/*
 * Binds RecommendItemBean rows into item_betting_recommend_basket_layout. It uses the same shared
 * helpers and BaseViewHolder chain as the list above, but the type label comes from
 * getBasketTJType. The return-rate text is never hidden, and the match line puts the away side
 * before the home side. Tap events go to an optional info listener and last-row binds go to an
 * optional paging listener. Both do nothing until their setters are called.
 */
package com.melvavio.newscore.socialcircles.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.RecommendItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getBasketTJType
import com.melvavio.newscore.getExpertLevel
import com.melvavio.newscore.getExpertTrend
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTjPuyBtnType
import com.melvavio.newscore.getTjResult
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 我的热单列表
 */
class SocialCirclesUserInfoBettingBasketAdapter(data: MutableList<RecommendItemBean>)
    : BaseQuickAdapter<RecommendItemBean, BaseViewHolder>(R.layout.item_betting_recommend_basket_layout, data) {
    private var listener: BettingRecommendInfoListener? = null
    private var pullUpLoading: PullUpLoadingListener? = null
    override fun convert(helper: BaseViewHolder?, data: RecommendItemBean?) {
        if (helper == null || data == null) {
            return
        }
        ImageLoaderUtils.load(mContext, data.photoUrl,
                R.mipmap.icon_head_default, helper.getView<CircleImageView>(R.id.ivUserHead))
        val llWinContent = helper.getView<LinearLayout>(R.id.llWinContent)
        // Recycled holders still contain the last item's trend views, so the container is emptied
        // before the new ones are added.
        llWinContent?.removeAllViews()
        val trendIvs = getExpertTrend(data.nearTen)
        trendIvs.forEach {
            llWinContent?.addView(it)
        }
        getExpertLevel(data.levels, helper.getView<TextView>(R.id.tvLevelLab))
        getTjResult(data.status, helper.getView<ImageView>(R.id.ivResultIcon))
        getBasketTJType(data.type ?: 0, helper.getView<TextView>(R.id.tvLabelType))
        getTjPuyBtnType(data.price, data.lookStatus
                , helper.getView<TextView>(R.id.tvPlayBtn), data.matchState)
        // The txt3 label variants apply only to types 0, 5, 6 and 7; null and every other type
        // fall to the default strings.
        val shy = getStr(when (data.type) {
            0, 5, 6, 7 -> R.string.betting_shouyilv_txt3
            else -> R.string.betting_shouyilv_txt
        })
        val winMonth = getStr(when (data.type) {
            0, 5, 6, 7 -> R.string.betting_win_month_txt3
            else -> R.string.betting_win_month_txt
        })
        // A true flag in setGone makes the view visible. Worked values: streak 3 shows tvIsSL
        // while 1 hides it; bestScore "5-3" gives 5, zhong text, 3; winPoint 5 plus errPoint 5
        // gives jin, 10, zhong, 5; price 250 gives 2 plus the currency suffix because of integer
        // division. Status 0 shows the buy button and hides the result icon, and any other status
        // does the reverse.
        helper.setGone(R.id.llTrendContent, !TextUtils.isEmpty(data.nearTen))
                .setText(R.id.tvNickName, isEmptyDef(data.expert))
                .setGone(R.id.tvIsSL, (data.streak ?: 0) >= 2)
                .setText(R.id.tvSL, (data.streak ?: 0).toString())
                .setGone(R.id.tvIsZZ, !TextUtils.isEmpty(data.bestScore))
                .setText(R.id.tvZZ, if (!TextUtils.isEmpty(data.bestScore)) data.bestScore?.split("-")!![0] + getStr(R.string.betting_item_zhong) + data.bestScore?.split("-")!![1] else "")
                .setGone(R.id.tvIsLS, !TextUtils.isEmpty(data.maxRed))
                .setText(R.id.tvLS, data.maxRed + getStr(R.string.betting_recommend_label_red))
                .setText(R.id.tvJinZhong, getStr(R.string.betting_item_jin) + ((data.winPoint
                        ?: 0) + (data.errPoint ?: 0)) + getStr(R.string.betting_item_zhong) + (data.winPoint
                        ?: 0))
                .setGone(R.id.ivResultIcon, (data.status ?: 0) != 0)
                .setGone(R.id.tvPlayBtn, (data.status ?: 0) == 0)
                .setText(R.id.tvSYLNum, shy + data.earningsRate + "%")
                .setText(R.id.tvWinMonth, winMonth + data.winsRate + "%")
                .setText(R.id.tvMatchName, data.awayName + " VS " + data.homeName)
                .setText(R.id.tvMatchTime, data.leagueName + " " + data.matchTime)
                .setText(R.id.tvPrice,
                        (if ((data.price ?: 0) == 0) getStr(R.string.betting_head_filter_free) else ((data.price
                                ?: 0) / 100).toString().plus(getStr(R.string.user_wjj_bi))))
                .setGone(R.id.tvLabBlack, data.releaseType == 1)
                .setText(R.id.tvTime, getStr(R.string.social_circles_league_submit_title) + " " + data.releaseTime)
                .setText(R.id.tvHot, data.lookCount.toString() + getStr(R.string.betting_recommend_buy_play_read_count))
                .itemView.setOnClickListener(object : View.OnClickListener {
                    // Re-registered on each bind so the captured data is this row's item; a null
                    // realAI counts as not AI.
                    override fun onClick(p0: View?) {
                        listener?.onInfoJump(data.tjId, data.realAI != null && data.realAI == 1, data.realTime)
                    }
                })
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Fires each time the final position binds, before super draws it, so a listener that
        // pages must guard against duplicate requests.
        if (position == itemCount - 1) {
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }

    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }

    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        this.listener = bettingRecommendInfoListener
    }

}
