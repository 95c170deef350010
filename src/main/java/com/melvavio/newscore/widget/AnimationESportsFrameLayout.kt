/*
 * Shows a header card for one esports match and lets the user open its animation or video. The
 * constructor inflates the layout, binds the views and wires their click listeners. setMatchInfo
 * then fills in the background, names, logos, buttons and score, and stores the animation and
 * video URLs that the click handlers use later. A tap on the animation button loads the stored URL
 * into a WebView that is made once and reused. That works only after setStatusScore has seen
 * status 2, and only while no load is active; closeLiveScoreContent and cleanHandler hide or tear
 * down that panel.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.melvavio.data.bean.scorelistesportsbean.ESDataBean
import com.melvavio.data.utils.L
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.AnimationDatailsListener
import com.melvavio.newscore.utils.BaseWebViewClient
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * describe：电子竞技动画布局
 */
class AnimationESportsFrameLayout : FrameLayout, View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    /**
     * Every lateinit view here is bound by ButterKnife inside init, which the constructor runs, so
     * they are all ready once construction returns.
     */
    @BindView(R.id.webViewContent)
    lateinit var webViewContent: FrameLayout
    @BindView(R.id.flAnimWebViewContent)
    lateinit var flAnimWebViewContent: FrameLayout
    @BindView(R.id.ivLoadingView)
    lateinit var ivLoadingView: ImageView
    @BindView(R.id.ivAnimationBg)
    lateinit var ivAnimationBg: ImageView

    @BindView(R.id.switch_barrage)
    lateinit var switchBarrage: ImageView
    @BindView(R.id.switch_head)
    lateinit var switchHead: ImageView
    @BindView(R.id.tvOverScore)
    lateinit var tvOverScore: TextView
    @BindView(R.id.tvState)
    lateinit var tvState: TextView
    @BindView(R.id.tvLeagueDateTime)
    lateinit var tvLeagueDateTime: TextView
    @BindView(R.id.tvLeagueName)
    lateinit var tvLeagueName: TextView

    @BindView(R.id.iv_head_guest_icon)
    lateinit var iv_head_guest_icon: ImageView
    @BindView(R.id.tv_head_guest_name)
    lateinit var tv_head_guest_name: TextView
    @BindView(R.id.iv_head_home_icon)
    lateinit var iv_head_home_icon: ImageView
    @BindView(R.id.tv_head_home_name)
    lateinit var tv_head_home_name: TextView

    @BindView(R.id.ivWinGuestIcon)
    lateinit var ivWinGuestIcon: ImageView
    @BindView(R.id.ivWinHomeIcon)
    lateinit var ivWinHomeIcon: ImageView

    @BindView(R.id.llAnimBtnContent)
    lateinit var llAnimBtnContent: LinearLayout
    @BindView(R.id.llVideoBtnContent)
    lateinit var llVideoBtnContent: LinearLayout
    @BindView(R.id.llBtnContent)
    lateinit var llBtnContent: LinearLayout

    /**
     * Stays null until the first animation tap, is reused on later taps, and is stopped and
     * destroyed in cleanHandler.
     */
    private var webViewAnim: WebViewFixed? = null
    private val handler = HandlerUtils.HandlerHolder(this)
    /**
     * Becomes true only when setStatusScore gets status 2, and the animation click checks it
     * before loading.
     */
    private var isStart: Boolean = false
    /**
     * Set once an animation load starts and cleared only by closeLiveScoreContent, so repeated
     * taps while the panel is open do not reload the page.
     */
    private var isLoadingAnim: Boolean = false
    private var animUrl: String? = null
    private var videoUrl: String? = null
    private var isSwitchBarrage = false
    var isSwitchHead = false
    private var animationDatailsListener: AnimationDatailsListener? = null

    constructor(mContext: Context) : this(mContext, null) {}

    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0) {}

    /**
     * Both shorter constructors chain to this one, so init runs exactly once whichever one is
     * used.
     */
    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(mContext, attrs, defStyleAttr) {
        init(mContext)
    }

    private fun init(context: Context) {
        // The layout is inflated without attaching it, bound, and then added as a single child of
        // this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_animation_esports_hean_fragment, this, false)
        ButterKnife.bind(this, view)
        addView(view)
        initView()
    }

    fun getHandler_2(): HandlerUtils.HandlerHolder {
        return handler
    }

    fun setAnimationDatailsListener(animationDatailsListener: AnimationDatailsListener) {
        this.animationDatailsListener = animationDatailsListener
    }

    private fun initView() {
        tvLeagueName.setOnClickListener(this)
        iv_head_guest_icon.setOnClickListener(this)
        tv_head_guest_name.setOnClickListener(this)
        iv_head_home_icon.setOnClickListener(this)
        tv_head_home_name.setOnClickListener(this)
        switchHead.setOnClickListener(this)
        switchBarrage.setOnClickListener(this)
        llAnimBtnContent.setOnClickListener(this)
        llVideoBtnContent.setOnClickListener(this)
    }

    fun setMatchInfo(data: ESDataBean) {
        var iconId = R.mipmap.icon_default_lol
        when (data.gameType) {
            1 -> {
                ImageLoaderUtils.setImageResId(R.mipmap.esports_details_head_bg_lol, ivAnimationBg)
                iconId = R.mipmap.icon_default_lol
            }
            2 -> {
                ImageLoaderUtils.setImageResId(R.mipmap.esports_details_head_bg_dota, ivAnimationBg)
                iconId = R.mipmap.icon_default_dota
            }
            3 -> {
                ImageLoaderUtils.setImageResId(R.mipmap.esports_details_head_bg_csgo, ivAnimationBg)
                iconId = R.mipmap.icn_default_cs
            }
            else -> {
            }
        }
        animUrl = data.animationUrl
        videoUrl = data.videoUrl
        tvLeagueName.text = data.leagueName.isEmptyDef()
        // String concatenation prints a null field as "null"; with box 3 the text starts with
        // "[BO3] ", followed by the date, a space and the time.
        tvLeagueDateTime.text = "[BO" + data.box + "]" + " " + data.matchDate + " " + data.matchTime
        tv_head_home_name.text = data.homeName.isEmptyDef()
        tv_head_guest_name.text = data.guestName.isEmptyDef()
        // The default icon for the game type is set right away, and the same id is then passed to
        // the logo load for each side.
        ImageLoaderUtils.setImageResId(iconId, iv_head_home_icon)
        ImageLoaderUtils.setImageResId(iconId, iv_head_guest_icon)
        ImageLoaderUtils.load(context, data.homeLogo, iconId, iv_head_home_icon)
        ImageLoaderUtils.load(context, data.guestLogo, iconId, iv_head_guest_icon)

        // The button row shows only for status 2 with at least one URL, and each button follows
        // its own URL. For example, status 2 with only animationUrl shows the row and the
        // animation button but hides the video button.
        llBtnContent.visibility = if ((!TextUtils.isEmpty(data.videoUrl) || !TextUtils.isEmpty(data.animationUrl)) && data.matchStatus == 2) View.VISIBLE else View.GONE
        llVideoBtnContent.visibility = if (!TextUtils.isEmpty(data.videoUrl)) View.VISIBLE else View.GONE
        llAnimBtnContent.visibility = if (!TextUtils.isEmpty(data.animationUrl)) View.VISIBLE else View.GONE
        // A null or non-numeric score counts as 0, so a win icon shows only for status 3 with a
        // strictly higher parsed score. "2" against "1" marks home, and a tie shows neither icon.
        val homeScore = data.homeScore?.toIntOrNull() ?: 0
        val guestScore = data.guestScore?.toIntOrNull() ?: 0
        ivWinHomeIcon.visibility = if (data.matchStatus != null && data.matchStatus == 3 && homeScore > guestScore) View.VISIBLE else View.GONE
        ivWinGuestIcon.visibility = if (data.matchStatus != null && data.matchStatus == 3 && homeScore < guestScore) View.VISIBLE else View.GONE
        setStatusScore(data.matchStatus, data.homeScore, data.guestScore)
    }

    /**
     * describe：判断比赛状态设置比分
     */
    fun setStatusScore(status: Int?, homeScore: String?, guestScore: String?) {
        // A null status becomes 0 and falls to else, which clears both texts. Status 1 always
        // shows "0-0", while the other listed codes print the raw strings, so "2" and "1" give
        // "2-1" and a null score prints "null".
        when (status ?: 0) {
            1 -> {
                tvState.text = getStr(R.string.not_start_txt)
                tvOverScore.text = "0-0"
            }
            2 -> {
                // This is the only place isStart is set, and the animation button needs it.
                isStart = true
                tvState.text = getStr(R.string.score_match_statue_stare)
                tvOverScore.text = "$homeScore-$guestScore"
            }
            3 -> {
                tvState.text = getStr(R.string.fragme_home_wanchang_text)
                tvOverScore.text = "$homeScore-$guestScore"
            }
            13 -> {
                tvState.text = getStr(R.string.fragme_home_yanqi_text)
                tvOverScore.text = "$homeScore-$guestScore"
            }
            12 -> {
                tvState.text = getStr(R.string.fragme_home_quxiao_text)
                tvOverScore.text = "$homeScore-$guestScore"
            }
            11 -> {
                tvState.text = getStr(R.string.fragme_home_zhongduan_text)
                tvOverScore.text = "$homeScore-$guestScore"
            }
            14 -> {
                tvState.text = getStr(R.string.fragme_home_yaozhan_text)
                tvOverScore.text = "$homeScore-$guestScore"
            }
            15 -> {
                tvState.text = getStr(R.string.fragme_home_daiding_text)
                tvOverScore.text = "$homeScore-$guestScore"
            }
            else -> {
                tvState.text = ""
                tvOverScore.text = ""
            }
        }
    }

    @Synchronized
    fun updateData() {
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.switch_head ->
                //锁头像
                {
                    // Flips the local flag, swaps the lock icon to match, and passes the new value
                    // to the listener if one was set.
                    isSwitchHead = !isSwitchHead
                    ImageLoaderUtils.setImageResId(if (isSwitchHead) R.mipmap.lock_open else R.mipmap.lock_close, switchHead)
                    animationDatailsListener?.switchHead(isSwitchHead)
                }
            R.id.switch_barrage ->
                //弹幕开关
                {
                    // Same toggle pattern as the head lock, but for the barrage icon and the
                    // listener's switchBarrage call.
                    isSwitchBarrage = !isSwitchBarrage
                    ImageLoaderUtils.setImageResId(if (isSwitchBarrage) R.mipmap.danmu_open else R.mipmap.danmu_close, switchBarrage)
                    animationDatailsListener?.switchBarrage(isSwitchBarrage)
                }
            R.id.llAnimBtnContent //动画
            ->
                //判断如果是比赛中并且没有开始加载的情况下才加载
                if (isStart && !TextUtils.isEmpty(animUrl) && !isLoadingAnim) {
                    flAnimWebViewContent.visibility = View.VISIBLE
                    ivLoadingView.visibility = View.VISIBLE
                    L.d("xxxxxx", "animUrl:" + animUrl + "")

                    // The WebView is built from the application context and added to
                    // webViewContent only on the first tap.
                    if (webViewAnim == null) {
                        webViewAnim = WebViewFixed(MyApp.appcontext)
                        webViewContent.addView(webViewAnim)
                    }
                    webViewAnim!!.isLongClickable = true
                    // Returning true consumes long presses on the page.
                    webViewAnim!!.setOnLongClickListener { true }
                    // A new client is installed on each load, and both a finished page and a load
                    // error hide the loading image.
                    webViewAnim!!.webViewClient = object : BaseWebViewClient() {
                        override fun onPageFinished(view: WebView, url: String) {
                            ivLoadingView.visibility = View.GONE
                        }

                        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {

                            ivLoadingView.visibility = View.GONE
                        }
                    }

                    if (webViewAnim != null) {
                        // The localStorage clear is sent through the WebView before the stored URL
                        // is loaded.
                        webViewAnim!!.loadUrl("javascript:localStorage.clear()")//清除 localStorage
                    }
                    if (webViewAnim != null) {
                        webViewAnim!!.loadUrl(animUrl ?: "")
                    }
                    // Set after both loads are issued, and it blocks this branch until
                    // closeLiveScoreContent resets it.
                    isLoadingAnim = true
                }
            R.id.llVideoBtnContent //视频
            -> {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                // The stored video URL is opened with a VIEW intent started from MyApp.mActivity
                // rather than from this view's context.
                intent.data = Uri.parse(videoUrl!!)
                MyApp.mActivity.startActivity(intent)
            }
        }

    }

    override fun handlerMessage(msg: Message) {
    }

    fun cleanHandler() {
        // Drops every pending message and callback on the handler, then stops and destroys the
        // WebView if it was made. Clearing webViewContent detaches the WebView from the layout.
        handler.removeCallbacksAndMessages(null)
        if (webViewAnim != null) {
            webViewAnim!!.stopLoading()
            webViewAnim!!.removeAllViews()
            webViewAnim!!.destroy()
        }
        webViewContent.removeAllViews()
    }

    /**
     * Only hides the two toggles and leaves isSwitchHead and isSwitchBarrage as they are.
     */
    fun setHideIcon() {
        switchHead.visibility = View.GONE
        switchBarrage.visibility = View.GONE
    }

    /**
     * Returns false when it had to hide a visible animation panel and true when there was nothing
     * to close. Hiding leaves the WebView and its page in place, and clearing isLoadingAnim lets
     * the next animation tap load the URL again.
     */
    fun closeLiveScoreContent(): Boolean {
        if (flAnimWebViewContent.visibility == View.VISIBLE) {
            flAnimWebViewContent.visibility = View.GONE
            isLoadingAnim = false
            return false
        }

        return true
    }
}
