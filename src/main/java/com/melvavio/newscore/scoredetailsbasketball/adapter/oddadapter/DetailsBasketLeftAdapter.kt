/*
 * Lists bookmaker companies with one selectable row each, painting the row background and company
 * text from the item's checked flag and forwarding taps to a listener set from outside.
 */
package com.melvavio.newscore.scoredetailsbasketball.adapter.oddadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistbasketballbean.CompanyOddBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.OddsLeftCompanyInfoListener

class DetailsBasketLeftAdapter(data: MutableList<CompanyOddBean>) : BaseQuickAdapter<CompanyOddBean, BaseViewHolder>(R.layout.item_odds_basket_left, data) {
    private var companyInfoListener: OddsLeftCompanyInfoListener? = null
    /**
     * Holds a single listener, so a later call replaces the earlier one; until one is set, taps do
     * nothing.
     */
    fun setOddsLeftCompanyInfoListener(oddsLeftCompanyInfoListener: OddsLeftCompanyInfoListener) {
        companyInfoListener = oddsLeftCompanyInfoListener
    }

    override fun convert(helper: BaseViewHolder?, item: CompanyOddBean?) {
        if (helper == null || item == null) return
        // Background and text color are both written on every bind, checked or not, so a recycled
        // row never keeps another company's highlight.
        helper.setText(R.id.company, item.company.isEmptyDef())
            .setBackgroundRes(R.id.llContent, if (item.checked) R.color.odds_details_info_checked_bg else R.color.white)
            .setTextColor(R.id.company, if (item.checked) mContext.getCol(R.color.white) else mContext.getCol(R.color.txt_def_color_333))
            .setOnClickListener(R.id.llContent) {
                // The position is read at tap time, not bind time, so it stays current after items
                // move; the second argument is always 1.
                companyInfoListener?.companyInfoOnClickListener(helper.adapterPosition, 1)
            }
    }
}
