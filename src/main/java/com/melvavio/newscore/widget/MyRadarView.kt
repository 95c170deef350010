/*
 * Draws a six-axis radar chart centred in the view: spokes, four nested hexagon rings, a title per
 * spoke, then one filled polygon from either the home or the away value list. isHome and cleanData
 * change one list and redraw. onDraw derives the radius from the size stored by onSizeChanged, and
 * only the list picked by the last isHome call is drawn.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * 雷达图
 */
class MyRadarView : View {

    private var mHeight: Int = 0
    private var mWidth: Int = 0
    private var maxRadius: Int = 0
    private val ONE_COLOR = "#66FF3A3A"
    private val TWO_COLOR = "#663A7AFF"
    private val FRAME_COLOR = "#3A7AFF"
    private val TEXT_COLOR = "#282828"
    private var margin: Int = 150
    private val borderCount = 6
    private val circleCount = 4
    private var titleTxSize: Int = 30
    private val mTitles = arrayOf("输出", "助攻", "补刀", "伤害", "经济", "击杀")
    private val mDataOne = ArrayList<Int>()
    private val mDataTwo = ArrayList<Int>()
    private var maxValue = 100
    private val paint = Paint()
    private var isHome = true
    private val path = Path()
    private val angle = Math.PI * 2 / borderCount

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor(FRAME_COLOR)
        paint.isAntiAlias = true
    }

    /**
     * Copies data into the home or away list and makes that list the one drawn; values are scaled
     * against maxValue of 100.
     */
    public fun isHome(data: ArrayList<Int>, home: Boolean) {
        this.isHome = home
        if (home) {
            this.mDataOne.clear()
            this.mDataOne.addAll(data)
        } else {
            this.mDataTwo.clear()
            this.mDataTwo.addAll(data)
        }
        invalidate()
    }

    /**
     * Empties one list without changing which list is drawn, so clearing the drawn side leaves
     * only the frame and titles.
     */
    public fun cleanData(home: Boolean) {
        if (home) {
            this.mDataOne.clear()
        }
        if (!home) {
            this.mDataTwo.clear()
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) {
            return
        }
        // Example: a 600×500 view gives (500 − 150) / 2 = 175 px.
        maxRadius = ((mWidth.coerceAtMost(mHeight) - margin) / 2)

        canvas.translate(mWidth / 2f, mHeight / 2f)
        paint.color = Color.parseColor(FRAME_COLOR)
        for (i in 0 until borderCount) {
            // Rotations accumulate: six turns of 60 degrees total 360, so the title and data code
            // below runs in the unrotated, centred frame.
            canvas.rotate(360f / borderCount)
            canvas.drawLine(0f, 0f, maxRadius.toFloat(), 0f, paint)
            if (circleCount >= 0) {
                for (j in 0..circleCount) {
                    // Each chord joins this ring's distance on the current spoke to the same
                    // distance on the next spoke; j = 0 gives a zero-length line.
                    val distance = j * 1f / circleCount * maxRadius
                    canvas.drawLine(distance, 0f, (distance * Math.cos(angle)).toFloat(), (distance * Math.sin(angle)).toFloat(), paint)
                }
            }
        }

        paint.textSize = titleTxSize.toFloat()
        paint.color = Color.parseColor(TEXT_COLOR)

        for (i in 0 until borderCount) {
            val distance = maxRadius + 40
            val radians = i * angle
            // Labels sit 40 px past the outer ring, shifted 30 left and 10 down from the spoke
            // end.
            val x = (distance * Math.cos(radians) - 30).toFloat()
            val y = (distance * Math.sin(radians) + 10).toFloat()
            canvas.drawText(mTitles[i], x, y, paint)

        }

        path.reset()
        for (i in (if (isHome) mDataOne else mDataTwo).indices) {
            // Example: value 50 with maxRadius 175 lies 87.5 px along spoke i.
            val distance = ((if (isHome) mDataOne else mDataTwo)[i] * 1f / maxValue) * maxRadius
            val radians = i * angle
            val x = (distance * Math.cos(radians))
            val y = (distance * Math.sin(radians))
            if (i == 0) {
                path.moveTo(x.toFloat(), y.toFloat())
            } else {
                path.lineTo(x.toFloat(), y.toFloat())
            }

        }
        paint.color = Color.parseColor(if (isHome) ONE_COLOR else TWO_COLOR)
        // The path is left open, but the fill style draws it as a closed polygon.
        canvas.drawPath(path, paint)
    }
}
