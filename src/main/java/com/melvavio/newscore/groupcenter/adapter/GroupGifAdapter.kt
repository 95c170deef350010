/*
 * Shows one image per row, and each item is a drawable resource id set directly on the row's
 * imageView.
 */
package com.melvavio.newscore.groupcenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.newscore.R

class GroupGifAdapter : BaseQuickAdapter<Int, BaseViewHolder> {

    constructor(data: MutableList<Int>) : super(R.layout.item_group_option_gif_layout, data)

    override fun convert(helper: BaseViewHolder?, item: Int?) {

        if (helper == null || item ==null) return

        helper.setImageResource(R.id.imageView,item)


    }
}
