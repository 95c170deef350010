/*
 * Lists VIP tiers, one VipInfoBean per row, with a level label, a range and the article discount.
 * The row that matches the signed-in user's level shows a "current level" string in place of "VIP
 * n".
 */
package com.melvavio.newscore.usercenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.socialcircles.VipInfoBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef

/**
 * description:社区--vip提示框
 */
class VipDisListAdapter(data: List<VipInfoBean>) : BaseQuickAdapter<VipInfoBean, BaseViewHolder>(R.layout.item_vip_discount_item_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: VipInfoBean?) {
        if (null != helper && null != item) {
            // The range is open-ended when max is null: min 100 and no max gives "100+", min 100
            // and max 500 give "100-500".
            helper.setText(R.id.tvLevel, if (MyApp.userInfo.user.veimpe == item.vipLvl) getStr(R.string.vip_current_level_title) else "VIP ${item.vipLvl}")
                    .setText(R.id.tvNumber, "${item.min}${if (item.max == null) "+" else "-".plus(item.max.isEmptyDef())}")
                    .setText(R.id.tvDis, item.articleDiscount.isEmptyDef())
        }
    }
}
