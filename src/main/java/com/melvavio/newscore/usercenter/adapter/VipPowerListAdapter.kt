/*
 * Lists VIP benefits, one VipPowerBean per row, showing the benefit name and the level it belongs
 * to.
 */
package com.melvavio.newscore.usercenter.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.socialcircles.VipPowerBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef

/**
 * description:会员权益
 */
class VipPowerListAdapter(data: List<VipPowerBean>) : BaseQuickAdapter<VipPowerBean, BaseViewHolder>(R.layout.item_vip_power_item_layout, data) {


    override fun convert(helper: BaseViewHolder?, item: VipPowerBean?) {
        if (null != helper && null != item) {
            // An empty vipLvl leaves the level text blank; "3" shows "VIP 3".
            helper.setText(R.id.tvTitle, item.powerName.isEmptyDef())
                    .setText(R.id.tvVipLevel, if (!TextUtils.isEmpty(item.vipLvl)) "VIP ${item.vipLvl}" else "")
        }
    }
}
