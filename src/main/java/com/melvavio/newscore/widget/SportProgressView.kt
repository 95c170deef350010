/*
 * setProgress stores clamped values and invalidates. onDraw recomputes the whole layout every
 * time: the track width leaves room for the widest label, the fill is a fraction of the track
 * painted with a fresh gradient, and the label follows the track.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * Horizontal rounded bar: a grey track filled to progress percent with a gradient from startColor
 * to endColor, and the percentage written after the fill in textColor.
 */
class SportProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0
    private var startColor = Color.GRAY
    private var endColor = Color.GRAY
    private var textColor = Color.GRAY
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setProgress(progress: Int, startColor: Int, endColor: Int, textColor: Int) {
        // For example, 150 becomes 100 and -5 becomes 0.
        this.progress = progress.coerceIn(0, 100)
        this.startColor = startColor
        this.endColor = endColor
        this.textColor = textColor
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((160 * density).toInt(), widthMeasureSpec),
            resolveSize((16 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.textSize = 11 * density
        val text = "$progress%"
        // The width of "100%" plus a 4 dp gap is always reserved, so the track is the same length
        // for 5% as for 100%.
        val textWidth = paint.measureText("100%") + 4 * density
        val barWidth = maxOf(0f, width - textWidth)
        // The track is at most 8 dp tall and vertically centred.
        val barHeight = minOf(height.toFloat(), 8 * density)
        val top = (height - barHeight) / 2
        val r = barHeight / 2
        paint.shader = null
        paint.color = Color.parseColor("#EEEEEE")
        rect.set(0f, top, barWidth, top + barHeight)
        canvas.drawRoundRect(rect, r, r, paint)
        // For example, a barWidth of 400 at 35% gives a fill of 140 px.
        val fill = barWidth * progress / 100f
        // A zero-width fill is skipped entirely.
        if (fill > 0) {
            rect.set(0f, top, fill, top + barHeight)
            // The gradient spans only the filled part, so both colours show at any progress.
            paint.shader = LinearGradient(0f, 0f, fill, 0f, startColor, endColor, Shader.TileMode.CLAMP)
            canvas.drawRoundRect(rect, r, r, paint)
            paint.shader = null
        }
        paint.color = textColor
        paint.textAlign = Paint.Align.LEFT
        // The label starts 4 dp after the track's end and is vertically centred.
        canvas.drawText(text, barWidth + 4 * density, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
    }
}
