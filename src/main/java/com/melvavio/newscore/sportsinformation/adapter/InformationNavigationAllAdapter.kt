/*
 * Lists ValueInfo tag names through BaseQuickAdapter. Each row's title and divider flag are set
 * from its position, and a tap shows a toast with the item's id.
 */
package com.melvavio.newscore.sportsinformation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.information.ValueInfo
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ToastUtils

class InformationNavigationAllAdapter(data: List<ValueInfo>)
    : BaseQuickAdapter<ValueInfo, BaseViewHolder>(R.layout.item_information_navigation_all_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: ValueInfo?) {
        helper ?: return
        item ?: return

        helper.setText(R.id.tvInformationTitle, item.tagName.isEmptyDef())
        // The last-row check runs first. With five items, positions 0 to 4 pass true, false, true,
        // false, false to setGone, and a single item gets false.
        if (helper.adapterPosition == data.size - 1) {
            helper.setGone(R.id.viewLine, false)
        } else {
            if (helper.adapterPosition == 0) {
                helper.setGone(R.id.viewLine, true)
            } else {
                helper.setGone(R.id.viewLine, helper.adapterPosition % 2 == 0)
            }
        }

        helper.setOnClickListener(R.id.tvInformationTitle) {
            ToastUtils.toast("跳转资讯id:${item.id}")
        }
    }
}
