/*
 * Shows tennis league filter entries as checkboxes in a grid, each labelled with the league name
 * plus a bracketed match count when that count is positive and checked from the entry's click
 * flag. A tap flips the click flag on the shared TennisMatchFilter object in place and then calls
 * the registered callback, so the caller learns the selection by reading its own list.
 * upDataChanger swaps in a new list and redraws. The flag only changes on a tap once
 * setScreenScoreFootballCallBack has been called.
 */
package com.melvavio.newscore.scoreilsttennis.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.melvavio.data.bean.tennisbean.TennisMatchFilter
import com.melvavio.newscore.R

class FilterTennisGridViewAdapter(private val mContext: Context, private var leagueInfo: MutableList<TennisMatchFilter>) :
    BaseAdapter() {
    /**
     * Reassigned from the view's tag on every getView, so it refers to whichever row is being
     * bound, not to one fixed row.
     */
    private  lateinit var mViewHolder: ViewHolder
    private var screenScoreFootballCallBack: com.melvavio.newscore.listener.ScreenScoreFootballCallBack? = null

    fun setScreenScoreFootballCallBack(screenScoreFootballCallBack: com.melvavio.newscore.listener.ScreenScoreFootballCallBack) {
        this.screenScoreFootballCallBack = screenScoreFootballCallBack
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so the caller and this adapter
     * share the same filter objects.
     */
    fun upDataChanger(list:MutableList<TennisMatchFilter>){
        leagueInfo=list
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Any {
        return leagueInfo[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return leagueInfo.size
    }

    override fun getView(position: Int,  convertView: View?, parent: ViewGroup?): View {

        var convertView: View? = convertView
        // Only a new view is inflated and searched for its checkbox; a recycled view reuses the
        // holder stored in its tag.
        if (convertView == null) {
            this.mViewHolder = ViewHolder()
            convertView = View.inflate(mContext, R.layout.item_screen_football_match, null)
            mViewHolder.item_filtrate_checkbox=(convertView?.findViewById(R.id.item_filtrate_checkbox) as CheckBox?)!!
            //将viewholder对象保存
            convertView.setTag(mViewHolder)
        }
        //获取viewholder对象之前绑定的viewholder数据对象
        mViewHolder = convertView!!.getTag() as ViewHolder
        val info = leagueInfo[position]
        // For example, count 12 with name "ATP" gives "ATP[12]", while a count of 0 gives just
        // "ATP".
        val count = if (info.count > 0) "[" + info.count + "]" else ""
        mViewHolder.item_filtrate_checkbox.text = info.leagueName + count
        mViewHolder.item_filtrate_checkbox.isChecked = info.click
        // The listener is replaced on every bind, so on a recycled view it captures the entry for
        // the current position.
        mViewHolder.item_filtrate_checkbox.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The flag is flipped before isCheck runs, so the callback already sees the new
                // selection.
                if (screenScoreFootballCallBack != null) {
                    info.click = !info.click

                    screenScoreFootballCallBack!!.isCheck()
                }
            }

        })

        return convertView
    }

    private class ViewHolder {
        internal lateinit var item_filtrate_checkbox: CheckBox

    }
}
