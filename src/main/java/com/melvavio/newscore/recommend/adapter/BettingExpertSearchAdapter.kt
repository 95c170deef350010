/*
 * Binds expert search results: the avatar, the name, the fan count and a follow button styled from
 * hasFollow, where a null hasFollow counts as not followed. Tapping the follow button does not
 * change any follow state. It hands the expert's userId, and whether realAI equals 1, to the
 * listener set through setBettingRecommendInfoListener.
 */
package com.melvavio.newscore.recommend.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingExpertSearchDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.BettingRecommendInfoListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import de.hdodenhof.circleimageview.CircleImageView

class BettingExpertSearchAdapter : BaseQuickAdapter<BettingExpertSearchDataBean, BaseViewHolder> {
    private var listener: BettingRecommendInfoListener? = null//关注

    constructor(data: MutableList<BettingExpertSearchDataBean>) : super(R.layout.item_betting_expert_search_layout, data) {

    }

    override fun convert(helper: BaseViewHolder?, item: BettingExpertSearchDataBean?) {
        if (helper == null || item == null) return

        val ivHead = helper.getView<CircleImageView>(R.id.ivHead)
        ImageLoaderUtils.load(mContext, item.logo, R.mipmap.img_defect, ivHead)

        // A null fans count shows as 0. A hasFollow of 0 or null gives the blue background, white
        // text and the favourite label, and any other value gives the gray followed style.
        helper
                .setText(R.id.tvName, isEmptyDef(item.expertName))
                .setText(R.id.tvFocusCount, getStr(R.string.betting_recommend_article_fans_num) + " " + (item.fans ?: 0))
                .setBackgroundRes(R.id.tvFocus, if ((item.hasFollow ?: 0) == 0) R.drawable.betting_focus_blue else R.drawable.betting_focus_gray)
                .setTextColor(R.id.tvFocus, getCol(mContext, if ((item.hasFollow ?: 0) == 0) R.color.white else R.color.color_979797))
                .setText(R.id.tvFocus, getStr(if ((item.hasFollow ?: 0) == 0) R.string.favourite else R.string.score_foot_focus_add_text))
                .setOnClickListener(R.id.tvFocus, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The follow state is not changed here, and the third argument is always
                        // null.
                        listener?.onInfoJump(item.userId, item.realAI == 1, null)
                    }
                })


    }

    /**关注*/
    fun setBettingRecommendInfoListener(bettingRecommendInfoListener: BettingRecommendInfoListener) {
        // Until this is set, taps on the follow button do nothing.
        listener = bettingRecommendInfoListener
    }


}
