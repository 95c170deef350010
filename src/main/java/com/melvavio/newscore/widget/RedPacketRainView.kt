/*
 * Drives the red packet rain from a ValueAnimator that serves only as a per-frame tick: each tick
 * runs onFrame, which moves packets by the real uptime elapsed since the previous tick and spawns
 * new ones. The packets list is shared by onFrame, onDraw and onTouchEvent. onFrame adds and
 * removes packets, onDraw paints them, and onTouchEvent hit-tests them. startRain always calls
 * stopRainNow first, so at most one animator is running.
 */
package com.melvavio.newscore.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import com.melvavio.data.bean.groupbean.GroupChatRainBean
import java.util.Random

/**
 * Red packets falling down the view: startRain() lets a new packet fall from a random place at the
 * top every 300 ms, each at its own speed; a packet that leaves the bottom is gone. A tap on a
 * packet reports it to OnRedPacketClickListener. stopRainNow() stops the rain and clears the view.
 */
class RedPacketRainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnRedPacketClickListener {
        fun onRedPacketClickListener(redPacket: GroupChatRainBean)
    }

    /**
     * x and y are the packet's top-left corner in view pixels, and speed is in pixels per second.
     */
    private class Packet(val bean: GroupChatRainBean, var x: Float, var y: Float, val speed: Float)

    private val packets = ArrayList<Packet>()
    private val random = Random()
    private val density = resources.displayMetrics.density
    /**
     * The packet is 40 by 52 dp, converted to pixels once with the screen density.
     */
    private val packetWidth = 40 * density
    private val packetHeight = 52 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var listener: OnRedPacketClickListener? = null
    private var animator: ValueAnimator? = null
    /**
     * Zero means no frame has run yet, so the first frame moves nothing.
     */
    private var lastFrameTime = 0L
    /**
     * Milliseconds since the last packet was spawned.
     */
    private var sinceLastPacket = 0L

    fun setOnRedPacketClickListener(listener: OnRedPacketClickListener) {
        this.listener = listener
    }

    fun startRain() {
        stopRainNow()
        lastFrameTime = 0L
        // Starting at the interval makes the first frame spawn a packet at once instead of after
        // 300 ms.
        sinceLastPacket = SPAWN_INTERVAL
        // The animated 0..1 value is never read. The infinite repeat only keeps update callbacks
        // coming once per frame.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { onFrame() }
            start()
        }
    }

    fun stopRainNow() {
        animator?.cancel()
        animator = null
        packets.clear()
        invalidate()
    }

    private fun onFrame() {
        val now = SystemClock.uptimeMillis()
        // Frames at uptime 1000 and 1016 give an elapsed time of 16 ms.
        val elapsed = if (lastFrameTime == 0L) 0L else now - lastFrameTime
        lastFrameTime = now
        sinceLastPacket += elapsed
        // Before layout, width is 0, so nothing spawns and the counter keeps growing. The counter
        // is reset to 0 rather than reduced by the interval, so a frame at 310 ms drops the extra
        // 10 ms and spawns one packet at most.
        if (sinceLastPacket >= SPAWN_INTERVAL && width > packetWidth) {
            sinceLastPacket = 0L
            // This keeps the whole packet inside the view horizontally.
            val x = random.nextFloat() * (width - packetWidth)
            // speed in pixels a second: crossing the view takes between 2 and 4 seconds
            val speed = maxOf(height, 1) / (2f + random.nextFloat() * 2f)
            // The packet starts fully above the top edge, so it slides into view.
            packets.add(Packet(GroupChatRainBean(), x, -packetHeight, speed))
        }
        val iterator = packets.iterator()
        while (iterator.hasNext()) {
            val packet = iterator.next()
            // For example, a speed of 333 px/s over 16 ms moves the packet about 5.3 px.
            packet.y += packet.speed * elapsed / 1000f
            // A packet is removed only once its top edge passes the bottom, that is, when it is
            // fully out of view. Removing through the iterator avoids a concurrent modification
            // during the loop.
            if (packet.y > height) iterator.remove()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (packet in packets) {
            rect.set(packet.x, packet.y, packet.x + packetWidth, packet.y + packetHeight)
            paint.color = Color.parseColor("#E53935")
            // The corner radius is 4 dp.
            canvas.drawRoundRect(rect, 4 * density, 4 * density, paint)
            paint.color = Color.parseColor("#FFD54F")
            // A circle is drawn over the body, centred horizontally at 40% of its height, with a
            // radius of a fifth of the packet width.
            canvas.drawCircle(rect.centerX(), packet.y + packetHeight * 0.4f, packetWidth / 5, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is hit-tested, against where the packets are at that moment.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // the packet drawn last (on top) wins
            for (packet in packets.reversed()) {
                // The bounds are inclusive on all four edges.
                if (event.x in packet.x..packet.x + packetWidth && event.y in packet.y..packet.y + packetHeight) {
                    // The packet stays in the list, so tapping it again reports the same bean
                    // again.
                    listener?.onRedPacketClickListener(packet.bean)
                    return true
                }
            }
        }
        // Misses and all other actions go to View's default handling.
        return super.onTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        // The packets are kept here, and only startRain resumes movement.
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * The spawn interval is in milliseconds.
         */
        private const val SPAWN_INTERVAL = 300L
    }
}
