/*
 * Binds each DiffDataBean to a match card with league, time, teams and a description that depends
 * on type. Type 1 shows the absolute rank gap between the teams. Type 2 shows a win, draw and loss
 * record, the win share as a percentage and a progress bar coloured by choose (1 home, 3 guest).
 * Any other type fills only the shared header fields.
 */
package com.melvavio.newscore.smartbigdata.adapter

import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.smartbigdata.DiffDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.widget.SportProgressView
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

class DiffCompensationAdapter(data: List<DiffDataBean>) : BaseQuickAdapter<DiffDataBean,BaseViewHolder>(R.layout.item_diff_compensation_item_layout,data){
    override fun convert(helper: BaseViewHolder?, item: DiffDataBean?) {

        item?.apply {
            // A matchState of "-1" puts the score between the names, as in "A 2-1 B"; any other
            // state gives "A VS B".
            val content = "${item.homeName} ${if (item.matchState == "-1") "${item.homeScore}-${item.guestScore}" else "VS"} ${item.guestName}"
            // The league colour falls back to #666666 when color is empty; otherwise color must be
            // a string that Color.parseColor accepts, or the call throws.
            helper?.setText(R.id.tvLeagueName,isEmptyDef(item.lgName))
                ?.setTextColor(R.id.tvLeagueName, Color.parseColor(if (TextUtils.isEmpty(item.color)) "#666666" else item.color))
                ?.setText(R.id.tvLeagueTime,isEmptyDef(item.matchTime))
                ?.setText(R.id.tvMatchName,content)
                ?.setGone(R.id.llRakingContent,item.type==1)
                ?.setGone(R.id.llProgressContent,item.type==2)
                ?.setText(R.id.tvRakingNum,"${((item.homeRank?:0) - (item.guestRank?:0)).absoluteValue}")
            when(item.type){
                1 -> {
                    helper?.setText(R.id.tvDesc,String.format(mContext.getString(R.string.smart_big_data_diff_item_desc),"${item.lgName}","${item.homeName}","${item.homeRank}","${item.guestName}","${item.guestRank}"))
                }
                2 -> {
                    val sum = (item.win?:0)+(item.peace?:0)+(item.lose?:0)
                    // Win share is wins over the total, rounded to a whole percent: 5 wins, 2
                    // draws and 3 losses give 50. An empty record gives 0 and never divides by
                    // zero.
                    val centum = if (sum == 0) 0 else ((item.win?:0).toFloat()/sum*100).roundToInt()
                    // The team named by choose is prefixed to the win count, and its home or guest
                    // label fills a later slot; a choose other than 1 or 3 leaves both blank.
                    val desc = String.format(mContext.getString(R.string.smart_big_data_diff_item_desc2),"${sum}","${when(item.choose){
                        1 -> item.homeName
                        3 -> item.guestName
                        else -> ""
                    }}${item.win?:0}","${item.peace?:0}","${item.lose?:0}","${when(item.choose){
                        1 -> mContext.getString(R.string.betting_txt_zhusheng)
                        3 -> mContext.getString(R.string.betting_txt_kesheng)
                        else -> ""
                    }}","${centum}%")
                    helper?.setText(R.id.tvDesc,desc)
                    val progressViews = helper?.getView<SportProgressView>(R.id.progressView)

                    // A choose of 3 uses the guest greens for the label and bar, 1 uses the home
                    // colours, and any other value clears the label and draws an empty grey bar.
                    when(item.choose){
                        3 -> {
                            helper?.setText(R.id.tvWinDesc,mContext.getString(R.string.smart_big_data_historical_win_guest))
                                ?.setTextColor(R.id.tvWinDesc,getCol(mContext,R.color.color_44C13F))
                            progressViews?.setProgress(centum,getCol(mContext,R.color.color_B5EB4C),getCol(mContext,R.color.color_44C13F),getCol(mContext,R.color.color_44C13F))
                        }
                        1 -> {
                            helper?.setText(R.id.tvWinDesc,mContext.getString(R.string.smart_big_data_historical_win_home))
                                ?.setTextColor(R.id.tvWinDesc,getCol(mContext,R.color.label_home_color))
                            progressViews?.setProgress(centum,getCol(mContext,R.color.color_FFA53A),getCol(mContext,R.color.label_home_color),getCol(mContext,R.color.label_home_color))

                        }
                        else -> {
                            helper?.setText(R.id.tvWinDesc,"")
                                ?.setTextColor(R.id.tvWinDesc,getCol(mContext,R.color.line_split_bg_color))
                            progressViews?.setProgress(0,getCol(mContext,R.color.line_split_bg_color),getCol(mContext,R.color.line_split_bg_color),getCol(mContext,R.color.line_split_bg_color))
                        }
                    }
                }
            }

        }


    }
}
