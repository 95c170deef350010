/*
 * Shows a grid of icons: each value in data is used as the background resource of an image, paired
 * by position with an optional caption from names. A row is inflated only when no recycled view is
 * given, and its views are cached in a ViewHolder stored as the view's tag.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.melvavio.newscore.R

class LocalGridAdapter(val context: Context,
                       val data:ArrayList<Int>,
                       private val names:ArrayList<String>?):BaseAdapter() {

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Int? {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    private var mViewHolder: ViewHolder? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertViews = convertView
        if (convertViews == null) {
            mViewHolder = ViewHolder()
            convertViews = View.inflate(context, R.layout.item_chart_ball_local_page_item_icon, null)
            mViewHolder!!.ivIcon = convertViews!!.findViewById(R.id.iv_icon_home)
            mViewHolder!!.tvIconName = convertViews.findViewById(R.id.tv_icon_name)
            convertViews.tag = mViewHolder
        }
        // The holder always comes from the tag, so a recycled view reuses the lookups made when it
        // was inflated.
        mViewHolder = convertViews!!.tag as ViewHolder
        val obj = getItem(position)
        if (obj != null) {
            //设置背景图及名字
            mViewHolder!!.ivIcon!!.setBackgroundResource(obj)
        }
        // Null names give an empty caption; a names list shorter than data throws for the missing
        // positions.
        mViewHolder!!.tvIconName!!.text = names?.get(position) ?: ""
        return convertViews
    }

    private class ViewHolder{
        internal var ivIcon: ImageView?=null
        internal var tvIconName: TextView?=null
    }
}
