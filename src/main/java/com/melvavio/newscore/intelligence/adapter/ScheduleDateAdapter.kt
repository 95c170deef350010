/*
 * Shows schedule dates as rows with a converted date and a weekday text. The row at index gets the
 * selected colour, and every other row gets back the background its layout was inflated with. The
 * data and the selected index are fixed at construction, so showing a different selection needs a
 * new adapter.
 */
package com.melvavio.newscore.intelligence.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.melvavio.data.bean.intelligencebean.ScheduleDate
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.utils.DateUtil

/**
 * There is no setter for index. A value outside 0 until data.size, such as -1, highlights no row.
 */
class ScheduleDateAdapter(val data: List<ScheduleDate>, val context: Context, val index: Int) : BaseAdapter() {
    private var mViewHolder: ViewHolder? = null

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (null == view) {
            mViewHolder = ViewHolder()
            view = View.inflate(context, R.layout.item_spinner_item, null)
            mViewHolder!!.tvRiqi = view.findViewById(R.id.tv_riqi)
            mViewHolder!!.tvXingqi = view.findViewById(R.id.tv_xingqi)
            // Saved once at inflation, before any highlight is set. A recycled row that was
            // highlighted can then be given this original background again.
            mViewHolder!!.defaultBg = view.background
            view.tag = mViewHolder

        }
        mViewHolder = (view!!.tag) as ViewHolder
        // Each ScheduleDate must have a non-null date, or the !! throws while the row is bound.
        mViewHolder!!.tvRiqi!!.text = DateUtil.convertDateToNation(data[position].date!!)
        mViewHolder!!.tvXingqi!!.text = data[position].week
        // The row at index gets the selected background. All other positions get the
        // layout's original background back.
        if (position == index) {
            // A new ColorDrawable is built on each bind. The colour is resolved with
            // UMSLEnvelopeBuild.mContext, not the adapter's context.
            view.background = ColorDrawable(getCol(UMSLEnvelopeBuild.mContext, R.color.selected_bg))
        } else {
            view.background = mViewHolder!!.defaultBg
        }

        return view
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    private class ViewHolder {
        internal var tvRiqi: TextView? = null
        internal var tvXingqi: TextView? = null
        internal var defaultBg: Drawable? = null
    }
}
