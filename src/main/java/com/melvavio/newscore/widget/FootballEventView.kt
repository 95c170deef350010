package com.melvavio.newscore.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.melvavio.data.bean.scorelistfootballbean.MatchTimeLiveBean

/**
 * One team's events along a football match's time line, on a 0-90 minute scale (later minutes at
 * the end): the top view shows the home team's events (isHome "1"), the bottom view the guest
 * team's (isHome "2"). Goals and own goals are circles, red, yellow and second-yellow cards small
 * cards, penalties and missed penalties rings; other event codes are not drawn.
 */
class FootballEventView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val events = ArrayList<MatchTimeLiveBean>()
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setTopEventList(list: List<MatchTimeLiveBean>) = setEvents(list, "1")

    fun setBottomEventList(list: List<MatchTimeLiveBean>) = setEvents(list, "2")

    private fun setEvents(list: List<MatchTimeLiveBean>, side: String) {
        events.clear()
        events.addAll(list.filter { it.isHome == side })
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((300 * density).toInt(), widthMeasureSpec),
            resolveSize((14 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val span = (width - paddingLeft - paddingRight).toFloat()
        val cy = height / 2f
        val size = minOf(height.toFloat(), 10 * density) / 2
        for (event in events) {
            val minute = (event.time?.trim()?.toIntOrNull() ?: continue).coerceIn(0, 90)
            val x = left + span * minute / 90f
            when (event.code) {
                "1029", "2053" -> circle(canvas, x, cy, size, Color.parseColor("#333333"), true)  // goal
                "2057", "2059" -> circle(canvas, x, cy, size, Color.parseColor("#E53935"), true)  // own goal
                "1031", "2055" -> circle(canvas, x, cy, size, Color.parseColor("#333333"), false) // penalty
                "1060", "2084" -> circle(canvas, x, cy, size, Color.parseColor("#9E9E9E"), false) // missed penalty
                "1032", "2056" -> card(canvas, x, cy, size, Color.parseColor("#E53935"))          // red card
                "1034", "2058" -> card(canvas, x, cy, size, Color.parseColor("#FFC107"))          // yellow card
                "1045", "2069" -> {                                                               // second yellow
                    card(canvas, x - size / 3, cy, size, Color.parseColor("#FFC107"))
                    card(canvas, x + size / 3, cy, size, Color.parseColor("#E53935"))
                }
            }
        }
    }

    private fun circle(canvas: Canvas, x: Float, y: Float, r: Float, color: Int, filled: Boolean) {
        paint.color = color
        paint.style = if (filled) Paint.Style.FILL else Paint.Style.STROKE
        paint.strokeWidth = 1.5f * density
        canvas.drawCircle(x, y, r * 0.8f, paint)
        paint.style = Paint.Style.FILL
    }

    private fun card(canvas: Canvas, x: Float, y: Float, h: Float, color: Int) {
        paint.color = color
        paint.style = Paint.Style.FILL
        rect.set(x - h * 0.35f, y - h, x + h * 0.35f, y + h)
        canvas.drawRect(rect, paint)
    }
}
