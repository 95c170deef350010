/*
 * Shows one row for each other expert (BettingMatchOtherExpertBean) in the base head layout:
 * avatar, level label, good-type label, streak, best score, maximum red count, hit counts, profit
 * rate and win rate. sportType is used only when calling getTjGoodType. A row tap reports
 * expertId, whether realAI equals 1, and realTime to the listener set through
 * setBettingRecommendInfoListener; if no listener is set, the tap does nothing.
 */
package com.melvavio.newscore.recommend.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingMatchOtherExpertBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getExpertLevel
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getTjGoodType
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.utils.ImageLoaderUtils

import de.hdodenhof.circleimageview.CircleImageView

class BettingRecommendExpertOtherAdapter(data: MutableList<BettingMatchOtherExpertBean>, private val sportType: Int) : BaseQuickAdapter<BettingMatchOtherExpertBean, BaseViewHolder>(R.layout.item_betting_recommend_base_head_layout, data) {
    private var listener: BettingRecommendInfoListener? = null

    /**
     * Returns without binding when the helper or the item is null, so the ?. calls below never
     * meet a null item.
     */
    override fun convert(helper: BaseViewHolder?, item: BettingMatchOtherExpertBean?) {
        if (helper == null || item == null)return
        val headView = helper.getView<CircleImageView>(R.id.ivHead)
        ImageLoaderUtils.load(mContext, item?.photoUrl, R.mipmap.img_defect, headView)
        val levelTv = helper.getView<TextView>(R.id.tvLevelLab)
        getExpertLevel(item?.expertLevel, levelTv)
        val goodTv = helper.getView<TextView>(R.id.tvLabelGood)
        getTjGoodType(item.goodType, goodTv,sportType)
        // setGone(id, true) shows the view. The streak tag appears at a currentstreak of 2 or
        // more, and a bestScore of "3-1" reads "3" + zhong + "1".
        helper.setText(R.id.tvHeadName, isEmptyDef(item?.nickName))
                .setGone(R.id.tvStreakCountTag, (item?.currentstreak ?: 0) >= 2)
                .setText(R.id.tvStreakCount, "${(item?.currentstreak ?: 0)}")
                .setGone(R.id.llFourContent, !TextUtils.isEmpty(item?.bestScore))
                .setText(R.id.tvHotNumber, if (!TextUtils.isEmpty(item?.bestScore))
                    item?.bestScore!!.split("-")[0] + getStr(R.string.betting_item_zhong) + item.bestScore!!.split("-")[1] else "")
                .setGone(R.id.llRedContent, !TextUtils.isEmpty(item?.maxRed))
                .setText(R.id.tvRedCount, item?.maxRed + getStr(R.string.betting_recommend_label_red))
                .setGone(R.id.tvSixCount, !TextUtils.isEmpty(item?.total)&&!TextUtils.isEmpty(item?.winpoint))
                .setText(R.id.tvSixCount, getStr(R.string.betting_item_jin) + item?.total + getStr(R.string.betting_item_zhong) + item?.winpoint)
                .setText(R.id.tvEarnings, getStr(R.string.betting_shouyilv_txt) + item?.profitRate + "%")
                .setText(R.id.tvWinRedio, getStr(R.string.betting_win_month_txt) + item?.winRate + "%")
                .itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // The second argument is true only when realAI is exactly 1.
                        listener?.onInfoJump(item?.expertId, item!= null&& item!!.realAI == 1, item!!.realTime)
                    }
                })
    }

    /**
     * Replaces any earlier listener.
     */
    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener){
        this.listener = bettingRecommendInfoListener
    }
}
