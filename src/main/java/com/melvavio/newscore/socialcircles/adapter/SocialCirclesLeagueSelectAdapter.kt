/*
 * Binds each SocialCirclesHotTypeBean to a row with its name above a nested list of its
 * zoneInfoList entries, which SocialCirclesLeagueSelectItemAdapter displays. A tap on a nested
 * entry sends that entry's id and name to the listener set through
 * setSocialCirclesLeagueSelectItemListener.
 */
package com.melvavio.newscore.socialcircles.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.socialcircles.SocialCirclesHotTypeBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.SocialCirclesLeagueSelectItemListener
import com.melvavio.newscore.widget.FullyLinearLayoutManager

class SocialCirclesLeagueSelectAdapter(data: MutableList<SocialCirclesHotTypeBean>) : BaseQuickAdapter<SocialCirclesHotTypeBean, BaseViewHolder>(R.layout.item_social_circles_league_select_layout, data) {
    private var selectItemListener: SocialCirclesLeagueSelectItemListener? = null
    override fun convert(helper: BaseViewHolder?, item: SocialCirclesHotTypeBean?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tvSelectTitle, item.name.isEmptyDef())
            val mRecyclerView = helper.getView<RecyclerView>(R.id.mRecyclerView)
            // A new layout manager and item adapter are created on every bind, so a recycled row
            // shows only the list of the item now bound.
            mRecyclerView.layoutManager = FullyLinearLayoutManager(mContext)
            // zoneInfoList must not be null here, or the !! throws a NullPointerException.
            val adapter = SocialCirclesLeagueSelectItemAdapter(item.zoneInfoList!!)
            mRecyclerView.adapter = adapter
            // Nested scrolling is turned off so the outer list handles scroll gestures over the
            // inner one.
            mRecyclerView.isNestedScrollingEnabled = false
            // position indexes the inner list, and item is the category captured at this bind, so
            // the lookup finds the tapped entry.
            adapter.setOnItemClickListener { adapter, view, position ->
                selectItemListener?.clickSelectItemListener(item.zoneInfoList!![position].id.isEmptyDef(), item.zoneInfoList!![position].name.isEmptyDef())
            }
        }
    }

    fun setSocialCirclesLeagueSelectItemListener(selectItemListener: SocialCirclesLeagueSelectItemListener) {
        this.selectItemListener = selectItemListener
    }
}
