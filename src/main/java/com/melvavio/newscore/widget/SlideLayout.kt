/*
 * Moves the content by scrolling the whole layout horizontally, which brings the menu placed just
 * past the right edge into view. onInterceptTouchEvent decides when a horizontal drag starts and
 * takes the events from the children. onTouchEvent then sets scrollX directly while the finger
 * moves, and on release hands over to openMenu or closeMenu, which animate through the Scroller
 * via computeScroll. The open flag makes onOpen and onClose fire only when the state actually
 * changes.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.Scroller
import com.melvavio.newscore.listener.OnStateChangeListener

/**
 * List row that slides open to the left: its first child is the content, as wide as the row, and
 * its second child the menu, laid out to the right of it. A horizontal drag moves the content by up
 * to the menu's width; let go past half of it the menu opens, else it closes. The listener hears
 * onMove while the row is dragged, onOpen and onClose.
 */
class SlideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val scroller = Scroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var listener: OnStateChangeListener? = null
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false
    /**
     * Holds the last state reported to the listener.
     */
    private var open = false

    /**
     * This is 0 with a single child, so a drag then clamps back to 0.
     */
    private val menuWidth: Int get() = if (childCount > 1) getChildAt(1).measuredWidth else 0

    fun setOnStateChangeListener(listener: OnStateChangeListener) {
        this.listener = listener
    }

    private fun openMenu() {
        smoothScrollTo(menuWidth)
        if (!open) {
            open = true
            listener?.onOpen(this)
        }
    }

    /**
     * closeMenu is public so that the row can also be closed from outside.
     */
    fun closeMenu() {
        smoothScrollTo(0)
        if (open) {
            open = false
            listener?.onClose(this)
        }
    }

    private fun smoothScrollTo(x: Int) {
        // The animation takes 200 ms from the current scrollX. For example, going from 90 to 200
        // scrolls by 110.
        scroller.startScroll(scrollX, 0, x - scrollX, 0, 200)
        invalidate()
    }

    /**
     * Called while drawing. Each step scrolls and asks for another frame until the Scroller
     * finishes.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount > 1) {
            val menu = getChildAt(1)
            // The menu is measured at its natural width and exactly the row's height.
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val w = right - left
        val h = bottom - top
        // The content fills the row, and the menu sits at x = w, visible only while scrollX is
        // above 0.
        if (childCount > 0) getChildAt(0).layout(0, 0, w, h)
        if (childCount > 1) getChildAt(1).layout(w, 0, w + getChildAt(1).measuredWidth, h)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(ev.x - downX)
                // A drag starts only beyond the touch slop and when the movement is more
                // horizontal than vertical. For example, dx 20 and dy 5 with a slop of 16 starts a
                // drag. The parent is then kept from intercepting, so the list does not scroll.
                if (dx > touchSlop && dx > Math.abs(ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Returning true steals the rest of the gesture from the children and sends it to
        // onTouchEvent.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // ACTION_DOWN reaches here only when no child consumed it.
                downX = event.x
                lastX = event.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // dx is positive when the finger moves left, which opens the menu further. For
                // example, with a menuWidth of 200, a scrollX of 190 and a dx of 30, the clamp
                // gives 200.
                val dx = lastX - event.x
                lastX = event.x
                scrollTo((scrollX + dx).toInt().coerceIn(0, menuWidth), 0)
                listener?.onMove(this)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // For example, with a menuWidth of 200, 101 opens the menu and 100 closes it.
                if (scrollX > menuWidth / 2) openMenu() else closeMenu()
            }
        }
        return true
    }
}
