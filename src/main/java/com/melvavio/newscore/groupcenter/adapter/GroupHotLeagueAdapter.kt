/*
 * Binds each hot-sort league into a row that shows its typeName. The selection background is
 * visible only when the item's select flag is set.
 */
package com.melvavio.newscore.groupcenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.GroupHotSortListDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef

/**
 * 热门排序联赛项
 */
class GroupHotLeagueAdapter : BaseQuickAdapter<GroupHotSortListDataBean, BaseViewHolder> {

    constructor(data: MutableList<GroupHotSortListDataBean>) : super(R.layout.item_group_hot_league_item, data)

    override fun convert(helper: BaseViewHolder?, item: GroupHotSortListDataBean?) {

        if (helper == null || item ==null) return

        helper.setText(R.id.tv_league_name,item.typeName.isEmptyDef())
          .setVisible(R.id.ll_select_bg, item.select)


    }
}
