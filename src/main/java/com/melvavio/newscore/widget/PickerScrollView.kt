/*
 * Keeps the texts, the selected index and a drag offset. onDraw places each row by its distance
 * from the selected index plus that offset, and onTouchEvent turns a drag into changes of both, so
 * the selection moves row by row during the drag rather than only at release.
 */
package com.melvavio.newscore.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Vertical wheel picker of texts: the selected text is drawn large in the middle, its neighbours
 * smaller and fainter above and below. A drag scrolls the list; on release it settles on the
 * nearest text and reports it through onSelectListener.
 */
open class PickerScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface onSelectListener {
        fun onSelect(text: String)
    }

    private val dataList = ArrayList<String>()
    private var selectedIndex = 0
    /** Offset of the list from the selected text while dragging, in pixels. */
    private var moveOffset = 0f
    private var lastDownY = 0f
    private var listener: onSelectListener? = null

    private val density = resources.displayMetrics.density
    private val maxTextSize = 20 * density
    private val minTextSize = 12 * density
    private val rowHeight = 36 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        color = Color.parseColor("#333333")
    }

    fun setData(list: List<String>) {
        dataList.clear()
        dataList.addAll(list)
        // An empty list leaves the index at 0; onDraw and onTouchEvent check for an empty list
        // before they use it.
        selectedIndex = selectedIndex.coerceIn(0, maxOf(0, dataList.size - 1))
        moveOffset = 0f
        invalidate()
    }

    fun setSelected(index: Int) {
        if (dataList.isEmpty()) return
        selectedIndex = index.coerceIn(0, dataList.size - 1)
        moveOffset = 0f
        invalidate()
    }

    fun setOnSelectListener(listener: onSelectListener) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((120 * density).toInt(), widthMeasureSpec),
            resolveSize((rowHeight * 5).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dataList.isEmpty()) return
        val centerY = height / 2f
        // One row more than half the rows that fit, on each side, so rows only partly in view
        // during a drag are drawn too; at the default height of five rows that is 5 / 2 + 1 = 3.
        val rows = (height / rowHeight).toInt() / 2 + 1
        for (i in -rows..rows) {
            val index = selectedIndex + i
            if (index < 0 || index >= dataList.size) continue
            val y = centerY + i * rowHeight + moveOffset
            val distance = Math.abs(y - centerY) / (height / 2f)
            // Scale is 1 on the centre line and falls to 0 at the top or bottom edge, so text goes
            // from 20dp at alpha 255 down to 12dp at alpha 80.
            val scale = (1 - distance).coerceIn(0f, 1f)
            paint.textSize = minTextSize + (maxTextSize - minTextSize) * scale
            paint.alpha = (80 + 175 * scale).toInt()
            val baseline = y - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(dataList[index], width / 2f, baseline, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dataList.isEmpty()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastDownY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // lastDownY holds the previous event's y, so each move adds only its own step;
                // e.g. with a 36px row, a 50px drag down passes half a row, so the index drops by
                // one and 14px of offset remain. At either end of the list the loops stop, and the
                // offset keeps growing until release.
                moveOffset += event.y - lastDownY
                lastDownY = event.y
                // Whole rows dragged past move the selection, within the list's ends.
                while (moveOffset > rowHeight / 2 && selectedIndex > 0) {
                    moveOffset -= rowHeight
                    selectedIndex--
                }
                while (moveOffset < -rowHeight / 2 && selectedIndex < dataList.size - 1) {
                    moveOffset += rowHeight
                    selectedIndex++
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Release drops any leftover offset, so the wheel snaps onto the selected row, and
                // the listener is called on every release even when the selection did not change.
                moveOffset = 0f
                invalidate()
                listener?.onSelect(dataList[selectedIndex])
            }
        }
        return true
    }
}
