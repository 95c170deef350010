/*
 * Fills each recharge channel row with the item's sLogo image, falling back to img_defect, and
 * with its name passed through isEmptyDef.
 */
package com.melvavio.newscore.usercenter.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.userinfobean.RechargeOptionBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * 充值 通道选项适配器
 */
class RechargeOptionAdapter(data: List<RechargeOptionBean>)
    : BaseQuickAdapter<RechargeOptionBean,BaseViewHolder>(R.layout.item_recharge_option_item_layout,data){


    override fun convert(helper: BaseViewHolder?, item: RechargeOptionBean?) {
        // If either helper or item is null, the row is left untouched.
        if (helper != null && item!= null) {

            val ivLogo = helper.getView<ImageView>(R.id.ivLogo)//充值单位ICON

            ImageLoaderUtils.load(mContext,  item.sLogo, R.mipmap.img_defect, ivLogo)
            helper.setText(R.id.tvOptionContent, item.name.isEmptyDef())
        }

    }
}
