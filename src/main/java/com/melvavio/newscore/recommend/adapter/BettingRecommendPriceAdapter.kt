/*
 * Renders selectable price options: each row shows the option title followed by the coin unit, and
 * the item's check flag drives both the highlight color and whether the ivChoose tick is visible.
 */
package com.melvavio.newscore.recommend.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.BettingPushPriceBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr

class BettingRecommendPriceAdapter(data: MutableList<BettingPushPriceBean>) : BaseQuickAdapter<BettingPushPriceBean, BaseViewHolder>(R.layout.item_betting_recommend_price_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: BettingPushPriceBean?) {
        if (null == helper || null == item) return
        // A title equal to "xxx" is shown as the fragme_home_quxiao_text string with no coin unit
        // appended.
        helper.setText(R.id.tvPrice, if (item.title == "xxx") getStr(R.string.fragme_home_quxiao_text) else (item.title + getStr(R.string.user_wjj_bi)))
                .setTextColor(R.id.tvPrice, if (item.check) getCol(mContext, R.color.color_107AFF) else getCol(mContext, R.color.home_info_type_title_color))
                .setGone(R.id.ivChoose, item.check)
    }
}
