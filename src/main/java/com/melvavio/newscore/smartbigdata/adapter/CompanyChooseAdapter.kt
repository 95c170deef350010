/*
 * Binds each CompanyData to a list row, showing its name and picking text and background colours
 * from its click flag.
 */
package com.melvavio.newscore.smartbigdata.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.smartbigdata.CompanyData
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef

class CompanyChooseAdapter(data: List<CompanyData>) : BaseQuickAdapter<CompanyData, BaseViewHolder>(R.layout.item_company_choose_item_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: CompanyData?) {
        item?.let {
            // Both colours are set on every bind, whether click is true or false, so a recycled
            // row never keeps the highlight of a previous item.
            helper?.setText(R.id.text,isEmptyDef(item.name))
                ?.setTextColor(R.id.text,getCol(mContext,if (item.click) R.color.base_head_color else R.color.home_info_type_title_color))
                ?.setBackgroundColor(R.id.text,getCol(mContext,if (item.click) R.color.color_EBF1FF else R.color.white))
        }
    }
}
