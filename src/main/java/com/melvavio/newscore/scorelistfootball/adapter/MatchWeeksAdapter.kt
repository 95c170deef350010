/*
 * Lists dates taken from maps, each row showing the converted date and its week label, and
 * highlights the one selected row that setDefSelect changes.
 */
package com.melvavio.newscore.scorelistfootball.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.newscore.R
import com.melvavio.newscore.utils.DateUtil

class MatchWeeksAdapter(data:MutableList<Map<String,String>>):BaseQuickAdapter<Map<String,String>,BaseViewHolder>(R.layout.item_dialog_layout,data){

    override fun convert(helper: BaseViewHolder?, item: Map<String,String>?) {
        if (helper == null || item == null) return
        // Reads currentDateKey twice and converts it with DateUtil; a map without that key makes
        // error("") throw IllegalStateException during binding.
        helper.setText(R.id.dialog_txt_cancel_list,DateUtil.convertDateToNation(item["currentDateKey"] ?: error(""))+"\t\t\t"+DateUtil.getLotteryWeekOfDate(DateUtil.parseDate(DateUtil.convertDateToNation(item["currentDateKey"] ?: error("")))))
        // The row whose data position equals defItem (0 at first) gets the highlight
        // background.
        val color = if (defItem == helper.layoutPosition - headerLayoutCount) R.color.details_bg_color else R.color.transparency
        helper.setBackgroundRes(R.id.dialog_txt_cancel_list,color)
    }

    private var defItem = 0

    /**
     * Takes a data index, not a layout position, and rebinds every row so the old highlight is
     * cleared.
     */
    fun setDefSelect(position:Int){
        defItem = position
        notifyDataSetChanged()
    }


}
