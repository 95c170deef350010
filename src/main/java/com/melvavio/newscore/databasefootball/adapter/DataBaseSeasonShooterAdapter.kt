/*
 * Binds one top-scorer row: player photo, rank, player and team names, and total, home and guest
 * goal counts, each text passed through isEmptyDef.
 */
package com.melvavio.newscore.databasefootball.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.databasefootballbean.SeasonShooterDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils

class DataBaseSeasonShooterAdapter(data: MutableList<SeasonShooterDataBean>) :
    BaseQuickAdapter<SeasonShooterDataBean, BaseViewHolder>(R.layout.item_database_football_season_shoot_item_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: SeasonShooterDataBean?) {
        helper ?: return
        item ?: return
        // The photo loads through ImageLoaderUtils with img_defect passed as the default image.
        val ivPlayerLogo = helper.getView<ImageView>(R.id.ivPlayerLogo)
        ImageLoaderUtils.load(mContext, isEmptyDef(item.photo), R.mipmap.img_defect, ivPlayerLogo)
        // The rank is the row's adapter position plus one, so the first row reads "1"; it follows
        // list order, not any rank field of the data.
        helper.setText(R.id.tvRanking, (helper.adapterPosition + 1).toString())
            .setText(R.id.tvNamePlayer, isEmptyDef(item.playerName))
            .setText(R.id.tvNameTeam, isEmptyDef(item.teamName))
            .setText(
                R.id.tvGoalNum,
                isEmptyDef(item.total)
            )
            .setText(
                R.id.tvGoalNumHome,
                isEmptyDef(item.home)
            )
            .setText(
                R.id.tvGoalNumGuest,
                isEmptyDef(item.guest)
            )
    }
}
