/*
 * Lists teams of a season ranking with logo, a position-based rank and a stat value. When the last
 * row is bound it asks for the next page through a PullUpLoadingListener registered with
 * setPullUpLoading.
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

class DataBaseSeasonTeamAdapter(data: MutableList<SeasonPlayerDataBean>) :
    BaseQuickAdapter<SeasonPlayerDataBean, BaseViewHolder>(R.layout.item_database_football_season_team_item_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: SeasonPlayerDataBean?) {
        helper ?: return
        item ?: return
        val ivTeamLogo = helper.getView<ImageView>(R.id.ivTeamLogo)
        ImageLoaderUtils.load(mContext, isEmptyDef(item.logo), R.mipmap.img_defect, ivTeamLogo)
        // As in the shooter list, the rank is adapter position plus one rather than a value from
        // the data.
        helper.setText(R.id.tvRanking, (helper.adapterPosition + 1).toString())
            .setText(R.id.tvNameTeam, isEmptyDef(item.teamName))
            .setText(R.id.tvTotalNum, isEmptyDef(item.stat))
    }

    //上拉加载监听
    private var pullUpLoading: PullUpLoadingListener? = null

    /***
     * @describe:上拉加载更多
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Fires on every bind of the last position counted by itemCount, including rebinds after
        // scrolling back, so the listener must cope with repeated calls; until setPullUpLoading is
        // called nothing happens.
        if (position == itemCount-1){
            //最后一条
            pullUpLoading?.onPullUpLoading()
        }
        // The load request is made before the base class binds the row.
        super.onBindViewHolder(holder, position)
    }

    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }
}
