/*
 * Shows a cup season as collapsible groups: each row carries a group title and nests a full
 * DataBaseSeasonRaceAdapter list of that group's matches in its content area, and tapping the
 * title toggles that content between visible and gone.
 */
package com.melvavio.newscore.databasefootball.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.databasefootballbean.RaceMatchBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import com.melvavio.newscore.widget.MyRecyclerView

class DataBaseSeasonRaceCupAdapter(data: MutableList<RaceMatchBean>?) :
    BaseQuickAdapter<RaceMatchBean, BaseViewHolder>(R.layout.item_database_football_season_race_cup_item_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: RaceMatchBean?) {
        helper ?: return
        item ?: return
        var llRuleHistory = helper.getView<LinearLayout>(R.id.llContent)
        helper.setText(
            R.id.tvGroupTitle,
            isEmptyDef(item.groupType)
        ).setOnClickListener(R.id.llGroupTitle, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The icon is chosen from the visibility before the toggle on the next line, so
                // content that is hidden gets qbao_icon_down as it opens.
                helper.setImageResource(
                    R.id.ivGroupIcon,
                    if (llRuleHistory.visibility != View.VISIBLE)
                        R.mipmap.qbao_icon_down else R.mipmap.qbao_icon_up
                )
                // The open or closed state lives only in the view's visibility, not in the item.
                helper.setGone(R.id.llContent, llRuleHistory.visibility != View.VISIBLE)
            }
        })
        var mrlvRaceCupChildRv = helper.getView<MyRecyclerView>(R.id.mrlvRaceCupChildRv)
        // A new layout manager and child adapter are built on every bind, and nested scrolling is
        // switched off for the inner list.
        mrlvRaceCupChildRv.layoutManager = FullyLinearLayoutManager(mContext)
        var data = item.list
        mrlvRaceCupChildRv.adapter = DataBaseSeasonRaceAdapter(data)
        mrlvRaceCupChildRv.isNestedScrollingEnabled = false
    }

}
