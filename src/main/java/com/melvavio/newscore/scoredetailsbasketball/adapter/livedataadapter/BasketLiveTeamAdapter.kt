/*
 * Binds each player stats row to the left-hand item layout, filling the player name, position and
 * playing time, with every field passed through isEmptyDef before it reaches its TextView.
 */
package com.melvavio.newscore.scoredetailsbasketball.adapter.livedataadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistbasketballbean.PlayerStatsInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef

/**
 * 技术数据
 */
class BasketLiveTeamAdapter(data: MutableList<PlayerStatsInfoBean>): BaseQuickAdapter<PlayerStatsInfoBean, BaseViewHolder>(R.layout.item_basket_live_data_left_item_layout,data){
    override fun convert(helper: BaseViewHolder?, item: PlayerStatsInfoBean?) {
        // BaseQuickAdapter hands in a nullable holder and item, so a null in either leaves the
        // recycled row untouched.
        if (helper != null && item != null) {
            helper.setText(R.id.tvNamePlayer,item.playerName.isEmptyDef())
                .setText(R.id.tvPosition,item.position.isEmptyDef())
                .setText(R.id.tvTime,item.playTime.isEmptyDef())
        }
    }
}
