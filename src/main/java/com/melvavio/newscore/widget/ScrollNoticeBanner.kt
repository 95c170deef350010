package com.melvavio.newscore.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.melvavio.data.bean.mainbean.NoticeBean
import com.melvavio.newscore.R

/**
 * 公告
 */
class ScrollNoticeBanner @JvmOverloads constructor
(context: Context, attrs: AttributeSet? = null)
    :LinearLayout(context, attrs) {
    private lateinit var mBannerTV1 : TextView
    private lateinit var mBannerTV2 : TextView
    private var list = ArrayList<NoticeBean>()
    private var startY1 = 0
    private var endY1 = 0
    private var startY2 = 0
    private var endY2 = 0
    // The slide distance is in pixels, not dp.
    private val offsetY = 100
    private val BANNER_TIME = 5000L
    private var position = 0
    private var isShow = false
    private var isState = false
    private lateinit var runnable: Runnable

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_view_scroll_banner_layout, this).apply {
            mBannerTV1 = findViewById(R.id.tv_banner1)
            mBannerTV2 = findViewById(R.id.tv_banner2)

            //轮播
            runnable =  object : Runnable {
                override fun run() {
                    isShow = !isShow
                    // Wrapping before reading keeps list[position] and list[position + 1] in range
                    // when there are at least two entries.
                    if(position == list.size - 1) position = 0
                    // isShow alternates which TextView slides up out of view. The outgoing view
                    // gets the current notice and the incoming view gets the next one.
                    if (isShow) {
                        mBannerTV1.text = if (list.size == 1) list[position].msgContent else list[position++].msgContent
                        mBannerTV2.text = list[position].msgContent
                    } else {
                        mBannerTV2.text = if (list.size == 1) list[position].msgContent else list[position++].msgContent
                        mBannerTV1.text = list[position].msgContent
                    }
                    startY1 = if (isShow) 0 else offsetY
                    endY1 = if (isShow) -offsetY else 0
                    ObjectAnimator.ofFloat(mBannerTV1, "translationY", startY1.toFloat(), endY1.toFloat()).setDuration(300).start()
                    startY2 = if (isShow) offsetY else 0
                    endY2 = if (isShow) 0 else -offsetY
                    ObjectAnimator.ofFloat(mBannerTV2, "translationY", startY2.toFloat(), endY2.toFloat()).setDuration(300).start()

                    mBannerTV1.postDelayed(this, BANNER_TIME)
                }
            }
        }
    }

    fun setList(list: ArrayList<NoticeBean>){
        this.list.clear()
        this.list.addAll(list)
        // An empty placeholder at index 0 slides in after each wrap, and getPosition subtracts 1
        // for it.
        this.list.add(0, NoticeBean(null,""))
        // Past the end of a shorter list, position goes to the last index: the next run wraps to
        // the start, and getPosition stays an index of the new list until then.
        if (position > this.list.size - 1) position = this.list.size - 1
    }

    fun startScroll() {
        // isState is cleared by stopScroll, so only the first call while running posts the
        // runnable. setList must come first, or the runnable reads an empty list.
        if(!isState){
            mBannerTV1.post(runnable)
            isState = true
        }
    }

    fun stopScroll() {
        mBannerTV1.removeCallbacks(runnable)
        isState = false
    }

    // This is the index, in the list passed to setList, of the notice now sliding in.
    fun getPosition() = position - 1

}
