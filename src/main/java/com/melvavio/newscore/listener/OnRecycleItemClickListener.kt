/*
 * Item click callback passing the View and its non-null BasketMatchBean.
 */
package com.melvavio.newscore.listener

import android.view.View

import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchBean

interface OnRecycleItemClickListener {
    fun onItemClick(view: View, currData: BasketMatchBean)
}
