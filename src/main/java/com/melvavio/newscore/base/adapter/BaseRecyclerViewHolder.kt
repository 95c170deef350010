package com.melvavio.newscore.base.adapter

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one row inflated by BaseRecyclerViewAdapter; views are looked up by id in the row.
 */
class BaseRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun <T : View> findViewById(@IdRes id: Int): T = itemView.findViewById(id)
}
