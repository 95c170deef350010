/*
 * Fills the data grid of a water statistics table, where each bean's type field chooses its row
 * layout. Type 999 becomes a title row and any other type uses the default data row. A title row
 * shows column headers, and a data row shows win/draw/lose counts and plate counts. mType picks
 * between two header and value formats: 1 gives the handicap columns, and any other value gives
 * the over/under columns, where each count carries a percentage. Data rows alternate between two
 * background colours by layout position.
 */
package com.melvavio.newscore.intelligence.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.intelligencebean.DataListBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol

class FootInfoWaterAdapter(data: List<DataListBean>, val type: Int) : BaseQuickAdapter<DataListBean, BaseViewHolder>(R.layout.item_foot_water_data, data) {

    /**
     * Its only job is to mark holders created for view type 999, so convert can recognise title
     * rows by their class.
     */
    inner class FormTitleViewHolder(view: View) : BaseViewHolder(view)

    /**
     * Starts from the constructor's type and can be replaced later through setType.
     */
    private var mType = type

    /**
     * Only stores the value and does not notify. Rows already on screen keep their old labels
     * until they are bound again.
     */
    fun setType(type: Int) {
        mType = type
    }

    override fun convert(helper: BaseViewHolder?, item: DataListBean?) {
        when {
            // Null holders or items are skipped and leave the row unchanged.
            null == helper || null == item -> return
            // The holder's class comes from onCreateDefViewHolder, so this branch runs exactly for
            // beans whose type is 999.
            helper is FormTitleViewHolder -> {
                if (mType == 1) {
                    helper.setText(R.id.item_title_water_win_pan, mContext.getString(R.string.foot_team_odds_hdpw))
                            .setText(R.id.item_title_water_win_ban, mContext.getString(R.string.foot_team_odds_hdph))
                            .setText(R.id.item_title_water_draw_pan, mContext.getString(R.string.foot_team_odds_voi))
                            .setText(R.id.item_title_water_lose_ban, mContext.getString(R.string.foot_team_odds_hdplh))
                            .setText(R.id.item_title_water_lose_pan, mContext.getString(R.string.foot_team_odds_hdpl))
                            .setText(R.id.item_title_water_panlu, mContext.getString(R.string.foot_water_let_panlu))
                } else {
                    helper.setText(R.id.item_title_water_win_pan, mContext.getString(R.string.foot_team_odds_over) + "(%)")
                            .setText(R.id.item_title_water_win_ban, mContext.getString(R.string.foot_water_banda))
                            .setText(R.id.item_title_water_draw_pan, mContext.getString(R.string.foot_water_zoupan))
                            .setText(R.id.item_title_water_lose_ban, mContext.getString(R.string.foot_water_banxiao))
                            .setText(R.id.item_title_water_lose_pan, mContext.getString(R.string.new_foot_odds_asize_right))
                            .setText(R.id.item_title_water_panlu, mContext.getString(R.string.foot_water_daxiaoqiupanlu))
                }
            }
            else -> {
                // These three counts are filled the same way in both modes. Only the plate columns
                // below depend on mType.
                helper.setText(R.id.item_water_win, item.winCount.toString())
                        .setText(R.id.item_water_draw, item.drawCount.toString())
                        .setText(R.id.item_water_lose, item.lostCount.toString())

                if (mType == 1) {
                    helper.setText(R.id.item_water_win_pan, item.winPlateCount.toString())
                            .setText(R.id.item_water_win_ban, item.winHalfPlateCount.toString())
                            .setText(R.id.item_water_draw_pan, item.drawPlateCount.toString())
                            .setText(R.id.item_water_lose_ban, item.loseHalfPlateCount.toString())
                            .setText(R.id.item_water_lose_pan, item.losePlateCount.toString())
                } else {
                    // Each count is followed by its percentage in parentheses. For example,
                    // winPlateCount 5 with bigPercent 40 shows "5(40)".
                    helper.setText(R.id.item_water_win_pan, "${item.winPlateCount}(${item.bigPercent})")
                            .setText(R.id.item_water_win_ban, "${item.winHalfPlateCount}(${item.bigHalfPercent})")
                            .setText(R.id.item_water_draw_pan, "${item.drawPlateCount}(${item.drawPercent})")
                            .setText(R.id.item_water_lose_ban, "${item.loseHalfPlateCount}(${item.smallHalfPercent})")
                            .setText(R.id.item_water_lose_pan, "${item.losePlateCount}(${item.smallPercent})")
                }
                // The parity comes from the holder's layout position in the RecyclerView, not from
                // an index into data. Even positions get the split-line colour and odd ones get
                // white.
                if (helper.layoutPosition % 2 == 0) {
                    helper.setBackgroundColor(R.id.item_water_data_layout, getCol(this.mContext, R.color.line_split_bg_color))
                } else {
                    helper.setBackgroundColor(R.id.item_water_data_layout, getCol(this.mContext, R.color.white))
                }
            }
        }
    }

    /**
     * Each bean decides its own view type, so the caller marks title rows by setting type to 999
     * in the data.
     */
    override fun getDefItemViewType(position: Int): Int = mData[position].type

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // 999 为标题行
            999 -> FormTitleViewHolder(getItemView(R.layout.item_foot_water_data_title, parent))
            else -> {
                // Any type other than 999 falls back to the default item_foot_water_data layout
                // given to the constructor.
                super.onCreateDefViewHolder(parent, viewType)
            }
        }
    }

}
