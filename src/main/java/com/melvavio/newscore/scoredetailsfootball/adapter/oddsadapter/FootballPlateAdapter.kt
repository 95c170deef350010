/*
 * Binds a list of odds companies by name, each row with a delete control. A delete tap is passed,
 * with the row's position, to the listener set through setDelCompanyListener. The adapter itself
 * does not change its list.
 */
package com.melvavio.newscore.scoredetailsfootball.adapter.oddsadapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.oddsbean.ListOddEntity
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.ViewChildClickListener

/**
 * 足球赔率公司列表适配器(type: "plate" 亚盘, "big" 大小, "op" 欧赔, "jq" 角球)；
 * 点击行打开详情，点击删除把该公司移出自选列表
 */
class FootballPlateAdapter(val type: String, data: MutableList<ListOddEntity>) :
    BaseQuickAdapter<ListOddEntity, BaseViewHolder>(R.layout.item_foot_odds_plate_item, data) {

    /**
     * Null until setDelCompanyListener is called; a delete tap before that does nothing.
     */
    private var delCompanyListener: ViewChildClickListener? = null

    fun setDelCompanyListener(listener: ViewChildClickListener) {
        this.delCompanyListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: ListOddEntity?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tvCompanyName, item.name.isEmptyDef())
        helper.setOnClickListener(R.id.tvDelCompany, object : View.OnClickListener {
            override fun onClick(view: View) {
                // adapterPosition is read at tap time, so it follows the row if items have moved;
                // it is RecyclerView.NO_POSITION (-1) if the row is no longer bound.
                delCompanyListener?.onClick(helper.adapterPosition)
            }
        })
    }
}
