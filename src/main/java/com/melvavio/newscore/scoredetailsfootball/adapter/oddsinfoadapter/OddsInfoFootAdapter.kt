/*
 * Binds rows of odds history for a match. Each row gets a striped background by position and text
 * for time, score and update time. The odds cells take one of three forms: three values colored by
 * their change flags, a suspended label in the middle cell when any value is "-", or all blank
 * when the row has no odd. setOddsTxtColor maps each change flag to a color.
 */
package com.melvavio.newscore.scoredetailsfootball.adapter.oddsinfoadapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.oddsbean.BottomOddsDetailsItem
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.R

class OddsInfoFootAdapter(private val oddsType: Int, data: List<BottomOddsDetailsItem>) : BaseQuickAdapter<BottomOddsDetailsItem, BaseViewHolder>(R.layout.item_odds_info_foot_item_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: BottomOddsDetailsItem?) {
        helper?.run {
            if (item != null) {
                // Even adapter positions (0, 2, 4) get the night group-chat background color and
                // odd ones get white. For example, position 3 has a remainder of 1 and is white.
                setBackgroundRes(R.id.llItemContent, if (helper.adapterPosition.rem(2) == 0) {
                    R.color.group_chat_room_bg_color_night
                } else {
                    R.color.white
                }).setText(R.id.tvTime, item.time.isEmptyDef())
                        .setText(R.id.tvScore, item.score.isEmptyDef())
                        .setText(R.id.tvUpdateTime, item.updateTime.isEmptyDef())
                if (item.odd != null) {
                    // A single "-" in left, middle or right marks the row as suspended. For
                    // example, left "0.9", middle "-" and right "0.8" goes to the else branch.
                    if (item.odd?.left != "-" && item.odd?.middle != "-" && item.odd?.right != "-") {
                        setOddsTxtColor(getView<TextView>(R.id.tvOddsHome), item.odd?.leftUp)
                        setOddsTxtColor(getView<TextView>(R.id.tvOddsGuest), item.odd?.rightUp)
                        setText(R.id.tvOddsHome, item.odd?.left.isEmptyDef())
                                .setText(R.id.tvOddsGuest, item.odd?.right.isEmptyDef())
                                .setText(R.id.tvOddsValue, item.odd?.middle.isEmptyDef())
                        setOddsTxtColor(getView<TextView>(R.id.tvOddsValue), item.odd?.middleUp)
                    } else {
                        // The middle cell shows the suspended string and has its color reset to
                        // the neutral title color, which replaces any change color left on this
                        // recycled cell by an earlier row.
                        setText(R.id.tvOddsHome, "")
                                .setText(R.id.tvOddsValue, getStr(R.string.fragme_home_fengpan_text))
                                .setText(R.id.tvOddsGuest, "")
                                .setTextColor(R.id.tvOddsValue, getCol(mContext, R.color.home_info_type_title_color))
                    }
                } else {
                    // With no odd at all, the three cells are only blanked and their text colors
                    // are left as they were.
                    setText(R.id.tvOddsHome, "").setText(R.id.tvOddsValue, "")
                            .setText(R.id.tvOddsGuest, "")
                }
            }
        }
    }

    /**
     * 设置赔率值的字体颜色
     * @param view
     * @param type 赔率变化状态 -1 / 0 / 1
     */
    private fun setOddsTxtColor(view: TextView, type: Int?) {
        // A null flag counts as 0 and gets the neutral color, -1 gets the color named 52990B, and
        // 1 gets the home label color. Any other value leaves the view's current color unchanged.
        when (type ?: 0) {
            (-1) -> {
                view.setTextColor(getCol(mContext, R.color.color_52990B))
            }
            0 -> {
                view.setTextColor(getCol(mContext, R.color.home_info_type_title_color))
            }
            1 -> {
                view.setTextColor(getCol(mContext, R.color.label_home_color))
            }
        }
    }
}
