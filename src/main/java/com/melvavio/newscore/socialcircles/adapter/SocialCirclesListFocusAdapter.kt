/*
 * Binds each FocusDataBean to a row showing a logo, a name and a formatted count, and reports a
 * tap anywhere on the row to one optional listener with the row's adapter position. The listener
 * is read from clickListener when the tap happens, so it can be set before or after rows are
 * bound.
 */
package com.melvavio.newscore.socialcircles.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.socialcircles.FocusDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class SocialCirclesListFocusAdapter(data: MutableList<FocusDataBean>) :
    BaseQuickAdapter<FocusDataBean, BaseViewHolder>(R.layout.item_social_circles_list_focus_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: FocusDataBean?) {
        if (helper == null || item == null) return
        ImageLoaderUtils.load(mContext, isEmptyDef(item.picUrl), R.mipmap.img_defect, helper.getView(R.id.ivTeamLogo))
        helper.setText(R.id.tvTeamName, isEmptyDef(item.name))
            .setText(R.id.tvCount, if (item.number == 0) {
                "0"
            } else {
                // A count below 1000 shows as it is. From 1000 up, the count is divided by 1000
                // as a float: 1500 gives "1.5k", 1000 gives "1.0k" and 1234 gives "1.234k".
                if (item.number < 1000) {
                    // Negative counts also fall into this branch and are shown as they are.
                    item.number.toString()
                } else {
                    (item.number / 1000f).toString() + "k"
                }
            }).itemView.setOnClickListener{
                clickListener?.let {
                    it.onClick(helper.adapterPosition)
                }
            }
    }

    /**
     * Null until setOnClickListener is called; until then row taps do nothing.
     */
    private var clickListener: ViewChildClickListener?=null

    fun setOnClickListener(viewChildClickListener: ViewChildClickListener){
        clickListener = viewChildClickListener
    }
}
