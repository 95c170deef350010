/*
 * Lists plain strings as selectable rows and marks the one at chooseIndex as current: that row
 * gets a prefix string, the header colour and a tinted background, while the others get the
 * default text colour on white.
 */
package com.melvavio.newscore.recommend.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef

class BettingOtherSuNumChooseAdapter(data: List<String>, private var chooseIndex: Int): BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_company_choose_item_layout,
    data
) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (null != helper && null != item) {
            // The highlight follows helper.adapterPosition, so it tracks the row's place in the
            // list; chooseIndex is only set at construction.
            helper.setText(R.id.tvTvTypeTxt,

                (if(helper.adapterPosition == chooseIndex) getStr(R.string.betting_recommend_expert_other_current) else "")+ isEmptyDef(item))
                .setTextColor(R.id.tvTvTypeTxt, getCol(mContext,if(helper.adapterPosition == chooseIndex) R.color.base_head_color else R.color.home_info_type_title_color))
                .setBackgroundColor(R.id.tvTvTypeTxt, getCol(mContext,if(helper.adapterPosition == chooseIndex) R.color.color_EBF1FF else R.color.white))
        }
    }
}
