/*
 * Binds a list of experts with an avatar, level and specialty labels, hit and streak stats, profit
 * and win rates, and a follow button. onBindViewHolder first signals the pull-up listener when the
 * last position is bound, then convert fills the row. Taps on the follow button report the row's
 * adapter position to the ViewChildClickListener. isFocusAll decides whether every row shows the
 * followed style or each row uses its own hasFollow flag.
 */
package com.melvavio.newscore.recommend.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingHotFocusDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getExpertLevel
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTjGoodType
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

import de.hdodenhof.circleimageview.CircleImageView

/**
 * @Desc   竞猜页面专家 列表适配器
 */
class BettingExpertFocusListAdapter(data: MutableList<BettingHotFocusDataBean>, private val isFocusAll: Boolean, private val sportType: Int)
    : BaseQuickAdapter<BettingHotFocusDataBean, BaseViewHolder>(R.layout.item_betting_recommend_base_head_layout, data) {
    /**
     * Receives follow-button taps. It stays null until setViewChildClickListener is called, and
     * taps are ignored until then.
     */
    private var focusListener: ViewChildClickListener? = null
    private var pullUpLoading: PullUpLoadingListener? = null

    /**
     * Fires on every bind of the last adapter position, before the row is filled, so the listener
     * can be called again each time that row is rebound or scrolled back into view.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (position == (itemCount - 1)) {
            pullUpLoading?.let {
                it.onPullUpLoading()
            }
        }
        super.onBindViewHolder(holder, position)
    }

    override fun convert(holder: BaseViewHolder?, item: BettingHotFocusDataBean?) {

        item?.let {
            holder?.let {
                val ivHeadIcon = holder.getView<CircleImageView>(R.id.ivHeadIcon)
                if (TextUtils.isEmpty(item.logo)) {
                    ImageLoaderUtils.setImageResId(R.mipmap.img_defect, ivHeadIcon)
                } else {
                    ImageLoaderUtils.load(mContext, item.logo, R.mipmap.img_defect, ivHeadIcon)
                }
                //专家等级
                val expertLevel = item.expertLvl
                val tvLevelLab = holder.getView<TextView>(R.id.tvLevelLab)
                getExpertLevel(expertLevel, tvLevelLab)
                //标签类型
                val type = item.good
                val tvLabelGood = holder.getView<TextView>(R.id.tvLabelGood)
                getTjGoodType(type, tvLabelGood, sportType)

                // The hot tag is hidden and the follow button shown, since setGone shows a view
                // when its flag is true. The hit-count block, the streak block and the view
                // toggled by maxRed appear only when their values are non-empty, and the profit
                // rate appears only when realAI is not 1. For the streak, bestScore "10-8" shows
                // 10, then the betting_item_zhong string, then 8.
                holder.setGone(R.id.tvHot, false).setGone(R.id.tvDel, true)
                        .setText(2131300460, item.expertName.isEmptyDef())
                        .setGone(R.id.llHitNum, !TextUtils.isEmpty(item.hitNum))
                        .setText(R.id.tvHitNum, "${item.hitNum}")
                        .setGone(R.id.llZhZh, !TextUtils.isEmpty(item.bestScore))
                        .setText(R.id.tvZhZh, if (!TextUtils.isEmpty(item.bestScore)) "${item.bestScore?.split("-")?.get(0)}${getStr(
                                R.string.betting_item_zhong)}${item.bestScore?.split("-")?.get(1)}" else "")
                        .setGone(2131298122, !TextUtils.isEmpty(item.maxRed))
                        .setText(2131300352, "${item.maxRed}${getStr(R.string.betting_recommend_label_red)}")
                        .setText(R.id.tvBackRate, item.recentRecord.isEmptyDef())
                        .setText(R.id.tvRate, "${getStr(R.string.betting_shouyilv_txt)}${item.profitRate}%")
                        .setGone(R.id.tvRate, item.realAI != 1)
                        .setText(R.id.tvShengRate, "${getStr(R.string.betting_win_month_txt)}${item.winsRate}%")
                // 收藏
                holder.setOnClickListener(R.id.tvDel, View.OnClickListener {
                    // The position is read at tap time rather than bind time, so it stays correct
                    // after rows shift.
                    focusListener?.let { listener ->
                        listener.onClick(holder.adapterPosition)
                    }
                })

                // With isFocusAll set, every row shows the followed text in gray whatever its
                // hasFollow value.
                if (isFocusAll) {
                    holder.setText(R.id.tvDel, getStr(R.string.score_foot_focus_add_text))
                            .setTextColor(R.id.tvDel, getCol(mContext, R.color.color_979797_night))
                            .setBackgroundRes(R.id.tvDel, R.drawable.betting_focus_gray)
                } else {
                    // Otherwise hasFollow equal to 1 gives the gray followed style, and any other
                    // value gives the blue not-followed style.
                    holder.setText(R.id.tvDel, if (item.hasFollow == 1) getStr(R.string.score_foot_focus_add_text) else getStr(R.string.score_foot_focus_not_add_text))
                            .setTextColor(R.id.tvDel, getCol(mContext, if (item.hasFollow == 1) R.color.color_979797_night else R.color.white_night))
                            .setBackgroundRes(R.id.tvDel, if (item.hasFollow == 1) R.drawable.betting_focus_gray else R.drawable.betting_focus_blue)
                }
            }
        }
    }

    fun setViewChildClickListener(viewChildClickListener: ViewChildClickListener) {
        this.focusListener = viewChildClickListener
    }

    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }
}
