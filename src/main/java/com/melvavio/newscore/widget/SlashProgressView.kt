/*
 * Draws a horizontal bar split into two colored parts by a slanted gap, where the left part's
 * width is the first value's share of the view width. XML attributes set the slant, gap width,
 * colors and starting values. setPreNum replaces the values and asks for a redraw, and onDraw
 * recomputes the split on each draw. When both values are zero, the bar is split in the middle and
 * both parts use backgroundDef.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.melvavio.newscore.R

/**
 * @annotation     : 斜杠对比Progress进度条
 */
class SlashProgressView : View {
    /**
     * 进攻
     */
    private var iNum = 0f
    /**
     * 控球
     */
    private var oNum = 0f
    /**
     * 进攻百分比
     */
    private var iPre = 0f
    /**
     * 控球百分比
     */
    private var oPre = 0f
    /**
     * 主队进攻的颜色
     */
    private var iColor = Color.RED
    /**
     * 客队进攻的颜色
     */
    private var oColor = Color.GREEN
    /**
     * 斜杠倾斜偏移
     */
    private var mInclination = 30
    /**
     * 斜杠倾斜宽度
     */
    private var mInclinationWidth = 30
    /**
     * 斜杠未交战颜色
     */
    private var backgroundDef = Color.GRAY

    /**
     * Fill paint shared by both parts; setPaintDraw sets its color before drawing each path.
     */
    private lateinit var mPaint: Paint

    constructor(mContext: Context) : this(mContext,null)

    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs,0)

    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(mContext, attrs, defStyleAttr) {
        init(mContext, attrs)
    }

    private fun init(mContext: Context, attrs: AttributeSet?) {
        mPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeWidth = 5f//画笔宽度
        }

        val typeArray = mContext.obtainStyledAttributes(attrs, R.styleable.SlashProgressView)
        // Only attributes set in the XML are visited. Indexes 2 and 6 have no branch, so those
        // attributes have no effect here.
        for (i in 0 until typeArray.indexCount) {
            //按styleable中的属性下标读取
            when (val index = typeArray.getIndex(i)) {
                0 -> {
                    mInclination = typeArray.getDimensionPixelSize(index, 30)
                }
                1 -> {
                    mInclinationWidth = typeArray.getDimensionPixelSize(index, 30)
                }
                3 -> {
                    backgroundDef = typeArray.getColor(index, Color.GRAY)
                }
                4 -> {
                    iColor = typeArray.getColor(index, Color.RED)
                }
                5 -> {
                    iNum = typeArray.getFloat(index, 0f)
                }
                7 -> {
                    oColor = typeArray.getColor(index, Color.GREEN)
                }
                8 -> {
                    oNum = typeArray.getFloat(index, 0f)
                }
            }
        }
        typeArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Without an exact spec, the size is padding plus the view's width or height from the last
        // layout, which is zero before the first layout.
        setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) widthSize else paddingLeft + width + paddingRight,
            if (heightMode == MeasureSpec.EXACTLY) heightSize else paddingTop + height + paddingBottom
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(iNum == 0f && oNum == 0f){//默认双方未交战状态
            setPaintDraw(canvas, width/2f, backgroundDef, backgroundDef, mInclination, mInclinationWidth/2)
        }else{//交战状态
            // For values 3 and 1 on a 400 px view, iPre is 300 and oPre is 100.
            iPre = iNum/(iNum+oNum)*width
            oPre = oNum/(oNum+iNum)*width

            // The slant and gap are dropped when either value is zero. The other part's path then
            // reaches both edges while the empty part collapses to nothing, so one color fills the
            // bar.
            setPaintDraw(canvas, iPre, iColor, oColor,
                if(iNum != 0f && oPre != 0f) mInclination else 0,
                if(iNum != 0f && oPre != 0f) mInclinationWidth/2 else 0)
        }
    }

    /**
     * 图形绘制
     * @param mColor 左侧颜色
     * @param rColor 右侧颜色
     */
    private fun setPaintDraw(canvas: Canvas, mPaintRange: Float, mColor: Int, rColor: Int,
                             mInclination: Int, mInclinationWidth :Int){
        // With range 300, slant 30 and half width 15, the left part's right edge runs from 315 at
        // the top to 255 at the bottom. The right part's left edge runs from 345 to 285, leaving a
        // 30 px gap (twice the half width) where the view's background shows.
        val path = Path()
        path.moveTo(0f, 0f)
        path.lineTo(mPaintRange+mInclination-mInclinationWidth, 0f)
        path.lineTo(mPaintRange-mInclination-mInclinationWidth, height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()
        mPaint.color = mColor
        canvas.drawPath(path, mPaint)

        val path1 = Path()
        path1.moveTo(mPaintRange+mInclination+mInclinationWidth, 0f)
        path1.lineTo(width.toFloat(), 0f)
        path1.lineTo(width.toFloat(), height.toFloat())
        path1.lineTo(mPaintRange-mInclination+mInclinationWidth, height.toFloat())
        path1.close()
        mPaint.color = rColor
        canvas.drawPath(path1, mPaint)
    }

    fun setPreNum(iNum: Float, oNum: Float){
        this.iNum = iNum
        this.oNum = oNum
        // postInvalidate lets this be called off the UI thread; the view is not re-measured.
        postInvalidate()
    }
}
