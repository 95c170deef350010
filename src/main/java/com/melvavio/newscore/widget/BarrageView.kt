/*
 * Shows scrolling comment items that slide from the right edge to past the left edge, each in one
 * of 20 rows at the top of this view. setData fills a row view, which comes from a pool or is
 * inflated, places it in a random row and starts a 6.5 s linear slide. When the slide ends, the
 * view is removed and put back in the pool. isShow(false) blocks new items and clears the current
 * ones. A separate handler loop reschedules itself at random 1–2 s gaps until cleanHandler empties
 * its queue.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.util.Pools

import com.melvavio.newscore.R
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.getCol
import com.melvavio.newscore.utils.ChartBallConstants
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.ImageLoaderUtils

import java.util.Random

/**
 * 弹幕动画
 */
class BarrageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), HandlerUtils.OnReceiveMessageListener {

    //最小执行间隔
    private val BARRAGE_GAP_MIN_DURATION = 1000L
    //最大执行间隔
    private val BARRAGE_GAP_MAX_DURATION = 2000L

    //总的行数
    private var totalLine = 0
    //总空间
    private var totalHeight = 0
    //单个item 高度
    private var lineHeight = 0
    //对象池
    private var pool: Pools.SimplePool<View>? = null
    /**
     * Created on the first setData call and seeded with the current time; it picks each item's
     * row.
     */
    private var random: Random? = null
    /**
     * Created on the first setData call; it delivers messages to handlerMessage and is emptied by
     * cleanHandler.
     */
    private var mHandler: Handler? = null
    /**
     * While false, setData returns at once, so no new items appear.
     */
    private var isShow: Boolean = true

    /**
     * 设置是否显示,不显示时清除所有弹幕
     */
    fun isShow(show: Boolean) {
        this.isShow = show
        if (!show) {
            val size = childCount
            for (index in 0 until size) {
                val itemElem = getChildAt(index)
                itemElem.clearAnimation()
            }
            removeAllViews()
        }
    }

    /**
     * Adds one item for the given avatar url and message, and isVip picks the highlighted
     * background and text colour. It must run on the main thread because it adds views and starts
     * an animation.
     */
    fun setData(userImg: String?, msg: String?, isVip: Boolean) {
        if (!isShow) return
        if(mHandler == null ) {
            mHandler =  HandlerUtils.HandlerHolder(this)
        }

        if (random == null) {
            random = Random(System.currentTimeMillis())
        }
        if (pool == null) {
            // Holds up to 30 finished views for reuse; a view released while the pool is full is
            // simply not kept.
            pool = Pools.SimplePool(30)
        }

        // A pooled view still carries the previous item's content until initData overwrites it.
        val mView = pool?.acquire() ?: createView()
        initData(mView, userImg, msg,isVip)

        // 400 / 20 gives 20 rows spaced 20 px apart, unless onWindowFocusChanged has already set
        // them.
        if (totalLine == 0) {
            totalHeight = 400
            lineHeight = 20
            totalLine = (totalHeight / lineHeight)
        }

        val lp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.addRule(ALIGN_PARENT_TOP)
        lp.height = dip2px(context, 40f)
        // nextInt(20) gives 0..19, so the top margin is 0..380 px in 20 px steps; two items can
        // land in the same row.
        lp.topMargin = (random?.nextInt(totalLine) ?: 0) * lineHeight
        addView(mView, lp)
        // The slide spans the full display width, not the width of this view.
        val animation = generateTranslateAnim(resources.displayMetrics.widthPixels)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Each finished item leaves the layout here and is returned to the pool.
                recycle(mView)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        mView.startAnimation(animation)
    }

    /**
     * Inflated with no parent; its layout params come from the addView call in setData.
     */
    private fun createView(): View {
        return LayoutInflater.from(context).inflate(R.layout.widget_barrage_chart_ball, null)
    }

    private fun recycle(view: View) {
        // The view is removed before release so that a pooled view has no parent and can be added
        // again.
        removeView(view)
        pool?.release(view)
    }

    /**
     * When msg is null, only the avatar is loaded, so a reused view keeps its previous background,
     * text and visibility.
     */
    private fun initData(mView: View, userImg: String?, msg: String?, isVip: Boolean) {
        val face = mView.findViewById<ImageView>(R.id.face2)//头像
        val content = mView.findViewById<TextView>(R.id.content2)//内容
        val content3 = mView.findViewById<ImageView>(R.id.content3)//内容 Img
        val llBackGround = mView.findViewById<FrameLayout>(R.id.ll_background)//内容
        if(msg != null){
            if(isVip){
                llBackGround.setBackgroundResource(R.drawable.chart_rockett_vip_bg)
                content.setTextColor(getCol(context, R.color.chart_ball_nick_name_vip_color))
            }else{
                llBackGround.setBackgroundResource(R.drawable.chart_rockett_bg)
                content.setTextColor(getCol(context, R.color.txt_def_color_222_night))
            }

            // A bracketed msg is shown as an image only if it equals a key of localMap; with no
            // match, it is shown as text.
            if(msg.startsWith("[")){
                // Text mode is set first so that a reused view left in image mode is reset when no
                // key matches.
                content.visibility = View.VISIBLE
                content3.visibility = View.GONE
                content.text = msg
                for((k,v) in ChartBallConstants.localMap){
                    if(msg == k){
                        content.visibility = View.GONE
                        content3.visibility = View.VISIBLE
                        ImageLoaderUtils.setImageResId(v, content3)
                        break
                    }
                }
            }else{
                content.visibility = View.VISIBLE
                content3.visibility = View.GONE
                content.text = msg
            }
        }
        // The avatar is loaded on every call, whether userImg is null or not, with R.mipmap.luni2x
        // passed along with the url.
        ImageLoaderUtils.load(context, userImg,
                R.mipmap.luni2x, face)
    }

    private fun generateTranslateAnim(screenWidth: Int): TranslateAnimation {
        // Moves from x = screen width to x = −width / 1.5; on a 1080 px display that is 1080 to
        // −720 px over 6.5 s.
        val animation = TranslateAnimation(screenWidth.toFloat(), -screenWidth / 1.5f, 0f, 0f)
        animation.duration = 6500
        animation.interpolator = LinearInterpolator()
        animation.fillBefore = true
        return animation
    }

    /**
     * Every focus change resets the same 20-row grid that setData sets on first use.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        totalHeight = 400
        lineHeight = 20
        totalLine = (totalHeight / lineHeight)
    }

    /**
     * Each message schedules the next what=0 message after a random gap, so the loop continues
     * until cleanHandler runs.
     */
    override fun handlerMessage(msg: Message) {
        // The delay is 1000 + (2000 - 1000) × Math.random(), so 1000..1999 ms.
        val time = (BARRAGE_GAP_MIN_DURATION + Math.random() * (BARRAGE_GAP_MAX_DURATION - BARRAGE_GAP_MIN_DURATION)).toInt()
        mHandler?.sendEmptyMessageDelayed(0, time.toLong())
    }

    fun cleanHandler() {
        // Passing null removes every pending message and callback on this handler, which ends the
        // handlerMessage loop.
        mHandler?.removeCallbacksAndMessages(null)
    }
}
