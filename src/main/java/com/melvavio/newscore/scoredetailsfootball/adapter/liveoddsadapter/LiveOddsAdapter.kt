/*
 * Binds each row of a live odds list, showing the current minute and score plus the first and
 * current left, middle and right odds of one LiveOddsInfoDateBean. It colors the minute cell from
 * the current record's type and state. Each of the six odds values is colored by comparing it with
 * the same field of the row above, read from the adapter's data list at adapterPosition - 1, so
 * the colors depend on list order. A tap anywhere on the row is forwarded to the listener set
 * through setViewOnClickListener.
 */
package com.melvavio.newscore.scoredetailsfootball.adapter.liveoddsadapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.oddsbean.LiveOddsInfoDateBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.listener.ViewOnClickListener

/**
 * Description: <赔率实况列表><br>
 */
class LiveOddsAdapter(private val oddsType: Int, data: MutableList<LiveOddsInfoDateBean>) :
        BaseQuickAdapter<LiveOddsInfoDateBean, BaseViewHolder>(R.layout.item_datails_live_odds_item_layout, data) {
    /**
     * Stays null until setViewOnClickListener is called, and the click handler uses a safe call,
     * so taps before then do nothing.
     */
    private var listener: ViewOnClickListener? = null

    /**
     * BaseQuickAdapter calls this for each bound row, and the whole row is left unbound if either
     * the holder or the item is null.
     */
    override fun convert(helper: BaseViewHolder?, item: LiveOddsInfoDateBean?) {

        if (helper != null && item != null) {
            // Each value goes through toString on a nullable chain, so a missing cur or fir
            // record, or a missing field, shows the text "null" rather than an empty cell.
            helper
                .setText(R.id.tvItemLiveCurMin, item.cur?.min.toString())
                .setText(R.id.tvItemLiveScore, item.cur?.score.toString())
                .setText(R.id.tvFirstOddsLeft, item.fir?.leftOdd.toString())
                .setText(R.id.tvLiveOddsLeft, item.cur?.leftOdd.toString())
                .setText(R.id.tvFirstOddsRight, item.fir?.rightOdd.toString())
                .setText(R.id.tvLiveOddsRight, item.cur?.rightOdd.toString())
                .setText(R.id.tvFirstOddsHand, item.fir?.middleOdd.toString())
                .setText(R.id.tvLiveOddsHand, item.cur?.middleOdd.toString())

                .itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Only one listener is held, and it is notified without the clicked row's
                        // position or item.
                        listener?.onClick()
                    }
                })

            // Type is checked before state: type "1" gives color_52990B and "2" gives
            // label_home_color. Only for any other type, including null, does a state of "2" pick
            // color_B6B9C8, and everything else picks base_head_color.
            when (item?.cur?.type) {
                "1" -> helper.setBackgroundColor(R.id.tvItemLiveCurMin, getCol(mContext, R.color.color_52990B))
                "2" -> helper.setBackgroundColor(R.id.tvItemLiveCurMin, getCol(mContext, R.color.label_home_color))
                else -> {
                    if (item.cur?.state == "2") {
                        helper.setBackgroundColor(R.id.tvItemLiveCurMin, getCol(mContext, R.color.color_B6B9C8))
                    } else {
                        helper.setBackgroundColor(R.id.tvItemLiveCurMin, getCol(mContext, R.color.base_head_color))
                    }
                }
            }

            // Neutral text color, used for all six odds on the first row and as the fallback
            // whenever a comparison cannot be made. The same variable is reassigned before each
            // setTextColor, so no color carries over between fields.
            var firLeftColor = R.color.home_info_type_title_color_night;  //字体颜色

            // Row 0 has no previous row to compare with, so it takes the else branch and every
            // odds value gets the neutral color.
            if (helper.adapterPosition != 0) {
                // Compare the data of the previous item in the list
                firLeftColor = if (item.fir?.leftOdd != null && data[helper.adapterPosition - 1]?.fir?.leftOdd != null) {
                    // A string that is not a number makes toFloat throw, and the value is treated
                    // as 0f. For example, "abc" against a previous "0.90" compares 0 < 0.9 and
                    // shows color_52990B.
                    val firLeftOdd = try {
                        item?.fir?.leftOdd?.toFloat()!!
                    } catch (e: Exception) {
                        0f
                    }
                    val secLeftOdd = try {
                        data[helper.adapterPosition - 1]?.fir?.leftOdd?.toFloat()!!
                    } catch (e: java.lang.Exception) {
                        0f
                    }
                    when {
                        // The color shows the change from the row above. For example, 0.95 after
                        // 0.90 is a rise and gives label_home_color, 0.85 after 0.90 is a fall and
                        // gives color_52990B, and equal values stay neutral.
                        firLeftOdd > secLeftOdd -> R.color.label_home_color
                        firLeftOdd < secLeftOdd -> R.color.color_52990B
                        else -> R.color.home_info_type_title_color_night
                    }
                } else {
                    R.color.home_info_type_title_color_night
                }
                helper.setTextColor(R.id.tvFirstOddsLeft, getCol(mContext, firLeftColor))

                // Compare the data of the previous item in the list
                firLeftColor = if (item.fir?.middleOdd != null && data[helper.adapterPosition - 1]?.fir?.middleOdd != null) {
                    val firLeftOdd = try {
                        item.fir?.middleOdd?.toFloat()!!
                    }catch (e: Exception){
                        0f
                    }
                    val secLeftOdd = try {
                        data[helper.adapterPosition - 1]?.fir?.middleOdd?.toFloat()!!
                    } catch (e: java.lang.Exception) {
                        0f
                    }
                    when {
                        firLeftOdd > secLeftOdd -> R.color.label_home_color
                        firLeftOdd < secLeftOdd -> R.color.color_52990B
                        else -> R.color.home_info_type_title_color_night
                    }
                }else{
                    R.color.home_info_type_title_color_night
                }
                helper.setTextColor(R.id.tvFirstOddsHand, getCol(mContext, firLeftColor))

                // Compare the data of the previous item in the list
                firLeftColor = if (item.fir?.rightOdd != null && data[helper.adapterPosition - 1]?.fir?.rightOdd != null) {
                    val firLeftOdd = try {
                        item.fir?.rightOdd?.toFloat()!!
                    }catch (e: Exception){
                        0f
                    }
                    val secLeftOdd = try {
                        data[helper.adapterPosition - 1]?.fir?.rightOdd?.toFloat()!!
                    } catch (e: java.lang.Exception) {
                        0f
                    }
                    when {
                        firLeftOdd > secLeftOdd -> R.color.label_home_color
                        firLeftOdd < secLeftOdd -> R.color.color_52990B
                        else -> R.color.home_info_type_title_color_night
                    }
                } else {
                    R.color.home_info_type_title_color_night
                }
                helper.setTextColor(R.id.tvFirstOddsRight, getCol(mContext, firLeftColor))

                // Compare the data of the previous item in the list
                firLeftColor = if (item.cur?.leftOdd != null && data[helper.adapterPosition - 1]?.cur?.leftOdd != null) {
                    val firLeftOdd = try {
                        item.cur?.leftOdd?.toFloat()!!
                    }catch (e: Exception){
                        0f
                    }
                    val secLeftOdd = try {
                        data[helper.adapterPosition - 1]?.cur?.leftOdd?.toFloat()!!
                    } catch (e: java.lang.Exception) {
                        0f
                    }
                    when {
                        firLeftOdd > secLeftOdd -> R.color.label_home_color
                        firLeftOdd < secLeftOdd -> R.color.color_52990B
                        else -> R.color.home_info_type_title_color_night
                    }
                } else {
                    R.color.home_info_type_title_color_night
                }
                helper.setTextColor(R.id.tvLiveOddsLeft, getCol(mContext, firLeftColor))

                // Compare the data of the previous item in the list
                firLeftColor = if (item.cur?.middleOdd != null && data[helper.adapterPosition - 1]?.cur?.middleOdd != null) {
                    val firLeftOdd = try {
                        item.cur?.middleOdd?.toFloat()!!
                    }catch (e: Exception){
                        0f
                    }
                    val secLeftOdd = try {
                        data[helper.adapterPosition - 1]?.cur?.middleOdd?.toFloat()!!
                    } catch (e: java.lang.Exception) {
                        0f
                    }
                    when {
                        firLeftOdd > secLeftOdd -> R.color.label_home_color
                        firLeftOdd < secLeftOdd -> R.color.color_52990B
                        else -> R.color.home_info_type_title_color_night
                    }
                } else {
                    R.color.home_info_type_title_color_night
                }
                helper.setTextColor(R.id.tvLiveOddsHand, getCol(mContext, firLeftColor))

                // Compare the data of the previous item in the list
                firLeftColor = if (item.cur?.rightOdd != null && data[helper.adapterPosition - 1]?.cur?.rightOdd != null) {
                    val firLeftOdd = try {
                        item?.cur?.rightOdd?.toFloat()!!
                    }catch (e: Exception){
                        0f
                    }
                    val secLeftOdd = try {
                        data[helper.adapterPosition - 1]?.cur?.rightOdd?.toFloat()!!
                    } catch (e: java.lang.Exception) {
                        0f
                    }
                    when {
                        firLeftOdd > secLeftOdd -> R.color.label_home_color
                        firLeftOdd < secLeftOdd -> R.color.color_52990B
                        else -> R.color.home_info_type_title_color_night
                    }
                }else{
                    R.color.home_info_type_title_color_night
                }
                helper.setTextColor(R.id.tvLiveOddsRight, getCol(mContext, firLeftColor))
            } else {
                // All six colors are set explicitly on the first row as well, so a recycled view
                // cannot keep a color left from the row it showed earlier.
                helper.setTextColor(R.id.tvFirstOddsLeft, getCol(mContext, firLeftColor))
                    .setTextColor(R.id.tvFirstOddsHand, getCol(mContext, firLeftColor))
                    .setTextColor(R.id.tvFirstOddsRight, getCol(mContext, firLeftColor))
                    .setTextColor(R.id.tvLiveOddsLeft, getCol(mContext, firLeftColor))
                    .setTextColor(R.id.tvLiveOddsHand, getCol(mContext, firLeftColor))
                    .setTextColor(R.id.tvLiveOddsRight, getCol(mContext, firLeftColor))
            }
        }
    }

    /**
     * Replaces any earlier listener, because only the latest one is kept and notified.
     */
    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        listener = viewOnClickListener
    }
}
