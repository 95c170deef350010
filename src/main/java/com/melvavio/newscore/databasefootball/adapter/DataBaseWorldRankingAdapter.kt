/*
 * Binds national-team ranking rows: flag, name, rank and points, each with a change value coloured
 * by its sign. Row taps are passed on to a SocialCirclesTypeGridItemListener registered through
 * the setter.
 */
package com.melvavio.newscore.databasefootball.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.databasefootballbean.WorldRankingDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.SocialCirclesTypeGridItemListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class DataBaseWorldRankingAdapter(data: MutableList<WorldRankingDataBean>) :
    BaseQuickAdapter<WorldRankingDataBean, BaseViewHolder>(R.layout.item_database_football_world_ranking_item_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: WorldRankingDataBean?) {
        helper ?: return
        item ?: return

        var ivTeamLogo = helper.getView<ImageView>(R.id.ivTeamLogo)
        ImageLoaderUtils.load(mContext, isEmptyDef(item.flag), R.mipmap.img_defect, ivTeamLogo)

        // rankChange and scoreChange are printed as plain numbers, so a rise shows as "3" with no
        // plus sign and a drop as "-2".
        helper.setText(R.id.tvName, isEmptyDef(item.content))
            .setText(
                R.id.tvRanking,
                isEmptyDef(item.rankId)
            )
            .setText(
                R.id.tvRankingChanger, "${item.rankChange}"
            )//rankChange排名变化
            .setTextColor(
                R.id.tvRankingChanger, getCol(
                    mContext, when {
                        // Zero uses txt_def_color_000, a positive change login_verify_time_color
                        // and a negative one analysis_item_ping_color; e.g. rankChange 3 shows "3"
                        // in login_verify_time_color and -2 shows "-2" in
                        // analysis_item_ping_color.
                        item.rankChange == 0 -> {
                            R.color.txt_def_color_000
                        }
                        item.rankChange > 0 -> {
                            R.color.login_verify_time_color
                        }
                        else -> {
                            R.color.analysis_item_ping_color
                        }
                    }
                )
            )
            .setText(R.id.tvIntegralNum, isEmptyDef(item.score))
            .setText(R.id.tvIntegralChanger, "${item.scoreChange}")//scoreChange积分变化
            .setTextColor(
                R.id.tvIntegralChanger, getCol(
                    mContext, when {
                        // scoreChange follows the same sign-to-colour rule as rankChange.
                        item.scoreChange == 0 -> {
                            R.color.txt_def_color_000
                        }
                        item.scoreChange > 0 -> {
                            R.color.login_verify_time_color
                        }
                        else -> {
                            R.color.analysis_item_ping_color
                        }
                    }
                )
            )

        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener field is read at click time, so one set after binding still
                // receives taps, and without it taps do nothing; a null nationalTeamId is sent as
                // an empty string, and the flag passed is always false here.
                gridItemListener?.gridItemClick(item.nationalTeamId.orEmpty(), false)
            }
        })
    }

    //点击监听
    private var gridItemListener: SocialCirclesTypeGridItemListener? = null

    /**
     * Holds a single listener, and each call replaces the previous one.
     */
    fun setSocialCirclesTypeGridItemListener(socialCirclesTypeGridItemListener: SocialCirclesTypeGridItemListener) {
        gridItemListener = socialCirclesTypeGridItemListener
    }
}
