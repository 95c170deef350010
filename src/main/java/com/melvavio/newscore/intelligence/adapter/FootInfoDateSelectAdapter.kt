/*
 * Feeds a calendar grid of date labels to a list widget and colours each cell by whether it lies
 * inside the shown month and whether it is today. setDate must run before the grid is drawn. It
 * stores the labels and the shown month's date string, and reads three values from
 * DateUtil.getCurrentDateInfo. getView treats the first as a day count and the second as the index
 * of the month's first cell. Views are reused through a tag holding the label's TextView.
 */
package com.melvavio.newscore.intelligence.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.utils.DateUtil

class FootInfoDateSelectAdapter(private val mContext: Context) : BaseAdapter() {
    private var mDate = ArrayList<String>()
    private var mViewHolder: ViewHolder? = null

    /**
     * These stay 0 until setDate runs, so the in-month range is empty and every cell gets the
     * padding grey.
     */
    private var maxDay: Int = 0
    private var firstDay = 0
    private var currentDay = 0
    private var currentDate: String? = null

    fun setDate(list: ArrayList<String>, date: String) {
        this.mDate = list
        this.currentDate = date
        val currentDateInfo = DateUtil.getCurrentDateInfo(date)
        maxDay = currentDateInfo[0]
        firstDay = currentDateInfo[1]
        currentDay = currentDateInfo[2]
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        if (view == null) {
            mViewHolder = ViewHolder()
            view = View.inflate(mContext, R.layout.fragment_info_item_date_select, null)
            mViewHolder?.tvDate = view.findViewById(R.id.tv_date)
            view.tag = mViewHolder
        }
        // The holder is always read back from the view's tag, so a reused view updates its own
        // TextView. The mViewHolder field is only scratch space shared by all calls.
        mViewHolder = view?.tag as ViewHolder
        mViewHolder?.tvDate?.text = mDate[position]
        // Cells from firstDay through firstDay + maxDay - 1 belong to the shown month. For
        // example, firstDay 3 and maxDay 30 covers positions 3..32. Other positions are padding
        // and get the lightest grey.
        if (position >= firstDay && position < firstDay + maxDay) {
            // today's cell is highlighted only when the shown month is the current month
            if (position == DateUtil.getCurrentDateInfo(DateUtil.getMomentDate())[1] + DateUtil.getCurrentDateInfo(DateUtil.getMomentDate())[2] - 1 &&
                    DateUtil.getYear(DateUtil.getMomentDate()) == DateUtil.getYear(currentDate?:"") &&
                    DateUtil.getMonth(DateUtil.getMomentDate()) == DateUtil.getMonth(currentDate?:"")
            ) {
                // Today's position is the current month's first-cell index plus the second value
                // minus one. For example, 3 + 15 - 1 gives cell 17.
                mViewHolder?.tvDate?.setTextColor(getCol(mContext, R.color.number_red))
            }
            else {
                mViewHolder?.tvDate?.setTextColor(getCol(mContext, R.color.txt_def_color_333))
            }
        } else {
            mViewHolder?.tvDate?.setTextColor(getCol(mContext, R.color.txt_def_color_999))
        }
        return view
    }


    override fun getItem(position: Int): Any {
        return mDate[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return mDate.size
    }

    private inner class ViewHolder {
        internal var tvDate: TextView? = null
    }
}
