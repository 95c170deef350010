/*
 * Builds a two-level expandable list of finished-match plate statistics, where each group is a
 * titled section and each sub item is one FootBallOverPlateListBean drawn as a three-slice pie
 * chart with count texts. setData turns goalPlate, sizePlate, the three plate lists and, when
 * isFullAndHalf is set, the first-goal and first-loss beans into DataTree groups in `list`. At the
 * same time it records each group's section number in `groupSections`, so both lists stay
 * index-aligned. The bind methods read that section number to pick the title and the text layout.
 * setData must run before any binding, because `titles` is only filled there.
 */
package com.melvavio.newscore.intelligence.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.intelligencebean.FootBallOverPlateDataBean
import com.melvavio.data.bean.intelligencebean.FootBallOverPlateListBean
import com.melvavio.data.bean.intelligencebean.FootballOverFirstDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.SecondaryListAdapter
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.PieChartView
import com.melvavio.newscore.widget.PieChartView.PieceDataHolder
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.getStr

/**
 *     足球情报  完场盘路数据（二级列表）
 */
class FootInfoOverDataAdapter(val mContext: Context) : SecondaryListAdapter<FootInfoOverDataAdapter.GroupItemViewHolder, FootInfoOverDataAdapter.SubItemViewHolder>() {
    /**
     * Reassigned to a new list for each section that setData builds, so after setData it holds
     * only the last section's rows; clearData empties just that list.
     */
    private var plateDataList: MutableList<FootBallOverPlateListBean>? = null
    /**
     * Indexed by section number, not group position: five entries normally and six when
     * isFullAndHalf, so index 5 exists only in that mode.
     */
    private var titles: Array<String>? = null
    /**
     * Groups handed to notifyNewData; entry i belongs to the section stored in groupSections[i].
     */
    private val list = ArrayList<DataTree<String, FootBallOverPlateListBean>>()
    /**
     * Absent or empty sections are skipped, so group position and section number can differ. For
     * example, if sizePlate is null and every list has rows, this holds [0, 2, 3, 4], and group 1
     * is bound as section 2.
     */
    private val groupSections = ArrayList<Int>()
    /**
     * Chooses between the finished and half prefix in headlines and decides whether section 5 is
     * built.
     */
    private var isFullAndHalf: Boolean = false

