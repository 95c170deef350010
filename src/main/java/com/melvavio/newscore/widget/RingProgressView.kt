/*
 * Draws a ring split at the top into two arcs, one sweeping counterclockwise and one clockwise,
 * whose lengths show two values' shares of 360 degrees. setCurrent turns the values into target
 * angles and colors and queues a message. handlerMessage then grows each arc step by step and
 * re-queues itself until both arcs reach their targets, invalidating the view each time so onDraw
 * paints the current angles. Before setCurrent is called, both arcs are drawn at 180 degrees.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Message
import android.util.AttributeSet
import android.view.View

import com.melvavio.newscore.utils.HandlerUtils

/**
 * 环形进度条
 */
class RingProgressView @JvmOverloads constructor
(context: Context, attrs: AttributeSet? = null) : View(context, attrs), HandlerUtils.OnReceiveMessageListener {
    // Stroke width in pixels. onDraw insets the arc bounds by half of it so the stroke stays
    // inside the view.
    private val mProgressWidth = 20f

    // Angle the home arc is drawn at. homeCurrentProgress is the animation counter it follows, and
    // it starts at 180 so a ring with no values shows two halves.
    private var mHomeCurrent = 180f

    private var mGuestCurrent = 180f

    private var mProgressPaintHome = Paint()

    private var mProgressPaintGuest = Paint()

    private var homeCurrentProgress = 0f

    private var homeTotal = 0f

    private var guestCurrentProgress = 0f

    private var guestTotal = 0f

    init {
        mProgressPaintHome.isAntiAlias = true

        mProgressPaintHome.style = Paint.Style.STROKE

        mProgressPaintHome.strokeWidth = mProgressWidth

        mProgressPaintHome.color = Color.parseColor("#E8EAF0")

        // Flat ends keep the gaps between the arcs at exactly the angles onDraw leaves.
        mProgressPaintHome.strokeCap = Paint.Cap.BUTT

        mProgressPaintHome.isAntiAlias = true


        mProgressPaintGuest.isAntiAlias = true

        mProgressPaintGuest.style = Paint.Style.STROKE

        mProgressPaintGuest.strokeWidth = mProgressWidth

        mProgressPaintGuest.color = Color.parseColor("#E8EAF0")

        mProgressPaintGuest.strokeCap = Paint.Cap.BUTT

        mProgressPaintGuest.isAntiAlias = true
    }

    private val handler = HandlerUtils.HandlerHolder(this)

    //取宽高中较小的值作为边长
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the spec sizes are compared; the spec modes are ignored.
        var width = MeasureSpec.getSize(widthMeasureSpec)

        val height = MeasureSpec.getSize(heightMeasureSpec)

        if (width >= height) {
            width = height
        }

        setMeasuredDimension(width, width)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        //圆弧绘制
        val oval = RectF(
            mProgressWidth / 2, mProgressWidth / 2,
            width - mProgressWidth / 2, height - mProgressWidth / 2
        )

        // -90 degrees is the top. The home arc starts 1 degree left of it and sweeps
        // counterclockwise, and the guest arc starts 1 degree right of it and sweeps clockwise;
        // each is shortened by 2 degrees. For 270 and 90, the home arc ends at -359 and the guest
        // arc at -1, which leaves a 2 degree gap at the top and another where the arcs meet.
        canvas.drawArc(oval, -91f, -mHomeCurrent + 2f, false, mProgressPaintHome)

        canvas.drawArc(oval, -89f, mGuestCurrent - 2f, false, mProgressPaintGuest)
    }

    /**
     * 画笔刷新
     */
    override fun handlerMessage(msg: Message) {
        // A counter at or past its target is clamped, which also snaps the drawn angle exactly
        // onto the target.
        if (homeCurrentProgress >= homeTotal) {
            homeCurrentProgress = homeTotal
            mHomeCurrent = homeTotal
        }

        if (guestCurrentProgress >= guestTotal) {
            guestCurrentProgress = guestTotal
            mGuestCurrent = guestTotal
        }

        if (homeCurrentProgress < homeTotal || guestCurrentProgress < guestTotal) {
            if (homeCurrentProgress < homeTotal) {
                // Each message adds 2% of the target, so an arc takes about 50 steps. The last step
                // can pass the target slightly; the next message clamps it.
                homeCurrentProgress += homeTotal * 0.02f

                mHomeCurrent = homeCurrentProgress
            }

            if (guestCurrentProgress < guestTotal) {
                guestCurrentProgress += guestTotal * 0.02f

                mGuestCurrent = guestCurrentProgress
            }

            // The message is queued with no delay, so the animation's pace depends on how fast
            // messages are handled. Once both counters are clamped, the else branch ends the loop.
            handler.sendEmptyMessage(1)
        } else {
            handler.removeMessages(1)
        }

        postInvalidate()
    }

    // Targets are shares of 360 degrees, so 3 and 1 give 270 and 90. When both are zero the ring
    // shows two grey halves instead of dividing by zero. The counters are not reset here, so a
    // later call animates on from the previous values to a larger share and drops to a smaller one.
    fun setCurrent(homeProgress: Float, guestProgress: Float) {
        if (homeProgress == 0f && guestProgress == 0f) {
            homeTotal = 180F
            guestTotal = 180F

            mProgressPaintHome.color = Color.parseColor("#E8EAF0")

            mProgressPaintGuest.color = Color.parseColor("#E8EAF0")
        } else {
            homeTotal = 360F * (homeProgress / (homeProgress + guestProgress))

            guestTotal = 360F * (guestProgress / (homeProgress + guestProgress))

            mProgressPaintHome.color = Color.parseColor("#FE3A3A")

            mProgressPaintGuest.color = Color.parseColor("#3A7AFF")
        }

        handler.sendEmptyMessage(1)
    }
}
