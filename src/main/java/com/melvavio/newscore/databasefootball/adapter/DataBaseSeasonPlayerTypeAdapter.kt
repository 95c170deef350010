/*
 * Renders selectable stat-type tabs from each bean's chick flag. A selected tab gets a white
 * background, bold header-colored text and a visible underline. The other tabs get a gray
 * background, normal text and no underline. The adapter only reads chick and never changes it.
 */
package com.melvavio.newscore.databasefootball.adapter

import android.graphics.Typeface

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.databasefootballbean.SeasonPlayerTypeBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol

class DataBaseSeasonPlayerTypeAdapter  constructor(data: List<SeasonPlayerTypeBean>)
    : BaseQuickAdapter<SeasonPlayerTypeBean, BaseViewHolder>(R.layout.item_database_football_season_player_type_item_layout, data) {



    override fun convert(helper: BaseViewHolder?, item: SeasonPlayerTypeBean?) {
        if (helper != null && item != null) {
            // setGone's boolean means visible, so viewLine shows only under the selected tab.
            helper.setText(R.id.tvLeagueType, item.typeName)
                    .setGone(R.id.viewLine,item.chick)
                    .setBackgroundColor(R.id.tvLeagueType,getCol(mContext,if(item.chick) R.color.white else R.color.item_score_color_bg))
                    .setTextColor(R.id.tvLeagueType,getCol(mContext,if(item.chick) R.color.base_head_color else R.color.txt_def_color_444))
                    .setTypeface(R.id.tvLeagueType, Typeface.defaultFromStyle(if(item.chick) Typeface.BOLD else Typeface.NORMAL))
        }
    }
}
