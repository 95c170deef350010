/*
 * Draws one line chart on a fixed 0 to 10K scale in one of two modes. Rising mode puts zero at the
 * bottom; falling mode puts zero at the top and plots values downward. setValue picks the mode,
 * the data and the label order, then invalidates. onMeasure must run first, because it sets the
 * plot area and creates the paints that onDraw uses without null checks. Axes, reference lines and
 * labels are painted before the data line, so the line lies on top; labels and points share one
 * scale, so a value equal to a label falls on that label's line.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

class MyLineChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): View(context, attrs) {
    private var mViewWidth: Int = 0
    private var mViewHeight: Int = 0

    private var mNeedDrawWidth = 0f
    private var mNeedDrawHeight = 0f

    // 存储折线数据
    private var value: ArrayList<Int> = ArrayList()
    // 最大刻度
    private var maxLengs = 50
    // 刻度数量
    private val maxLengsCount = 7

    // 代表1万
    private val maxVlaue = 10000
    private var isUp = true// true涨停书向上，false跌停数向下
    /**
     * Label positions come from each label's value, not its index; the order only decides which
     * label the last-index color rule turns grey in rising mode.
     */
    private var valueText = arrayOf("0", "3K", "5K", "10K")

    // 折线左边的距离
    private val mBrokenLineLeft = 100f

    // 折线顶部的距离
    private var mBrokenLineTop = 50f

    // 折线右边的距离
    private val mBrokenLinerRight = 100f
    private var mBrokenLineBottom = 0F

    private var mLinePaint: Paint? = null
    private var mBorderLinePaint: Paint? = null
    private var mTextPaint: Paint? = null

    /**
     * 更新 曲线的位置
     *
     * @param value 数据
     * @param size 最大刻度
     * @param isUp 曲线方向
     */
    fun setValue(value: ArrayList<Int>, size: Int, isUp: Boolean) {
        val positive = arrayOf("10K", "5K","3K", "0")
        val reverse = arrayOf("0", "3K", "5K", "10K")
        this.value = value
        this.maxLengs = size
        this.isUp = isUp
        this.valueText = if (isUp) positive else reverse
        // Top and bottom margins add up to 50 in both modes, so the plot height set in onMeasure
        // stays correct after a mode change without a new measure pass.
        this.mBrokenLineTop = if (isUp) 50f else 0f
        this.mBrokenLineBottom = if (isUp) 0f else 50f
        invalidate()
    }

    /**
     * 测量后初始化绘制区域和画笔
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mViewHeight = measuredHeight
        mViewWidth = measuredWidth
        initNeedDrawWidthAndHeight()
        initPaint()
    }

    /**
     * 绘制曲线
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBorderLineAndText(canvas)
        drawBrokenLine(canvas)
    }

    /**
     * 绘制折线
     */
    private fun drawBrokenLine(canvas: Canvas) {
        val path = Path()
        val points = getPoints(
            value,
            mNeedDrawHeight, mNeedDrawWidth, maxVlaue, mBrokenLineLeft, mBrokenLineTop
        )
        for (i in points.indices) {
            val point = points[i]
            if (i == 0) {
                path.moveTo(point.x.toFloat(), point.y.toFloat())
            } else {
                path.lineTo(point.x.toFloat(), point.y.toFloat())
            }
        }

        mLinePaint!!.color = Color.parseColor(if (isUp) "#FF3A3A" else "#2BAE3A")
        mLinePaint!!.strokeWidth = 5f

        canvas.drawPath(path, mLinePaint!!) // 绘制折线
    }

    /**
     * 绘制边框线和文字
     */
    private fun drawBorderLineAndText(canvas: Canvas) {
        canvas.drawLine(
            mBrokenLineLeft,
            mBrokenLineTop - 10,
            mBrokenLineLeft,
            mViewHeight - mBrokenLineBottom,
            mBorderLinePaint!!
        ) // 绘制轴，Y轴
        canvas.drawLine(
            mBrokenLineLeft,
            mViewHeight - mBrokenLineBottom,
            mViewWidth - mBrokenLinerRight,
            mViewHeight - mBrokenLineBottom,
            mBorderLinePaint!!
        ) // 绘制轴，X轴

        // Each label sits where getPoints draws its value. With a plot height of 300, up mode puts
        // 5K 150 px and 3K 210 px below the top.
        mTextPaint!!.textAlign = Paint.Align.RIGHT
        for (i in valueText.indices) {
            // In falling mode the "0" label would sit on the top edge, so it is skipped.
            if (i == 0 && !isUp) {
                continue
            }

            // "10K" becomes 10000 and "0" stays 0; each label must be a whole number with an
            // optional K suffix, or toInt throws.
            val labelValue = valueText[i].removeSuffix("K").toInt() * 1000
            var hight = mNeedDrawHeight * (if (isUp) maxVlaue - labelValue else labelValue) / maxVlaue

            // 水平参考线
            mTextPaint!!.color = Color.parseColor("#F5F5F5")
            mTextPaint!!.textSize = 10f
            canvas.drawLine(
                mBrokenLineLeft,
                mBrokenLineTop + hight,
                mViewWidth - mBrokenLinerRight,
                mBrokenLineTop + hight,
                mTextPaint!!
            )
            // 文字
            if (i == valueText.size - 1 && isUp) {
                mTextPaint!!.color = Color.parseColor("#585858")
            } else {
                mTextPaint!!.color = Color.parseColor(if (isUp) "#FF3A3A" else "#3A7AFF")
            }
            mTextPaint!!.textSize = 30f
            // The text is right-aligned, ends 20 px left of the Y axis and has its baseline on the
            // reference line.
            canvas.drawText(
                valueText[i],
                mBrokenLineLeft - 20,
                mBrokenLineTop + hight,
                mTextPaint!!
            )
        }

        // 折线下方 刻度值
        if (!isUp) {
            mTextPaint!!.color = Color.parseColor("#585858")
            // Draws eight labels, for i = 0..7, with integer division: size 50 gives 50 / 7 = 7,
            // so 0, 7, 14 up to 49. The RIGHT alignment set above still applies, so each label
            // ends at its x.
            for (i in 0..maxLengsCount) {
                val `val` = (maxLengs / maxLengsCount * i).toString()
                // The first label sits at the left margin. The others step by plot width / 7 from
                // the left margin, so the last one sits at the right end of the plot area.
                val stark_x: Float = (if (i == 0) mBrokenLineLeft else mBrokenLineLeft + mNeedDrawWidth / maxLengsCount * i).toFloat()
                // Baseline on the view's bottom edge, inside the 50 px bottom margin of falling
                // mode.
                val stark_y = height.toFloat()
                canvas.drawText(`val`, stark_x, stark_y, mTextPaint!!)
            }
        }
    }

    /**
     * 初始化画笔
     */
    private fun initPaint() {
        // Paints are created only once across measure passes. Border and line paints get their
        // stroke style and default color again on each pass, and drawBrokenLine overwrites the
        // line color on every draw.
        if (mTextPaint == null) {
            mTextPaint = Paint()
            mTextPaint!!.isAntiAlias = true
            mTextPaint!!.color = Color.parseColor("#F5F5F5")
        }
        if (mBorderLinePaint == null) {
            mBorderLinePaint = Paint()
            mBorderLinePaint!!.textSize = 10f
        }
        initPaint(mBorderLinePaint!!)
        if (mLinePaint == null) {
            mLinePaint = Paint()
        }
        initPaint(mLinePaint!!)
    }

    private fun initPaint(aPaint: Paint) {
        aPaint.isAntiAlias = true
        aPaint.style = Paint.Style.STROKE
        aPaint.color = Color.parseColor("#F5F5F5")
    }

    /**
     * 初始化需要绘制折线的宽度和高度
     */
    private fun initNeedDrawWidthAndHeight() {
        // The plot area is the view size minus 100 px on each side, and minus the vertical margins
        // in force when measuring.
        mNeedDrawWidth = mViewWidth.toFloat() - mBrokenLineLeft - mBrokenLinerRight
        mNeedDrawHeight = mViewHeight.toFloat() - mBrokenLineTop - mBrokenLineBottom
    }

    /**
     * 得到k线图的所有点
     */
    private fun getPoints(
        values: ArrayList<Int>,
        height: Float,
        width: Float,
        max: Int,
        left: Float,
        top: Float
    ): Array<Point> {
        // Points are evenly spaced, so the first sits on the left margin and the last at left +
        // width.
        val spacingX: Float = width / (values.size - 1) // 每个点的横向间距
        return Array(values.size) { i ->
            val `val`: Float = (if (isUp) values[i].toFloat() else values[i].toFloat() + maxVlaue)
            Point(
                (i * spacingX + left).toInt(),
                (height + top - (`val` / (max.toDouble() / height)).toFloat()).toInt()
            )
        }
    }
}
