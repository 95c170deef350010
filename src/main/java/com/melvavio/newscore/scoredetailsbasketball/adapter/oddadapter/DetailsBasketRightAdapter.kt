/*
 * Shows one bookmaker's history of odds changes as a striped list with one DataOddInfoItemBean per
 * row. The layout comes from itemType, which starts from the constructor type and can be switched
 * with setType: 1 for European odds with return rate and Kelly columns, 2 for Kelly only, anything
 * else for the Asian handicap. convert sends each row to the fill method for that type, and each
 * fill method alternates the row background by position.
 */
package com.melvavio.newscore.scoredetailsbasketball.adapter.oddadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistbasketballbean.DataOddInfoItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef

class DetailsBasketRightAdapter(val type: Int, data: MutableList<DataOddInfoItemBean>) : BaseQuickAdapter<DataOddInfoItemBean, BaseViewHolder>(data) {
    /**
     * This is the layout selector actually used; the constructor's type property keeps its first
     * value even after setType changes this one.
     */
    private var itemType = type

    fun setType(type: Int) {
        itemType = type
        // A full refresh is needed because every row changes view type at once, so RecyclerView
        // takes or inflates holders for the new layout through onCreateDefViewHolder instead of
        // rebinding the old ones.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return itemType
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                BaseViewHolder(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_basketball_odds_eur_info_item, parent, false)
                )
            }
            2 -> {
                BaseViewHolder(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_basketball_odds_kaili_info_item, parent, false)
                )
            }
            else -> {
                BaseViewHolder(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_basketball_odds_info_item, parent, false)
                )
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: DataOddInfoItemBean?) {
        // A null holder or item leaves the row unbound instead of throwing.
        if (helper == null || item == null) return
        when (helper.itemViewType) {
            1 -> {//欧赔
                euroData(helper, item)
            }
            2 -> {//凯利
                kailiData(helper, item)
            }
            else -> {//亚盘
                asiaData(helper, item)
            }
        }

    }

    private fun euroData(helper: BaseViewHolder, item: DataOddInfoItemBean) {
        // A null oddBack gives an empty cell; otherwise the raw value gets a percent sign, e.g.
        // 95.1 becomes "95.1%". The Kelly cells put guestKelly on the left and homeKelly on the
        // right.
        helper.setText(R.id.tvDataLeftOdds, item.leftOdds.isEmptyDef())
            .setText(R.id.tvDataRightOdds, item.rightOdds.isEmptyDef())
            .setText(R.id.tvDateOdds, item.updateTime.isEmptyDef())
            .setText(R.id.tvKailiLeftOdds, item.guestKelly.isEmptyDef())
            .setText(R.id.tvKailiRightOdds, item.homeKelly.isEmptyDef())
            .setText(R.id.rvReturnOdds, if (item.oddBack != null) "${item.oddBack}%" else "")
        // Even positions are white and odd ones use analysis_item_title_color, e.g. rows 0, 2 and
        // 4 are white while 1 and 3 are tinted. Both branches set every striped view, so a
        // recycled holder takes the color of its new position.
        if (helper.adapterPosition % 2 == 0) {
            helper.setBackgroundColor(R.id.llLeftContent, mContext.getCol(R.color.white))
                .setBackgroundColor(R.id.rvReturnOdds, mContext.getCol(R.color.white))
                .setBackgroundColor(R.id.llRightContent, mContext.getCol(R.color.white))
                .setBackgroundColor(R.id.tvDateOdds, mContext.getCol(R.color.white))
        } else {
            helper.setBackgroundColor(R.id.llLeftContent, mContext.getCol(R.color.analysis_item_title_color))
                .setBackgroundColor(R.id.rvReturnOdds, mContext.getCol(R.color.analysis_item_title_color))
                .setBackgroundColor(R.id.llRightContent, mContext.getCol(R.color.analysis_item_title_color))
                .setBackgroundColor(R.id.tvDateOdds, mContext.getCol(R.color.analysis_item_title_color))
        }
    }

    private fun kailiData(helper: BaseViewHolder, item: DataOddInfoItemBean) {
        helper.setText(R.id.tvDataLeftOdds, item.guestKelly.isEmptyDef())
            .setText(R.id.tvDataRightOdds, item.homeKelly.isEmptyDef())
            .setText(R.id.tvDateOdds, item.updateTime.isEmptyDef())
        // The Kelly and Asian layouts stripe only llDataLeftContent and the date cell, while
        // euroData stripes four views with different ids.
        if (helper.adapterPosition % 2 == 0) {
            helper.setBackgroundColor(R.id.llDataLeftContent, mContext.getCol(R.color.white))
                .setBackgroundColor(R.id.tvDateOdds, mContext.getCol(R.color.white))
        } else {
            helper.setBackgroundColor(R.id.llDataLeftContent, mContext.getCol(R.color.analysis_item_title_color))
                .setBackgroundColor(R.id.tvDateOdds, mContext.getCol(R.color.analysis_item_title_color))
        }
    }

    private fun asiaData(helper: BaseViewHolder, item: DataOddInfoItemBean) {
        // Only this method fills tvDataMiddleOdds, placing the handicap value between the two
        // odds.
        helper.setText(R.id.tvDataLeftOdds, item.leftOdds.isEmptyDef())
            .setText(R.id.tvDataMiddleOdds, item.handicapValue.isEmptyDef())
            .setText(R.id.tvDataRightOdds, item.rightOdds.isEmptyDef())
            .setText(R.id.tvDateOdds, item.updateTime.isEmptyDef())
        if (helper.adapterPosition % 2 == 0) {
            helper.setBackgroundColor(R.id.llDataLeftContent, mContext.getCol(R.color.white))
                .setBackgroundColor(R.id.tvDateOdds, mContext.getCol(R.color.white))
        } else {
            helper.setBackgroundColor(R.id.llDataLeftContent, mContext.getCol(R.color.analysis_item_title_color))
                .setBackgroundColor(R.id.tvDateOdds, mContext.getCol(R.color.analysis_item_title_color))
        }
    }
}
