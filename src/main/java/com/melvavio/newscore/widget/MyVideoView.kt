/*
 * Wraps a live-stream player in a RelativeLayout with overlay controls that appear on tap and hide
 * themselves after three seconds, and switches between an inline portrait size and a landscape
 * full-screen size. The init block inflates the layout, binds a TXLivePlayer to the
 * TXCloudVideoView and starts the hide timer. The host then calls setVideoUri to play,
 * loadingError or loadingNotPalyer to report load outcomes, pause and resume as needed, and
 * cleanHandler to tear down. Clicks either act on the player directly or go out through the exit,
 * full-screen and refresh listeners. mIsFullScreen, isPlaying and the saved inline size tie these
 * paths together.
 */
package com.melvavio.newscore.widget

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.FootballVideoPlayerExitListener
import com.melvavio.newscore.listener.FootballVideoPlayerFullScreenListener
import com.melvavio.newscore.listener.FootballVideoRefreshPlayerListener
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * The context must be an Activity: the init block, setFullScreen and setNoFullScreen cast it, and
 * any other context throws a ClassCastException.
 */
class MyVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    private val UPDATE_PROGRESS = 0
    private val EXIT_CONTROL_PANEL = 1

    private val screenSize = Point()
    /**
     * Set by setVideoUri and the play button, and cleared by exit and cleanHandler; resume does
     * nothing while it is false.
     */
    private var isPlaying = false
    private var mWidth = 0 //竖屏下视频宽度
    private var mHeigth = 0 //竖屏下视频高度
    private var mIsFullScreen = false //是否是全屏，用于判断进入退出全屏逻辑

    private lateinit var outAnima: Animation
    private lateinit var inAnima: Animation
    private var videoPlayerExitListener: FootballVideoPlayerExitListener? = null
    private var videoPlayerFullScreenListener: FootballVideoPlayerFullScreenListener? = null
    private var videoRefreshPlayerListener: FootballVideoRefreshPlayerListener? = null
    private var mLivePlayer: TXLivePlayer? = null
    private lateinit var handler: HandlerUtils.HandlerHolder

    private var mView: View? = null
    private var mPlayBtn: ImageView? = null
    private var ivVideoBack: ImageView? = null
    private var mFullScreenBtn: ImageView? = null
    private var mControlPanel: LinearLayout? = null
    private var mControlPane2: LinearLayout? = null
    private var txcVideoView: TXCloudVideoView? = null
    private var tvExitVideo: TextView? = null
    private var mLoading: LinearLayout? = null
    private var pbLoading: ProgressBar? = null
    private var ivPlayIcon: ImageView? = null
    private var loadText: TextView? = null
    private var ivLogo: ImageView? = null

    fun setFootballVideoPlayerExitListener(footballVideoPlayerExitListener: FootballVideoPlayerExitListener) {
        this.videoPlayerExitListener = footballVideoPlayerExitListener
    }

    fun setFootballVideoPlayerFullScreenListener(footballVideoPlayerFullScreenListener: FootballVideoPlayerFullScreenListener) {
        this.videoPlayerFullScreenListener = footballVideoPlayerFullScreenListener
    }

    fun setFootballVideoRefreshPlayerListener(footballVideoRefreshPlayerListener: FootballVideoRefreshPlayerListener) {
        this.videoRefreshPlayerListener = footballVideoRefreshPlayerListener
    }

    init {
        // Created before initVideo runs, because initVideo posts the hide message through this
        // lateinit handler and would fail if it came later.
        handler = HandlerUtils.HandlerHolder(this)
        //找到视图和ID
        mView = LayoutInflater.from(context).inflate(R.layout.widget_video_view, this)
        mPlayBtn = mView?.findViewById<ImageView>(R.id.play_button)
        ivVideoBack = mView?.findViewById<ImageView>(R.id.iv_video_back)
        mFullScreenBtn = mView?.findViewById<ImageView>(R.id.full_screen_button)
        mControlPanel = mView?.findViewById<LinearLayout>(R.id.control_panel)
        mControlPane2 = mView?.findViewById<LinearLayout>(R.id.control_pane2)
        txcVideoView = mView?.findViewById<TXCloudVideoView>(R.id.txcVideoView)
        tvExitVideo = mView?.findViewById<TextView>(R.id.tv_exit_video)
        mLoading = mView?.findViewById<LinearLayout>(R.id.loading)
        pbLoading = mView?.findViewById<ProgressBar>(R.id.pb_loading)
        ivPlayIcon = mView?.findViewById<ImageView>(R.id.iv_play_icon)
        loadText = mView?.findViewById<TextView>(R.id.load_text)
        ivLogo = mView?.findViewById<ImageView>(R.id.iv_logo_icon)

        //获取屏幕尺寸
        val wm = (context as Activity).windowManager
        // Read once at construction; setSize uses these values when entering full screen, so later
        // display changes are not picked up.
        wm.defaultDisplay.getSize(screenSize)

        //动画
        outAnima = AnimationUtils.loadAnimation(context, R.anim.exit_from_bottom)
        inAnima = AnimationUtils.loadAnimation(context, R.anim.enter_from_bottom)

        //隐藏控制面板，显示加载中view
        mControlPanel?.visibility = View.GONE
        mControlPane2?.visibility = View.GONE
        // The loading overlay stays up until setVideoUri hides it; loadingError and
        // loadingNotPalyer change only its contents.
        mLoading?.visibility = View.VISIBLE

        initVideo()
        //设置监听，事件分发
        mPlayBtn?.setOnClickListener(this)
        ivVideoBack?.setOnClickListener(this)
        mFullScreenBtn?.setOnClickListener(this)
        // The root view is registered too, so a tap anywhere outside the child buttons reaches
        // onClick with v == mView and toggles the panels.
        mView?.setOnClickListener(this)
        tvExitVideo?.setOnClickListener(this)
        ivPlayIcon?.setOnClickListener(this)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Refreshed on layout passes outside full screen. setSize restores these values when leaving full screen.
        if (!mIsFullScreen) {
            mWidth = measuredWidth
            mHeigth = measuredHeight
        }
    }

    /**
     *  加载失败
     */
    fun loadingError(){
        pbLoading?.visibility = View.GONE
        // Shows the retry icon; tapping it goes to the iv_play_icon branch of onClick, which asks
        // the refresh listener to reload.
        ivPlayIcon?.visibility = View.VISIBLE
        loadText?.text = getStr(R.string.football_detail_video_loading_error)
    }

    /**
     * 没有视频信息
     */
    fun loadingNotPalyer(){
        pbLoading?.visibility = View.GONE
        // Unlike loadingError, the retry icon stays hidden, so the user cannot request a reload
        // here.
        ivPlayIcon?.visibility = View.GONE
        loadText?.text = getStr(R.string.football_detail_video_loading_not_player)
    }
    /**
     * 发送隐藏消息
     */
    private fun sendHideControlPanelMessage() {
        // Removing the pending message first restarts the countdown, so every interaction gives a
        // full 3000 ms before the panels hide, not just the time left from an earlier call.
        handler.removeMessages(EXIT_CONTROL_PANEL)
        handler.sendEmptyMessageDelayed(EXIT_CONTROL_PANEL, 3000)
    }

    /**
     * 初始化播放器
     */
    private fun initVideo() {
        mLivePlayer = TXLivePlayer(context)
        mLivePlayer?.setPlayerView(txcVideoView)
        //开始计时、发送消息
        sendHideControlPanelMessage()
    }

    /**
     * 设置播放源
     */
    fun setVideoUri(flvUrl: String) {
        // Marks the stream as playing so that a later resume takes effect, and hides the loading
        // overlay with INVISIBLE, which keeps its layout space.
        mLivePlayer?.startPlay(flvUrl, 0)
        isPlaying = true
        mLoading?.visibility = View.INVISIBLE
    }


    /**
     * 暂停
     */
    fun pause() {
        if (mLivePlayer != null) {
            // isPlaying is left unchanged here, so a following resume restarts the stream; only
            // the play button and teardown clear it.
            mLivePlayer?.pause()
            ImageLoaderUtils.setImageResId(R.mipmap.ic_player_start, mPlayBtn)
        }
    }

    /**
     * 继续
     */
    fun resume() {
        // After exit or cleanHandler, isPlaying is false, so a resume from the host cannot restart
        // a stopped player.
        if (mLivePlayer != null && isPlaying) {
            mLivePlayer?.resume()
            ImageLoaderUtils.setImageResId(R.mipmap.ic_player_pause, mPlayBtn)
        }
    }

    /**
     * 是否全屏
     */
    val isFullScreen: Boolean
        get() = mIsFullScreen

    /**
     * 设为非全屏
     */
    fun setNoFullScreen() {
        mIsFullScreen = false
        ImageLoaderUtils.setImageResId(R.mipmap.logo_a, ivLogo)
        ImageLoaderUtils.setImageResId(R.mipmap.ic_player_enlarge, mFullScreenBtn)
        tvExitVideo?.visibility = View.VISIBLE
        val activity = context as Activity
        // Forcing portrait and clearing the full-screen flag come before setSize, so mIsFullScreen
        // is already false and the saved inline size is used.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setSize()
    }

    private fun setSize() {
        val layoutParams = layoutParams
        if (mIsFullScreen) {
            // Width and height are swapped: a size read while the device was in portrait, for
            // example 1080x1920, gives 1920x1080 here and fills the landscape screen.
            layoutParams.width = screenSize.y
            layoutParams.height = screenSize.x
        } else {
            layoutParams.width = mWidth
            layoutParams.height = mHeigth
        }
        // Assigning the params back is what triggers a new layout pass; changing their fields
        // alone does not.
        this.layoutParams = layoutParams
    }

    /**
     * 设为全屏
     */
    fun setFullScreen() {
        mIsFullScreen = true
        ImageLoaderUtils.setImageResId(R.mipmap.logo_b, ivLogo)
        ImageLoaderUtils.setImageResId(R.mipmap.ic_player_shrink, mFullScreenBtn)
        tvExitVideo?.visibility = View.GONE
        val activity = context as Activity
        // mIsFullScreen is set before the orientation change, so the onLayout passes it causes no
        // longer overwrite the saved inline size.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setSize()
    }

    override fun handlerMessage(msg: Message) {
        when (msg.what) {
            UPDATE_PROGRESS -> {
            }
            EXIT_CONTROL_PANEL -> {
                // Returns early when the panel is already hidden, so the exit animation is not
                // played again on a panel the user has just closed.
                if (mControlPanel != null && mControlPanel?.visibility == View.GONE) {
                    return
                }
                //退出控制面板
                mControlPanel?.startAnimation(outAnima)
                mControlPanel?.visibility = View.GONE
                mControlPane2?.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == mView) {
            // The two panels are shown and hidden together, but only mControlPanel's visibility
            // decides the direction and only it is animated.
            if (mControlPanel != null && mControlPanel?.visibility == View.VISIBLE) {
                mControlPanel?.startAnimation(outAnima)
                mControlPanel?.visibility = View.GONE
                mControlPane2?.visibility = View.GONE
            } else {
                mControlPanel?.startAnimation(inAnima)
                mControlPanel?.visibility = View.VISIBLE
                mControlPane2?.visibility = View.VISIBLE
                sendHideControlPanelMessage()
            }
        } else {
            when (v?.id) {
                R.id.play_button -> {
                    // The new isPlaying comes from the player's actual state before the toggle: a
                    // playing stream is paused and gives false, otherwise it is resumed and gives
                    // true.
                    isPlaying = if (mLivePlayer!!.isPlaying) {
                        mLivePlayer?.pause()
                        ImageLoaderUtils.setImageResId(R.mipmap.ic_player_start, mPlayBtn)
                        false
                    } else {
                        mLivePlayer?.resume()
                        ImageLoaderUtils.setImageResId(R.mipmap.ic_player_pause, mPlayBtn)
                        true
                    }
                    sendHideControlPanelMessage()
                }
                R.id.full_screen_button -> {
                    // The branch is chosen from the current configuration orientation, not
                    // mIsFullScreen, so a device already in landscape always takes the exit path.
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        setFullScreen()
                    } else {
                        setNoFullScreen()
                    }
                    // The listener gets the state after the switch, for example true right after
                    // setFullScreen.
                    videoPlayerFullScreenListener?.videoFullScreen(mIsFullScreen)
                    sendHideControlPanelMessage()
                }
                R.id.tv_exit_video,
                R.id.iv_video_back -> {
                    // In full screen the stream keeps running and only the listener is told; the
                    // player is stopped and its view destroyed only from the inline layout.
                    if (!mIsFullScreen) {
                        isPlaying = false
                        mLivePlayer?.stopPlay(true)
                        txcVideoView?.onDestroy()
                    }
                    videoPlayerExitListener?.videoExit()
                }
                R.id.iv_play_icon ->{
                    videoRefreshPlayerListener?.videoRefreshPlayer()
                    // Puts the overlay back into its loading state so that it matches the reload
                    // requested from the listener.
                    pbLoading?.visibility = View.VISIBLE
                    ivPlayIcon?.visibility = View.GONE
                    loadText?.text = getStr(R.string.football_detail_video_loading)
                }
            }
        }
    }

    /**
     * 停止播放并清除消息
     */
    fun cleanHandler() {
        isPlaying = false
        mLivePlayer?.stopPlay(true)
        txcVideoView?.onDestroy()
        // Passing null drops every pending message and callback, so the hide timer cannot fire
        // against a view that has been torn down.
        handler.removeCallbacksAndMessages(null)
    }
}
