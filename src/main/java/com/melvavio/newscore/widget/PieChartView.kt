/*
 * Draws a pie chart in which each data entry becomes a filled wedge sized by its share of the sum
 * of all values, plus a marker line from the centre past the rim with a label at its end. setData
 * replaces the entries and invalidates the view. onDraw then rebuilds the circle's bounding square
 * around the view centre and walks the entries, adding up start angles as it goes. Text size is
 * read from attributes in pixels and divided by density before storage. It is scaled back to
 * pixels as sp when the text paint is rebuilt.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.melvavio.newscore.R

class PieChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs) {

    //圆弧半径
    private var pieChartCircleRadius = 100F
    //字体大小
    private var mTextSize = 14F
    //圆弧所在矩阵形
    private val pieChartCircleRectF = RectF()
    //数据
    private val pieceDataHolders : ArrayList<PieceDataHolder>  = arrayListOf()
    //标志线的长度
    private var markerLineLength = 15F
    //字体高度
    private var mTextHeight: Float = 0.toFloat()
    //字体宽度
    private var mTextWidth: Float = 0.toFloat()
    //提示字体底部
    private var textBottom: Float = 0.toFloat()
    //字体所在画笔
    private val mTextPaint = TextPaint()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PieChartView, defStyle, 0).run {
            //半径
            pieChartCircleRadius = this.getDimension(0, pieChartCircleRadius)
            //字体大小
            mTextSize = this.getDimension(2, mTextSize)
            // Stores a density-independent value, so 28px at density 2 becomes 14, which the SP
            // conversion in invalidateTextPaintAndMeasurements turns back into pixels.
            this@PieChartView.mTextSize = mTextSize / this@PieChartView.resources.displayMetrics.density
            //回收
            recycle()
        }
        mTextPaint.flags = Paint.ANTI_ALIAS_FLAG
        mTextPaint.textAlign = Paint.Align.LEFT

        invalidateTextPaintAndMeasurements()
    }

    /**
     * 更新字体
     */
    private fun invalidateTextPaintAndMeasurements() {
        // With density 2 and font scale 1, a size of 14 becomes a 28px paint size.
        mTextPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, context.resources.displayMetrics)

        val fontMetrics = mTextPaint.fontMetrics
        // The full line height is used later to centre each label vertically on the end of its
        // marker line.
        mTextHeight = fontMetrics.descent - fontMetrics.ascent
        textBottom = fontMetrics.bottom
    }

    /**
     * 设置半径
     */
    fun setPieChartCircleRadius(pieChartCircleRadius : Int) {
        this.pieChartCircleRadius = pieChartCircleRadius.toFloat()
        invalidate()
    }

    /**
     * 设置标志线长度
     */
    fun setMarkerLineLength(markerLineLength : Int) {
        this.markerLineLength = markerLineLength.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        initPieChartCircleRectF()
        drawAllSectors(canvas)
    }

    /**
     * 绘制所有的
     */
    private fun drawAllSectors(canvas: Canvas) {
        //已累计的数值
        var startAngle = 0F
        // The sum of all values is the 360-degree base; with no entries neither loop runs and
        // nothing is drawn.
        var total = 0F
        pieceDataHolders.forEach {
            total += it.value
        }
        // Example: values 1 and 3 give a total of 4, so the wedges are 0+90 and 90+270 degrees and
        // their labels sit at 45 and 225 degrees, measured clockwise from 3 o'clock.
        pieceDataHolders.forEach {
            //起始角度
            val startAngelByPercent = startAngle / total * 360
            //改变角度
            startAngle += it.value
            //得到扫过的角度
            val sweepAngelByPercent = it.value / total * 360
            //绘制扇形
            drawSector(canvas, it.color, startAngelByPercent, sweepAngelByPercent)
            //绘制标志线和文字。固定在中间
            drawMarkerLineAndText(canvas, it.color, startAngelByPercent + sweepAngelByPercent / 2, it.marker)
        }
    }

    /**
     * 初始化圆弧所在矩形
     */
    private fun initPieChartCircleRectF() {
        // Centres a square of side twice the radius in the view; a 300x200 view with radius 100
        // gives left 50, top 0, right 250, bottom 200.
        pieChartCircleRectF.left = width / 2 - pieChartCircleRadius
        pieChartCircleRectF.top = height / 2 - pieChartCircleRadius
        pieChartCircleRectF.right = pieChartCircleRectF.left + pieChartCircleRadius * 2
        pieChartCircleRectF.bottom = pieChartCircleRectF.top + pieChartCircleRadius * 2
    }

    fun getTextSize() : Float {
        return mTextSize
    }

    fun setTextSize(textSize : Float) {
        mTextSize = textSize
        invalidateTextPaintAndMeasurements()
    }

    fun setData(data : List<PieceDataHolder>?) {
        data?.let {
            pieceDataHolders.clear()
            pieceDataHolders.addAll(it)
        }
        invalidate()
    }

    /**
     * 画扇形
     * @param canvas 画板
     * @param color 颜色
     * @param startAngel 起始角度
     * @param sweepAngel 扫过的角度
     */
    protected fun drawSector(canvas: Canvas, color: Int, startAngel: Float, sweepAngel: Float) {
        var mPieChartPaint = Paint()
        mPieChartPaint.flags = Paint.ANTI_ALIAS_FLAG
        mPieChartPaint.style = Paint.Style.FILL
        mPieChartPaint.color = color
        // Passing useCenter true closes the arc through the centre, so the fill forms a wedge
        // rather than a chord segment.
        canvas.drawArc(pieChartCircleRectF, startAngel, sweepAngel, true, mPieChartPaint)
    }

    /**
     * 画标志线和字
     * @param canvas 画布
     * @param color 颜色
     * @param rotateAngel 旋转到的角度，角度是中间的角度
     * @param text 标注的字
     */
    protected fun drawMarkerLineAndText(canvas: Canvas, color: Int, rotateAngel: Float, text: String) {
        val linePaint = Paint()
        linePaint.flags = Paint.ANTI_ALIAS_FLAG
        linePaint.style = Paint.Style.STROKE
        linePaint.color = color

        val path = Path()
        path.close()

        //从中点开始画
        path.moveTo((width / 2).toFloat(), (height / 2).toFloat())

        //根据弧度获取标尺线尾部点的所在位置，cos 得到所在X轴坐标，sin得到所在Y轴坐标
        val endX = (width / 2 + (markerLineLength + pieChartCircleRadius) * Math.cos(Math.toRadians(rotateAngel.toDouble()))).toFloat()
        val endY = (height / 2 + (markerLineLength + pieChartCircleRadius) * Math.sin(Math.toRadians(rotateAngel.toDouble()))).toFloat()

        //画线
        path.lineTo(endX, endY)

        //如果在左边，往左移动一点点
        val textNewX: Float
        // Only angles strictly between 90 and 270 count as the left half, so a label at exactly 90
        // or 270 goes right; the 8px tail points away from the circle.
        textNewX = if (270F > rotateAngel && rotateAngel > 90F) {
            endX - 8
        } else {
            endX + 8
        }

        //画标线尾部线下滑线
        path.lineTo(textNewX, endY)
        // Each wedge is drawn just before its own marker, so later wedges cover the inner part of
        // earlier markers and leave only the segment beyond the rim.
        canvas.drawPath(path, linePaint)

        //绘制所在线上的字体
        mTextPaint.color = color

        if (270F > rotateAngel && rotateAngel > 90F) {
            //在左边
            canvas.drawText(text, textNewX - mTextPaint.measureText(text), endY + mTextHeight / 2 - textBottom, mTextPaint)
        } else {
            //在右边
            canvas.drawText(text, textNewX, endY + mTextHeight / 2 - textBottom, mTextPaint)
        }
    }

    //数据
    class PieceDataHolder(val value: Float, //占用的数值
                          val color: Int, //背景色
                          val marker: String //标注文字
    )

}
