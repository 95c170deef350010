/*
 * Drives a mixed RecyclerView list of match data in which each BigMatchDataBean names its own row
 * kind through itemType. getItemViewType passes that value straight through, and
 * onCreateDefViewHolder inflates a layout for each kind. convert then dispatches on the holder's
 * view type: 0 binds a full match row through setItemData, 1 and 2 bind a date line, and 3 binds
 * the top header. The caller must build the list in display order with the right itemType on each
 * entry, since nothing here inserts date or header rows.
 */
package com.melvavio.newscore.smartbigdata.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.smartbigdata.BigMatchDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.DateUtil

/**
 *      历史大数据
 */
class SmartBigMatchDataAdapter(data: MutableList<BigMatchDataBean>) : BaseQuickAdapter<BigMatchDataBean, BaseViewHolder>(data) {


    /**
     * The position is used directly as an index into data, so every adapter position must
     * correspond to exactly one list entry.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].itemType
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // Types 1 and 2 share item_date_line and differ only in how convert fills it. Each branch
        // inflates with attachToRoot false so that RecyclerView attaches the view itself.
        if (viewType == 0) {
            return BaseViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_smart_big_match_data_item_layout, parent, false))
        } else if (viewType == 1 || viewType == 2) {
            return BaseViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_date_line, parent, false))
        } else if (viewType == 3) {
            return BaseViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_smart_big_match_head_view_layout, parent, false))
        }
        // Reached only for itemType values other than 0 to 3, since the base constructor was given
        // no layout resource of its own.
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun convert(helper: BaseViewHolder?, item: BigMatchDataBean?) {
        // A null holder or item binds nothing.
        if (helper == null || item == null) {
            return
        }
        // Dispatch uses the holder's view type, which was set from the item's itemType when the
        // holder was created, so it matches the kind of item at this position.
        when (helper.itemViewType) {
            //正常item
            0 -> {
                setItemData(helper, item)
            }
            //日期item
            1 -> {
                // For type 1, matchTimeDay must be non-null and DateUtil.parseDate must return
                // non-null for it, or the !! operators throw NullPointerException. The shown text
                // is the day string, a space, then whatever DateUtil.getWeekOfDate returns for
                // that date.
                val matchTimeDay = item.matchTimeDay + " " +
                        DateUtil.getWeekOfDate(DateUtil.parseDate(item.matchTimeDay!!)!!)
                helper.setText(R.id.tvDateWeek, matchTimeDay)
            }
            2 -> {
                // Type 2 shows matchTimeDay as it stands without parsing it, so this branch does
                // not throw on a null or unparseable value.
                helper.setText(R.id.tvDateWeek,item.matchTimeDay)
            }
            //顶部view
            3 -> {
                // The header reuses matchTimeDay as its text, placed in tvTeamName. A view type
                // outside 0 to 3 falls through this when and binds nothing.
                helper.setText(R.id.tvTeamName,item.matchTimeDay)
            }
        }
    }

    /**
     * Fills a match row the same way as MeasurementAdapter.convert, but without the hit icon and
     * the click listener: league name and colour, time and team names, then the status label and
     * centre line from matchState.
     */
    private fun setItemData(helper: BaseViewHolder, item: BigMatchDataBean) {
        helper.setText(R.id.tvLeagueName,item.lgName.isEmptyDef())
            .setTextColor(R.id.tvLeagueName, Color.parseColor(if (TextUtils.isEmpty(item.color)) "#666666" else item.color))
            .setText(R.id.tvTime, item.matchTimeM.isEmptyDef())
            .setText(R.id.tvLeft, item.homeName.isEmptyDef())
            .setText(R.id.tvRight, item.guestName.isEmptyDef())
        //赛程状态 0 未开 1 上半场 2 中场 3 下半场 4 加时 5 点球 -1 完场 -10 取消 -11 待定 -12 腰斩 -13 中断 -14 推迟
        when (item.matchState) {
            "0" -> {
                //未开赛
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.not_start_txt))
                        .setText(R.id.tvLine, "VS")
                        .setTextColor(R.id.tvLine, getCol(mContext, R.color.timeLineColor))
            }
            "1", "3" -> {
                //1 上半场 3 下半场
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.score_match_statue_stare))
                        .setText(R.id.tvLine, "" + item.homeScore + " : " + item.guestScore)
                        .setTextColor(R.id.tvLine, getCol(mContext, R.color.label_home_color))
            }
            "2" -> {
                //中场
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.fragme_home_zhongchang_text))
                        .setText(R.id.tvLine, "" + item.homeScore + " : " + item.guestScore)
                        .setTextColor(R.id.tvLine, getCol(mContext, R.color.label_home_color))
            }
            "4" -> {
                //加时
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.immediate_status_overtime))
                        .setText(R.id.tvLine, "" + item.homeScore + " : " + item.guestScore)
                        .setTextColor(R.id.tvLine, getCol(mContext, R.color.label_home_color))
            }
            "5" -> {
                //点球
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.immediate_status_point))
                        .setText(R.id.tvLine, "" + item.homeScore + " : " + item.guestScore)
                        .setTextColor(R.id.tvLine, getCol(mContext, R.color.label_home_color))
            }
            "-1" -> {
                //完场
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.fragme_home_wanchang_text))
                        .setText(R.id.tvLine, "" + item.homeScore + " : " + item.guestScore)
                        .setTextColor(R.id.tvLine, getCol(mContext, R.color.label_home_color))
            }
            "-10" -> {
                //取消
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.fragme_home_quxiao_text))
                        .setText(R.id.tvLine, "VS")
                        .setTextColor(R.id.tvLine, getCol(mContext, R.color.timeLineColor))
            }
            "-11" -> {
                //待定
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.fragme_home_daiding_text))
                        .setText(R.id.tvLine, "VS")
                        .setTextColor(R.id.tvLine, getCol(mContext, R.color.timeLineColor))
            }
            "-12" -> {
                //腰斩
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.fragme_home_yaozhan_text))
                        .setText(R.id.tvLine, "" + item.homeScore + " : " + item.guestScore)
                        .setTextColor(R.id.tvLine, getCol(mContext, R.color.label_home_color))
            }
            "-13" -> {
                //中断
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.fragme_home_zhongduan_text))
                        .setText(R.id.tvLine, "VS")
                        .setTextColor(R.id.tvLine, getCol(mContext, R.color.timeLineColor))
            }
            "-14" -> {
                //推迟
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.fragme_home_tuichi_text))
                        .setText(R.id.tvLine, "VS")
                        .setTextColor(R.id.tvLine, getCol(mContext, R.color.timeLineColor))
            }
            else -> {
                // Unmatched states clear both texts. The matched ones split into score states (1
                // to 5, -1 and -12), which show home : guest in label_home_color, and VS states
                // (0, -10, -11, -13 and -14), shown in timeLineColor. For example, "-12" with
                // scores 2 and 1 shows "2 : 1".
                helper.setText(R.id.tvMatchStatue, "")
                        .setText(R.id.tvLine, "")
            }
        }
    }
}
