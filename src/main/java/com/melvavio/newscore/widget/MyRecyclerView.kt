/*
 * Watches touches passing through the list without consuming them. On press it records the start
 * point and the adapter position of the item under the finger. On release it compares the end
 * point with the start and reports vertical swipes, taps and horizontal swipes to whichever of the
 * three listeners are set. Every event still goes on to normal RecyclerView handling.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.RecyclerSideslipListener
import com.melvavio.newscore.listener.RecyclerViewBlankMoveListener

/**
 * RecyclerView
 * 获取点击位置
 */
class MyRecyclerView : RecyclerView {
    /**
     * Pixel distance a release must move from the press point to count as a swipe.
     */
    private val MOVE_LEN = 100
    private var x1 = 0f
    private var x2 = 0f
    private var y1 = 0f
    private var y2 = 0f
    private var blankOnClickListener: RecyclerViewBlankMoveListener? = null
    private var sideslipListener: RecyclerSideslipListener? = null
    private var listener: NestedScrollViewMoveListener? = null
    /**
     * Kept from the last press that hit a visible child; a press on empty space leaves the old
     * value.
     */
    private var curSelectPosition = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setNestedScrollViewListener(listener: NestedScrollViewMoveListener) {
        this.listener = listener
    }

    fun setRecyclerViewBlankMoveListener(blankOnClickListener: RecyclerViewBlankMoveListener){
        this.blankOnClickListener = blankOnClickListener
    }

    public fun setRecyclerSideslipListener(sideslipListener: RecyclerSideslipListener){
        this.sideslipListener = sideslipListener
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN) {
            x1 = event.x
            y1 = event.y

            // The cast throws unless the layout manager is a LinearLayoutManager.
            val layoutManager = layoutManager as LinearLayoutManager
            val firstItemPosition = layoutManager.findFirstVisibleItemPosition()

            val rect = Rect();
            val childCount = childCount
            for (i in 0 until childCount) {
                val child = getChildAt(i);
                if (child.visibility == View.VISIBLE) {
                    child.getHitRect(rect)
                    // 判断点击区域是不是在范围内
                    if (rect.contains(x1.toInt(), y1.toInt())) {
                        // Child index offset from the first visible position, e.g. first visible
                        // 10 and child 2 give 12.
                        curSelectPosition = firstItemPosition + i;
                        break
                    }
                }
            }
        }
        if (action == MotionEvent.ACTION_UP) {
            x2 = event.x
            y2 = event.y

            //手指下拉
            if (y2 - y1 > MOVE_LEN && !canScrollVertically(-1)) {
                listener?.dropDown(true)
            }

            //手指上滑
            if (y1 - y2 > MOVE_LEN ) {
                listener?.dropDown(false)
            }

            // Movement within 5 px on both axes counts as a tap.
            if (Math.abs(x1 - event.x) <= 5 && Math.abs(y1 - event.y) <= 5) {
                blankOnClickListener?.dropDown()
            }

            if (x2 - x1 > MOVE_LEN){
                sideslipListener?.sideslip(true,curSelectPosition)
            }

            if (x1 - x2 > MOVE_LEN){
                sideslipListener?.sideslip(false,curSelectPosition)
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
