/*
 * Shows one points-history row per TaskIntegralBean: its type, point amount and creation time,
 * each passed through isEmptyDef. Rows have no click handling, and a null holder or item leaves
 * the recycled row unchanged.
 */
package com.melvavio.newscore.usercenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.userinfobean.TaskIntegralBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef

/**
 * description:积分界面 - 积分明细
 */
class TaskIntegralAdapter(data: List<TaskIntegralBean>) : BaseQuickAdapter<TaskIntegralBean, BaseViewHolder>(R.layout.item_task_integral_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: TaskIntegralBean?) {
        if (null != helper && null != item) {
            helper.setText(R.id.tvIntegralType, item.type.isEmptyDef())
                    .setText(R.id.tvNumber, item.amountPoint.isEmptyDef())
                    .setText(R.id.tvTime, item.createTime.isEmptyDef())
        }
    }
}