    /**
     * Rebuilds every group from scratch. Sections are appended in fixed order 0 to 5, each only if
     * its data is present, and the base adapter is then notified with the new list.
     */
    fun setData(footBallOverPlateDataBean: FootBallOverPlateDataBean?, firstGoalDataBean: FootballOverFirstDataBean?,
            firstLossDataBean: FootballOverFirstDataBean?, isFullAndHalf: Boolean) {
        this.isFullAndHalf = isFullAndHalf
        if (isFullAndHalf) {
            titles = arrayOf(getStr(R.string.foot_info_over_win_goal_plate),
                    getStr(R.string.foot_info_over_win_size_plate),
                    getStr(R.string.foot_info_over_win_home_let_plate),
                    getStr(R.string.foot_info_over_win_home_be_let_plate),
                    getStr(R.string.foot_info_over_win_all_size_plate),
                    getStr(R.string.foot_info_over_win_goal_and_lose))
        } else {
            titles = arrayOf(getStr(R.string.foot_info_over_win_goal_plate),
                    getStr(R.string.foot_info_over_win_size_plate),
                    getStr(R.string.foot_info_over_win_home_let_plate),
                    getStr(R.string.foot_info_over_win_home_be_let_plate),
                    getStr(R.string.foot_info_over_win_all_size_plate))
        }
        // Both lists are cleared together so repeated calls replace rather than append, and they
        // stay index-aligned.
        list.clear()
        groupSections.clear()

        // With a null plate bean, sections 0 to 4 are all skipped and only section 5 can appear.
        if (footBallOverPlateDataBean != null) {
            val goalPlateBean = footBallOverPlateDataBean.goalPlate
            if (null != goalPlateBean) {
                // A new list is created for each section.
                plateDataList = java.util.ArrayList<FootBallOverPlateListBean>()
                if (null != plateDataList) {
                    // The single goalPlate summary becomes one sub item, with per values and
                    // counts in win, lose, draw order.
                    plateDataList!!.add(FootBallOverPlateListBean(goalPlateBean.homeWinPer,
                            goalPlateBean.homeLosePer,
                            goalPlateBean.homeDrawPer,
                            goalPlateBean.homeWinCount,
                            goalPlateBean.homeLoseCount,
                            goalPlateBean.homeDrawCount))
                }
                val first = titles!![0]
                list.add(DataTree(first, plateDataList))
                groupSections.add(0)
            }
            val sizePlateBean = footBallOverPlateDataBean.sizePlate
            if (null != sizePlateBean) {
                plateDataList = java.util.ArrayList<FootBallOverPlateListBean>()
                if (null != plateDataList) {
                    // The over values go into the win slots and the under values into the lose
                    // slots; section 1 binding labels those slots with the max and min strings
                    // instead of home and guest.
                    plateDataList!!.add(FootBallOverPlateListBean(sizePlateBean.overGoalPer,
                            sizePlateBean.underGoalPer,
                            sizePlateBean.drawGoalPer,
                            sizePlateBean.overGoalCount,
                            sizePlateBean.underGoalCount,
                            sizePlateBean.drawGoalCount))
                }
                val first = titles!![1]
                list.add(DataTree(first, plateDataList))
                groupSections.add(1)
            }
            // An empty list adds no group. A non-empty list adds every row as its own sub item
            // under the title for section 2.
            if (footBallOverPlateDataBean.homeLetPlateList != null) {
                val plateList = footBallOverPlateDataBean.homeLetPlateList
                if (null != plateList && plateList.size == 0) {

                } else {
                    plateDataList = java.util.ArrayList<FootBallOverPlateListBean>()
                    if (null != plateList) {
                        for (bean in plateList) {
                            plateDataList!!.add(bean)
                        }
                    }
                    val first = titles!![2]
                    list.add(DataTree(first, plateDataList))
                    groupSections.add(2)
                }
            }
            // Same rule as section 2, applied to homeBeLetPlateList under section 3.
            if (footBallOverPlateDataBean.homeBeLetPlateList != null) {
                val plateList = footBallOverPlateDataBean.homeBeLetPlateList
                if (null != plateList && plateList.size == 0) {

                } else {
                    plateDataList = java.util.ArrayList<FootBallOverPlateListBean>()
                    if (null != plateList) {
                        for (bean in plateList) {
                            plateDataList!!.add(bean)
                        }
                    }
                    val first = titles!![3]
                    list.add(DataTree(first, plateDataList))
                    groupSections.add(3)
                }
            }
            // Same rule, applied to allSizePlateList under section 4.
            if (footBallOverPlateDataBean.allSizePlateList != null) {
                val plateList = footBallOverPlateDataBean.allSizePlateList
                if (null != plateList && plateList.size == 0) {

                } else {
                    plateDataList = java.util.ArrayList<FootBallOverPlateListBean>()
                    if (null != plateList) {
                        for (bean in plateList) {
                            plateDataList!!.add(bean)
                        }
                    }
                    val first = titles!![4]
                    list.add(DataTree(first, plateDataList))
                    groupSections.add(4)
                }
            }
        }

        // Section 5 is added whenever isFullAndHalf is true, even if both first beans are null,
        // which leaves a group with no sub items.
        if (isFullAndHalf) {

            plateDataList = java.util.ArrayList<FootBallOverPlateListBean>()
            if (null != firstGoalDataBean && plateDataList != null) {
                // The eight-argument constructor also carries rate and totalCount; totalCount is
                // later shown in the section 5 headline.
                plateDataList!!.add(FootBallOverPlateListBean(firstGoalDataBean.rate,
                        firstGoalDataBean.totalCount,
                        firstGoalDataBean.homeWinPer,
                        firstGoalDataBean.homeLosePer,
                        firstGoalDataBean.homeDrawPer,
                        firstGoalDataBean.homeWinCount,
                        firstGoalDataBean.homeLoseCount,
                        firstGoalDataBean.homeDrawCount))
            }
            // The first-loss row is appended after the first-goal row, so its sub index is 1 only
            // when firstGoalDataBean was present.
            if (null != firstLossDataBean && plateDataList != null) {
                plateDataList!!.add(FootBallOverPlateListBean(firstLossDataBean.rate,
                        firstLossDataBean.totalCount,
                        firstLossDataBean.homeWinPer,
                        firstLossDataBean.homeLosePer,
                        firstLossDataBean.homeDrawPer,
                        firstLossDataBean.homeWinCount,
                        firstLossDataBean.homeLoseCount,
                        firstLossDataBean.homeDrawCount))
            }
            val first = titles!![5]
            list.add(DataTree(first, plateDataList))
            groupSections.add(5)
        }
        // Hands the rebuilt groups to the base adapter, then calls setGroupItemStatus.
        notifyNewData(list)
        setGroupItemStatus()
    }

