/*
 * Backs a grid of checkboxes, one for each ESportsMatchFilter, labelled with the filter's name and
 * its count. getView reuses recycled views through a ViewHolder stored in the view's tag. A tap
 * flips the item's click flag in place and then calls the registered callback's isCheck.
 * upDataChanger swaps in a new list and redraws.
 */
package com.melvavio.newscore.scorelistesports.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox

import com.melvavio.data.bean.scorelistesportsbean.ESportsMatchFilter
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ScreenScoreFootballCallBack

/**
 * 筛选页面的联赛Adapter
 */
class FilterESGridViewAdapter(private val mContext: Context, private var leagueInfo: List<ESportsMatchFilter>) : BaseAdapter() {
    private lateinit var mViewHolder: ViewHolder
    private var screenScoreFootballCallBack: ScreenScoreFootballCallBack? = null

    fun setScreenScoreFootballCallBack(screenScoreFootballCallBack: ScreenScoreFootballCallBack) {
        this.screenScoreFootballCallBack = screenScoreFootballCallBack
    }

    /**
     * Keeps a reference to the given list rather than a copy, so the caller's later changes to it
     * appear on the next redraw.
     */
    fun upDataChanger(list: List<ESportsMatchFilter>) {
        this.leagueInfo = list
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Any {
        return leagueInfo[position]
    }

    /**
     * Every row reports id 0.
     */
    override fun getItemId(position: Int): Long {
        return 0.toLong()
    }

    override fun getCount(): Int {
        return leagueInfo.size
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {
        val info = leagueInfo[position]
        var itemView = view
        if (itemView == null) {
            mViewHolder = ViewHolder()
            itemView = View.inflate(mContext, R.layout.item_screen_football_match, null)
            mViewHolder.itemFiltrateCheckbox = itemView.findViewById(R.id.item_filtrate_checkbox)
            itemView.tag = mViewHolder
        }
        // The holder is always read back from the tag, so a recycled view uses its own holder and
        // not the one left by the last inflate.
        mViewHolder = itemView!!.tag as ViewHolder
        // The count is shown only when positive: a count of 5 gives "Name[5]", while 0 gives just
        // "Name".
        val count = if (info.count > 0) "[" + info.count + "]" else ""
        mViewHolder.itemFiltrateCheckbox.text = info.name + count
        mViewHolder.itemFiltrateCheckbox.isChecked = info.click
        // The listener is set again on each bind so that it acts on this position's info, even
        // when the view is recycled. The flag flips only when a callback has been set.
        mViewHolder.itemFiltrateCheckbox.setOnClickListener {
            if (screenScoreFootballCallBack != null) {
                info.click = !info.click
                screenScoreFootballCallBack!!.isCheck()
            }
        }
        return itemView
    }

    private class ViewHolder {
        lateinit var itemFiltrateCheckbox: CheckBox
    }
}
