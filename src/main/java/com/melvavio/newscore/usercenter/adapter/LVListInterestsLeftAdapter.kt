/*
 * Binds each InterestsBean into a left-column row that shows only its level. The right column is
 * bound by the paired adapter from the same bean type.
 */
package com.melvavio.newscore.usercenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.userinfobean.InterestsBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef

class LVListInterestsLeftAdapter(data:MutableList<InterestsBean>) : BaseQuickAdapter<InterestsBean, BaseViewHolder>(R.layout.item_lv_interests_left_layout,data){
    override fun convert(helper: BaseViewHolder?, item: InterestsBean?) {
        if (helper!=null && item!=null){
            helper.setText(R.id.tvTitle,isEmptyDef(item.level))
        }
    }
}
