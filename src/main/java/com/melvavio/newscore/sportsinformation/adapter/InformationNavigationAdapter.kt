/*
 * Shows each NavigationValueBean as a single title in the popup item layout. Tapping that title
 * only shows a toast with the item's id.
 */
package com.melvavio.newscore.sportsinformation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.information.NavigationValueBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ToastUtils

class InformationNavigationAdapter(data: List<NavigationValueBean>)
    : BaseQuickAdapter<NavigationValueBean, BaseViewHolder>(R.layout.popup_navigation_item_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: NavigationValueBean?) {
        // A null holder or a null item leaves the row unbound.
        helper ?: return
        item ?: return

        helper.setText(R.id.tvInformationTitle, item.linkText.isEmptyDef())

        helper.setOnClickListener(R.id.tvInformationTitle) {
            ToastUtils.toast("跳转资讯id:${item.id}")
        }
    }
}
