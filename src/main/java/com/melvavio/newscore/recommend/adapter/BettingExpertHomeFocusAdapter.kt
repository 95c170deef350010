/*
 * Fills one list row per BettingExpertFocusPushDataBean with the expert's avatar, level, play-type
 * and grade labels, an action button, stats, match details, price and read count. BaseQuickAdapter
 * stores the list and calls convert for each row it binds, and convert reads only that item and
 * the two listener fields. Several stat views stay visible only when their value is non-empty.
 * Price is shown as price / 100 with integer division, so 250 shows 2 and 99 shows 0. bestScore is
 * split on "-" and its first two parts are joined by a fixed string, so "5-3" shows 5, that
 * string, then 3.
 */
package com.melvavio.newscore.recommend.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingExpertFocusPushDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getExpertLevel
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTJType
import com.melvavio.newscore.getTjGoodType
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The row layout is fixed, and the given list is handed to the base class as the adapter's data.
 */
class BettingExpertHomeFocusAdapter(data: MutableList<BettingExpertFocusPushDataBean>) :
    BaseQuickAdapter<BettingExpertFocusPushDataBean, BaseViewHolder>(
        R.layout.item_expert_home_focus_betting_recommend_layout, data
    ) {
    //推荐跳转监听
    private var listener: BettingRecommendInfoListener? = null

    //推荐跳转监听到专家主页
    private var listenerUserInfo: BettingRecommendInfoListener? = null

    /**
     * Only one row listener is kept, and a later call replaces the earlier one.
     */
    public fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        this.listener = bettingRecommendInfoListener
    }

    //跳转到专家主页
    public fun setBettingRecommendInfoListenerToUserInfo(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        this.listenerUserInfo = bettingRecommendInfoListener
    }

    /**
     * Runs on every row bind, including binds into reused row views, so each per-item value is
     * written again here.
     */
    override fun convert(helper: BaseViewHolder?, item: BettingExpertFocusPushDataBean?) {
        // Both parameters are nullable, and a null one leaves the row unbound.
        if (helper == null || item == null) return

        //专家头像
        val ivHead = helper.getView<CircleImageView>(R.id.ivHead)
        // A null or empty logo sets the default head at once; otherwise that same default is also
        // passed to load.
        if (TextUtils.isEmpty(item.logo)) {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_head_default, ivHead)
        } else {
            ImageLoaderUtils.load(mContext, item.logo, R.mipmap.icon_head_default, ivHead)
        }
        val tvAuthorLevel = helper.getView<TextView>(R.id.tvLevelLab)
        getExpertLevel(item.expertLvl, tvAuthorLevel)

        val tvTjType = helper.getView<TextView>(R.id.tvLabelType)
        // A null gameType is passed as 0, and issueNum is passed too, which the basket adapter's
        // call leaves out.
        getTJType(item.gameType ?: 0, item.issueNum, tvTjType)

        //推荐等级
        val tvGoodType = helper.getView<TextView>(R.id.tvLabelGood)
        // The last argument is 0 here and 1 in the basket adapter.
        getTjGoodType(item.good, tvGoodType, 0)
        //状态
        //已购买 ” 查看”
        //未购买+价格0：”免费”
        //未购买+价格非0: “购买阅读”
        if ((item.hasBuy ?: 0) == 1) {
            helper.setText(R.id.tvPlayBtn, R.string.betting_txt_check)
                .setBackgroundRes(R.id.tvPlayBtn, R.drawable.betting_look_btn_bg)
                .setTextColor(R.id.tvPlayBtn, getCol(mContext, R.color.white))
        } else if ((item.price ?: 0) == 0) {
            helper.setText(R.id.tvPlayBtn, R.string.betting_head_filter_free)
                .setBackgroundRes(R.id.tvPlayBtn, R.drawable.betting_play_free_frame)
                .setTextColor(R.id.tvPlayBtn, getCol(mContext, R.color.color_FF9829))
        } else if ((item.hasBuy ?: 0) == 0 && (item.price ?: 0) != 0) {
            helper.setText(R.id.tvPlayBtn, R.string.betting_recommend_buy_play_read)
                .setBackgroundRes(R.id.tvPlayBtn, R.drawable.betting_play_btn_bg)
                .setTextColor(R.id.tvPlayBtn, getCol(mContext, R.color.white))
        }
        //专家名称
        helper.setText(R.id.tvAuthorName, isEmptyDef(item.expertName))
            .setText(R.id.tvRecordTxt, isEmptyDef(item.recentRecord))
            //命中数
            .setGone(R.id.llRecentlyRate, !TextUtils.isEmpty(item.hitNum))
            .setText(R.id.tvRecentlyRate, "${item.hitNum}")
            //最高连红
            .setGone(R.id.tvRedRecord, !TextUtils.isEmpty(item.bestScore))
            .setText(
                R.id.tvWinCount,
                if (TextUtils.isEmpty(item.bestScore)) "" else "${item.bestScore?.split("-")!![0]}${getStr(
                    R.string.betting_item_zhong
                )}${item.bestScore?.split("-")!![1]}"
            ).setGone(R.id.llRedCount, !TextUtils.isEmpty(item.maxRed))
            .setText(R.id.tvRedCount, "${item.maxRed}${getStr(R.string.betting_recommend_label_red)}")
            //收益率
            .setText(R.id.tvWinRate, "${getStr(R.string.betting_shouyilv_txt)}${item.profitRate}%")
            .setGone(R.id.tvWinRate, !(item.realAI != null && item.realAI == 1))
            //月胜率
            .setText(R.id.tvMonthWinRate, "${getStr(R.string.betting_win_month_txt)}${item.winsRate}%")
            .setText(R.id.tvMatchName, "${item.matchName}")
            .setText(R.id.tvMatchLeagueName, "${item.lgName} ${item.matchTime}")
            .setText(
                R.id.tvPrice,
                if ((item.price ?: 0) == 0) getStr(R.string.betting_head_filter_free) else "${(item.price ?: 0) / 100}${
                    getStr(
                        R.string.user_wjj_bi
                    )
                }"
            )
            .setGone(R.id.tvLabBlack, if (item.type == 1) true else false)
            .setText(R.id.tvCreateTime, "${getStr(R.string.social_circles_league_submit_title)} ${item.publishTime}")
            .setText(
                R.id.tvReadCount,
                "${item.viewNum}${getStr(R.string.betting_recommend_buy_play_read_count)}"
            ).setOnClickListener(
                R.id.ivHead
            ) {
                // The listener field is read at tap time, so a listener set after binding still
                // applies.
                listenerUserInfo?.apply {
                    // The flag is true only when realAI is exactly 1, and null gives false.
                    this.onInfoJump(item.userId, item.realAI != null && item.realAI == 1, item.realTime)
                }
            }.setOnClickListener(
                R.id.tvAuthorName
            ) {
                // Tapping the name makes the same call as tapping the avatar.
                listenerUserInfo?.apply {
                    this.onInfoJump(item.userId, item.realAI != null && item.realAI == 1, item.realTime)
                }
            }
            .itemView.setOnClickListener {
                // Row taps pass tjId, not userId. The avatar and name have their own click
                // listeners, so taps on them are handled there.
                listener?.apply {
                    this.onInfoJump(item.tjId, item.realAI != null && item.realAI == 1, item.realTime)
                }
            }
    }
}
