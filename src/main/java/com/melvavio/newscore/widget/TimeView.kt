package com.melvavio.newscore.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Time bar of a football match row, on the same 0-90 minute scale as the FootballEventViews above
 * and below it: a grey line with marks at kick-off, half time and full time, green up to the
 * minute played, and a dot with that minute at its end.
 */
class TimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Minutes played, 0 to 90. */
    private var minute = 0
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * time: the minute played; status: the match's statusOrigin ("0" not started, "1" first half,
     * "2" half time, "3" second half, "4" extra time, "5" penalties, "-1" over).
     */
    fun updateTimeByState(time: String?, status: String?) {
        minute = when (status) {
            "0" -> 0
            "2" -> 45
            "-1", "4", "5" -> 90
            else -> (time?.trim()?.toIntOrNull() ?: 0).coerceIn(0, 90)
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((300 * density).toInt(), widthMeasureSpec),
            resolveSize((16 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = height / 2f
        val left = paddingLeft.toFloat()
        val span = (width - paddingLeft - paddingRight).toFloat()
        paint.strokeWidth = 2 * density
        paint.color = Color.parseColor("#DDDDDD")
        canvas.drawLine(left, y, left + span, y, paint)
        for (mark in intArrayOf(0, 45, 90)) {
            val x = left + span * mark / 90f
            canvas.drawLine(x, y - 3 * density, x, y + 3 * density, paint)
        }
        if (minute > 0) {
            val x = left + span * minute / 90f
            paint.color = Color.parseColor("#4CAF50")
            canvas.drawLine(left, y, x, y, paint)
            canvas.drawCircle(x, y, 3 * density, paint)
            paint.textSize = 9 * density
            paint.textAlign = if (minute > 80) Paint.Align.RIGHT else Paint.Align.LEFT
            canvas.drawText("$minute'", x + if (minute > 80) -5 * density else 5 * density, y - 3 * density, paint)
        }
    }
}
