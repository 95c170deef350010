/*
 * Fills the left label column of the water table from a list of strings. An item equal to "title"
 * becomes a header: at layout position 0 it shows the home-win or big-ball label, and anywhere
 * else it shows the guest-win or small-ball label, depending on whether mType is 1. Any other
 * string is shown as it is. Rows use the same even/odd colours as FootInfoWaterAdapter.
 */
package com.melvavio.newscore.intelligence.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol

class FootInfoWaterLeftAdapter(data: List<String>, val type: Int) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_foot_water_left, data) {

    private var mType = type

    /**
     * Only stores the value. Visible rows change label only after they are rebound.
     */
    fun setType(type: Int) {
        mType = type
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {

        when {
            null == helper -> return
            // Checked before the general "title" case, so only the first position gets the home or
            // big label.
            item == "title" && 0 == helper.layoutPosition -> {
                if (mType == 1) {
                    helper.setText(R.id.item_foot_info_shuiwei, mContext.getString(R.string.home_win_water))
                } else {
                    helper.setText(R.id.item_foot_info_shuiwei, mContext.getString(R.string.big_ball_water))
                }
            }
            item == "title" -> {
                if (mType == 1) {
                    helper.setText(R.id.item_foot_info_shuiwei, mContext.getString(R.string.guest_win_water))
                } else {
                    helper.setText(R.id.item_foot_info_shuiwei, mContext.getString(R.string.smaoll_ball_water))
                }
            }

            else -> helper.setText(R.id.item_foot_info_shuiwei, item)
        }
        // Even layout positions get the split-line colour and odd ones get white, including title
        // rows.
        if (helper.layoutPosition % 2 == 0) {
            helper.setBackgroundColor(R.id.water_left_ll, getCol(this.mContext, R.color.line_split_bg_color))
        } else {
            helper.setBackgroundColor(R.id.water_left_ll, getCol(this.mContext, R.color.white))
        }
    }
}
