/*
 * Header view for a tennis match detail screen: it inflates a layout, binds its child views with
 * ButterKnife, and shows league, date, players, state, set score and game score from a
 * TennisScoreDataBean. setMatchInfo fills the fixed match info and the button visibility, then
 * calls setStatusScore, which can also be called on its own to refresh only the scores. A tap on
 * the animation button creates one WebViewFixed on first use and loads animUrl into it.
 * isLoadingAnim then blocks further loads until closeLiveScoreContent hides the panel. Toggle taps
 * flip local flags and report them to the optional AnimationDatailsListener, and cleanHandler
 * tears the web view down.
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
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.melvavio.data.bean.tennisbean.TennisScoreDataBean
import com.melvavio.data.utils.L
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getState
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.TENNIS_STATUS_FIVE
import com.melvavio.newscore.TENNIS_STATUS_ONE
import com.melvavio.newscore.listener.AnimationDatailsListener
import com.melvavio.newscore.utils.BaseWebViewClient
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * 网球详情自定义View
 */
class AnimationTennisFrameLayout : FrameLayout, View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    /**
     * Built with this view as its message listener; cleanHandler removes all of its pending
     * callbacks and messages.
     */
    private val handler = HandlerUtils.HandlerHolder(this)

    /**
     * Hands out the same handler, so anything callers post on it is also cleared by cleanHandler.
     */
    val handler_2: HandlerUtils.HandlerHolder
        get() = handler
    @BindView(R.id.flAnimWebViewContent)
    lateinit var flAnimWebViewContent: FrameLayout

    @BindView(R.id.ivLoadingView)
    lateinit var ivLoadingView: ImageView

    @BindView(R.id.llBtnContent)
    lateinit var llBtnContent: LinearLayout;

    @JvmOverloads
    constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(mContext, attrs, defStyleAttr) {
        init(mContext)
    }

    /**
     * Binding has to run before initView, because initView reads lateinit fields that would
     * otherwise throw UninitializedPropertyAccessException; the inflated view is bound first and
     * then added as this layout's child.
     */
    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_animation_tennis_hean_fragment, this, false)
        ButterKnife.bind(this, view)
        addView(view)
        initView()
    }


    @BindView(R.id.webViewContent)
    lateinit var webViewContent: FrameLayout

    @BindView(R.id.ivAnimationBg)
    lateinit var ivAnimationBg: ImageView

    //  动面
    @BindView(R.id.llAnimBtnContent)
    lateinit var llAnimBtnContent: LinearLayout

    /**
     * Starts true; each switch_head tap flips it, showing lock_open when true and lock_close when
     * false.
     */
    var isSwitchHead = true

    //  视频
    @BindView(R.id.llVideoBtnContent)
    lateinit var llVideoBtnContent: LinearLayout

    //    锁头锁
    @BindView(R.id.switch_head)
    lateinit var switchHead: ImageView

    //    弹幕开关
    @BindView(R.id.switch_barrage)
    lateinit var switchBarrage: ImageView


    @BindView(R.id.tvLeagueName)
    lateinit var tvLeagueName: TextView


    @BindView(R.id.tvLeagueDateTime)
    lateinit var tvLeagueDateTime: TextView


    //状态
    @BindView(R.id.tvState)
    lateinit var tvState: TextView

    //    总比分
    @BindView(R.id.tvOverScore)
    lateinit var tvOverScore: TextView


    //    主客队
    @BindView(R.id.tvHeadHomeName)
    lateinit var tvHeadHomeName: TextView

    @BindView(R.id.tvHeadGuestName)
    lateinit var tvHeadGuestName: TextView

    @BindView(R.id.llHalfScoreContent)
    lateinit var llHalfScoreContent: LinearLayout

    //    主队开球客队开球
    @BindView(R.id.ivHomePlayIcon)
    lateinit var ivHomePlayIcon: ImageView

    @BindView(R.id.ivGuestPlayIcon)
    lateinit var ivGuestPlayIcon: ImageView

    @BindView(R.id.ivSecondIcon)
    lateinit var ivSecondIcon: ProgressBar

    //      半场比分
    @BindView(R.id.tvHeadHalfScore)
    lateinit var tvHeadHalfScore: TextView


    /**
     * Set by setMatchInfo from alink; the animation button only loads a page when this is
     * non-empty.
     */
    private var animUrl: String? = null
    private var videoUrl: String? = null
    /**
     * Flipped by each switch_barrage tap; it starts false, so the first tap turns it on.
     */
    private var isSwitchBarrage = false
    /**
     * Blocks repeated loads while the animation panel is open; only closeLiveScoreContent resets
     * it.
     */
    private var isLoadingAnim = false
    private var animationDatailsListener: AnimationDatailsListener? = null

    fun setAnimationDatailsListener(animationDatailsListener: AnimationDatailsListener) {
        this.animationDatailsListener = animationDatailsListener
    }

    private fun initView() {
        tvLeagueName.setOnClickListener(this)
        switchHead.setOnClickListener(this)
        switchBarrage.setOnClickListener(this)
        llAnimBtnContent.setOnClickListener(this)
        llVideoBtnContent.setOnClickListener(this)
        ImageLoaderUtils.setImageResId(R.mipmap.tennis_details_head_bg, ivAnimationBg)
    }

    /**
     * The button row is hidden only when both links are empty, and each button follows its own
     * link. For example, an empty vlink with a non-empty alink gives a visible row, a hidden video
     * button and a visible animation button.
     */
    fun setMatchInfo(data: TennisScoreDataBean) {
        animUrl = data.alink
        videoUrl = data.vlink
        tvLeagueName.text = data.leagueName.isEmptyDef()
        tvLeagueDateTime.text = "${data.matchDate.isEmptyDef()} ${data.matchTime.isEmptyDef()}"

        tvHeadHomeName.text = data.homePlayer.isEmptyDef()
        tvHeadGuestName.text = data.awayPlayer.isEmptyDef()
        llBtnContent.visibility = if (TextUtils.isEmpty(data.vlink) && TextUtils.isEmpty(data.alink)) View.GONE else View.VISIBLE
        llVideoBtnContent.visibility = if (!TextUtils.isEmpty(data.vlink))  View.VISIBLE else View.GONE
        llAnimBtnContent.visibility = if (!TextUtils.isEmpty(data.alink))  View.VISIBLE else View.GONE

        setStatusScore(data)
    }

    /**
     * A missing detail shows 0: homeDetail null and awayDetail total 2 gives "0-2". The game-score
     * row shows only for matchStatus inside the inclusive range
     * TENNIS_STATUS_ONE..TENNIS_STATUS_FIVE.
     */
    fun setStatusScore(data: TennisScoreDataBean) {
        tvState.text = data.getState(ivSecondIcon)
        tvOverScore.text = "${data.homeDetail?.total ?: 0}-${data.awayDetail?.total ?: 0}"

        llHalfScoreContent.visibility = if (data.matchStatus in TENNIS_STATUS_ONE..TENNIS_STATUS_FIVE ) View.VISIBLE else View.GONE

        // A serve of "1" marks the home player and "2" the guest; any other value makes both icons
        // INVISIBLE, so they still keep their layout space.
        ivHomePlayIcon.visibility = if (data.serve == "1") View.VISIBLE else View.INVISIBLE
        ivGuestPlayIcon.visibility = if (data.serve == "2") View.VISIBLE else View.INVISIBLE
        tvHeadHalfScore.text = "${data.homeDetail?.littleScore ?: 0}-${data.awayDetail?.littleScore ?: 0}"
    }

    @Synchronized
    fun updateData() {
    }

    /**
     * Sends each tap to its branch by view id; ids with no branch are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.switch_head -> {
                isSwitchHead = !isSwitchHead
                val icon = if (isSwitchHead) R.mipmap.lock_open else R.mipmap.lock_close
                ImageLoaderUtils.setImageResId(icon, switchHead)
                animationDatailsListener?.switchHead(isSwitchHead)
            }
            R.id.switch_barrage -> {
                isSwitchBarrage = !isSwitchBarrage
                val icon = if (isSwitchBarrage) R.mipmap.danmu_open else R.mipmap.danmu_close
                ImageLoaderUtils.setImageResId(icon, switchBarrage)
                animationDatailsListener?.switchBarrage(isSwitchBarrage)
            }
            R.id.llAnimBtnContent -> {
                //            加载动面
                if (animUrl?.isNotEmpty() == true && !isLoadingAnim) {
                    flAnimWebViewContent.visibility = View.VISIBLE
                    ivLoadingView.visibility = View.VISIBLE
                    L.d("xxxxxx", "animUrl:${animUrl}")
                    // Created once with the application context and reused on later opens; its
                    // client and listeners are set again on every load.
                    if(webViewAnim == null){
                        webViewAnim = WebViewFixed(MyApp.appcontext)
                        webViewContent.addView(webViewAnim)
                    }
                    webViewAnim?.apply {
                        isLongClickable = true
                        // The listener returns true, which consumes long presses so the WebView's
                        // default long-press handling does not run.
                        setOnLongClickListener { true }
                        // Hides the loading image whether the page finishes or fails, so the
                        // spinner never stays up after either result.
                        webViewClient = object : BaseWebViewClient() {
                            override fun onPageFinished(view: WebView, url: String) {
                                ivLoadingView.visibility = View.GONE
                            }

                            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                                ivLoadingView.visibility = View.GONE
                            }
                        }

                        // Runs a script that clears localStorage for the page currently loaded,
                        // before loading animUrl.
                        loadUrl("javascript:localStorage.clear()")
                        loadUrl(animUrl ?: "")
                    }
                    isLoadingAnim = true
                }
            }
            // Opens videoUrl with the VIEW action through MyApp.mActivity, leaving the system to
            // choose which app handles the link.
            R.id.llVideoBtnContent -> {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(videoUrl)
                MyApp.mActivity.startActivity(intent)
            }
        }
    }

    private var webViewAnim: WebViewFixed? = null
    /**
     * Removes the handler's pending work, stops and destroys the animation web view, then empties
     * its container.
     */
    fun cleanHandler() {
        handler.removeCallbacksAndMessages(null)
        webViewAnim?.apply {
            stopLoading()
            removeAllViews()
            destroy()
        }
        webViewContent.removeAllViews()
    }

    /**
     * Hides both toggles with GONE, so they also give up their layout space.
     */
    fun setHideIcon() {
        switchHead.visibility = View.GONE
        switchBarrage.visibility = View.GONE
    }

    /**
     * Returns false when it closed a visible animation panel, clearing isLoadingAnim so the next
     * tap reloads. Returns true when the panel was not visible, and then changes nothing.
     */
    fun closeLiveScoreContent(): Boolean {
        if (flAnimWebViewContent.visibility == View.VISIBLE) {
            flAnimWebViewContent.visibility = View.GONE
            isLoadingAnim = false
            return false
        }
        return true
    }

    /**
     * Listener callback for the handler; its body is empty, so no message causes any change here.
     */
    override fun handlerMessage(msg: Message) {

    }

}
