/*
 * Binds each BettingExpertFocusPushDataBean to a row of the basket layout, filling the avatar,
 * level, play-type and grade labels, the action button, stats, match details, price and read
 * count. The base adapter keeps the list and calls convert once per bound row. The two listener
 * fields are set through the setters and read only when a tap happens. A non-empty hitNum keeps
 * both tvRecentlyRate and llRecentlyRate shown, and the profit-rate text shows only when realAI is
 * 1. Price shows price / 100 with integer division, so 1999 shows 19, while 0 or null shows the
 * free text.
 */
package com.melvavio.newscore.recommend.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingExpertFocusPushDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getBasketTJType
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getExpertLevel
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTjGoodType
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The basket row layout is fixed, and the list passed in becomes the adapter's data in the base
 * class.
 */
class BettingExpertHomeFocusBasketAdapter(data: MutableList<BettingExpertFocusPushDataBean>) :
    BaseQuickAdapter<BettingExpertFocusPushDataBean, BaseViewHolder>(
        R.layout.item_expert_home_focus_betting_recommend_basket_layout, data
    ) {
    //推荐跳转监听
    private var listener: BettingRecommendInfoListener? = null

    //推荐跳转监听到专家主页
    private var listenerUserInfo: BettingRecommendInfoListener? = null

    /**
     * Stores a single row-tap listener, and each call overwrites the previous one.
     */
    public fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        this.listener = bettingRecommendInfoListener
    }

    //跳转到专家主页
    public fun setBettingRecommendInfoListenerToUserInfo(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        // Also a single slot, shared by the avatar and the name.
        this.listenerUserInfo = bettingRecommendInfoListener
    }

    /**
     * Row views are reused, so every bind writes its values afresh for the current item.
     */
    override fun convert(helper: BaseViewHolder?, item: BettingExpertFocusPushDataBean?) {
        // A null holder or item skips binding for that row.
        if (helper == null || item == null) return
        //专家头像
        val ivHead = helper.getView<CircleImageView>(R.id.ivHead)
        // Null or empty logo shows the default head directly, with no load request.
        if (TextUtils.isEmpty(item.logo)) {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_head_default, ivHead)
        } else {
            ImageLoaderUtils.load(mContext, item.logo, R.mipmap.icon_head_default, ivHead)
        }
        val tvAuthorLevel = helper.getView<TextView>(R.id.tvLevelLab)
        getExpertLevel(item.expertLvl, tvAuthorLevel)
        //玩法
        val tvBettingTypeName = helper.getView<TextView>(R.id.tvLabelType)
        // No issueNum is passed here, unlike getTJType in the other adapter, and a null gameType
        // becomes 0.
        getBasketTJType(item.gameType ?: 0, tvBettingTypeName)
        //推荐等级
        val tvGoodType = helper.getView<TextView>(R.id.tvLabelGood)
        // The last argument is 1 here, where the other adapter passes 0.
        getTjGoodType(item.good, tvGoodType, 1)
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
            .setGone(R.id.tvRecentlyRate, !TextUtils.isEmpty(item.hitNum))
            .setText(R.id.tvRecentlyRate, "${item.hitNum}")
            .setGone(R.id.llRecentlyRate, !TextUtils.isEmpty(item.hitNum))
            .setText(R.id.tvRecentlyRate, "${item.hitNum}")
            //最高连红
            .setGone(R.id.tvRedRecord, !TextUtils.isEmpty(item.bestScore))
            .setText(
                R.id.tvWinCount,
                if (TextUtils.isEmpty(item.bestScore)) "" else "${item.bestScore?.split("-")!![0]}${getStr(
                    R.string.betting_item_zhong
                )}${item.bestScore?.split("-")!![1]}"
            )
            .setGone(R.id.llRedCount, !TextUtils.isEmpty(item.maxRed))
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
                // The field is read when tapped, so a listener set after binding is still used.
                listenerUserInfo?.apply {
                    // The flag passed is true only for realAI == 1, so null or any other value
                    // gives false.
                    this.onInfoJump(item.userId, item.realAI != null && item.realAI == 1, item.realTime)
                }
            }.setOnClickListener(
                R.id.tvAuthorName
            ) {
                // Tapping the name makes the same call as tapping the avatar, with the same three
                // arguments.
                listenerUserInfo?.apply {
                    this.onInfoJump(item.userId, item.realAI != null && item.realAI == 1, item.realTime)
                }
            }
            .itemView.setOnClickListener {
                // Row taps pass tjId rather than userId. Taps on the avatar and name go to their
                // own listeners instead.
                listener?.apply {
                    this.onInfoJump(item.tjId, item.realAI != null && item.realAI == 1, item.realTime)
                }
            }
    }
}
