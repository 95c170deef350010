/*
 * Abstract RecyclerView adapter that maps each item type to a layout and always creates a
 * BaseRecyclerViewHolder.
 */
package com.melvavio.newscore.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Multi-layout adapter: item type N (from getRecycleViewItemType, counted from 1) inflates
 * getItemLayouts()[N - 1] into a BaseRecyclerViewHolder.
 */
abstract class BaseRecyclerViewAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract fun getItemLayouts(): IntArray

    abstract fun onBindRecycleViewHolder(holder: BaseRecyclerViewHolder?, position: Int)

    abstract fun getRecycleViewItemType(position: Int): Int

    override fun getItemViewType(position: Int): Int = getRecycleViewItemType(position)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Type 2 inflates getItemLayouts()[1]; a type of 0 or one past the array's size throws
        // ArrayIndexOutOfBoundsException.
        val view = LayoutInflater.from(parent.context).inflate(getItemLayouts()[viewType - 1], parent, false)
        // Unchecked: VH must be BaseRecyclerViewHolder or a supertype of it, or the cast fails
        // where the holder is used as VH.
        return BaseRecyclerViewHolder(view) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindRecycleViewHolder(holder as? BaseRecyclerViewHolder, position)
    }
}
