/*
 * Draws several data series as a line or curve chart, with dashed-free horizontal gridlines,
 * two-row x labels and a touch marker that shows a card of per-series values. setData stores the
 * series, labels, scale and paints, and each onDraw pass then fills the shared state in a fixed
 * order: drawAllYLineList builds xListLineList, getPointsLineList turns values into pixel points
 * and sets the touch bounds and start/end x maps, and the line drawers fill linesStartIndexMap and
 * linesEndIndexMap. The touch handlers read that state from the last draw, so a touch before the
 * first draw finds empty lists and zero bounds. ACTION_DOWN clamps the marker and shows only the
 * vertical line; ACTION_UP snaps it to a column, fills showAlertTextValuesList, notifies the
 * listener and turns on the card.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.melvavio.newscore.R
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.listener.ViewChildClickListener
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Collections
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

class LineGraphicView(
    private var mContext: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    View(mContext, attrs, defStyleAttr) {

    constructor(mContext: Context) : this(mContext, null)

    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0)

    /**
     * Dot diameter in raw pixels; drawCirclePoints draws with radius CIRCLE_SIZE / 2, i.e. 3 px.
     */
    private val CIRCLE_SIZE = 6
    private lateinit var mPaint: Paint
    private lateinit var res: Resources
    private lateinit var dm: DisplayMetrics
    private var isDrawCirclePoints = true
    private var mStyle = Linestyle.Line
    private var mPoints // 存放坐标值点的数组
            : Array<Point?>? = null
    private var canvasHeight // 画布高度
            = 0
    private var canvasWidth // 画布宽度
            = 0
    /**
     * Raw pixels, not dips: onSizeChanged subtracts it directly from canvasHeight to get bheight.
     */
    private var marginBottom // 距离 坐标轴原点 marginbuttom = 20
            = 20
    /**
     * Raw pixel offset added to every gridline and point y, so the plot spans marginTop..marginTop
     * + bheight.
     */
    private var marginTop = 40 // 距离上部
    private var bheight // 坐标系 的高度
            = 0
    /**
     * In dips; the band this high plus bottomTextVerticalSpacing is cut from the view height for
     * the two label rows, and onDraw also subtracts twice this value, as raw pixels, from the card
     * position.
     */
    private var bottomTextHeight = 45
    private var bottomTextVerticalSpacing = 4
    private var blwidh // 坐标系左部宽度
            = 0
    private var bwidth // 坐标系宽度
            = 0
    private val xList = ArrayList<Int>()
    /**
     * One list per series holding the x pixel of every x label; rebuilt on each draw by
     * drawAllYLineList and read by getPointsLineList and dealTouchEventUp.
     */
    private val xListLineList = ArrayList<ArrayList<Float>>()
    private var xRawDatas: ArrayList<String>? = null // x轴标注
    private var yRawData //Y轴的数据
            : ArrayList<Double>? = null
    private var yRawDataLineList //Y轴的数据
            : ArrayList<ArrayList<Double>>? = null
    /**
     * First row of the value card: the x label of the column the marker sits on, or empty when a
     * touch lands between the clamps.
     */
    private var moveLineTopText: String = ""
    /**
     * One value string per series for the marked column; setData sizes it to max(names, series)
     * with "0" so the index-based set calls in the touch handlers stay in range.
     */
    private val showAlertTextValuesList = ArrayList<String>()
    private var showAlertTextList: ArrayList<String>? = null
    /**
     * x pixel of the vertical marker, set by touch and clamped or snapped to a column.
     */
    private var currentTounchX = 0f
    private var pointSpace = 0f
    private var maxValue // Y轴最大值
            = 0
    private var averageValue // 每小格大小
            = 0
    private var spacingHeight // 小格个数
            = 0f
    private var isShowLineRight = true
    private var isShowVerticalLine = false
    private var isShowCoverRound = false
    /**
     * Per-series paints; they are used for lines and dots only when the list size equals the
     * series count, otherwise mPaint is used for all.
     */
    private var paintList: ArrayList<Paint>? = null
    private var listener: ViewChildClickListener? = null
    private var coverRoundTextSize = 12
    /**
     * Card width in dips; dip2px of this plus coverRoundMarginLeftt is also the span the touch
     * handlers test to pick the card side.
     */
    private var coverRoundWidth = 70
    private var coverRoundMarginTop = 5
    private var coverRoundMarginLeftt = 2
    private var coverRoundTextMarginLeft = 6
    private var coverRoundTextMarginTop = 5
    private var coverRoundTextVerticalSpacing = 5
    private var coverRoundRadius = 5
    /**
     * Pixel x bounds for the marker, written by getPointsLineList from the last draw: the smallest
     * x of a series' first non-negative value and the largest x of a series' last point.
     */
    private var maxTouchXPoint = 0
    private var minTouchXPoint = 0
    private var mPointsLineList: ArrayList<Array<Point?>>? = null
    /**
     * US symbols force '.' as the decimal mark; dealTouchEventUp swaps in a new pattern before
     * every use.
     */
    private var decimalFormat = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))

    /**
     * initView needs the context's resources, so it runs here after mContext is set.
     */
    init {
        mContext = getContext()
        initView()
    }

    // 设置 可选参数
    fun setStyle(mStyle: Linestyle?) {
        // A null style throws here because of the non-null assertion.
        this.mStyle = mStyle!!
    }

    //是否画出坐标点
    fun setDrawCirclePoints(isDrawCirclePoints: Boolean) {
        this.isDrawCirclePoints = isDrawCirclePoints
    }

    /**
     * Paint is created with ANTI_ALIAS_FLAG; display metrics are read from the window manager into
     * dm.
     */
    private fun initView() {
        res = mContext.resources
        mPaint =
            Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint!!.setAntiAlias(true) //抗锯齿
        dm = DisplayMetrics()
        val mWm =
            mContext.getSystemService(Context.WINDOW_SERVICE) as (WindowManager)
        mWm.defaultDisplay.getMetrics(dm)
    }

    /**
     * bheight is the plot height in pixels, bwidth the plot width between blwidh margins on both
     * sides.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // 画布高度
        // The bottom band holding the two-row x labels is excluded from the drawing height.
        canvasHeight = getHeight() - mContext.dip2px(bottomTextHeight) - mContext.dip2px(
            bottomTextVerticalSpacing
        )
        // 画布宽度
        canvasWidth = getWidth()
        // bheight is only recomputed on the first layout or when the height changes, so a
        // width-only change keeps the old plot height.
        if (bheight == 0 || h != oldh)
            bheight =
                canvasHeight - marginBottom //减去坐标轴下部剩余位置的距离
        blwidh = mContext.dip2px(19f)
        bwidth =
            canvasWidth - blwidh * 2 // 坐标轴的长度
        // 如果xRawDatas==null
        if (xRawDatas == null) {
            // Without labels there is no point spacing; otherwise pointSpace is the plot width
            // over (labels - 1), e.g. 900 px over 10 labels gives 100 px.
            return
        } else {
            // 每个点的间距
            pointSpace = (canvasWidth - blwidh * 2).toFloat() / (xRawDatas!!.size - 1).toFloat()
        }

    }

    /**
     * Base paint state is set first because the helpers below change color, stroke and style on
     * the shared mPaint.
     */
    override fun onDraw(canvas: Canvas) {
        mPaint!!.setColor(res!!.getColor(R.color.txt_def_color_333))
        mPaint!!.strokeWidth = mContext.dip2px(1f).toFloat()
        mPaint!!.style =
            Paint.Style.STROKE //空心矩形
        // Nothing, not even gridlines, is drawn until setData has supplied series.
        if (yRawDataLineList == null) {
            return
        }
        //整个X轴
        drawAllXLine(canvas)
        // 计算各点横坐标并绘制底部文字
        drawAllYLineList(canvas)
        // 得出所有点坐标值的数组
        mPointsLineList = getPointsLineList()
        // The line drawers must run after getPointsLineList, since they read mPointsLineList and
        // fill the start/end index maps used by the touch handlers.
        if (mStyle == Linestyle.Curve) {
            // 画曲线 点与点
            drawScrollLineList(canvas)
        } else {
            // 画直线 点与点
            drawLineList(canvas)
        }
        // FILL is switched on before the dots so they are solid circles, not rings.
        mPaint!!.style = Paint.Style.FILL
        if (isDrawCirclePoints) {
            drawCirclePoints(canvas)
        }
        // Set by both touch handlers; setData turns it off again so a new data set starts without
        // a marker.
        if (isShowVerticalLine) {
            mPaint!!.strokeWidth = 1f
            mPaint!!.textSize = mContext.dip2px(16f).toFloat()
            mPaint!!.color = res!!.getColor(R.color.timeLineColor)
            canvas.drawLine(
                currentTounchX,
                marginTop.toFloat(),
                currentTounchX,
                (marginTop + bheight).toFloat(),
                mPaint!!
            )
            // Card height in dips for n value rows: 2 top paddings, 4 margins, n spacings and n +
            // 1 text heights; with n = 2 and the defaults it is 10 + 20 + 10 + 36 = 76 dips before
            // conversion.
            var mContentHeight =
                mContext.dip2px((coverRoundTextMarginTop * 2 + coverRoundMarginTop * 4 + coverRoundTextVerticalSpacing * showAlertTextList!!.size + coverRoundTextSize * (showAlertTextList!!.size + 1)).toFloat()).toFloat()
            // The card is centered on the view's vertical middle, then moved up by 2 ×
            // bottomTextHeight raw pixels (90 px with the default 45).
            var centerY = height / 2
            var cardTop = centerY - mContentHeight / 2
            var cardBottom = centerY + mContentHeight / 2
            cardTop = cardTop - bottomTextHeight * 2
            cardBottom = cardBottom - bottomTextHeight * 2
            // Only true after ACTION_UP; during ACTION_DOWN the marker line is drawn without the
            // card.
            if (isShowCoverRound) {
                // Card to the right of the marker; its width grows by one dip per character of
                // moveLineTopText.
                if (isShowLineRight) {
                    // The card background and border are drawn only on Lollipop and newer; the
                    // text rows below are drawn on all levels.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val rObject = RectF(
                            currentTounchX + mContext.dip2px(coverRoundMarginLeftt),
                            cardTop,
                            currentTounchX + mContext.dip2px(coverRoundWidth) + mContext.dip2px(
                                coverRoundMarginLeftt
                            ) + mContext.dip2px(moveLineTopText.length),
                            cardBottom
                        ) //绘制矩形
                        mPaint!!.color = res!!.getColor(R.color.color_D9F3F3F3)
                        mPaint!!.style = Paint.Style.FILL
                        canvas.drawRoundRect(
                            rObject,
                            coverRoundRadius.toFloat(),
                            coverRoundRadius.toFloat(),
                            mPaint!!
                        )
                        mPaint!!.color = res!!.getColor(R.color.score_split_line_bg_color)
                        mPaint!!.style = Paint.Style.STROKE
                        canvas.drawRoundRect(
                            rObject,
                            coverRoundRadius.toFloat(),
                            coverRoundRadius.toFloat(),
                            mPaint!!
                        )
                    }
                    // Row text paint; left alignment makes each x the start of the text.
                    mPaint!!.color = res!!.getColor(R.color.home_info_type_title_color)
                    mPaint!!.textSize = mContext.dip2px(coverRoundTextSize).toFloat()
                    mPaint!!.style = Paint.Style.FILL
                    mPaint!!.textAlign = Paint.Align.LEFT
                    // Separate paint for the series dots so their color does not leak into the
                    // text paint.
                    val mPointPaint = Paint()
                    mPointPaint.isAntiAlias = true
                    if (showAlertTextList != null) {
                        if (showAlertTextList!!.size > 0) {
                            // Runs n + 1 times: row 0 is the column label, rows 1..n pair
                            // showAlertTextList[i - 1] with showAlertTextValuesList[i - 1].
                            for (i in 0..showAlertTextList!!.size) {
                                val showStr = if (i == 0) {
                                    moveLineTopText
                                } else {
                                    // Whole values drop the decimal part: "3.0" shows as "3",
                                    // while "2.5" stays "2.5".
                                    val currentValue =
                                        java.lang.Float.valueOf(showAlertTextValuesList[i - 1])
                                    "${showAlertTextList!![i - 1]}: ${if (currentValue == currentValue.roundToInt()
                                            .toFloat()
                                    ) "${currentValue.roundToInt()}" else "${currentValue}"}"
                                }
                                var alertTextTempX =
                                    currentTounchX + mContext.dip2px(coverRoundMarginLeftt + coverRoundTextMarginLeft + 1f)
                                // Row baseline grows by one spacing and one text height per row:
                                // row 0 sits dip2px(27) below cardTop with the defaults, row 1
                                // dip2px(44).
                                var alertTextTempY =
                                    mContext.dip2px((coverRoundTextMarginTop + coverRoundMarginTop).toFloat() + coverRoundTextVerticalSpacing * (i + 1f) + coverRoundTextSize * (i + 1f)) + cardTop
                                if (i != 0) {
                                    // A paintList must hold at least as many paints as
                                    // showAlertTextList has names, because each dot takes its
                                    // series color from it. Without one the dots stay black.
                                    paintList?.let { mPointPaint.color = it[i - 1].color }
                                    canvas.drawCircle(
                                        alertTextTempX,
                                        alertTextTempY - coverRoundTextVerticalSpacing * 2,
                                        10f,
                                        mPointPaint
                                    )
                                }
                                // Value rows start 20 px further right to clear the 10 px dot
                                // drawn at the row start.
                                if (i != 0) {
                                    alertTextTempX = alertTextTempX + 20
                                }
                                canvas.drawText(showStr, alertTextTempX, alertTextTempY, mPaint!!)
                                // The range already ends at size, so this exit coincides with the
                                // last pass.
                                if (i == showAlertTextList!!.size) {
                                    break
                                }
                            }
                        }
                    }
                } else {
                    // Card to the left of the marker, used when the right side has no room.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val rObject = RectF(
                            currentTounchX - mContext.dip2px(coverRoundMarginLeftt),
                            cardTop,
                            currentTounchX - mContext.dip2px(coverRoundWidth) - mContext.dip2px(
                                coverRoundMarginLeftt
                            ) - mContext.dip2px(moveLineTopText.length),
                            cardBottom
                        ) //绘制矩形
                        mPaint!!.color = res!!.getColor(R.color.color_D9F3F3F3)
                        mPaint!!.style = Paint.Style.FILL
                        canvas.drawRoundRect(
                            rObject,
                            coverRoundRadius.toFloat(),
                            coverRoundRadius.toFloat(),
                            mPaint!!
                        )
                        mPaint!!.color = res!!.getColor(R.color.score_split_line_bg_color)
                        mPaint!!.style = Paint.Style.STROKE
                        canvas.drawRoundRect(
                            rObject,
                            coverRoundRadius.toFloat(),
                            coverRoundRadius.toFloat(),
                            mPaint!!
                        )
                    }
                    mPaint!!.color = res!!.getColor(R.color.home_info_type_title_color)
                    mPaint!!.textSize = mContext.dip2px(coverRoundTextSize).toFloat()
                    mPaint!!.style = Paint.Style.FILL
                    mPaint!!.textAlign = Paint.Align.LEFT
                    val mPointPaint = Paint()
                    mPointPaint.isAntiAlias = true
                    if (showAlertTextList != null) {
                        if (showAlertTextList!!.size > 0) {
                            for (i in 0..showAlertTextList!!.size) {
                                val showStr = if (i == 0) {
                                    moveLineTopText
                                } else {
                                    val currentValue =
                                        java.lang.Float.valueOf(showAlertTextValuesList[i - 1])
                                    "${showAlertTextList!![i - 1]}: ${if (currentValue == currentValue.roundToInt()
                                            .toFloat()
                                    ) "${currentValue.roundToInt()}" else "${currentValue}"}"
                                }
                                // Text rows here start coverRoundWidth dips left of the marker
                                // instead of just right of it.
                                var alertTextTempX =
                                    currentTounchX - mContext.dip2px(coverRoundWidth)
                                val alertTextTempY =
                                    mContext.dip2px((coverRoundTextMarginTop + coverRoundMarginTop).toFloat() + coverRoundTextVerticalSpacing * (i + 1f) + coverRoundTextSize * (i + 1f)) + cardTop
                                if (i != 0) {
                                    paintList?.let { mPointPaint.color = it[i - 1].color }
                                    canvas.drawCircle(
                                        alertTextTempX,
                                        alertTextTempY - coverRoundTextVerticalSpacing * 2,
                                        10f,
                                        mPointPaint
                                    )
                                }
                                if (i != 0) {
                                    alertTextTempX = alertTextTempX + 20
                                }
                                canvas.drawText(showStr, alertTextTempX, alertTextTempY, mPaint!!)
                                if (i == showAlertTextList!!.size) {
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With no series, events go to the default handling; with data, every event is consumed, but
     * only DOWN and UP change the marker.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (yRawDataLineList == null || yRawDataLineList!!.size == 0) return super.dispatchTouchEvent(
            event
        )
        // Both branches post a redraw so onDraw picks up the new marker and card state.
        when (event?.action) {
            //按下事件
            MotionEvent.ACTION_DOWN -> {
                dealTouchEventDown(event)
                postInvalidate()
            }
            //抬起事件
            MotionEvent.ACTION_UP -> {
                dealTouchEventUp()
                postInvalidate()
            }
        }
        return true
    }

    /**
     * Snaps the marker to a column on finger lift, loads the per-series values of that column and
     * always enables the line and the card at the end, even when no column was matched.
     */
    private fun dealTouchEventUp() {
        if (xListLineList.size > 0 && xListLineList[0].size > 0) {
            // At or past the last column the marker sits on it and only the label changes; the
            // values keep whatever the DOWN handler stored.
            if (currentTounchX >= xListLineList[0].get(xListLineList[0].size - 1)) {
                currentTounchX = xListLineList[0].get(xListLineList[0].size - 1)
                moveLineTopText = xRawDatas!!.get(xListLineList[0].size - 1)
            } else {
                // Every column left of or at the touch is tested; only those within one pointSpace
                // of it pass the check below, so normally just the nearest column on the left.
                for (i in xListLineList[0].indices) {
                    if (currentTounchX >= xListLineList[0].get(i)) {
                        val resultArr =
                            pointSpace.toString().split("/.".toRegex()).toTypedArray()
                        var decimalFormat = "#0.0"

                        if (resultArr.size > 1) {
                            for (j in 0 until resultArr[1].length) {
                                decimalFormat += "0"
                            }
                        }
                        this@LineGraphicView.decimalFormat.applyPattern(decimalFormat)
                        val result =
                            this@LineGraphicView.decimalFormat.format(currentTounchX.toDouble() - xListLineList[0].get(i))
                        val resultValue = result.substring(0, result.length - 1).toFloat()
                        // The formatted difference is compared with the spacing, so columns
                        // farther than one point space to the left are ignored.
                        if (abs(resultValue) <= pointSpace) {
                            // Closer than half a spacing snaps left to column i; otherwise it
                            // snaps right to i + 1. With pointSpace 100 and the column at 300, a
                            // touch at 340 snaps to 300 and one at 360 to 400.
                            if (currentTounchX - xListLineList[0].get(i) <= pointSpace / 2) {
                                //已经到中点了
                                currentTounchX = xListLineList[0].get(i)
                                moveLineTopText = xRawDatas!!.get(i)
                                for (j: Int in yRawDataLineList!!.indices) {
                                    if (i <= yRawDataLineList!![j].size - 1) {
                                        showAlertTextValuesList.set(
                                            j,
                                            yRawDataLineList!![j].get(i).toString()
                                        )
                                    } else {
                                        showAlertTextValuesList.set(
                                            j,
                                            0.toString()
                                        )
                                    }
                                }
                                // The listener receives the column index the marker snapped to.
                                listener?.onClick(i)
                            } else {
                                // The right neighbour is taken only if it exists; past the last
                                // column nothing is changed here.
                                val moveTemp = i + 1
                                if (moveTemp < xListLineList[0].size) {
                                    currentTounchX = xListLineList[0].get(moveTemp)
                                    moveLineTopText = xRawDatas!!.get(moveTemp)
                                    for (j: Int in yRawDataLineList!!.indices) {
                                        if (moveTemp <= yRawDataLineList!![j].size - 1) {
                                            showAlertTextValuesList.set(
                                                j,
                                                yRawDataLineList!![j].get(moveTemp).toString()
                                            )
                                        } else {
                                            showAlertTextValuesList.set(
                                                j,
                                                0.toString()
                                            )
                                        }
                                    }
                                    listener?.onClick(moveTemp)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The card is turned on here regardless of which branch ran above.
        isShowVerticalLine = true
        isShowCoverRound = true
    }

    /**
     * Same clamping as dealTouchEventDown, but when the right bound is hit with no end indexes
     * recorded it returns before setting the card flags.
     */
    private fun dealTouchEventMove(event: MotionEvent) {
        currentTounchX = event.x
        moveLineTopText = ""
        if (currentTounchX <= minTouchXPoint) {
            currentTounchX = minTouchXPoint.toFloat()
            for ((key, value) in startPointXMap) {
                if (value == minTouchXPoint) {
                    moveLineTopText = xRawDatas!!.get(key)
                    break
                }
            }
            val minList = ArrayList<Int>()
            for (i: Int in 0 until linesStartIndexMap.size) {
                minList.add(linesStartIndexMap.get(i)!!)
            }
            val minMove = if (minList.size > 0) Collections.min(minList) else 0
            for (i: Int in yRawDataLineList!!.indices) {
                if (minMove < yRawDataLineList!![i].size) {
                    showAlertTextValuesList.set(
                        i,
                        yRawDataLineList!![i].get(minMove).toString()
                    )
                } else {
                    showAlertTextValuesList.set(
                        i,
                        0.toString()
                    )
                }
            }
        } else if (currentTounchX >= maxTouchXPoint) {
            currentTounchX = maxTouchXPoint.toFloat()
            for ((key, value) in endPointXMap) {
                if (value == maxTouchXPoint) {
                    moveLineTopText = xRawDatas!!.get(key)
                    break
                }
            }
            val maxList = ArrayList<Int>()
            for (i: Int in 0 until linesEndIndexMap.size) {
                maxList.add(linesEndIndexMap.get(i)!!)
            }
            if (maxList.size == 0) return
            val maxMove = Collections.max(maxList)
            for (i: Int in yRawDataLineList!!.indices) {
                if (maxMove < yRawDataLineList!![i].size) {
                    showAlertTextValuesList.set(
                        i,
                        yRawDataLineList!![i].get(maxMove).toString()
                    )
                } else {
                    showAlertTextValuesList.set(
                        i,
                        0.toString()
                    )
                }
            }
        }
        // True when the marker is within one card span of the left plot edge or a card still fits
        // right of it. With canvasWidth 1000, blwidh 50 and a span of 200 px, x = 500 gives 700 <=
        // 950, right side; x = 900 fails both tests, left side.
        isShowLineRight =
            if (currentTounchX - blwidh < mContext.dip2px(coverRoundWidth.toFloat() + coverRoundMarginLeftt) || currentTounchX + mContext.dip2px(
                    coverRoundWidth.toFloat() + coverRoundMarginLeftt
                ) <= canvasWidth - blwidh
            ) true else false
        isShowVerticalLine = true
        isShowCoverRound = false
    }

    /**
     * Moves the marker to the touch x, clamped to the last drawn bounds; values are only loaded
     * when a clamp applies, otherwise they keep their previous contents and the label is blanked.
     */
    private fun dealTouchEventDown(event: MotionEvent) {
        currentTounchX = event.x
        moveLineTopText = ""
        // Left clamp: the label is the x label whose recorded start x equals the bound.
        if (currentTounchX <= minTouchXPoint) {
            currentTounchX = minTouchXPoint.toFloat()
            for ((key, value) in startPointXMap) {
                if (value == minTouchXPoint) {
                    moveLineTopText = xRawDatas!!.get(key)
                    break
                }
            }
            // Reads keys 0 until size, so it expects each series index to have an entry in
            // linesStartIndexMap.
            val minList = ArrayList<Int>()
            for (i: Int in 0 until linesStartIndexMap.size) {
                minList.add(linesStartIndexMap.get(i)!!)
            }
            // Values come from the smallest start index across series; a series shorter than that
            // shows "0".
            val minMove = if (minList.size > 0) Collections.min(minList) else 0

            for (i: Int in yRawDataLineList!!.indices) {
                if (minMove < yRawDataLineList!![i].size) {
                    showAlertTextValuesList.set(
                        i,
                        yRawDataLineList!![i].get(minMove).toString()
                    )
                } else {
                    showAlertTextValuesList.set(
                        i,
                        0.toString()
                    )
                }
            }
        } else if (currentTounchX >= maxTouchXPoint) {
            // Right clamp: the label comes from endPointXMap and the values from the largest end
            // index, 0 if none was recorded.
            currentTounchX = maxTouchXPoint.toFloat()
            for ((key, value) in endPointXMap) {
                if (value == maxTouchXPoint) {
                    moveLineTopText = xRawDatas!!.get(key)
                    break
                }
            }
            val maxList = ArrayList<Int>()
            for (i: Int in 0 until linesEndIndexMap.size) {
                maxList.add(linesEndIndexMap.get(i)!!)
            }
            val maxMove = if (maxList.size != 0) Collections.max(maxList) else 0
            for (i: Int in yRawDataLineList!!.indices) {
                if (maxMove < yRawDataLineList!![i].size) {
                    showAlertTextValuesList.set(
                        i,
                        yRawDataLineList!![i].get(maxMove).toString()
                    )
                } else {
                    showAlertTextValuesList.set(
                        i,
                        0.toString()
                    )
                }
            }
        }
        // Same side choice as in dealTouchEventMove; the card stays hidden until ACTION_UP.
        isShowLineRight =
            if (currentTounchX - blwidh < mContext.dip2px(coverRoundWidth.toFloat() + coverRoundMarginLeftt) || currentTounchX + mContext.dip2px(
                    coverRoundWidth.toFloat() + coverRoundMarginLeftt
                ) <= canvasWidth - blwidh
            ) true else false
        isShowVerticalLine = true
        isShowCoverRound = false
    }

    /**
     * Expects mPointsLineList to hold the points filled by getPointsLineList in this draw; an
     * unfilled slot would fail the non-null assertions.
     */
    private fun drawCirclePoints(canvas: Canvas) {
        for (i in mPointsLineList!!.indices) {
            for (j in mPointsLineList!![i].indices) {
                // Per-series paint only when the counts match exactly, otherwise every dot uses
                // the shared mPaint in FILL style.
                if (paintList?.size == mPointsLineList!!.size) {
                    canvas.drawCircle(
                        mPointsLineList!![i]!![j]!!.x.toFloat(), mPointsLineList!![i]!![j]!!.y.toFloat(),
                        CIRCLE_SIZE.toFloat() / 2, paintList!![i]
                    )
                } else {
                    canvas.drawCircle(
                        mPointsLineList!![i]!![j]!!.x.toFloat(), mPointsLineList!![i]!![j]!!.y.toFloat(),
                        CIRCLE_SIZE.toFloat() / 2, mPaint!!
                    )
                }
            }
        }
    }

    /**
     * Draws spacingHeight + 1 gridlines from the bottom up with labels starting at -maxValue / 2.
     * With maxValue 60 and averageValue 10 there are 7 lines labelled -30 to 30.
     */
    private fun drawAllXLine(canvas: Canvas) {
        for (i in 0..spacingHeight.toInt()) {
            // Line index 3 gets the darker color and 2 px stroke; with six steps that is the
            // middle line labelled 0.
            if (i == 3) {
                mPaint!!.color = res!!.getColor(R.color.txt_def_color_999)
                mPaint!!.strokeWidth = 2f
            } else {
                mPaint!!.color = res!!.getColor(R.color.score_split_line_bg_color)
                mPaint!!.strokeWidth = mContext.dip2px(1f).toFloat()
            }
            // Line y falls by bheight / spacingHeight per step: with bheight 300 and 6 steps, i =
            // 0 is at 300 + marginTop and i = 6 at marginTop.
            canvas.drawLine(
                blwidh.toFloat(), bheight - bheight / spacingHeight * i + marginTop, (canvasWidth - blwidh).toFloat(),
                (bheight - bheight / spacingHeight * i + marginTop).toFloat(), mPaint!!
            )
            // Axis labels are centered in the left margin at x = blwidh / 2 and vertically
            // centered on the line.
            drawText(
                ((averageValue * i - maxValue / 2).toString()), blwidh.toFloat() / 2,
                (bheight - bheight / spacingHeight * i + marginTop).toFloat(), canvas, if (i == 3) R.color.txt_def_color_999 else R.color.home_info_type_title_color,
                false
            )
        }
    }

    /**
     * Rebuilds xListLineList from scratch; every series gets the same x for label j, and the
     * bottom labels are drawn again on each series pass.
     */
    private fun drawAllYLineList(canvas: Canvas) {
        xListLineList.clear()
        for (i: Int in yRawDataLineList!!.indices) {
            val xListLine = ArrayList<Float>()
            for (j: Int in xRawDatas!!.indices) {
                // x of column j is blwidh plus j equal steps across bwidth, e.g. 50 + 900 / 9 × 3
                // = 350 for j = 3 of 10 labels.
                xListLine.add(blwidh.toFloat() + bwidth.toFloat() / (xRawDatas!!.size - 1) * j)
                // Over 8 labels only every ceil(n / 8)-th one is drawn: 20 labels give step 3, so
                // j = 0, 3, …, 18.
                if ((xRawDatas?.size ?: 0) > 8) {
                    val position =
                        if ((xRawDatas?.size ?: 0) % 8 == 0) (xRawDatas?.size ?: 0) / 8 else (xRawDatas?.size ?: 0) / 8 + 1
                    if (j == 0 || j % position == 0)
                        drawBtmText(canvas, xRawDatas!![j], j)
                } else {
                    drawBtmText(canvas, xRawDatas!![j], j)
                }
            }
            xListLineList.add(xListLine)
        }
    }

    /**
     * Empty labels are skipped; others are split at spaces into an upper and lower row, so a
     * non-empty label needs at least one space or reading the second part fails.
     */
    private fun drawBtmText(canvas: Canvas, bdmTxt: String, position: Int) {
        if (TextUtils.isEmpty(bdmTxt)) return
        val timeTxt = bdmTxt.split(" ")
        // Upper row baseline: bheight plus dip2px(bottomTextHeight / 1.6) plus the vertical
        // spacing, drawn centered at 10 dips.
        drawText(
            timeTxt[0], blwidh.toFloat() + bwidth.toFloat() / (xRawDatas!!.size - 1) * position,
            (bheight + mContext.dip2px(bottomTextHeight / 1.6f)).toFloat() + mContext.dip2px(
                bottomTextVerticalSpacing
            ), canvas, R.color.timeLineColor, true, 10
        )
        // Lower row baseline at bheight plus the full bottomTextHeight in dips.
        drawText(
            timeTxt[1], blwidh.toFloat() + bwidth.toFloat() / (xRawDatas!!.size - 1) * position,
            bheight.toFloat() + mContext.dip2px(bottomTextHeight), canvas, R.color.timeLineColor, true, 10
        )
    }

    /**
     * Keyed by series index: the first point index after the last skipped segment, or 0 if the
     * first point was drawn.
     */
    var linesStartIndexMap: MutableMap<Int, Int> = HashMap()
    /**
     * Keyed by series index: end index of the last drawn segment.
     */
    var linesEndIndexMap: MutableMap<Int, Int> = HashMap()
    /**
     * Keyed by point index, not series: x of the first non-negative value; read to find the label
     * at the left clamp.
     */
    var startPointXMap: MutableMap<Int, Int> = HashMap()
    /**
     * Keyed by the last point index of each series: its x; read to find the label at the right
     * clamp.
     */
    var endPointXMap: MutableMap<Int, Int> = HashMap()

    // 根据点集画 折线平滑
    private fun drawScrollLineList(canvas: Canvas) {
        // Both index maps are cleared each draw; a series with fewer than two points adds no
        // entry.
        linesStartIndexMap.clear()
        linesEndIndexMap.clear()
        var startp: Point //起始点
        var endp: Point //终点
        //每个list
        for (wi: Int in mPointsLineList!!.indices) {
            startp = Point()
            endp = Point()
            //遍历每个list每个点
            for (i in 0 until mPointsLineList!![wi].size - 1) {
                startp = mPointsLineList!![wi]!![i]!!
                endp = mPointsLineList!![wi]!![i + 1]!!
                // A series whose first point is on screen starts at index 0.
                if (i == 0 && startp.y >= 0) {
                    //记录每个折线第一个点
                    linesStartIndexMap[wi] = i
                }
                // A segment whose start pixel lies above the view top is skipped. With maxValue
                // 100, bheight 300 and marginTop 40, a value of 70 maps to y = -20 and its segment
                // is left out.
                if (startp.y < 0) {
                    //记录每个折线在负数开始
                    linesStartIndexMap[wi] = i + 1
                    continue
                } else {
                    //记录每个折线在负数结束
                    linesEndIndexMap[wi] = i + 1
                }
                // Both control points share the midpoint x, one at the start's y and one at the
                // end's, giving flat tangents at each point: from (100,200) to (200,100) the
                // controls are (150,200) and (150,100).
                val x = (startp.x + endp.x) / 2
                val p1 = Point()
                val p2 = Point()
                p1.y = startp.y
                p1.x = x
                p2.y = endp.y
                p2.x = x
                val path = Path()
                path.moveTo(startp.x.toFloat(), startp.y.toFloat())
                // 三次贝塞尔曲线 每次画两个点之间的曲线
                path.cubicTo(
                    p1.x.toFloat(), p1.y.toFloat(), p2.x.toFloat(), p2.y.toFloat(), endp.x.toFloat(),
                    endp.y.toFloat()
                )
                // Each segment is its own path, so series paints are applied per segment.
                if (paintList?.size == mPointsLineList!!.size) {
                    canvas.drawPath(path, paintList!![wi])
                } else {
                    canvas.drawPath(path, mPaint!!)
                }
            }
        }
    }

    // 根据点集 画直线
    private fun drawLineList(canvas: Canvas) {
        // Same skip rules and index bookkeeping as drawScrollLineList, with straight segments.
        linesStartIndexMap.clear()
        linesEndIndexMap.clear()

        var startp: Point //起始点
        var endp: Point //终点
        //每个list
        for (wi: Int in mPointsLineList!!.indices) {
            startp = Point()
            endp = Point()
            //遍历每个list每个点
            for (i in 0 until mPointsLineList!![wi].size - 1) {
                startp = mPointsLineList!![wi]!![i]!!
                endp = mPointsLineList!![wi]!![i + 1]!!
                if (i == 0 && startp.y >= 0) {
                    //记录每个折线第一个点
                    linesStartIndexMap[wi] = i
                }
                if (startp.y < 0) {
                    //记录每个折线在负数开始
                    linesStartIndexMap[wi] = i + 1
                    continue
                } else {
                    //记录每个折线在负数结束
                    linesEndIndexMap[wi] = i + 1
                }
                if (paintList?.size == mPointsLineList!!.size) {
                    canvas.drawLine(
                        startp.x.toFloat(),
                        startp.y.toFloat(),
                        endp.x.toFloat(),
                        endp.y.toFloat(),
                        paintList!![wi]
                    )
                } else {
                    canvas.drawLine(
                        startp.x.toFloat(),
                        startp.y.toFloat(),
                        endp.x.toFloat(),
                        endp.y.toFloat(),
                        mPaint!!
                    )
                }
            }
        }
    }

    /**
     * A new Paint per call keeps the shared mPaint untouched. Both modes center horizontally; the
     * non-vertical mode lowers the baseline by a third of the text size so the text sits centered
     * on y.
     */
    private fun drawText(text: String, x: Float, y: Float, canvas: Canvas, colorRes: Int, vertical: Boolean, textSizedp: Int = 12) {
        val mPaint = Paint(
            Paint.ANTI_ALIAS_FLAG
        )
        mPaint.textSize = mContext.dip2px(textSizedp).toFloat()
        mPaint.color = res!!.getColor(colorRes)
        if (vertical) {
            mPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(text, x, y, mPaint)
        } else {
            mPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(text, x, y + mPaint.textSize / 3, mPaint)
        }
    }

    // 根据原始数据 得到转换 后的坐标点
    private fun getPoints(): Array<Point?> {
        // Maps one series with its zero at the bottom of the axis, unlike getPointsLineList which
        // places zero in the middle.
        val points: Array<Point?> = arrayOfNulls(yRawData!!.size)
        for (i in yRawData!!.indices) {
            val ph =
                bheight - (bheight * (yRawData!![i] / maxValue)).toInt()
            val px = xList[i]
            val py = ph + marginTop
            points[i] = Point(px, py)
        }
        return points
    }

    /**
     * Needs xListLineList from this draw, with at least as many x values as each series has
     * points.
     */
    private fun getPointsLineList(): ArrayList<Array<Point?>> {
        startPointXMap.clear()
        endPointXMap.clear()

        val points: ArrayList<Array<Point?>> = ArrayList()
        val minList = ArrayList<Int>()
        val maxList = ArrayList<Int>()
        for (x: Int in 0 until yRawDataLineList!!.size) {
            val point = arrayOfNulls<Point>(yRawDataLineList!![x].size)
            for (i: Int in yRawDataLineList!![x].indices) {
                // The value is shifted by maxValue / 2, so -max/2 lands on the bottom and +max/2
                // on the top. With maxValue 100 and bheight 300, 0 gives ph = 150 and y = 150 +
                // marginTop.
                val ph = bheight - (bheight * ((yRawDataLineList!![x][i] + maxValue / 2) / maxValue)).toInt()
                val px = Math.round(xListLineList[x][i])
                val py = ph + marginTop
                point[i] = Point(px, py)
                // Finds the first non-negative value of the series and records its x; it runs for
                // every point, adding the same x again each time, which does not change the
                // minimum.
                for (j: Int in yRawDataLineList!![x].indices) {
                    if (yRawDataLineList!![x][j] < 0) {
                        continue
                    } else {
                        minList.add(Math.round(xListLineList[x][j]))
                        startPointXMap[j] = Math.round(xListLineList[x][j])
                        break
                    }
                }
                // The last point of each series gives a candidate for the right touch bound.
                if (i == yRawDataLineList!![x].size - 1) {
                    maxList.add(Math.round(xListLineList[x][i]))
                    endPointXMap[i] = Math.round(xListLineList[x][i])
                }
            }
            points.add(point)
        }
        // If no series has a non-negative value or no points, the bounds keep their values from
        // the previous draw.
        if (minList.size != 0) {
            minTouchXPoint = Collections.min(minList)
        }
        if (maxList.size != 0) {
            maxTouchXPoint = Collections.max(maxList)
        }
        return points
    }

    /**
     * 设置Y轴点数据
     *
     * @param yRawData      数据
     * @param maxValue      Y轴刻度最值
     * @param averageValue  Y轴每格刻度
     * @param xBottomRawData  x轴底部数据
     */
    fun setData(
        yRawData: ArrayList<ArrayList<Double>>, xBottomRawData: ArrayList<String>?, maxValue: Int,
        averageValue: Int, paintList: ArrayList<Paint>?, showAlertTextList: ArrayList<String>
    ) {
        // maxValue sets the vertical scale, averageValue the gridline step and label increment.
        this.maxValue = maxValue
        this.averageValue = averageValue
        this.paintList = paintList
        this.showAlertTextList = showAlertTextList
        showAlertTextValuesList.clear()
        // Sized to the larger of names and series, so every row and every series index has a slot.
        var listSize = if (showAlertTextList.size > yRawData.size) showAlertTextList.size else yRawData.size
        for (i in 0 until listSize) {
            showAlertTextValuesList.add("0")
        }
        // Placeholder arrays of nulls; onDraw replaces them with real points before use.
        val listOfPoints: ArrayList<Array<Point?>> = ArrayList()
        for (i in yRawData.indices) {
            listOfPoints.add(arrayOfNulls(yRawData[i].size))
        }
        mPointsLineList = listOfPoints
        xRawDatas = xBottomRawData
        // Integer division: maxValue 65 and averageValue 10 give 6 steps; averageValue 0 throws
        // ArithmeticException.
        spacingHeight = (maxValue / averageValue).toFloat()
        isShowCoverRound = false
        isShowVerticalLine = false
        yRawDataLineList = yRawData
        // Labels must be non-null here despite the nullable type; before the first layout
        // canvasWidth is 0, and onSizeChanged recomputes the spacing.
        pointSpace = (canvasWidth - blwidh * 2).toFloat() / (xBottomRawData!!.size - 1).toFloat()
        postInvalidate()
    }

    /**
     * Notified from dealTouchEventUp with the snapped column index.
     */
    fun setViewChildClickListener(listener: ViewChildClickListener) {
        this.listener = listener
    }

    /**
     * Line draws straight segments; Curve draws cubic Bézier segments.
     */
    enum class Linestyle {
        Line, Curve
    }
}
