/*
 * Binds one text play-by-play entry per row: remaining time, team name and the event line prefixed
 * with the current score, then a period label and a side marker chosen from the item's codes. The
 * status text and both marker lines are set in every branch, so recycled rows never keep another
 * entry's label or marker.
 */
package com.melvavio.newscore.scoredetailsbasketball.adapter.livedataadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistbasketballbean.TextDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef

/**
 * 文字直播 adapter
 */
class BasketTextAdapter(data:MutableList<TextDataBean>):BaseQuickAdapter<TextDataBean,BaseViewHolder>(R.layout.item_basket_datail_live_text_content_view_layout,data){
    override fun convert(helper: BaseViewHolder?, item: TextDataBean?) {
        if (helper != null && item!= null) {
            // The score is printed guest first, then home: guestScore 88 and homeScore 90 give
            // "[88-90] " followed by the event text.
            helper.setText(R.id.tvTime,item.remainTime.isEmptyDef())
                .setText(R.id.tvTeamNamePlace,item.teamName.isEmptyDef())
                .setText(R.id.tvContent,"[${item.guestScore}-${item.homeScore}] "+
                item.eventContent.isEmptyDef())
            // Any code outside 1 to 7 clears the label to an empty string instead of leaving it
            // unset.
            when (item.matchStatus) {
            //1一节，2二节，3三节，4四节，5加时1，6加时2，7加时3
                1 -> helper.setText(R.id.tvStatus,R.string.basket_live_text_title_one)
                2 -> helper.setText(R.id.tvStatus,R.string.basket_live_text_title_two)
                3 -> helper.setText(R.id.tvStatus,R.string.basket_live_text_title_three)
                4 -> helper.setText(R.id.tvStatus,R.string.basket_live_text_title_four)
                5 -> helper.setText(R.id.tvStatus,R.string.basket_live_text_title_add_one)
                6 -> helper.setText(R.id.tvStatus,R.string.basket_live_text_title_add_two)
                7 -> helper.setText(R.id.tvStatus,R.string.basket_live_text_title_add_three)
                else -> helper.setText(R.id.tvStatus,"")
            }

            // Only home and guest entries are drawn in txt_def_color_000 with their own marker
            // line shown; every other team type uses login_verify_time_color and hides both lines.
            when (item.teamType) {
                //队伍类型,0-其它，1-主队，2-客队
                1 ->{
                    helper.setTextColor(R.id.tvContent, getCol(mContext,R.color.txt_def_color_000))
                        .setVisible(R.id.viewLineHome,true)

                        .setVisible(R.id.viewLineGuest,false)


                } 2 ->{
                    helper.setTextColor(R.id.tvContent, getCol(mContext,R.color.txt_def_color_000))
                        .setVisible(R.id.viewLineHome,false)
                        .setVisible(R.id.viewLineGuest,true)
                    } else -> helper.setTextColor(R.id.tvContent, getCol(mContext,R.color.login_verify_time_color))
                    .setVisible(R.id.viewLineHome,false)
                    .setVisible(R.id.viewLineGuest,false)
            }


        }
    }
}
