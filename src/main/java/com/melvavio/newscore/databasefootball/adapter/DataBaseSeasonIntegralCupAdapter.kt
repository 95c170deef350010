/*
 * Shows cup standings as collapsible groups, where each outer item is one group's list of
 * ScbItemScoreBean. A group is titled by its first entry's target and its rows are drawn by a
 * nested DataBaseSeasonIntegralAdapter inside the card. Every bind resets the group to expanded,
 * and tapping the title bar toggles the body and swaps the arrow icon.
 */
package com.melvavio.newscore.databasefootball.adapter

import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.databasefootballbean.ScbItemScoreBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import com.melvavio.newscore.widget.MyRecyclerView

class DataBaseSeasonIntegralCupAdapter constructor(data: List<List<ScbItemScoreBean>>)
    : BaseQuickAdapter<List<ScbItemScoreBean>, BaseViewHolder>(R.layout.item_database_football_season_integral_cup_item_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: List<ScbItemScoreBean>?) {
        // Empty lists are skipped because item[0] is read for the title, so such a recycled view
        // keeps whatever it last showed.
        if (helper != null && item != null && item.isNotEmpty()) {
            val llCupLayout = helper.getView<LinearLayout>(R.id.llCupLayout)
            // Reset to expanded with the down icon on each bind, so a collapsed state is not kept
            // once the view is recycled.
            helper.setGone(R.id.llCupLayout, true).setImageResource(R.id.ivGroupIcon, R.mipmap.qbao_icon_down)
            helper.setText(R.id.tvGroupTitle, isEmptyDef(item[0].target))
                    .setOnClickListener(R.id.llGroupTitle, object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // The icon is picked from visibility before the toggle: visible means
                            // up icon and hide, hidden means down icon and show.
                            helper.setImageResource(R.id.ivGroupIcon, if (llCupLayout.visibility != View.VISIBLE) R.mipmap.qbao_icon_down else R.mipmap.qbao_icon_up)
                            helper.setGone(R.id.llCupLayout, llCupLayout.visibility != View.VISIBLE)
                        }
                    })
            val recyclerView = helper.getView<MyRecyclerView>(R.id.msRecyclerView)
            recyclerView.layoutManager = FullyLinearLayoutManager(mContext)
            // A new nested adapter is created on every bind.
            recyclerView.adapter = DataBaseSeasonIntegralAdapter(item)
            // Nested scrolling is turned off so the outer list handles the scroll gestures.
            recyclerView.isNestedScrollingEnabled = false
        }
    }
}
