/*
 * Binds each hot-focus expert row: the avatar, level and specialty labels, name, hit rate, best
 * streak, record, recent results, profit rate and monthly win rate, plus a follow button styled
 * from hasFollow. The sport type given to the constructor is passed with the specialty to
 * getTjGoodType. Follow taps are not handled here. They go to the listener set through
 * setViewChildClickListener, and they do nothing until that listener is set.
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
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import de.hdodenhof.circleimageview.CircleImageView

class BettingExpertHotFocusAdapter :
        BaseQuickAdapter<BettingHotFocusDataBean, BaseViewHolder> {
    /**
     * Receives follow-button taps. It stays null until setViewChildClickListener is called, and
     * taps are ignored while it is null.
     */
    private var focusListener: ViewChildClickListener? = null//关注

    /**
     * Fixed when the adapter is built and used only when the specialty label is bound.
     */
    private var sportType = 0//运动类型

    constructor(data: MutableList<BettingHotFocusDataBean>, sportType: Int) : super(R.layout.item_betting_recommend_base_head_layout, data) {
        this.sportType = sportType
    }

    override fun convert(helper: BaseViewHolder?, item: BettingHotFocusDataBean?) {
        if (helper == null || item == null) return
        /**头像*/
        val ivHead = helper.getView<CircleImageView>(R.id.ivHead)
        // An empty logo sets the default image directly, without going through a load call.
        if (TextUtils.isEmpty(item.logo)) {
            ImageLoaderUtils.setImageResId(R.mipmap.img_defect, ivHead)
        } else {
            ImageLoaderUtils.load(mContext, item.logo, R.mipmap.img_defect, ivHead)
        }

        /**等级*/
        val expertLevel = item.expertLvl
        val tvExportLevel = helper.getView<TextView>(R.id.tvLevelLab)
        getExpertLevel(expertLevel, tvExportLevel)

        /**擅长*/
        val good=item.good
        val tvPlatName = helper.getView<TextView>(R.id.tvLabelGood)
        getTjGoodType(good,tvPlatName,sportType)

        // setGone shows a view when its flag is true and hides it when false, so tvJxName is
        // always hidden and tvFocus always shown. A bestScore such as "7-3" becomes "7", then the
        // betting_item_zhong string, then "3". Profit rate is hidden whenever realAI is 1. A
        // hasFollow of 1 gives the gray followed style, and any other value gives the blue style
        // with white text.
        helper.setGone(R.id.tvJxName, false)
                .setGone(R.id.tvFocus, true)
                .setText(R.id.tvName, isEmptyDef(item.expertName))
                .setGone(R.id.tvHitRate, !TextUtils.isEmpty(item.hitNum))
                .setText(R.id.tvHitRateCount, isEmptyDef(item.hitNum))//命中率
                .setGone(R.id.tvShengRate, !TextUtils.isEmpty(item.bestScore))
                .setText(R.id.tvShengCount, if (!TextUtils.isEmpty(item.bestScore)) item.bestScore?.split("-")?.get(0) + getStr(R.string.betting_item_zhong) + item.bestScore?.split("-")?.get(1) else "")
                //记录
                .setGone(R.id.tvRecord, !TextUtils.isEmpty(item.maxRed))
                .setText(R.id.tvRecordCount, item.maxRed + getStr(R.string.betting_recommend_label_red))
                // 近期战绩
                .setText(R.id.tvZhanJi, isEmptyDef(item.recentRecord))
                // 收益率
                .setText(R.id.tvLUcai, getStr(R.string.betting_shouyilv_txt) + item.profitRate + "%")
                .setGone(R.id.tvLUcai,item.realAI!=1)//是否为真实专家
                //月赢率
                .setText(R.id.tvMonthCount, getStr(R.string.betting_win_month_txt) + item.winsRate + "%")
                //关注
                .setText(R.id.tvFocus,getStr(if (item.hasFollow == 1) R.string.score_foot_focus_add_text else R.string.score_foot_focus_not_add_text))
                .setTextColor(R.id.tvFocus, getCol(mContext, if (item.hasFollow == 1) R.color.color_979797 else R.color.white))
                .setBackgroundRes(R.id.tvFocus, if (item.hasFollow == 1) R.drawable.betting_focus_gray else R.drawable.betting_focus_blue)
                .setOnClickListener(R.id.tvFocus, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The listener gets one less than the holder's adapter position, so the
                        // row at adapter position 3 reports 2.
                        focusListener?.onClick(helper.adapterPosition-1)
                    }
                })

    }

    /**关注*/
    fun setViewChildClickListener(viewChildClickListener: ViewChildClickListener) {
        // Replaces any listener set before.
        focusListener = viewChildClickListener
    }


}
