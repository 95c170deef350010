/*
 * Binds tool items into a selectable grid. Each row shows an icon found by item id, a name and a
 * price. The `isClick` flag drives both the row background and the price colour.
 */
package com.melvavio.newscore.groupcenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.ToolsDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getToolsImgId
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 *@desc : 群工具箱适配器
 */
class GroupToolsAdapter(data: MutableList<ToolsDataBean>) :
    BaseQuickAdapter<ToolsDataBean, BaseViewHolder>(R.layout.item_group_option_tools_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: ToolsDataBean?) {
        if (helper == null || item == null) return
        // The icon resource comes from `getToolsImgId` keyed on `item.id`, not from a URL.
        ImageLoaderUtils.setImageResId(getToolsImgId(item.id), helper.getView(R.id.imageView))
        // Selection changes two things together: a selected row gets the checkbox background and
        // the highlight price colour, and an unselected row gets a white background and the normal
        // colour.
        helper.setBackgroundRes(
            R.id.llItemContent,
            if (item.isClick) R.mipmap.icon_checkbox else R.color.white
        )
            .setText(R.id.tvName, isEmptyDef(item.name))
            .setText(R.id.tvPrice, item.expenses.toString() + getStr(R.string.user_wjj_dou))
            .setTextColor(
                R.id.tvPrice,
                getCol(
                    mContext,
                    if (item.isClick) R.color.color_FF9900 else R.color.score_football_item_odds_color
                )
            )
    }
}
