/*
 * Abstract expandable two-level RecyclerView adapter. notifyNewData() stores the groups and opens
 * them all. indexOf() turns a flat position into group and sub-item indexes by walking the groups,
 * and getItemCount(), getItemViewType() and onBindViewHolder() all rely on that same walk. Click
 * listeners set at bind time recompute the indexes from the holder's current position.
 */
package com.melvavio.newscore.base.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Two-level list: each DataTree is a group row followed, while the group is expanded, by one row
 * per sub-item. A click on a group row expands or collapses it.
 */
abstract class SecondaryListAdapter<GVH : RecyclerView.ViewHolder, SVH : RecyclerView.ViewHolder> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class DataTree<K, V>(val groupItem: K, val subItems: List<V>?)

    private var dataTrees: List<DataTree<*, *>> = ArrayList()
    /**
     * One expanded flag per group, kept in step with dataTrees by setGroupItemStatus; a group with
     * no flag counts as collapsed.
     */
    private val groupItemStatus = ArrayList<Boolean>()

    abstract fun groupItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun subItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onGroupItemBindViewHolder(holder: RecyclerView.ViewHolder, groupItemIndex: Int)

    abstract fun onSubItemBindViewHolder(holder: RecyclerView.ViewHolder, groupItemIndex: Int, subItemIndex: Int)

    abstract fun onGroupItemClick(isExpand: Boolean?, holder: GVH, groupItemIndex: Int)

    abstract fun onSubItemClick(holder: SVH, groupItemIndex: Int, subItemIndex: Int)

    fun notifyNewData(data: List<DataTree<*, *>>) {
        dataTrees = data
        setGroupItemStatus()
    }

    /**
     * Opens every group of the current data.
     */
    fun setGroupItemStatus() {
        groupItemStatus.clear()
        for (i in dataTrees.indices) groupItemStatus.add(true)
        notifyDataSetChanged()
    }

    /** Group index and sub-item index (-1 for the group row) of a flat position. */
    private fun indexOf(position: Int): IntArray {
        // Example: group A is expanded with 2 sub-items, B is collapsed with 3, then comes C.
        // Positions 0 to 2 are (0,-1), (0,0) and (0,1), 3 is (1,-1) and 4 is (2,-1), since B's
        // sub-items are skipped.
        var count = 0
        for (i in dataTrees.indices) {
            if (count == position) return intArrayOf(i, -1)
            count++
            val subSize = if (groupItemStatus.getOrElse(i) { false }) dataTrees[i].subItems?.size ?: 0 else 0
            if (position < count + subSize) return intArrayOf(i, position - count)
            count += subSize
        }
        // Reached when position is at or past getItemCount().
        return intArrayOf(-1, -1)
    }

    /**
     * Counts the same rows indexOf walks; the two must agree, or binding and view types will point
     * at the wrong item.
     */
    override fun getItemCount(): Int {
        var count = 0
        for (i in dataTrees.indices) {
            count++
            if (groupItemStatus.getOrElse(i) { false }) count += dataTrees[i].subItems?.size ?: 0
        }
        return count
    }

    override fun getItemViewType(position: Int): Int = if (indexOf(position)[1] == -1) TYPE_GROUP else TYPE_SUB

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == TYPE_GROUP) groupItemViewHolder(parent) else subItemViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val index = indexOf(position)
        if (index[1] == -1) {
            onGroupItemBindViewHolder(holder, index[0])
            holder.itemView.setOnClickListener {
                // The position is read at click time because earlier expands or collapses move
                // rows after binding.
                val group = indexOf(holder.adapterPosition)[0]
                if (group >= 0) {
                    // The flag flips before the refresh, so the rebuilt list shows or hides the
                    // sub-items, and onGroupItemClick receives the new state: true means now
                    // expanded.
                    groupItemStatus[group] = !groupItemStatus[group]
                    notifyDataSetChanged()
                    onGroupItemClick(groupItemStatus[group], holder as GVH, group)
                }
            }
        } else {
            onSubItemBindViewHolder(holder, index[0], index[1])
            holder.itemView.setOnClickListener {
                val current = indexOf(holder.adapterPosition)
                if (current[0] >= 0 && current[1] >= 0) onSubItemClick(holder as SVH, current[0], current[1])
            }
        }
    }

    companion object {
        private const val TYPE_GROUP = 0
        private const val TYPE_SUB = 1
    }
}
