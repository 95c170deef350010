/*
 * Fills the right-hand columns of the player stats table, one row per PlayerStatsInfoBean. The row
 * at adapterPosition 0 is treated as the column title row: its fields are shown as they come, on
 * an analysis_item_title_color background with txt_def_color_666 text. Every other row is a player
 * line. On those rows, total rebounds are recomputed from the offensive and defensive counts, made
 * and attempted pairs are joined with a dash, and cells get a white background with
 * txt_def_color_000 text. Each cell's colours are set on every bind, in both branches, so a
 * recycled holder never keeps the styling of the row it showed before.
 */
package com.melvavio.newscore.scoredetailsbasketball.adapter.livedataadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistbasketballbean.PlayerStatsInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef

/**
 * 得分
 */
class BasketLiveTeamRightAdapter(data: MutableList<PlayerStatsInfoBean>):BaseQuickAdapter<PlayerStatsInfoBean, BaseViewHolder>(
    R.layout.item_basket_live_data_right_item_layout,data){
    override fun convert(helper: BaseViewHolder?, item: PlayerStatsInfoBean?) {
        if (helper != null && item != null) {
            // Both counts stay 0 on the title row, where they are neither parsed nor used.
            var offensiveRebound=0
            var defensiveRebound=0
            //防守篮板+进攻篮板=总篮板数
            if(helper.adapterPosition!=0){
                // A null field throws from !! and a non-integer string such as "4.5" throws
                // NumberFormatException; either is caught and the count falls back to 0, so one
                // bad field never stops the row from binding.
                try {
                    offensiveRebound= item.offensiveRebound!!.toInt()
                }catch (e:Exception){
                    e.printStackTrace()
                    offensiveRebound=0
                }

                // Parsed independently of the offensive count, so a failure here keeps the
                // offensive value: offensive "3" with defensive null gives a total of 3.
                try {
                    defensiveRebound= item.defensiveRebound!!.toInt()
                }catch (e:Exception){
                    e.printStackTrace()
                    defensiveRebound=0
                }
            }

            // On player rows the total cell ignores totalRebound and shows the parsed sum instead,
            // e.g. offensive "3" and defensive "5" display as "8"; only the title row shows
            // totalRebound directly.
            helper.setText(R.id.tvTotal, if(helper.adapterPosition==0){
                // Passed through as is, without isEmptyDef, unlike the single-value cells below.
                item.totalRebound

            } else{
                (offensiveRebound+defensiveRebound).toString()
            })
                .setText(R.id.tvAssist,item.assist.isEmptyDef())
                .setText(R.id.tvThreePointShot,
                    if(helper.adapterPosition==0){
                        // On the title row the hit field alone is shown as the column label; on
                        // player rows hit and attempts are joined, e.g. "2" and "5" display as
                        // "2-5".
                        item.threePointShotHit
                    }else{
                        "${item.threePointShotHit}-${item.threePointShot}"

                    })
                .setText(R.id.tvBasketHit,
                    if(helper.adapterPosition==0){
                        // Field goals follow the same made-attempted pattern: shootHit "7" and
                        // shoot "15" give "7-15".
                        item.shootHit

                    }else{
                        "${item.shootHit}-${item.shoot}"
                    })
                .setText(R.id.tvFraction,item.score.isEmptyDef())
                .setText(R.id.tvFreeThrow,
                    if(helper.adapterPosition==0){
                        // Free throws follow the same rule, e.g. freeThrowHit "4" and freeThrow
                        // "6" give "4-6".
                        item.freeThrowHit
                    }else{
                        "${item.freeThrowHit}-${item.freeThrow}"
                    })
                .setText(R.id.tvSteal,item.steal.isEmptyDef())
                .setText(R.id.tvBlockShot,item.blockShot.isEmptyDef())
                .setText(R.id.tvOffensiveRebound,item.offensiveRebound.isEmptyDef())
                .setText(R.id.tvDefensiveRebound,item.defensiveRebound.isEmptyDef())
                .setText(R.id.tvTurnover,item.turnover.isEmptyDef())
                .setText(R.id.tvFoul,item.foul.isEmptyDef())


                .setBackgroundRes(R.id.tvTotal,
                    if(helper.adapterPosition==0){
                        // The background takes a colour resource id through setBackgroundRes,
                        // while the text colour below is first resolved to a colour value through
                        // getCol with mContext; the two calls expect different kinds of argument.
                        R.color.analysis_item_title_color
                    }else{
                        R.color.white
                    })
                .setTextColor(R.id.tvTotal,
                    if(helper.adapterPosition==0){
                        // Title text is drawn in txt_def_color_666 and player rows in
                        // txt_def_color_000; the same pair repeats for every column.
                        getCol(mContext,R.color.txt_def_color_666)
                    }else{
                        getCol(mContext,R.color.txt_def_color_000)
                    })
                .setBackgroundRes(R.id.tvAssist,
                    if(helper.adapterPosition==0){
                        R.color.analysis_item_title_color
                    }else{
                        R.color.white
                    })
                .setTextColor(R.id.tvAssist,
                    if(helper.adapterPosition==0){
                        getCol(mContext,R.color.txt_def_color_666)
                    }else{
                        getCol(mContext,R.color.txt_def_color_000)
                    })
                .setBackgroundRes(R.id.tvThreePointShot,
                    if(helper.adapterPosition==0){
                        R.color.analysis_item_title_color
                    }else{
                        R.color.white
                    })
                .setTextColor(R.id.tvThreePointShot,
                    if(helper.adapterPosition==0){
                        getCol(mContext,R.color.txt_def_color_666)
                    }else{
                        getCol(mContext,R.color.txt_def_color_000)
                    })
                .setBackgroundRes(R.id.tvBasketHit,
                    if(helper.adapterPosition==0){
                        R.color.analysis_item_title_color
                    }else{
                        R.color.white
                    })
                .setTextColor(R.id.tvBasketHit,
                    if(helper.adapterPosition==0){
                        getCol(mContext,R.color.txt_def_color_666)
                    }else{
                        getCol(mContext,R.color.txt_def_color_000)
                    })
                .setBackgroundRes(R.id.tvFraction,
                    if(helper.adapterPosition==0){
                        R.color.analysis_item_title_color
                    }else{
                        R.color.white
                    })
                .setTextColor(R.id.tvFraction,
                    if(helper.adapterPosition==0){
                        getCol(mContext,R.color.txt_def_color_666)
                    }else{
                        getCol(mContext,R.color.txt_def_color_000)
                    })
                .setBackgroundRes(R.id.tvFreeThrow,
                    if(helper.adapterPosition==0){
                        R.color.analysis_item_title_color
                    }else{
                        R.color.white
                    })
                .setTextColor(R.id.tvFreeThrow,
                    if(helper.adapterPosition==0){
                        getCol(mContext,R.color.txt_def_color_666)
                    }else{
                        getCol(mContext,R.color.txt_def_color_000)
                    })
                .setBackgroundRes(R.id.tvSteal,
                    if(helper.adapterPosition==0){
                        R.color.analysis_item_title_color
                    }else{
                        R.color.white
                    })
                .setTextColor(R.id.tvSteal,
                    if(helper.adapterPosition==0){
                        getCol(mContext,R.color.txt_def_color_666)
                    }else{
                        getCol(mContext,R.color.txt_def_color_000)
                    })
                .setBackgroundRes(R.id.tvBlockShot,
                    if(helper.adapterPosition==0){
                        R.color.analysis_item_title_color
                    }else{
                        R.color.white
                    })
                .setTextColor(R.id.tvBlockShot,
                    if(helper.adapterPosition==0){
                        getCol(mContext,R.color.txt_def_color_666)
                    }else{
                        getCol(mContext,R.color.txt_def_color_000)
                    })

                .setBackgroundRes(R.id.tvOffensiveRebound,
                    if(helper.adapterPosition==0){
                        // The offensive and defensive rebound cells get the same title-row and
                        // player-row styling as the rest, so adding a column means adding its own
                        // setBackgroundRes and setTextColor pair to this chain.
                        R.color.analysis_item_title_color
                    }else{
                        R.color.white
                    })
                .setTextColor(R.id.tvOffensiveRebound,
                    if(helper.adapterPosition==0){
                        getCol(mContext,R.color.txt_def_color_666)
                    }else{
                        getCol(mContext,R.color.txt_def_color_000)
                    })
                .setBackgroundRes(R.id.tvDefensiveRebound,
                    if(helper.adapterPosition==0){
                        R.color.analysis_item_title_color
                    }else{
                        R.color.white
                    })
                .setTextColor(R.id.tvDefensiveRebound,
                    if(helper.adapterPosition==0){
                        getCol(mContext,R.color.txt_def_color_666)
                    }else{
                        getCol(mContext,R.color.txt_def_color_000)
                    })
                .setBackgroundRes(R.id.tvTurnover,
                    if(helper.adapterPosition==0){
                        R.color.analysis_item_title_color
                    }else{
                        R.color.white
                    })
                .setTextColor(R.id.tvTurnover,
                    if(helper.adapterPosition==0){
                        getCol(mContext,R.color.txt_def_color_666)
                    }else{
                        getCol(mContext,R.color.txt_def_color_000)
                    })
                .setBackgroundRes(R.id.tvFoul,
                    if(helper.adapterPosition==0){
                        R.color.analysis_item_title_color
                    }else{
                        R.color.white
                    })
                .setTextColor(R.id.tvFoul,
                    if(helper.adapterPosition==0){
                        getCol(mContext,R.color.txt_def_color_666)
                    }else{
                        // Every column given text above has a matching colour pair in this chain,
                        // ending with tvFoul; a column left out would keep whatever colours its
                        // recycled view last had.
                        getCol(mContext,R.color.txt_def_color_000)
                    })
        }
    }
}
