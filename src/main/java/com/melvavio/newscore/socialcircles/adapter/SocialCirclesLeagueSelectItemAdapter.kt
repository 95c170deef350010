/*
 * Binds each FocusDataBean to a nested selection entry with its name and image.
 * SocialCirclesLeagueSelectAdapter creates one of these adapters per category row and attaches the
 * item click handling.
 */
package com.melvavio.newscore.socialcircles.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.socialcircles.FocusDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils

class SocialCirclesLeagueSelectItemAdapter(data: MutableList<FocusDataBean>) : BaseQuickAdapter<FocusDataBean, BaseViewHolder>(R.layout.item_social_circles_league_select_item_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: FocusDataBean?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tvItemName, item.name.isEmptyDef())
            // This adapter sets no click handling itself; taps are handled by the listener the
            // parent adapter attaches.
            ImageLoaderUtils.load(mContext, item.picUrl.isEmptyDef(), R.mipmap.img_defect, helper.getView<ImageView>(R.id.ivItemIcon))
        }
    }
}
