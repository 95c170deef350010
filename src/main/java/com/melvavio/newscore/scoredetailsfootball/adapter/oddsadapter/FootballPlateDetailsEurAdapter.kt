/*
 * Flattens the detail rows of each OddsDetailsEntity into one list and copies each parent's date
 * onto its rows. It then reverses that list and compares each row with the next to tag the home,
 * guest and handicap values as "red", "green" or "grey" and to flag score changes. convert binds
 * one row: the return rate, the Kelly values coloured by whether they reach 1.0, the trimmed date
 * and time, the odds and the handicap. It turns the stored tags into colours loaded from resources
 * on first bind. The tags are only computed in refreshData, so it must run again whenever details
 * changes.
 */
package com.melvavio.newscore.scoredetailsfootball.adapter.oddsadapter

import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.oddsbean.DataDetailsEntity
import com.melvavio.data.bean.oddsbean.OddsDetailsEntity
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.ODDS_TYPE_ASIA
import com.melvavio.newscore.ODDS_TYPE_SIZE

/**
 * 足球赔率详情欧赔适配器
 */
class FootballPlateDetailsEurAdapter(private val companyId: String?, private val oddsType: Int,
                                     private val details: List<OddsDetailsEntity>, data: List<DataDetailsEntity>) : BaseQuickAdapter<DataDetailsEntity, BaseViewHolder>(R.layout.item_foot_odds_eur_info_item, data) {

    /** 主队、客队和盘口的颜色 */
    internal var red: Int = 0
    /**
     * Each colour stays 0 until maybeInitColor loads it on the first bind, so 0 means not loaded
     * yet.
     */
    internal var green: Int = 0
    internal var grey: Int = 0
    internal var black: Int = 0

    /**
     * Used for text drawn on a red or green background.
     */
    internal var white: Int = 0

    init {
        // Clears the list passed in as data and refills it from details before the first bind.
        refreshData()
    }

    override fun convert(helper: BaseViewHolder?, item: DataDetailsEntity?) {
        if (null != helper && null != item) {
            // Colours need mContext, so they are read here on first bind rather than in init.
            maybeInitColor()
            //返还率
            helper.setText(R.id.tv_return_odds, if (TextUtils.isEmpty(item.rtnRate)) "" else item.rtnRate + "%")
                .setText(R.id.tv_odds_left, isEmptyDef(item.winKelly))
                .setText(R.id.tv_odds_middle, isEmptyDef(item.drawKelly))
                .setText(R.id.tv_odds_right, isEmptyDef(item.lostKelly))
            //设置凯利颜色
            //左
            val winKelly = try {
                // A null or non-numeric Kelly value falls back to 0.0, so it shows in the 666
                // colour. Only values of 1.0 or more show red.
                item.winKelly!!.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }
            helper.setTextColor(R.id.tv_odds_left, if (winKelly < 1.0) getCol(mContext, R.color.txt_def_color_666) else getCol(mContext, R.color.score_red))
            //中
            val drawKelly = try {
                item.drawKelly!!.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }
            helper.setTextColor(R.id.tv_odds_middle, if (drawKelly < 1.0) getCol(mContext, R.color.txt_def_color_666) else getCol(mContext, R.color.score_red))
            //右
            val lostKelly = try {
                item.lostKelly!!.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }
            helper.setTextColor(R.id.tv_odds_right, if (lostKelly < 1.0) getCol(mContext, R.color.txt_def_color_666) else getCol(mContext, R.color.score_red))
            //日期 时间
            var date: String
            try {
                // Drops everything up to and including the first dash, so "x-y-z" becomes "y-z".
                // With no dash, indexOf gives -1 and the whole string is kept. A null date throws
                // and leaves "".
                date = item.date!!.substring(item.date!!.indexOf("-") + 1, item.date!!.length)
            } catch (e: Exception) {
                e.printStackTrace()
                date = ""
            }

            helper.setText(R.id.odds_details_timeAndscore_txt, date + " " + item.time)
            // scoreChanged is set in handleColor, and a changed score gets a red background with
            // white text.
            helper.setBackgroundColor(R.id.odds_details_timeAndscore_txt, if (item.scoreChanged) red else Color.TRANSPARENT)
            helper.setTextColor(R.id.odds_details_timeAndscore_txt, if (item.scoreChanged) white else grey)
            // 主队
            helper.setText(R.id.odds_details_home_txt, isEmptyDef(item.homeOdd))
            helper.setTextColor(R.id.odds_details_home_txt, getTextColor(item.homeColor))
            // 客队
            helper.setText(R.id.odds_details_guest_txt, isEmptyDef(item.guestOdd))
            helper.setTextColor(R.id.odds_details_guest_txt, getTextColor(item.guestColor))
            // 盘口
            helper.setText(R.id.odds_details_dish_txt, subZeroAndDot(item.hand.toString()))
            // How the handicap is coloured depends on oddsType, as handled in setDishColor.
            setDishColor(helper, item.dishColor)
        }
    }

    /** 去除0和. */
    private fun subZeroAndDot(str: String): String {
        // Only a string whose dot is past its first character is trimmed: first trailing zeros,
        // then a trailing dot. For example, "2.50" becomes "2.5", "3.0" becomes "3", and "100" is
        // left as is.
        var str = str
        if (str.indexOf(".") > 0) {
            str = str.replace("0+?$".toRegex(), "")
            str = str.replace("[.]$".toRegex(), "")
        }
        return str
    }

    /** 刷新数据 */
    fun refreshData() {
        // Rebuilds the list from details each time. Copying the parent's date onto every child row
        // lets convert show it.
        this.mData.clear()
        for (item in details) {
            if (item.details != null) {
                for (it in item.details!!) {
                    it.date = item.date
                }
                this.mData.addAll(item.details!!)
            }
        }
        // 逆序
        this.mData.reverse()
        // Tags are computed after the reversal because each row is compared with the row after it
        // in the new order.
        handleColor()
    }

    private fun setDishColor(holder: BaseViewHolder, color: String?) {
        // For Asian and size odds the handicap gets a coloured background, with white text on red
        // or green and black otherwise. Other odds types colour only the text.
        if (ODDS_TYPE_ASIA == oddsType || ODDS_TYPE_SIZE == oddsType) {
            holder.setBackgroundColor(R.id.odds_details_dish_txt, getBackgroundColor(color))
            if ("red" == color || "green" == color) {
                holder.setTextColor(R.id.odds_details_dish_txt, white)
            } else {
                holder.setTextColor(R.id.odds_details_dish_txt, this.black)
            }
        } else {
            holder.setTextColor(R.id.odds_details_dish_txt, getTextColor(color))
        }
    }

    /** 处理数据颜色 */
    private fun handleColor() {
        // Each row is compared with the next one, so handleColor never tags the last row. With
        // fewer than two rows the loop does not run.
        for (i in 0 until this.mData.size - 1) {
            val current = this.mData[i]
            val after = this.mData[i + 1]
            // 1.比分是否变化
            current.scoreChanged = current.score != null && current.score!!.length > 0 && current.score != after.score


            // 2.主队
            when {
                // A value greater than the next row's is tagged red, an equal one grey, and
                // anything else green. The !! throws if either value is null.
                current.homeOdd!!.compareTo(after.homeOdd!!) > 0 -> current.homeColor = "red"
                current.homeOdd == after.homeOdd -> current.homeColor = "grey"
                else -> current.homeColor = "green"
            }

            // 3.客队
            when {
                current.guestOdd!!.compareTo(after.guestOdd!!) > 0 -> current.guestColor = "red"
                current.guestOdd == after.guestOdd -> current.guestColor = "grey"
                else -> current.guestColor = "green"
            }

            // 4.盘口
            when {
                current.hand!!.compareTo(after.hand!!) > 0 -> current.dishColor = "red"
                current.hand == after.hand -> current.dishColor = "grey"
                else -> current.dishColor = "green"
            }

        }
    }

    private fun getTextColor(color: String?): Int {
        // A null or unknown tag gives black. Grey text is also drawn black, while
        // getBackgroundColor maps grey to grey.
        if (color == null) return black
        return when (color) {
            "red" -> red

            "green" -> green

            "grey" ->   black

            else -> black
        }
    }

    private fun getBackgroundColor(color: String?): Int {
        // Background mapping: red, green and grey use their own colours, and null or any other tag
        // gives black.
        if (color == null) return black
        when (color) {

            "red" -> return red
            "green" -> return green

            "grey" ->  return grey
        }
        return black
    }

    private fun maybeInitColor() {
        // Each colour is read from resources once, with 0 standing for not loaded.
        if (red == 0) red = getCol(mContext, R.color.odds_details)
        if (green == 0) green = getCol(mContext, R.color.odds_down_bg)
        if (black == 0) black = getCol(mContext, R.color.txt_def_color_333)
        if (white == 0)
            white = getCol(mContext, R.color.white)
        if (grey == 0) grey = getCol(mContext, R.color.txt_def_color_999)
    }
}
