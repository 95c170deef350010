/*
 * Lists players for one season statistic with photo, rank, name, team and stat value. Binding the
 * last row asks the optional pull-up listener for the next page. The rank shown comes from list
 * position, not from the data.
 */
package com.melvavio.newscore.databasefootball.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.databasefootballbean.SeasonPlayerDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class DataBaseSeasonPlayerAdapter  constructor(data: List<SeasonPlayerDataBean>)
    : BaseQuickAdapter<SeasonPlayerDataBean, BaseViewHolder>(R.layout.item_database_football_season_player_item_layout, data) {
    private var pullUpLoading:PullUpLoadingListener?=null


    override fun convert(helper: BaseViewHolder?, item: SeasonPlayerDataBean?) {
        if (helper != null && item != null) {
            val ivPlayerLogo = helper.getView<ImageView>(R.id.ivPlayerLogo)
            ImageLoaderUtils.load(mContext, isEmptyDef(item.photo), R.mipmap.img_defect, ivPlayerLogo)
            // The rank is position + 1, so the third row (adapterPosition 2) shows "3". Correct
            // ranks depend on the list already being sorted, and tied stat values still get
            // distinct ranks.
            helper.setText(R.id.tvRanking, (helper.adapterPosition + 1).toString())
                    .setText(R.id.tvNamePlayer, isEmptyDef(item.playerName))
                    .setText(R.id.tvNameTeam, isEmptyDef(item.teamName))
                    .setText(R.id.tvTotalNum, isEmptyDef(item.stat))
        }

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Runs before super binds, and again every time the last position is rebound, for example
        // when the user scrolls back to it.
        if(position==(itemCount-1)){
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }

    fun setPullUpLoading(pullUpLoading:PullUpLoadingListener){
        this.pullUpLoading=pullUpLoading
    }


}
