/*
 * Runs an auto-advancing image banner on a ViewPager, with a row of indicator dots. The
 * constructor starts a Handler loop that moves the pager forward one page every 5000 ms. It also
 * builds one dot per advert, installs a scroller that makes every page change take 500 ms, and
 * registers a page listener that lights the dot for the position modulo the list size. Each page
 * shows either a GIF view or a rounded image, depending on isGif. Touching a page pauses the loop
 * on down and restarts it on up or cancel, and a quick tap opens the advert's target.
 */
package com.melvavio.newscore.main.adapter

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.LinearLayout
import android.widget.Scroller

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.newscore.R
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.notifyClickJump
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.RoundImageView

import java.lang.reflect.Field

import kotlin.math.abs

import pl.droidsonroids.gif.GifImageView

/**
 * <p>类名:轮播图适配器</p>
 */

class HomeAdvertAdapter(private val mContext: Context, private val advertViewPager: ViewPager,
                        private val advertList: List<AdvertBean>,
                        private var llPoint: LinearLayout?,
                        private val isGif: Boolean) : PagerAdapter() {

    /**
     * Used as the delay of every message the handler posts, so it sets the gap between automatic
     * page advances.
     */
    private val BANNER_PLAY_TIME = 5000 //播放间隔事件
    /**
     * MyScroller reads this and uses it in place of whatever duration ViewPager asks for.
     */
    private val BANNER_ANIM_TIME = 500 //动画时间
    //最后一次点击时间
    private var lastClickTime: Long = 0
    //手指按下时间
    private var downIime: Long = 0
    //手指抬起时间
    private var upTime: Long = 0
    /**
     * Created once in init; touch handlers and start, end and stopAutoScrollBanner all reach the
     * loop through this field.
     */
    private var mTask: LunboTask? = null

    /**
     * The loop is queued before the dots, scroller and listener are set up, but its first message
     * runs no sooner than 5000 ms later.
     */
    init {
        if (mTask == null) {
            mTask = LunboTask()
            mTask?.startLunbo()
        }
        onDrawPoint()
        setScroller()
        initBannerListener()
    }

    //轮播线程
    inner class LunboTask : Handler() {
        /**
         * The queue is cleared before posting, so repeated calls, such as one per ACTION_UP, leave
         * at most one pending advance instead of stacking several.
         */
        fun startLunbo() {
            //先清空队列中所有runnable,callback消息 ，
            stopLunbo()
            //循环执行,延迟5秒调用
            sendMessageDelayed(Message.obtain(), BANNER_PLAY_TIME.toLong())
        }

        /**
         * Each handled message advances the pager and queues the next one, so the loop keeps
         * itself going until stopLunbo empties the queue.
         */
        override fun handleMessage(msg: Message) {
            //循环执行,延迟5秒调用
            setViewPagerItem()
            sendMessageDelayed(Message.obtain(), BANNER_PLAY_TIME.toLong())
        }

        //停止轮播
        fun stopLunbo() {
            // Passing null removes every pending callback and message of this handler, not just
            // one token.
            removeCallbacksAndMessages(null)
        }
    }

    override fun getCount(): Int {
        // Reports an effectively endless page count so the banner can keep advancing, or no pages
        // when there are no adverts; instantiateItem maps each page back onto advertList by modulo.
        return if (advertList.isEmpty()) 0 else Integer.MAX_VALUE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as the page key, so a plain equality check
        // matches them.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        //实现无限循环
        var p = position
        // Maps the virtual position onto advertList; for example, with 3 adverts position 7 gives
        // 7 % 3 = 1, the second advert, and a remainder of -2 becomes -2 + 3 = 1.
        if (!advertList.isEmpty()) {
            p %= advertList.size
            // 只能处理小于原数量的负数因此得将位置转换为正数
            if (p < 0) {
                p += advertList.size
            }
        }
        // A fresh view is inflated for every page, with no recycling; destroyItem takes it out
        // again.
        val view: View = View.inflate(mContext, R.layout.item_advert_image_layout, null)
        val advertImage = view.findViewById<RoundImageView>(R.id.ivAdvert)
        val gifView = view.findViewById<GifImageView>(R.id.gifImageView)
        // Exactly one of the two image views is visible per page, chosen by isGif.
        advertImage.visibility = if (isGif) View.GONE else View.VISIBLE
        gifView.visibility = if (isGif) View.VISIBLE else View.GONE
        // The list index is captured here so the touch listener opens this page's advert.
        val index = p
        if (isGif) {
            ImageLoaderUtils.loadGif(mContext, advertList[p].img.isEmptyDef(), gifView)
            // Touch timestamps are written to adapter fields that all pages share, so a gesture on
            // any page affects the tap check on every page.
            gifView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downIime = System.currentTimeMillis()
                            mTask?.stopLunbo()
                        }
                        MotionEvent.ACTION_MOVE -> {

                        }
                        MotionEvent.ACTION_UP -> {
                            upTime = System.currentTimeMillis()
                            mTask?.startLunbo()
                        }

                        MotionEvent.ACTION_CANCEL -> {
                            mTask?.startLunbo()
                        }
                    }
                    // A tap is an up that follows a down within 0 to 200 ms; for example, down at
                    // 1000 and up at 1150 gives 150 and jumps. A later down at 3000 gives 1150 -
                    // 3000 < 0, so it is rejected.
                    if (downIime != 0L && upTime != 0L && upTime - downIime <= 200 && upTime - downIime >= 0) {
                        jumpInstruction(index)
                    }
                    return true
                }

            })
        } else {
            // Static images load with home_carousel_default as the placeholder.
            ImageLoaderUtils.load(
                mContext,
                advertList[p].img.isEmptyDef(),
                R.mipmap.home_carousel_default,
                advertImage
            )
            advertImage.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downIime = System.currentTimeMillis()
                            mTask?.stopLunbo()
                        }
                        MotionEvent.ACTION_MOVE -> {

                        }
                        MotionEvent.ACTION_UP -> {
                            upTime = System.currentTimeMillis()
                            mTask?.startLunbo()
                        }

                        MotionEvent.ACTION_CANCEL -> {
                            mTask?.startLunbo()
                        }
                    }
                    // This uses the same 0 to 200 ms tap window as the GIF branch;
                    // jumpInstruction's one-second gate limits repeats.
                    if (downIime != 0L && upTime != 0L && upTime - downIime <= 200 && upTime - downIime >= 0) {
                        jumpInstruction(index)
                    }
                    return true
                }
            })
        }
        // The view must be added to the container before it is returned as the page key.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the view that instantiateItem returned for this position.
        container.removeView(obj as View)
    }

    /**
     * Restarts the loop, first dropping any pending advance, so the next page change comes a full
     * 5000 ms later.
     */
    fun start() {
        mTask?.startLunbo()
    }

    fun end() {
        mTask?.stopLunbo()
    }

    //设置可翻页的当前位置
    private fun setViewPagerItem() {
        // Moves to the next page with a smooth scroll, and goes back to page 0 only when the
        // current page is the last index the pager's adapter reports.
        if (advertViewPager.currentItem == advertViewPager.adapter!!.count - 1) {
            advertViewPager.setCurrentItem(0, true)
        } else {
            advertViewPager.setCurrentItem(advertViewPager.currentItem + 1, true)
        }
    }

    //页面跳转
    private fun jumpInstruction(index: Int) {
        // Errors from the jump are caught and printed, so a failing target does not break touch
        // handling.
        try {
            val currentTimeMillis = System.currentTimeMillis()
            // Acts as a one-second debounce: taps at 5000 and 5600 open the target once, because
            // lastClickTime changes only on an accepted tap.
            if (currentTimeMillis - lastClickTime > 1000) {
                lastClickTime = currentTimeMillis
                notifyClickJump(mContext, advertList[index].model, advertList[index].url, advertList[index].jumpType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //banner加载点
    private fun onDrawPoint() {
        // This pixel value of 5 dp sets both the dot's size and the gap between dots.
        val mDotSize = dip2px(mContext, 5f)
        // Old dots are removed first so a rebuild does not duplicate them; if llPoint is null, no
        // dots are shown, but the pager still works.
        llPoint?.removeAllViews()
        for (i in advertList.indices) {
            //小圆点
            val view = View(mContext)
            val params = LinearLayout.LayoutParams(mDotSize, mDotSize)
            // With 3 adverts, the left margins are 0, 5 dp and 5 dp.
            if (i != 0) {
                params.leftMargin = mDotSize
            }
            // Only the first dot starts enabled; onPageSelected later moves the enabled state to
            // the current dot.
            view.isEnabled = i == 0
            view.setBackgroundResource(R.drawable.red_small_dot_style)
            view.layoutParams = params
            llPoint?.addView(view)
        }

        advertViewPager.setPageTransformer(true, DepthPageTransformer())
    }

    //设置banner滑动的速度
    private fun setScroller() {
        try {
            // Reflection replaces ViewPager's private mScroller field; if this fails, the
            // exception is printed and the default scroller stays.
            val mSCroller: Field = ViewPager::class.java.getDeclaredField("mScroller")
            mSCroller.isAccessible = true
            val mOtherScroller: Interpolator = AccelerateInterpolator()
            // The scroller eases in with an AccelerateInterpolator, and its duration is forced to
            // BANNER_ANIM_TIME.
            val scroller = MyScroller(this, advertViewPager.context,
                mOtherScroller)
            mSCroller.set(advertViewPager, scroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //自定义属性动画
    inner class DepthPageTransformer : ViewPager.PageTransformer {
        /**
         * This is the smallest scale a page reaches at position 1, fully to the right.
         */
        private val MIN_SCALE = 0.5f

        /**
         * position is 0 for the centered page, -1 one page to the left and 1 one page to the
         * right.
         */
        override fun transformPage(view: View, position: Float) {
            val width = view.width
            when {
                position < -1 -> { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    view.alpha = 0f
                }
                position <= 0 -> { // [-1,0]
                    // Use the default slide transition when moving to the left page
                    view.alpha = 1f
                    view.translationX = 0f
                    view.scaleX = 1f
                    view.scaleY = 1f
                }
                // Example at position 0.5: alpha 0.5, translationX -width/2 and scale 0.5 + 0.5 ×
                // 0.5 = 0.75. The incoming page stays in place and grows while the current page
                // slides over it.
                position <= 1 -> { // (0,1]
                    // Fade the page out.
                    view.alpha = 1 - position
                    // Counteract the default slide transition
                    view.translationX = width * -position
                    // Scale the page down (between MIN_SCALE and 1)
                    val scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position))
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                }
                else -> { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    view.alpha = 0f
                }
            }
        }

    }

    //banner滑动速度控制
    class MyScroller : Scroller {
        /**
         * The adapter is kept only so its animation time can be read.
         */
        private var adapter: HomeAdvertAdapter

        constructor(adapter: HomeAdvertAdapter, context: Context,
                    interpolator: Interpolator) : super(context, interpolator) {
            this.adapter = adapter
        }

        constructor(adapter: HomeAdvertAdapter, context: Context) : super(context) {
            this.adapter = adapter
        }

        /**
         * The requested duration is ignored, so every scroll the pager starts, whether a manual
         * settle or an automatic advance, takes 500 ms.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, adapter.BANNER_ANIM_TIME)
        }

        /**
         * The overload without a duration is also fixed at 500 ms, instead of using Scroller's
         * default.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, adapter.BANNER_ANIM_TIME)
        }
    }

    //banner加载变换点
    private fun initBannerListener() {
        // A new adapter on the same pager replaces the earlier adapter's listener instead of adding
        // another.
        (advertViewPager.getTag(R.id.advertViewPager) as? ViewPager.OnPageChangeListener)?.let { advertViewPager.removeOnPageChangeListener(it) }
        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                for (i in advertList.indices) {
                    // position from ViewPager is not negative, so plain modulo picks the dot; with
                    // 3 adverts, position 7 enables dot 1 and disables the others.
                    llPoint?.getChildAt(i)?.isEnabled = i == position % advertList.size
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        advertViewPager.addOnPageChangeListener(pageChangeListener)
        // The listener is stored under the pager's own id as the tag key, so the next adapter can
        // find it and remove it.
        advertViewPager.setTag(R.id.advertViewPager, pageChangeListener)
    }

    /**
     * Does the same as end(): it cancels every pending advance until start() is called.
     */
    fun stopAutoScrollBanner() {
        mTask?.stopLunbo()
    }
}
