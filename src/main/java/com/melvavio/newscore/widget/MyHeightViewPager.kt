/*
 * Reports vertical swipes to a listener and sizes the pager to its tallest child.
 * dispatchTouchEvent stores the touch-down point and compares it with the touch-up point. It then
 * passes every event to ViewPager unchanged, so paging keeps working. onMeasure measures the
 * children before it gives the superclass a fixed height.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.melvavio.newscore.listener.ViewPagerMoveListener
import kotlin.math.abs

class MyHeightViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    /**
     * 监听 viewpager 的移动方向
     */
    private var listener: ViewPagerMoveListener? = null

    fun setViewPagerMoveListener(listener: ViewPagerMoveListener) {
        this.listener = listener
    }
    /**
     * Touch-down and touch-up coordinates, valid between an ACTION_DOWN and the ACTION_UP that
     * follows it.
     */
    private var x1 = 0f
    private var x2 = 0f
    private var y1 = 0f
    private var y2 = 0f
    /**
     * Minimum vertical travel in px for a swipe to count; MOVE_OFFSET is the largest horizontal
     * drift allowed.
     */
    private val MOVE_LEN = 100
    private val MOVE_OFFSET = 300

    /**
     * 根据事件，判断 viewpager 的移动方向
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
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
                // Example: down at (200, 500) and up at (260, 380) gives a drift of 60 < 300 and a
                // rise of 120 > 100, so moveDirection(true) reports an upward swipe; a travel of
                // exactly 100 reports nothing.
                if (listener != null && abs(x1 - x2) < MOVE_OFFSET) {
                    if (y1 - y2 > MOVE_LEN) {
                        listener?.moveDirection(true)
                    } else if (y2 - y1 > MOVE_LEN) {
                        listener?.moveDirection(false)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
    /**
     * 以最高子 view 的高度作为 ViewPager 的高度。
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxHeight = 0
        val childCount: Int = getChildCount()
        for (i in 0 until childCount) {
            val child: View? = getChildAt(i)
            if (child != null) {
                // Each child gets the pager's width spec but no height limit, so it reports its
                // natural height; with no children the pager's height is 0.
                child.measure(
                    widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                        0,
                        MeasureSpec.UNSPECIFIED
                    )
                )
                val h: Int = child.measuredHeight
                if (h > maxHeight) {
                    maxHeight = h
                }
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY))
    }
}
