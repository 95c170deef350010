/*
 * Shows the change history of one company's odds as rows of time and score, home odds, handicap
 * and away odds. refreshData must be called to fill the list. It flattens the grouped details
 * given to the constructor into the adapter's data, reverses them, and marks each row against the
 * row below it. convert then only reads those marks to pick colours.
 */
package com.melvavio.newscore.scoredetailsfootball.adapter.oddsadapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.oddsbean.DataDetailsEntity
import com.melvavio.data.bean.oddsbean.OddsDetailsEntity
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef

/**
 * 足球赔率详情(亚盘、大小、角球)适配器：时间比分、主队、盘口、客队，变化用颜色标出
 */
class FootballPlateDetailsRightAdapter(private val companyId: String?, private var oddsType: Int,
                                       private val details: List<OddsDetailsEntity>, data: List<DataDetailsEntity>) : BaseQuickAdapter<DataDetailsEntity, BaseViewHolder>(R.layout.item_foot_odds_eur_info_item, data) {

    fun setOddsType(oddsType: Int) {
        this.oddsType = oddsType
    }

    override fun convert(helper: BaseViewHolder?, item: DataDetailsEntity?) {
        if (null == helper || null == item) return
        val red = getCol(mContext, R.color.odds_details)
        val green = getCol(mContext, R.color.odds_down_bg)
        val black = getCol(mContext, R.color.txt_def_color_333)
        val white = getCol(mContext, R.color.white)
        // Drops everything up to and including the first '-', so a yyyy-MM-dd date shows as MM-dd.
        // With no '-', indexOf gives -1 and substring(0) keeps the whole string.
        val date = item.date?.substring(item.date!!.indexOf("-") + 1) ?: ""
        // A changed score shows white on red; otherwise the cell is transparent with dark text.
        // The four return and extra odds columns of the shared layout are always hidden here.
        helper.setText(R.id.odds_details_timeAndscore_txt, date + " " + isEmptyDef(item.time) + " " + (item.score ?: ""))
            .setBackgroundColor(R.id.odds_details_timeAndscore_txt, if (item.scoreChanged) red else Color.TRANSPARENT)
            .setTextColor(R.id.odds_details_timeAndscore_txt, if (item.scoreChanged) white else black)
            .setText(R.id.odds_details_home_txt, isEmptyDef(item.homeOdd))
            .setTextColor(R.id.odds_details_home_txt, colorOf(item.homeColor, red, green, black))
            .setText(R.id.odds_details_dish_txt, isEmptyDef(item.hand))
            .setTextColor(R.id.odds_details_dish_txt, colorOf(item.dishColor, red, green, black))
            .setText(R.id.odds_details_guest_txt, isEmptyDef(item.guestOdd))
            .setTextColor(R.id.odds_details_guest_txt, colorOf(item.guestColor, red, green, black))
            .setGone(R.id.tv_return_odds, false)
            .setGone(R.id.tv_odds_left, false)
            .setGone(R.id.tv_odds_middle, false)
            .setGone(R.id.tv_odds_right, false)
    }

    /**
     * Turns the marks written by compare into colours; null or any other value gives black.
     */
    private fun colorOf(color: String?, red: Int, green: Int, black: Int): Int = when (color) {
        "red" -> red
        "green" -> green
        else -> black
    }

    /** 刷新数据：按日期展开各组明细，倒序，与下一条比较得出升降颜色 */
    fun refreshData() {
        // Clearing first means a second call rebuilds the list rather than duplicating it.
        this.mData.clear()
        for (item in details) {
            item.details?.let {
                for (row in it) {
                    // Each row gets its group's date because only the group carries one. convert
                    // reads it back from the row.
                    row.date = item.date
                }
                this.mData.addAll(it)
            }
        }
        // Reversing flips the combined order, so the last group's last row ends up on top.
        this.mData.reverse()
        // The loop stops one short because each row compares with the next one. The bottom row is
        // never compared, so its marks stay as they were.
        for (i in 0 until this.mData.size - 1) {
            val current = this.mData[i]
            val after = this.mData[i + 1]
            // A row without a score is never marked. Example: 1-0 above 0-0 is marked, but 1-0
            // above 1-0 is not.
            current.scoreChanged = !current.score.isNullOrEmpty() && current.score != after.score
            current.homeColor = compare(current.homeOdd, after.homeOdd)
            current.guestColor = compare(current.guestOdd, after.guestOdd)
            current.dishColor = compare(current.hand, after.hand)
        }
    }

    /**
     * Compares this row's value with the next row's as numbers. 0.95 above 0.90 gives red, and
     * 0.85 above 0.90 gives green. Equal values, or text on either side that does not parse as a
     * number, give black.
     */
    private fun compare(current: String?, after: String?): String {
        val c = current?.toDoubleOrNull() ?: return "black"
        val a = after?.toDoubleOrNull() ?: return "black"
        return if (c > a) "red" else if (c < a) "green" else "black"
    }
}
