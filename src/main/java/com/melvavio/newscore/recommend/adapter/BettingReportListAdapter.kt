/*
 * Lists report reasons as rows showing each item's des text with a selection icon; the item's
 * click flag picks the selected or unselected mipmap, so toggling the flag and rebinding the row
 * updates the icon.
 */
package com.melvavio.newscore.recommend.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.ReportContentDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils

class BettingReportListAdapter(data: MutableList<ReportContentDataBean>) : BaseQuickAdapter<ReportContentDataBean, BaseViewHolder>(R.layout.item_betting_recommend_report_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: ReportContentDataBean?) {
        if (null == helper || null == item) return
        helper.setText(R.id.tvTitle, item.des.isEmptyDef())
        ImageLoaderUtils.setImageResId(if (item.click) R.mipmap.icon_xuanz else R.mipmap.icon_wxz, helper.getView(R.id.ivSelectIcon))
    }
}
