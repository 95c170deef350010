/*
 * Renders one month's day cells for a grid. Each cell is styled by whether it falls in the active
 * range and whether its bean is marked clicked, and taps are forwarded to a
 * ViewChildClickListener. setDate must be called first: it replaces the bean list, derives the
 * range bounds from the selected date string through DateUtil.getCurrentDateInfo, and refreshes
 * the grid. getView compares the selected date's year and month with DateUtil.getMomentDate to
 * decide whether cells at or after the moment date get the outer-range styling and ignore taps.
 */
package com.melvavio.newscore.usercenter.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.usercenter.dailogfragment.PropDateDialogFragment
import com.melvavio.newscore.utils.DateUtil

class PropDateSelectAdapter(private val mContext: Context) : BaseAdapter() {

    /**
     * Scratch holder that each getView call reassigns, so it only points at the row being bound at
     * that moment.
     */
    private var mViewHolder: ViewHolder? = null
    private var maxDay = 0
    private var firstDay = 0
    private var currentDay = 0
    private var listener: ViewChildClickListener? = null
    private var mDate = ArrayList<PropDateDialogFragment.calendarDayBean>()
    private var currentDate: String? = null

    /**
     * list supplies the cells and their isClick flags. date is kept so getView can compare its
     * year and month with those of the moment date.
     */
    fun setDate(list: ArrayList<PropDateDialogFragment.calendarDayBean>, date: String) {
        mDate = list
        currentDate = date
        val currentDateInfo = DateUtil.getCurrentDateInfo(date)
        // Indices 0, 1 and 2 of the returned array are stored as maxDay, firstDay and currentDay
        // in that order.
        maxDay = currentDateInfo[0]
        firstDay = currentDateInfo[1]
        currentDay = currentDateInfo[2]
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mDate.size

    }

    override fun getItem(position: Int): Any {
        return mDate[position]
    }

    /**
     * Every row reports id 0, so ids cannot tell cells apart.
     */
    override fun getItemId(position: Int): Long {
        return 0

    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        if (convertView == null) {
            mViewHolder = ViewHolder()
            convertView = View.inflate(mContext, R.layout.fragment_prop_item_date_select, null)
            mViewHolder?.tvDate = convertView.findViewById(R.id.tv_date) as TextView?
            convertView!!.tag = mViewHolder
        }
        // Reading the holder back from the tag lets new and recycled views alike bind to their own
        // TextView.
        mViewHolder = convertView!!.tag as ViewHolder
        mViewHolder?.tvDate?.text = mDate[position].day
        // Sums index 1 and index 2 of the moment date's info. For example, 3 plus 10 gives 13, so
        // in the moment date's month, cells 13 and above take the first styling branch and cannot
        // be tapped.
        val current = DateUtil.getCurrentDateInfo(DateUtil.getMomentDate())[1] + DateUtil.getCurrentDateInfo(DateUtil.getMomentDate())[2]
        // This branch covers cells before firstDay. In the moment date's month it also covers
        // cells at current or later; in any other month it covers cells from firstDay + maxDay on,
        // e.g. from 2 + 30 = 32.
        if (position < firstDay ||
                position >= if (DateUtil.getYear(DateUtil.getMomentDate()) == DateUtil.getYear(currentDate ?: "")
                        && DateUtil.getMonth(DateUtil.getMomentDate()) == DateUtil.getMonth(currentDate ?: "")) {
                    current
                } else {
                    firstDay + maxDay
                }
        ) {
            //设置背景，字体颜色
            mViewHolder?.tvDate?.setTextColor(
                    if (mDate[position].isClick) {
                        getCol(mContext, R.color.white)
                    } else {
                        getCol(mContext, R.color.score_info_league_name_txt_color)
                    }
            )
            mViewHolder?.tvDate?.setBackgroundResource(if (mDate[position].isClick) {
                R.mipmap.user_icon_current
            } else {
                R.color.transparency
            })
        } else {
            //设置背景，字体颜色
            if (position == DateUtil.getCurrentDateInfo(DateUtil.getMomentDate())[1] + DateUtil.getCurrentDateInfo(DateUtil.getMomentDate())[2] - 1 && DateUtil.getYear(DateUtil.getMomentDate()) == DateUtil.getYear(currentDate ?: "") && DateUtil.getMonth(DateUtil.getMomentDate()) == DateUtil.getMonth(currentDate ?: "")) {
                mViewHolder?.tvDate?.setTextColor(if (mDate[position].isClick) {
                    getCol(mContext, R.color.white)
                } else {
                    getCol(mContext, R.color.base_head_color)
                })
                mViewHolder?.tvDate?.setBackgroundResource(if (mDate[position].isClick) {
                    R.mipmap.user_icon_current
                } else {
                    R.color.transparency
                })
            } else {
                mViewHolder?.tvDate?.setTextColor(if (mDate[position].isClick) {
                    getCol(mContext, R.color.white)
                } else {
                    getCol(mContext, R.color.home_info_type_title_color)
                })
                mViewHolder?.tvDate?.setBackgroundResource(if (mDate[position].isClick) {
                    R.mipmap.user_icon_current
                } else {
                    R.color.transparency
                })
            }
        }
        // A new listener is set on every bind, so a recycled TextView reports the position it was
        // last bound to.
        mViewHolder?.tvDate?.setOnClickListener {
            if (DateUtil.getYear(DateUtil.getMomentDate()) == DateUtil.getYear(currentDate
                            ?: "") &&
                    DateUtil.getMonth(DateUtil.getMomentDate()) == DateUtil.getMonth(currentDate
                            ?: "")
            ) {
                // In the moment date's month only cells below current fire, including those before
                // firstDay. In other months any cell fires.
                if (position < current) {
                    listener?.onClick(position)
                }
            } else {
                listener?.onClick(position)
            }
        }

        return convertView
    }

    fun setViewChildClickListener(viewOnClickListener: ViewChildClickListener) {
        listener = viewOnClickListener
    }

    private class ViewHolder {
        internal var tvDate: TextView? = null
    }
}
