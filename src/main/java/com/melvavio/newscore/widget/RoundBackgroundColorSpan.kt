/*
 * Draws a span's text over a rounded background. getSize reserves the text width plus 8dp. draw
 * fills a rectangle with 2dp corners from x to 5dp past the text, then writes the text 2dp in from
 * x.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

import com.melvavio.newscore.dip2px
import com.melvavio.newscore.getCol

/**
 * 圆角背景色文字
 */
class RoundBackgroundColorSpan(
    val mContext: Context,
    val bgColor: Int,
    val textColor: Int
) : ReplacementSpan() {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int = paint.measureText(text, start, end).toInt() + mContext.dip2px(8f)

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int,
                      x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The paint is shared with the rest of the line, so its color is restored at the end.
        val oldPaintColor = paint.color

        paint.color = mContext.getCol(bgColor)

        val rectF = RectF(x, top.toFloat() + mContext.dip2px(2.5f),
            paint.measureText(text, start, end) + mContext.dip2px(5f) + x,
            bottom.toFloat() - mContext.dip2px(2f)
        )

        canvas.drawRoundRect(
            rectF, mContext.dip2px(2f).toFloat(),
            mContext.dip2px(2f).toFloat(), paint
        )

        paint.color = mContext.getCol(textColor)

        val fontMetricsInt = paint.fontMetricsInt

        // The baseline is shifted so the text's middle, y plus the average of ascent and descent,
        // lands midway between top and bottom. These sums use integer division.
        canvas.drawText(text!!, start, end, mContext.dip2px(2f) + x,
            y.toFloat() - ((fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2 - (bottom + top) / 2), paint)

        paint.color = oldPaintColor
    }
}
