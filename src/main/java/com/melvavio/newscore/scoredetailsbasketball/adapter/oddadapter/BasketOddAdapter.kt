/*
 * Binds one row per bookmaker company in a basketball odds list, using one of three layouts chosen
 * by the fixed type given at construction: 1 for European odds, 2 for Kelly values, anything else
 * for the Asian handicap. Every row reports that same type, so onCreateDefViewHolder inflates one
 * layout for the whole list and convert routes each item to the matching fill method. Each fill
 * method reads two entries of the item's oddsData: index 0 goes to the views suffixed 2 or chu,
 * and index 1 to the others. It then calls setOddTextColor to tint the index 1 values by their
 * trend.
 */
package com.melvavio.newscore.scoredetailsbasketball.adapter.oddadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistbasketballbean.CompanyOddBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef

class BasketOddAdapter(val type: Int, data: MutableList<CompanyOddBean>) : BaseQuickAdapter<CompanyOddBean, BaseViewHolder>(data) {
    /**
     * Returns the constructor type for every position, so the list never mixes layouts, and
     * because type is a val this adapter's layout cannot change later.
     */
    override fun getItemViewType(position: Int): Int {
        return type
    }

    /**
     * Any viewType other than 1 or 2, including 0 or a negative value, gets the Asian handicap
     * layout, matching the else branch in convert.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                BaseViewHolder(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_basketball_odds_eur_item, parent, false)
                )
            }
            2 -> {
                BaseViewHolder(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_basketball_odds_kaili_item, parent, false)
                )
            }
            else -> {
                BaseViewHolder(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_basket_odds_item, parent, false)
                )
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: CompanyOddBean?) {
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

    private fun euroData(helper: BaseViewHolder, item: CompanyOddBean) {
        // oddsData must be non-null and hold at least two entries: a null list throws at the !!,
        // and a one-entry list throws on oddsDatas[1].
        val oddsDatas = item.oddsData!!
        helper.setText(R.id.company, item.company.isEmptyDef())
            .setText(R.id.plate_homeOdds_txt2, oddsDatas[0].leftOdds.isEmptyDef())
            .setText(R.id.plate_homeOdds_txt, oddsDatas[1].leftOdds.isEmptyDef())
            .setText(R.id.plate_guestOdds_txt2, oddsDatas[0].rightOdds.isEmptyDef())
            .setText(R.id.plate_guestOdds_txt, oddsDatas[1].rightOdds.isEmptyDef())
            .setText(R.id.tv_return_odds_chu, "${oddsDatas[0].oddBack.isEmptyDef()}%")
            .setText(R.id.tv_return_odds_jishi, "${oddsDatas[1].oddBack.isEmptyDef()}%")
            .setText(R.id.tv_kaili_home_odds_chu, oddsDatas[0].homeKelly.isEmptyDef())
            .setText(R.id.tv_kaili_guest_odds_chu, oddsDatas[0].guestKelly.isEmptyDef())
            .setText(R.id.tv_kaili_home_odds_jishi, oddsDatas[1].homeKelly.isEmptyDef())
            .setText(R.id.tv_kaili_guest_odds_jishi, oddsDatas[1].guestKelly.isEmptyDef())
        // Any non-null tag only skips the handicap tint; the text of the tag itself is never
        // compared.
        setOddTextColor(helper, item, "euro")
    }

    private fun kailiData(helper: BaseViewHolder, item: CompanyOddBean) {
        val oddsDatas = item.oddsData!!
        helper.setText(R.id.company, item.company.isEmptyDef())
            .setText(R.id.plate_homeOdds_txt2, oddsDatas[0].guestKelly.isEmptyDef())
            .setText(R.id.plate_homeOdds_txt, oddsDatas[1].guestKelly.isEmptyDef())
            .setText(R.id.plate_guestOdds_txt2, oddsDatas[0].homeKelly.isEmptyDef())
            .setText(R.id.plate_guestOdds_txt, oddsDatas[1].homeKelly.isEmptyDef())
        setOddTextColor(helper, item, "kaili")
    }

    private fun asiaData(helper: BaseViewHolder, item: CompanyOddBean) {
        val oddsDatas = item.oddsData!!
        // Here the home views show leftOdds and the guest views show rightOdds, as in
        // euroData.
        helper.setText(R.id.company, item.company.isEmptyDef())
            .setText(R.id.plate_homeOdds_txt2, oddsDatas[0].leftOdds.isEmptyDef())
            .setText(R.id.plate_homeOdds_txt, oddsDatas[1].leftOdds.isEmptyDef())
            .setText(R.id.plate_dish_txt2, oddsDatas[0].handicapValue.isEmptyDef())
            .setText(R.id.plate_dish_txt, oddsDatas[1].handicapValue.isEmptyDef())
            .setText(R.id.plate_guestOdds_txt2, oddsDatas[0].rightOdds.isEmptyDef())
            .setText(R.id.plate_guestOdds_txt, oddsDatas[1].rightOdds.isEmptyDef())
        // null is the only tag that also tints plate_dish_txt, which only asiaData fills.
        setOddTextColor(helper, item, null)
    }

    /**
     * Colors only the index 1 views from their trend fields: 1 and -1 each get their own color,
     * and any other value, including 0, resets the default. This keeps a recycled holder from
     * carrying a tint over from an earlier item. Index 0 views are never recolored here.
     */
    private fun setOddTextColor(helper: BaseViewHolder, item: CompanyOddBean, type: String?) {
        val oddsDatas = item.oddsData!!
        when (oddsDatas[1].leftOddsTrend) {
            1 -> {//升盘
                helper.setTextColor(R.id.plate_homeOdds_txt, mContext.getCol(R.color.login_verify_time_color))
            }
            -1 -> {//降盘
                helper.setTextColor(R.id.plate_homeOdds_txt, mContext.getCol(R.color.analysis_item_ping_color))
            }
            else -> {
                helper.setTextColor(R.id.plate_homeOdds_txt, mContext.getCol(R.color.txt_def_color_000))
            }
        }

        when (oddsDatas[1].rightOddsTrend) {
            1 -> {//升盘
                helper.setTextColor(R.id.plate_guestOdds_txt, mContext.getCol(R.color.login_verify_time_color))
            }
            -1 -> {//降盘
                helper.setTextColor(R.id.plate_guestOdds_txt, mContext.getCol(R.color.analysis_item_ping_color))
            }
            else -> {
                helper.setTextColor(R.id.plate_guestOdds_txt, mContext.getCol(R.color.txt_def_color_000))
            }
        }
        // Example: a handicapValueTrend of -1 with a null type sets plate_dish_txt to
        // analysis_item_ping_color, while with type "euro" the handicap view is left untouched.
        if (type == null) {
            when (oddsDatas[1].handicapValueTrend) {
                1 -> {//升盘
                    helper.setTextColor(R.id.plate_dish_txt, mContext.getCol(R.color.login_verify_time_color))
                }
                -1 -> {//降盘
                    helper.setTextColor(R.id.plate_dish_txt, mContext.getCol(R.color.analysis_item_ping_color))
                }
                else -> {
                    helper.setTextColor(R.id.plate_dish_txt, mContext.getCol(R.color.txt_def_color_000))
                }
            }
        }
    }
}
