/*
 * Keeps the thumb position in thumbX, which onTouchEvent updates and onDraw reads for the track
 * fill, the label and the thumb. verified latches: once set, touches are refused and the finished
 * look stays, and nothing in the class clears it. A gesture counts only if it starts on the thumb.
 * A release or cancel that does not reach maxThumbX snaps the thumb back.
 */
package com.melvavio.newscore.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Slide-to-verify bar: the thumb is dragged along the track. Let go at the right end, the track
 * turns green, the thumb stays there and success() is reported (once); let go before it, the thumb
 * goes back to the start and fail() is reported.
 */
class SlidingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnVerifyListener {
        fun success()
        fun fail()
    }

    private var listener: OnVerifyListener? = null
    /**
     * The thumb's left edge in pixels, kept within 0..maxThumbX.
     */
    private var thumbX = 0f
    /**
     * Holds the finger's offset inside the thumb, so the thumb does not jump to the finger.
     */
    private var downX = 0f
    private var dragging = false
    private var verified = false
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setOnVerifyListener(listener: OnVerifyListener) {
        this.listener = listener
    }

    /**
     * The thumb is square, as wide as the view is tall.
     */
    private val thumbWidth: Float get() = height.toFloat()
    /**
     * For example, a width of 840 and a height of 132 give 708. The value is 0 when the view is
     * narrower than it is tall.
     */
    private val maxThumbX: Float get() = maxOf(0f, width - thumbWidth)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default size is 280 by 44 dp, adjusted to the parent's constraints by resolveSize.
        setMeasuredDimension(
            resolveSize((280 * density).toInt(), widthMeasureSpec),
            resolveSize((44 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = Color.parseColor("#E8E8E8")
        canvas.drawRoundRect(rect, r, r, paint)
        // the passed part of the track
        rect.set(0f, 0f, thumbX + thumbWidth, height.toFloat())
        paint.color = if (verified) Color.parseColor("#4CAF50") else Color.parseColor("#90CAF9")
        canvas.drawRoundRect(rect, r, r, paint)
        paint.color = Color.parseColor("#666666")
        paint.textSize = 14 * density
        paint.textAlign = Paint.Align.CENTER
        val text = if (verified) "验证通过" else "向右滑动验证"
        // Subtracting half of ascent plus descent centres the text vertically on the baseline.
        canvas.drawText(text, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        rect.set(thumbX, 0f, thumbX + thumbWidth, height.toFloat())
        paint.color = Color.WHITE
        canvas.drawRoundRect(rect, r, r, paint)
        paint.color = if (verified) Color.parseColor("#4CAF50") else Color.parseColor("#1E88E5")
        canvas.drawText(if (verified) "✓" else "»", thumbX + thumbWidth / 2, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false means ACTION_DOWN is not consumed, so no further events of that gesture
        // arrive.
        if (verified || !isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only a touch on the thumb starts a drag.
                dragging = event.x in thumbX..thumbX + thumbWidth
                // For example, with thumbX at 0 and a touch at 20, downX is 20, and a later move
                // to 300 puts thumbX at 280.
                downX = event.x - thumbX
                if (dragging) parent?.requestDisallowInterceptTouchEvent(true)
                // A touch off the thumb returns false and drops the rest of the gesture.
                return dragging
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                thumbX = (event.x - downX).coerceIn(0f, maxThumbX)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                // The clamp lets thumbX reach exactly maxThumbX. The check for a positive
                // maxThumbX stops a thumb that cannot move from verifying on a plain tap.
                if (maxThumbX > 0 && thumbX >= maxThumbX) {
                    verified = true
                    invalidate()
                    listener?.success()
                } else {
                    thumbX = 0f
                    invalidate()
                    // ACTION_CANCEL also ends up here, so a cancelled drag reports fail.
                    listener?.fail()
                }
            }
        }
        return true
    }
}