    /**
     * Leaves titles, groupSections and isFullAndHalf untouched, and uses notifyDataSetChanged
     * rather than notifyNewData.
     */
    fun clearData() {
        if (null != plateDataList)
            plateDataList!!.clear()

        list.clear()
        notifyDataSetChanged()
    }

    override fun groupItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_info_over_adapter_one, parent, false)
        return GroupItemViewHolder(view)
    }

    override fun subItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_info_over_adapter_two, parent, false)
        return SubItemViewHolder(view)
    }

    /**
     * Maps the group position to its section number first, so a skipped section does not shift the
     * titles.
     */
    override fun onGroupItemBindViewHolder(holder: RecyclerView.ViewHolder, groupItemIndex: Int) {
        (holder as GroupItemViewHolder).tvName.text = titles!![groupSections[groupItemIndex]]
    }

    /**
     * Fills one sub row. The pie chart and the three count lines share one layout, while the
     * headline wording depends on the section.
     */
    override fun onSubItemBindViewHolder(holder: RecyclerView.ViewHolder, groupItemIndex: Int, subItemIndex: Int) {
        val viewHolder = holder as SubItemViewHolder
        // Row lookup by group and sub index from the DataTree built in setData.
        val bean = list[groupItemIndex].subItems!![subItemIndex]
        val section = groupSections[groupItemIndex]
        viewHolder.pieChartView.setMarkerLineLength(dip2px(mContext, 2f))
        // Counts become slice sizes and the per strings become slice labels; the `!!` throws if
        // any per value is null.
        viewHolder.pieChartView.setData(setPieceDataHolders(intArrayOf(bean.homeWinCount, bean.homeLoseCount, bean.homeDrawCount),
                arrayOf(bean.homeWinPer!!, bean.homeLosePer!!, bean.homeDrawPer!!)))
        // Visibility is set on every bind, so a recycled holder never keeps an earlier state.
        viewHolder.itemView.visibility = if (section == 5 && !isFullAndHalf) View.GONE else View.VISIBLE
        when (section) {
            0 -> {
                // The headline is the finished or half prefix, a highlighted label, and a total
                // equal to the sum of the three counts. For example, counts 5, 3 and 2 show 10.
                viewHolder.tvMatchTotal.text = Html.fromHtml((if (isFullAndHalf) getStr(R.string.foot_event_finish) else getStr(R.string.foot_event_half))
                        + "<font color='#f77657'><b>"
                        + getStr(R.string.yapan_txt) + "</b></font>"
                        + getStr(R.string.foot_info_over_plate_data_match)
                        + (bean.homeWinCount + bean.homeLoseCount + bean.homeDrawCount)
                        + getStr(R.string.filtrate_match_session))

                // Cleared explicitly because the holder may have shown a section 2 to 4
                // description before being recycled.
                viewHolder.tvDesc.text = ""
                viewHolder.tvHomeWinCount.text = getStr(R.string.foot_info_over_home_win) + bean.homeWinCount + getStr(R.string.filtrate_match_session)
                viewHolder.tvGuestWinCount.text = getStr(R.string.foot_info_over_guest_win) + bean.homeLoseCount + getStr(R.string.filtrate_match_session)
                viewHolder.tvHomeTieCount.text = getStr(R.string.foot_info_over_draw_win) + bean.homeDrawCount + getStr(R.string.filtrate_match_session)
            }
            1 -> {
                viewHolder.tvMatchTotal.text = Html.fromHtml((if (isFullAndHalf) getStr(R.string.foot_event_finish) else getStr(R.string.foot_event_half))
                        + "<font color='#f77657'><b>"
                        + getStr(R.string.daxiaoqiu_txt) + "</b></font>"
                        + getStr(R.string.foot_info_over_data_match)
                        + (bean.homeWinCount + bean.homeLoseCount + bean.homeDrawCount)
                        + getStr(R.string.filtrate_match_session))
                viewHolder.tvDesc.text = ""
                // These are the over and under counts stored in the win and lose slots by setData.
                viewHolder.tvHomeWinCount.text = getStr(R.string.foot_info_over_date_max) + bean.homeWinCount + getStr(R.string.filtrate_match_session)
                viewHolder.tvGuestWinCount.text = getStr(R.string.foot_info_over_date_min) + bean.homeLoseCount + getStr(R.string.filtrate_match_session)
                viewHolder.tvHomeTieCount.text = getStr(R.string.foot_info_over_draw_win) + bean.homeDrawCount + getStr(R.string.filtrate_match_session)
            }
            2 -> {
                // If a row has no plateName, a fixed string resource is put in the highlighted
                // part instead.
                viewHolder.tvMatchTotal.text = Html.fromHtml((if (isFullAndHalf) getStr(R.string.foot_event_finish) else getStr(R.string.foot_event_half))
                        + getStr(R.string.homeBitmap) + "<font color='#f77657'><b>"
                        + getStr(R.string.intelligent_rang)
                        + (bean.plateName ?: getStr(R.string.football_analyze_ball))
                        + "</b></font>"
                        + getStr(R.string.foot_info_over_plate_match)
                        + (bean.homeWinCount + bean.homeLoseCount + bean.homeDrawCount)
                        + getStr(R.string.filtrate_match_session))
                // The not-started count line appears only when scheduleCount is non-null;
                // otherwise the text is blanked.
                viewHolder.tvDesc.text = if (bean.scheduleCount != null) getStr(R.string.foot_info_over_not_started_match) + bean.scheduleCount + getStr(R.string.filtrate_match_session) else ""
                viewHolder.tvHomeWinCount.text = getStr(R.string.foot_info_over_home_win) + bean.homeWinCount + getStr(R.string.filtrate_match_session)
                viewHolder.tvGuestWinCount.text = getStr(R.string.foot_info_over_guest_win) + bean.homeLoseCount + getStr(R.string.filtrate_match_session)
                viewHolder.tvHomeTieCount.text = getStr(R.string.foot_info_over_draw_win) + bean.homeDrawCount + getStr(R.string.filtrate_match_session)
            }
            3 -> {
                // Same layout as section 2, but a missing plateName leaves the highlight empty
                // instead of using a fallback string.
                viewHolder.tvMatchTotal.text = Html.fromHtml((if (isFullAndHalf) getStr(R.string.foot_event_finish) else getStr(R.string.foot_event_half))
                        + getStr(R.string.homeBitmap)
                        + "<font color='#f77657'><b>"
                        + getStr(R.string.foot_info_over_home_transferee)
                        + (bean.plateName ?: "") + "</b></font>"
                        + getStr(R.string.foot_info_over_plate_match)
                        + (bean.homeWinCount + bean.homeLoseCount + bean.homeDrawCount)
                        + getStr(R.string.filtrate_match_session))
                viewHolder.tvDesc.text = if (bean.scheduleCount != null) getStr(R.string.foot_info_over_not_started_match) + bean.scheduleCount + getStr(R.string.filtrate_match_session) else ""
                viewHolder.tvHomeWinCount.text = getStr(R.string.foot_info_over_home_win) + bean.homeWinCount + getStr(R.string.filtrate_match_session)
                viewHolder.tvGuestWinCount.text = getStr(R.string.foot_info_over_guest_win) + bean.homeLoseCount + getStr(R.string.filtrate_match_session)
                viewHolder.tvHomeTieCount.text = getStr(R.string.foot_info_over_draw_win) + bean.homeDrawCount + getStr(R.string.filtrate_match_session)
            }
            4 -> {
                // Here only plateName is highlighted, and a missing one becomes a single space.
                viewHolder.tvMatchTotal.text = Html.fromHtml((if (isFullAndHalf) getStr(R.string.foot_event_finish) else getStr(R.string.foot_event_half))
                        + getStr(R.string.betting_plays_asize)
                        + getStr(R.string.foot_info_handicap_open) +
                        "<font color='#f77657'><b>" + (bean.plateName
                        ?: " ") + "</b></font>"
                        + getStr(R.string.foot_info_over_ball_match)
                        + (bean.homeWinCount + bean.homeLoseCount + bean.homeDrawCount)
                        + getStr(R.string.filtrate_match_session))
                viewHolder.tvDesc.text = if (bean.scheduleCount != null) getStr(R.string.foot_info_over_not_started_match) + bean.scheduleCount + getStr(R.string.filtrate_match_session) else ""
                viewHolder.tvHomeWinCount.text = getStr(R.string.foot_info_over_date_max) + bean.homeWinCount + getStr(R.string.filtrate_match_session)
                viewHolder.tvGuestWinCount.text = getStr(R.string.foot_info_over_date_min) + bean.homeLoseCount + getStr(R.string.filtrate_match_session)
                viewHolder.tvHomeTieCount.text = getStr(R.string.foot_info_over_draw_win) + bean.homeDrawCount + getStr(R.string.filtrate_match_session)
            }
            5 -> {
                // Index 0 gets the first-goal heading and any other index gets the first-loss
                // heading. When firstGoalDataBean is null, the first-loss row is at index 0 and
                // receives the first-goal heading.
                if (subItemIndex == 0) {
                    viewHolder.tvMatchTotal.text = Html.fromHtml(getStr(R.string.homeBitmap)
                            + "<font color='#f77657'><b>"
                            + getStr(R.string.foot_info_over_home_first_goal)
                            + "</b></font>"
                            + bean.totalCount
                            + getStr(R.string.foot_info_over_proportion_match)
                            + (bean.plateName ?: " "))
                } else {
                    viewHolder.tvMatchTotal.text = Html.fromHtml(getStr(R.string.homeBitmap)
                            + "<font color='#f77657'><b>"
                            + getStr(R.string.foot_info_over_home_first_loss)
                            + "</b></font>"
                            + bean.totalCount
                            + getStr(R.string.foot_info_over_proportion_match)
                            + (bean.plateName ?: " "))
                }
                viewHolder.tvDesc.text = ""
                // Section 5 uses result labels for the three slots instead of the home and guest
                // or max and min wording.
                viewHolder.tvHomeWinCount.text = getStr(R.string.foot_info_over_date_results_win) + bean.homeWinCount + getStr(R.string.filtrate_match_session)
                viewHolder.tvGuestWinCount.text = getStr(R.string.foot_info_over_date_results_lose) + bean.homeLoseCount + getStr(R.string.filtrate_match_session)
                viewHolder.tvHomeTieCount.text = getStr(R.string.foot_info_over_date_results_draw) + bean.homeDrawCount + getStr(R.string.filtrate_match_session)
            }
            else -> {
            }
        }
    }

    /**
     * 设置饼图数据
     *
     * @param percentage 各项场次
     * @param value      各项百分比文字
     */
    private fun setPieceDataHolders(percentage: IntArray, value: Array<String>): List<PieceDataHolder> {
        // Always builds exactly three slices in win, lose, draw order with fixed colours. Both
        // arrays need at least three entries, and slice size comes from the counts, not from the
        // percentage strings.
        val pieces = ArrayList<PieceDataHolder>()
        pieces.add(PieceDataHolder(percentage[0].toFloat(), Color.parseColor("#f77657"), value[0]))
        pieces.add(PieceDataHolder(percentage[1].toFloat(), Color.parseColor("#f8b95a"), value[1]))
        pieces.add(PieceDataHolder(percentage[2].toFloat(), Color.parseColor("#7fc8d1"), value[2]))

        return pieces
    }

    override fun onGroupItemClick(isExpand: Boolean?, holder: GroupItemViewHolder, groupItemIndex: Int) {
        // isExpand must be non-null or the `!!` throws; the icon shown is down when expanded and
        // up otherwise.
        ImageLoaderUtils.setImageResId(if (isExpand!!) R.mipmap.qbao_icon_down else R.mipmap.qbao_icon_up, holder.tvSelectIcon)
    }

    /**
     * Sub rows react to no clicks.
     */
    override fun onSubItemClick(holder: SubItemViewHolder, groupItemIndex: Int, subItemIndex: Int) {

    }

    /**
     * Group header holder: the section title and the expand-state icon updated by
     * onGroupItemClick.
     */
    class GroupItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var tvSelectIcon: ImageView = itemView.findViewById(R.id.tv_select_icon)
        internal var tvName: TextView = itemView.findViewById(R.id.tv_name)

    }

    /**
     * Sub row holder; every field is rewritten on each bind, so recycled rows carry nothing over
     * except what a section leaves unset.
     */
    class SubItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var pieChartView: PieChartView = itemView.findViewById(R.id.pie_chart_view)
        internal var tvMatchTotal: TextView = itemView.findViewById(R.id.tv_match_total)
        internal var tvHomeWinCount: TextView = itemView.findViewById(R.id.tv_home_win_count)
        internal var tvGuestWinCount: TextView = itemView.findViewById(R.id.tv_guest_win_count)
        internal var tvHomeTieCount: TextView = itemView.findViewById(R.id.tv_home_tie_count)
        internal var tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
    }
}
