/*
 * Binds each filter bean to one checkbox cell of a grid. The label is the race name plus a
 * bracketed count when the count is positive, and the checked state follows the bean's click flag.
 * A tap flips that flag on the shared bean and passes the bean to the callback given through
 * setScreenScoreFootballCallBack. Until that callback is set, taps leave the bean unchanged.
 */
package com.melvavio.newscore.scorelistfootball.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.ScreenScoreFootballCallBack

/**
 * Explanation : 赛事筛选
 */

class ScreenFootballGrapeGridViewAdapter(private val mContext: Context, private val leagueInfo: List<FileterBean>) : BaseAdapter() {

    /**
     * Reassigned on every getView call, so it holds the holder of the cell currently being bound,
     * not one holder per cell.
     */
    private lateinit var mViewHolder: ViewHolder
    private var screenScoreFootballCallBack: ScreenScoreFootballCallBack? = null

    override fun getCount(): Int = leagueInfo.size

    override fun getItem(position: Int): Any = leagueInfo[position]

    override fun getItemId(position: Int): Long = 0

    fun setScreenScoreFootballCallBack(screenScoreFootballCallBack: ScreenScoreFootballCallBack) {
        this.screenScoreFootballCallBack = screenScoreFootballCallBack
    }

    override fun getView(position: Int, converView: View?, parent: ViewGroup?): View {
        var view = converView
        // A recycled view already carries its ViewHolder in its tag, so only a new view is
        // inflated and tagged here.
        if (view == null) {
            mViewHolder = ViewHolder()
            view = View.inflate(mContext, R.layout.item_screen_football_match, null)
            mViewHolder.item_filtrate_checkbox = view.findViewById(R.id.item_filtrate_checkbox)
            view.tag = mViewHolder
        }
        //高复用
        mViewHolder = view!!.tag as ViewHolder

        val info = leagueInfo[position]
        // Example: a count of 12 gives "[12]", and a count of 0 or below gives an empty suffix.
        val count: String = if (info.count > 0) "[" + info.count + "]" else ""
        // A race name of "999" is shown as the basket_noshow string; any other name is shown
        // unchanged.
        val racename: String? = if (info.racename == "999") getStr(R.string.basket_noshow) else info.racename


        mViewHolder.item_filtrate_checkbox.text = racename + count
        // Set on every bind so a recycled checkbox does not keep the checked state of the bean it
        // showed before.
        mViewHolder.item_filtrate_checkbox.isChecked = info.click

        // A new listener replaces the previous one on each bind, so a recycled cell reports only
        // its current bean.
        mViewHolder.item_filtrate_checkbox.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (screenScoreFootballCallBack != null) {
                            // The bean is changed in place, so the new flag is still there when
                            // the cell is rebound and is what the callback receives.
                            info.click = !info.click
                            screenScoreFootballCallBack!!.isCheck(info)
                        }
                    }
                })
        return view
    }

    private class ViewHolder {
        lateinit var item_filtrate_checkbox: CheckBox
    }

}
