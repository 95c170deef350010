/*
 * A ViewPager that can have paging turned off through setScroll and that reports mostly vertical
 * swipes to a ViewPagerMoveListener. Swipe detection runs in dispatchTouchEvent whether or not
 * paging is on, and it never consumes the event.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import com.melvavio.newscore.listener.ViewPagerMoveListener

class MyViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var isScroll = true
    //动作触发方向的最小距离
    private val MOVE_LEN = 100
    //动作触发方向的最小偏移量
    private val MOVE_OFFSET = 300

    fun setScroll(scroll: Boolean) {
        isScroll = scroll
    }

    private var x1 = 0f
    private var y1 = 0f
    private var x2 = 0f
    private var y2 = 0f

    private var listener: ViewPagerMoveListener? = null

    fun setViewPagerMoveListener(listener: ViewPagerMoveListener){
        this.listener = listener
    }


    //触摸事件 事件分发、用于监听上下滑动
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action){
            MotionEvent.ACTION_DOWN ->{
                x1 = ev.x;
                y1 = ev.y;
            }
            MotionEvent.ACTION_MOVE ->{

            }
            // Example: down at (50,500) and up at (80,350) gives a horizontal difference of 30,
            // below 300, and y1 - y2 = 150, above 100, so moveDirection(true) is called for an
            // upward swipe.
            MotionEvent.ACTION_UP ->{
                x2 = ev.x;
                y2 = ev.y;

                //坐标差为绝对值
                val ss = Math.abs(x1 - x2)
                //偏移量不大于最小偏移量  否则认为不是在上下滑动
                if(listener != null && ss < MOVE_OFFSET){
                    //判断哪个方向拖动，在合法区间内，则触发回调
                    if (y1 - y2 > MOVE_LEN) {
                        listener?.moveDirection(true)
                    } else if (y2 - y1 > MOVE_LEN) {
                        listener?.moveDirection(false)
                    }
                }
            }
        }
        // Every event is still passed to the pager, so swipe detection works alongside normal
        // paging and child clicks.
        return super.dispatchTouchEvent(ev)
    }

    //条件的消费事件
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // When paging is off, returning false here and in onInterceptTouchEvent means the pager
        // neither turns pages nor takes touches away from its children.
        return if (!isScroll) {
            false
        } else {
            super.onTouchEvent(ev)
        }
    }
    //禁止滑动时不拦截事件
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (!isScroll) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }
}
