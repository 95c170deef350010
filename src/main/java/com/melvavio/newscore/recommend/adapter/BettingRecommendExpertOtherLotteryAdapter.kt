/*
 * Binds each expert entry into the other-expert row layout by loading the avatar, filling the
 * nickname and ranking texts, and hiding any ranking view whose text is empty. A tap on a row goes
 * to the listener set through setBettingRecommendInfoListener. The click handler reads that field
 * when the tap happens, so a listener attached after rows are bound still receives clicks.
 */
package com.melvavio.newscore.recommend.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingMatchOtherExpertBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import de.hdodenhof.circleimageview.CircleImageView

class BettingRecommendExpertOtherLotteryAdapter(data: List<BettingMatchOtherExpertBean>) : BaseQuickAdapter<BettingMatchOtherExpertBean, BaseViewHolder>(R.layout.item_betting_recommend_other_item_layout, data) {
    /**
     * Stays null until setBettingRecommendInfoListener runs, and while it is null the safe call
     * makes row taps do nothing.
     */
    private var listener: BettingRecommendInfoListener? = null

    override fun convert(helper: BaseViewHolder?, item: BettingMatchOtherExpertBean?) {
        if (helper != null && item != null) {
            ImageLoaderUtils.load(mContext, item.photoUrl, R.mipmap.img_defect, helper.getView<CircleImageView>(R.id.ivAvatar))
            // In setGone, false hides a view and true shows it. The push content and hot icon are
            // always hidden. The hit rate, yield and total-money views appear only when their text
            // is non-empty, so a null wiloRank hides all three.
            helper.setGone(R.id.llPushContent, false)
                .setGone(R.id.ivExpertHotIcon, false)
                .setText(R.id.tvNickName, isEmptyDef(item.nickName))
                .setText(R.id.tvHitRate, isEmptyDef(item.wiloRank?.hitCountTitle))
                .setText(R.id.tvShouYiLv, isEmptyDef(item.wiloRank?.hitMatchTitle))
                .setGone(R.id.tvHitRate, !TextUtils.isEmpty(item.wiloRank?.hitCountTitle))
                .setGone(R.id.tvShouYiLv, !TextUtils.isEmpty(item.wiloRank?.hitMatchTitle))
                .setGone(R.id.llTotalMoneyContent, !TextUtils.isEmpty(item.wiloRank?.winMoneytotal))
                .setText(R.id.tvTotalMoney, isEmptyDef(item.wiloRank?.winMoneytotal))
                .itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Expert rows always pass false and no time, while the recommendation
                        // adapters take both values from the item.
                        listener?.onInfoJump(item.expertId, false, null)
                    }
                })
        }
    }

    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        this.listener = bettingRecommendInfoListener
    }
}
