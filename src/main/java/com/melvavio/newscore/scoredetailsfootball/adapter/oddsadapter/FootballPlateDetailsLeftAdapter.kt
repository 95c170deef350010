/*
 * Binds each company row in the left list: it shows the name and, when the row is checked, a
 * highlighted background with white text. Tapping the row's iv_collect view flips its open flag.
 * It then reports the bind-time position minus one to the listener set through
 * setOddsLeftCompanyInfoListener.
 */
package com.melvavio.newscore.scoredetailsfootball.adapter.oddsadapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.oddsbean.ListOddEntity
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.OddsLeftCompanyInfoListener

class FootballPlateDetailsLeftAdapter(data: MutableList<ListOddEntity>) :
    BaseQuickAdapter<ListOddEntity, BaseViewHolder>(R.layout.item_odds_vice_left, data) {
    /**
     * Stays null until set. While it is null, clicks still toggle open but report nothing.
     */
    private var companyInfoListener: OddsLeftCompanyInfoListener? = null
    fun setOddsLeftCompanyInfoListener(oddsLeftCompanyInfoListener: OddsLeftCompanyInfoListener) {
        this.companyInfoListener = oddsLeftCompanyInfoListener
    }

    override fun convert(helper: BaseViewHolder?, item: ListOddEntity?) {
        if (helper == null || item == null) return
        helper.setText(R.id.company, isEmptyDef(item.name))
        // checked is forced non-null, so a null value throws here.
        if (item.checked!!) {
            helper.setBackgroundRes(
                R.id.iv_collect,
                R.color.odds_details_info_checked_bg
            ).setTextColor(
                R.id.company, getCol(
                    mContext,
                    R.color.white
                )
            )
        } else {
            helper.setBackgroundRes(R.id.iv_collect, R.color.white).setTextColor(
                R.id.company, getCol(
                    mContext,
                    R.color.txt_def_color_333
                )
            )
        }
        // The position is captured at bind time and lowered by one. A later click reports this
        // stored value, not the row's current position.
        val adapterPosition = helper.getAdapterPosition() - 1
        helper.setOnClickListener(R.id.iv_collect, object : View.OnClickListener {
            /**显示下拉 Details 信息 */
            override fun onClick(view: View) {
                // A null open flag stays null, and the listener is still notified.
                if (item.open != null) {
                    item.open = !item.open!!
                }
                if (null != companyInfoListener) {
                    companyInfoListener!!.companyInfoOnClickListener(adapterPosition, 1)
                }
            }
        })
    }
}
