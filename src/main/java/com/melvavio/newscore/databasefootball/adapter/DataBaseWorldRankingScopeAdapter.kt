/*
 * Shows each SeasonPlayerTypeBean as a row with its typeName and a background picked by its chick
 * flag, and reports taps on the row content to one stored ViewChildClickListener as an adapter
 * position; nothing here changes chick, so any selection change and refresh must be done by
 * whoever receives the position.
 */
package com.melvavio.newscore.databasefootball.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.databasefootballbean.SeasonPlayerTypeBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.ViewChildClickListener

class DataBaseWorldRankingScopeAdapter(data: MutableList<SeasonPlayerTypeBean>?) :
        BaseQuickAdapter<SeasonPlayerTypeBean, BaseViewHolder>(R.layout.item_database_football_world_ranking_scopes_item_layout, data) {

    /**
     * Read when a tap happens, not at bind time, so a listener set after rows are shown still gets
     * their taps; while null, taps are dropped.
     */
    private var chooseListener: ViewChildClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: SeasonPlayerTypeBean?) {

        if (helper != null && item != null) {

            helper.setText(R.id.tvScopes, isEmptyDef(item.typeName))
                    .setBackgroundRes(R.id.ivChooseScopes, if (item.chick) R.mipmap.icon_xuanz else R.mipmap.icon_wxz)
                    .setOnClickListener(R.id.llScopeContent, object : View.OnClickListener {
                        override fun onClick(v: View?) {

                            chooseListener?.onClick(helper.adapterPosition)

                        }

                    })

        }

    }

    public fun setViewOnClickListener(viewOnClickListener: ViewChildClickListener) {
        chooseListener = viewOnClickListener
    }


}
