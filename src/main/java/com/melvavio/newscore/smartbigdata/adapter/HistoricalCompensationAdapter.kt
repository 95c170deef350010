/*
 * Binds each HistoricalData to a match card with league, time, teams, a description of the sample
 * count with three percentage shares, and a progress bar for the largest share. Each share is a
 * fraction scaled by 100 and rounded, with null read as 0. Strict comparisons pick the leading
 * share, and that choice sets the label text, the label colour and the bar colours.
 */
package com.melvavio.newscore.smartbigdata.adapter

import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.smartbigdata.HistoricalData
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.widget.SportProgressView
import kotlin.math.roundToInt

class HistoricalCompensationAdapter(data: List<HistoricalData>) : BaseQuickAdapter<HistoricalData,BaseViewHolder>(R.layout.item_historical_compensation_item_layout,data){
    override fun convert(helper: BaseViewHolder?, item: HistoricalData?) {

        item?.run {
            // The score appears only when matchState is "-1"; any other state puts "VS" between
            // the names.
            val content = "${item.homeName} ${if (item.matchState == "-1") "${item.homeScore}-${item.guestScore}" else "VS"} ${item.guestName}"
            helper?.setText(R.id.tvLeagueName,isEmptyDef(item.lgName))
                ?.setTextColor(R.id.tvLeagueName, Color.parseColor(if (TextUtils.isEmpty(item.color)) "#666666" else item.color))
                ?.setText(R.id.tvLeagueTime,isEmptyDef(item.matchTime))
                ?.setText(R.id.tvMatchName,content)
                ?.setText(R.id.tvDesc,String.format(mContext.getString(R.string.smart_big_data_historical_item_desc),"${item.num}","${(((item.winPercent?:0.0) * 100.0).roundToInt())}%","${(((item.standardPercent?:0.0) * 100.0).roundToInt())}%","${(((item.guestPercent?:0.0) * 100.0).roundToInt())}%"))
            val progressViews = helper?.getView<SportProgressView>(R.id.progressView)

            // Elvis binds tighter than > in Kotlin, so each side is the null-defaulted share. A
            // branch is taken only when its share is strictly greater than both others, so 0.5,
            // 0.3 and 0.2 pick the first.
            if (item.winPercent ?:0.0> item.standardPercent?:0.0 && item.winPercent ?:0.0 > item.guestPercent?:0.0){
                helper?.setText(R.id.tvWinDesc,mContext.getString(R.string.smart_big_data_historical_win_home))
                    ?.setTextColor(R.id.tvWinDesc,getCol(mContext,R.color.label_home_color))
                progressViews?.setProgress(((item.winPercent ?:0.0)*100.0).roundToInt(),getCol(mContext,R.color.color_FFA53A),getCol(mContext,R.color.label_home_color),getCol(mContext,R.color.label_home_color))
            }else if (item.standardPercent ?:0.0 > item.winPercent?:0.0 && item.standardPercent?:0.0 > item.guestPercent ?:0.0 ){
                helper?.setText(R.id.tvWinDesc,mContext.getString(R.string.smart_big_data_historical_win_flat))
                    ?.setTextColor(R.id.tvWinDesc,getCol(mContext,R.color.base_head_color))
                progressViews?.setProgress(((item.standardPercent ?:0.0)*100.0).roundToInt(),getCol(mContext,R.color.color_3AD3FF),getCol(mContext,R.color.base_head_color),getCol(mContext,R.color.base_head_color))
            }else if (item.guestPercent ?:0.0 > item.winPercent ?:0.0 && item.guestPercent ?:0.0 >item.standardPercent?:0.0){
                helper?.setText(R.id.tvWinDesc,mContext.getString(R.string.smart_big_data_historical_win_guest))
                    ?.setTextColor(R.id.tvWinDesc,getCol(mContext,R.color.color_44C13F))
                progressViews?.setProgress(((item.guestPercent ?:0.0)*100.0).roundToInt(),getCol(mContext,R.color.color_B5EB4C),getCol(mContext,R.color.color_44C13F),getCol(mContext,R.color.color_44C13F))
            }else{
                // Reached on any tie for the top, such as 0.4, 0.4 and 0.2, or when all three are
                // null; the label is emptied and the bar is drawn grey at 0.
                helper?.setText(R.id.tvWinDesc,"")
                progressViews?.setProgress(0,getCol(mContext,R.color.line_split_bg_color),getCol(mContext,R.color.line_split_bg_color),getCol(mContext,R.color.line_split_bg_color))

            }
        }


    }
}
