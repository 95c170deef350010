/*
 * Holds one horizontal row of item views and can scroll any item to the middle of the viewport and
 * colour one item as selected. addItemView tags each item with its index; onClicked and
 * setCheckStart read that tag, while setCenter, setCheckStartResult and setFirstCheck take the
 * index directly. The colours are resource ids, set in init and replaceable through setViewColor.
 * The styling methods cast every child to TextView, so they expect only TextViews.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import com.melvavio.newscore.R
import com.melvavio.newscore.getCol

/**
 * 将选中的按钮居中显示
 */

class CenterHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {
    private val mShowLinear: LinearLayout
    /**
     * These hold colour resource ids, not colour values; getCol resolves them each time they are
     * applied.
     */
    private var chickViewBackgroundColor: Int = 0
    private var chickViewTextColor: Int = 0
    private var chickViewDefBackgroundColor: Int = 0
    private var chickViewDefTextColor: Int = 0

    val linear: LinearLayout
        get() = mShowLinear


    init {
        mShowLinear = LinearLayout(context)
        mShowLinear.orientation = LinearLayout.HORIZONTAL
        addView(mShowLinear)

        chickViewBackgroundColor = R.color.score_football_item_desc_color  //背景色
        chickViewTextColor = R.color.base_head_color                    //字体颜色
        chickViewDefBackgroundColor = R.color.white                  //白色
        chickViewDefTextColor = R.color.timeLineColor                  //灰色
    }

    /**
     * The arguments are resource ids in this order: selected background, selected text, default
     * background, default text.
     */
    fun setViewColor(bgColor: Int, textColor: Int, bgDefColor: Int, textDefColor: Int) {
        chickViewBackgroundColor = bgColor
        chickViewTextColor = textColor
        chickViewDefBackgroundColor = bgDefColor
        chickViewDefTextColor = textDefColor
    }

    fun addItemView(itemView: View, position: Int) {
        // This tag is later used as a getChildAt index, so it only matches if position equals the
        // order of the addView calls.
        itemView.setTag(R.id.item_position, position)
        itemView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        mShowLinear.addView(itemView)
    }

    fun onClicked(v: View) {
        if (v.getTag(R.id.item_position) != null) {
            val position = (v.getTag(R.id.item_position)) as Int
            val mView = mShowLinear.getChildAt(position)
            val wdith = mView.width
            val screenWidth = width
            // Scroll x = item left − (viewport width / 2 − item width / 2). For example, left 500,
            // width 100 and viewport 1000 give 500 − 450 = 50, which puts the item's centre at the
            // viewport's centre.
            smoothScrollTo(mView.left - (screenWidth / 2 - wdith / 2), 0)
        }
    }

    /**
     * Centres the item the same way as onClicked, but by index. The index must be in range, and
     * before layout both left and width are 0.
     */
    fun setCenter(position: Int) {
        val mView = mShowLinear.getChildAt(position)
        val wdith = mView.width
        val screenWidth = width
        smoothScrollTo(mView.left - (screenWidth / 2 - wdith / 2), 0)
    }


    /**
     * Views without a position tag are ignored; otherwise the tagged item gets the selected
     * colours and every other child gets the default ones.
     */
    fun setCheckStart(mContext: Context?, v: View) {
        if (v.getTag(R.id.item_position) != null) {
            val position = (v.getTag(R.id.item_position)) as Int

            val len = mShowLinear.childCount
            for (i in 0 until len) {
                val view = mShowLinear.getChildAt(i) as TextView

                if (position == i) {
                    view.setBackgroundColor(getCol(mContext, chickViewBackgroundColor))  //背景色
                    view.setTextColor(getCol(mContext, chickViewTextColor))  //字体颜色
                } else {
                    view.setBackgroundColor(getCol(mContext, chickViewDefBackgroundColor)) //白色
                    view.setTextColor(getCol(mContext, chickViewDefTextColor))  //灰色
                }
            }
        }
    }

    /**
     * Styles the items the same way as setCheckStart but from an index; an out-of-range position
     * leaves every item in the default colours.
     */
    fun setCheckStartResult(mContext: Context?, position: Int) {
        val len = mShowLinear.childCount
        for (i in 0 until len) {
            val view = mShowLinear.getChildAt(i) as TextView

            if (position == i) {
                view.setBackgroundColor(getCol(mContext, chickViewBackgroundColor))  //背景色
                view.setTextColor(getCol(mContext, chickViewTextColor))  //字体颜色
            } else {
                view.setBackgroundColor(getCol(mContext, chickViewDefBackgroundColor)) //白色
                view.setTextColor(getCol(mContext, chickViewDefTextColor))  //灰色
            }
        }
    }

    fun setNotChooseState(mContext: Context?) {
        val len = mShowLinear.childCount
        for (i in 0 until len) {
            val view = mShowLinear.getChildAt(i) as TextView
            view.setBackgroundColor(getCol(mContext, chickViewDefBackgroundColor)) //白色
            view.setTextColor(getCol(mContext, chickViewDefTextColor))  //灰色
        }
    }

    /**
     * Centres and colours only the given item; the other items keep whatever colours they already
     * had.
     */
    fun setFirstCheck(mContext: Context?, firstPosition: Int) {
        val view = mShowLinear.getChildAt(firstPosition) as TextView

        val wdith = view.width
        val screenWidth = width
        smoothScrollTo(view.left - (screenWidth / 2 - wdith / 2), 0)

        view.setBackgroundColor(getCol(mContext, chickViewBackgroundColor))  //背景色
        view.setTextColor(getCol(mContext, chickViewTextColor))  //字体颜色
    }
}
