/*
 * Pull-to-refresh layout that sets its spinner colour and an 80 dp progress offset. It gives up a
 * gesture once the gesture moves sideways far enough, leaving horizontal drags to the child.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.newscore.R
import com.melvavio.newscore.dip2px

/**
 * 下拉刷新
 * 适配Viewpager
 */
class MySwipeRefreshLayout : SwipeRefreshLayout  {
    private var mPrevX = 0f
    private var mTouchSlop = 0
    private val DROP_DOWN_TOLERANCE = 60

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop

        setColorSchemeResources(R.color.base_head_color)
        setProgressViewOffset(false, 0, dip2px(getContext(), 80f))
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> mPrevX = event.x
            MotionEvent.ACTION_MOVE -> {
                // The threshold is touch slop plus 60 px, e.g. slop 16 gives 76; returning false
                // keeps this layout from intercepting that move.
                if (Math.abs(event.x - mPrevX) > mTouchSlop + DROP_DOWN_TOLERANCE) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
