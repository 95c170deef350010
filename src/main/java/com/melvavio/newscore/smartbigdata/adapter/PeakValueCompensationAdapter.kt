/*
 * Binds rows for matches whose odds reached a peak value. convert fills the league, time, team,
 * historic value and match info, then chooses a description string from the pair typeGame and
 * type. It styles the recent value by whether it equals the historic one. That single equality
 * drives both text colours and the background of the recent-value badge, so the three always
 * change together.
 */
package com.melvavio.newscore.smartbigdata.adapter

import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.smartbigdata.PeakValueDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef

/**
 *      达到过最高赔率的比赛   创出最高赔率
 */
class PeakValueCompensationAdapter(data: MutableList<PeakValueDataBean>) : BaseQuickAdapter<PeakValueDataBean, BaseViewHolder>(
    R.layout.item_peak_value_compensation_item_layout, data
) {

    /**
     * Returns early on a null holder or item, which the base class signature allows.
     */
    override fun convert(helper: BaseViewHolder?, item: PeakValueDataBean?) {
        if (helper == null || item == null) return
        // The league colour follows the same rule as the other adapters: an empty or null color
        // gives #666666; otherwise Color.parseColor must accept the string or it throws.
        helper.setText(R.id.tvLeagueName, item.lgName.isEmptyDef())
            .setTextColor(
                R.id.tvLeagueName,
                Color.parseColor(if (TextUtils.isEmpty(item.color)) "#666666" else item.color)
            )
            .setText(R.id.tvTime, item.matchTimeStr.isEmptyDef())
            .setText(R.id.tvMatchName, item.teamName.isEmptyDef())
            .setText(R.id.tvMaxHeight, item.history.isEmptyDef())
            .setText(R.id.tvMatchScore, item.info.isEmptyDef())
        // typeGame 1 to 6 selects a pair of strings, and type 1 picks the first while type 2 picks
        // the one whose name ends in _half. For example, typeGame 3 with type 2 gives
        // smart_big_data_peak_value_max_half. Any other typeGame or type yields an empty string,
        // which still overwrites the text left from a recycled row.
        val descStr = when (item.typeGame) {
            1 -> when (item.type) {
                1 -> mContext.getString(R.string.smart_big_data_peak_value_win)
                2 -> mContext.getString(R.string.smart_big_data_peak_value_win_half)
                else -> ""
            }
            2 -> when (item.type) {
                1 -> mContext.getString(R.string.smart_big_data_peak_value_lose)
                2 -> mContext.getString(R.string.smart_big_data_peak_value_lose_half)
                else -> ""
            }
            3 -> when (item.type) {
                1 -> mContext.getString(R.string.smart_big_data_peak_value_max)
                2 -> mContext.getString(R.string.smart_big_data_peak_value_max_half)
                else -> ""
            }
            4 -> when (item.type) {
                1 -> mContext.getString(R.string.smart_big_data_peak_value_min)
                2 -> mContext.getString(R.string.smart_big_data_peak_value_min_half)
                else -> ""
            }
            5 -> when (item.type) {
                1 -> mContext.getString(R.string.smart_big_data_peak_value_nex_win)
                2 -> mContext.getString(R.string.smart_big_data_peak_value_nex_win_half)
                else -> ""
            }
            6 -> when (item.type) {
                1 -> mContext.getString(R.string.smart_big_data_peak_value_nex_lose)
                2 -> mContext.getString(R.string.smart_big_data_peak_value_nex_lose_half)
                else -> ""
            }
            else -> ""
        }
        // In Kotlin, == here calls equals, so two nulls count as equal. When history equals
        // recent, both texts use base_head_color; otherwise they use label_home_color.
        helper.setText(R.id.tvOtherDesc, descStr)
            .setText(R.id.tvOtherValue, item.recent.isEmptyDef())
            .setTextColor(
                R.id.tvOtherValue,
                if (item.history == item.recent) getCol(mContext, R.color.base_head_color) else getCol(mContext, R.color.label_home_color)
            )
            .setTextColor(
                R.id.tvOtherDesc,
                if (item.history == item.recent) getCol(mContext, R.color.base_head_color) else getCol(mContext, R.color.label_home_color)
            )
        // The badge background is set in both branches so a recycled row never keeps the other
        // drawable. Equal values get the win drawable and different values get the size drawable.
        if (item.history == item.recent) {
            helper.setBackgroundRes(R.id.tvOtherValue, R.drawable.diff_peak_value_win_circular_color)
        } else {
            helper.setBackgroundRes(R.id.tvOtherValue, R.drawable.diff_peak_value_size_circular_color)
        }
    }
}
