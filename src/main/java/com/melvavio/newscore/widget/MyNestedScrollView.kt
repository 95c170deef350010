/*
 * Tells a listener when the user pulls down while the scroll view is already at its top. The
 * touch-down y is kept in a field and compared with the touch-up y. Every event still goes to
 * NestedScrollView, so normal scrolling is unaffected.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.melvavio.newscore.listener.NestedScrollViewMoveListener

class MyNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {
    /**
     * 监听 NestedScrollView 的移动方向
     */
    private var listener: NestedScrollViewMoveListener? = null

    fun setNestedScrollViewListener(listener: NestedScrollViewMoveListener) {
        this.listener = listener
    }
    private var x1 = 0f
    private var x2 = 0f
    private var y1 = 0f
    private var y2 = 0f
    private val MOVE_LEN = 100

    /**
     * 根据事件，判断 NestedScrollView 的移动方向
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // 按下
            MotionEvent.ACTION_DOWN -> {
                x1 = ev.x
                y1 = ev.y
            }
            // 滑动
            MotionEvent.ACTION_MOVE -> {

            }
            // 抬起
            MotionEvent.ACTION_UP -> {
                x2 = ev.x
                y2 = ev.y
                // canScrollVertically(-1) is false when no further upward scrolling is possible.
                // Example: down at y 300 and up at 420 gives 120 > 100, so dropDown(true) fires.
                if (y2 - y1 > MOVE_LEN && !this.canScrollVertically(-1)) {
                    listener?.dropDown(true)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
