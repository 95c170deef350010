/*
 * Binds one row of a group standings table per ScbItemScoreBean: team logo, order number, name,
 * matches, win/draw/lose, goals for/against, points, and a computed goal difference.
 */
package com.melvavio.newscore.scorelistfootball.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.databasefootballbean.ScbItemScoreBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils

class DataBaseWorldCupGroupTeamAdapter(data: List<ScbItemScoreBean>) :
    BaseQuickAdapter<ScbItemScoreBean, BaseViewHolder>(
        R.layout.item_database_world_cup_group_item_layout,
        data
    ) {

    override fun convert(helper: BaseViewHolder?, item: ScbItemScoreBean?) {
        if (null != helper && null != item) {
            ImageLoaderUtils.load(mContext,
                item.teamImg, R.mipmap.img_zhanweitu_shouye,
                helper.getView(R.id.ivTeamLogo)
            )
            // The team name turns the FF3C3C color only when promotion equals 1; every other
            // value, including null, falls back to the default text color.
            helper.setText(R.id.tvOrderNum,isEmptyDef(item.teamOrder))
                .setText(R.id.tvTeamName,isEmptyDef(item.teamName))
                .setTextColor(R.id.tvTeamName,ContextCompat.getColor(mContext, if(item.promotion==1) R.color.color_FF3C3C else R.color.txt_def_color_000))
                .setText(R.id.tvCounts,isEmptyDef(item.matches))
                .setText(R.id.tvWinDesc,"${item.win}/${item.draw}/${item.lose}")
                .setText(R.id.tvGetDesc,"${item.goals}/${item.loseGoal}")
                .setText(R.id.tvScore,isEmptyDef(item.points))
            // A null goal count counts as 0 here, so goals 5 and loseGoal null shows "5". Goals 5
            // and loseGoal 2 shows "3".
            val jinqiu = item.goals?.toInt() ?: 0
            val shechi = item.loseGoal?.toInt() ?: 0
            helper.setText(R.id.tvJSRate,"${jinqiu - shechi}")
        }
    }
}
