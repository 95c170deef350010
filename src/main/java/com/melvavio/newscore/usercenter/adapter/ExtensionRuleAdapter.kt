/*
 * Binds each RuleItemBean into a rule row, with the question as the title and the answer as the
 * body text.
 */
package com.melvavio.newscore.usercenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.userinfobean.RuleItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef

class ExtensionRuleAdapter(data:MutableList<RuleItemBean>) : BaseQuickAdapter<RuleItemBean, BaseViewHolder>(R.layout.item_extension_rule_item_layout,data){
    override fun convert(helper: BaseViewHolder?, item: RuleItemBean?) {
        // If either argument is null, the row is left as it was.
        if (helper!=null && item!=null){
            helper.setText(R.id.tvTitle,isEmptyDef(item.question))
                .setText(R.id.tvContent,isEmptyDef(item.answer))
        }
    }
}
