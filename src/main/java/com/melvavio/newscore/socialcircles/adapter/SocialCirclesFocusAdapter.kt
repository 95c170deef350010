/*
 * Binds each FocusDataBean to a team row showing its image, its name and a shortened hot count.
 */
package com.melvavio.newscore.socialcircles.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.socialcircles.FocusDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.RoundImageView

class SocialCirclesFocusAdapter(data: MutableList<FocusDataBean>) : BaseQuickAdapter<FocusDataBean, BaseViewHolder>(R.layout.item_social_circles_focus_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: FocusDataBean?) {
        if (helper != null && item != null) {
            ImageLoaderUtils.load(mContext, item.picUrl.isEmptyDef(), R.mipmap.img_defect, helper.getView<RoundImageView>(R.id.ivTeamLogo))
            helper.setText(R.id.tvTeamName, item.name.isEmptyDef())
                    .setText(
                            R.id.tvHotCount, when {
                        // Counts below 1000, negatives included, are shown as they are. From 1000
                        // up, the value is divided by 1000 as a float without rounding, so 1000
                        // shows "1.0k", 1500 shows "1.5k" and 12345 shows "12.345k".
                        item.number == 0 -> "0"
                        item.number < 1000 -> "${item.number}"
                        else -> "${item.number.toFloat() / 1000}k"
                    }
                    )
        }
    }
}
