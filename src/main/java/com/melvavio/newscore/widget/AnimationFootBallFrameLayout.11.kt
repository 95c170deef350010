package com.melvavio.newscore.widget

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.utils.AESUtil
import com.melvavio.data.utils.L
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * Frame layout that plays the match web animation and shows the penalty-kick results
 * for both teams.
 */
class AnimationFootBallFrameLayout : FrameLayout, View.OnClickListener, HandlerUtils.OnReceiveMessageListener {


    @BindView(R.id.tvBallAddScore)
    lateinit var tvBallAddScore: TextView

    @BindView(R.id.llGuestBallAddMoreContent)
    lateinit var llGuestBallAddMoreContent: LinearLayout

    @BindView(R.id.llHomeBallAddMoreContent)
    lateinit var llHomeBallAddMoreContent: LinearLayout

    @BindView(R.id.flAnimWebViewContent)
    lateinit var flAnimWebViewContent: FrameLayout

    @BindView(R.id.webViewContent)
    lateinit var webViewContent: FrameLayout

    @BindView(R.id.tvVideoBtn)
    lateinit var tvVideoBtn: TextView

    @BindView(R.id.videoBtnView)
    lateinit var videoBtnView: View
    private var webViewAnim: WebViewFixed? = null
    private var animChangerClickListener: ViewOnClickListener? = null
    private var animChangerOverListener: ViewOnClickListener? = null
    private var kickHomeScore: Int = 0
    private var kickGuestScore: Int = 0
    private var mMatchDetail: MatchDetailBean? = null
    private var kickHomeList = arrayListOf<String>()
    private var kickGuestList = arrayListOf<String>()
    private var kickHomeViews = arrayListOf<ImageView>()
    private var kickGuestViews = arrayListOf<ImageView>()
    private var isPlayerWebAnimChanger = false

    private fun playerWebViewAnim(isFastLoading: Boolean) {
        if (mMatchDetail == null) {
            return
        }
        // Plays when there is a main animation URL and this is not a fast load, or whenever the
        // switched animation is requested, even on a fast load.
        if ((!TextUtils.isEmpty(mMatchDetail!!.animaUrl) && !isFastLoading) || isPlayerWebAnimChanger) {
            flAnimWebViewContent.visibility = View.VISIBLE
            // When the switch flag is set, switchAnimaUrl must be non-null; otherwise animaUrl
            // must be. Either one is decrypted before loading.
            val animUrl = AESUtil.decrypt(if (isPlayerWebAnimChanger) mMatchDetail?.switchAnimaUrl!! else mMatchDetail?.animaUrl!!)
            L.d("xxxxxx", "animUrl:$animUrl")
            // Saved so the video button returns to this state once the page finishes or fails to
            // load.
            val videoBtnState = tvVideoBtn.visibility
            tvVideoBtn.visibility = View.GONE
            // The web view is created and added to the container only once, then reused on later
            // calls.
            if (webViewAnim == null) {
                webViewAnim = WebViewFixed(MyApp.getAppcontext())
                webViewContent.addView(webViewAnim)
            }
            webViewAnim!!.isLongClickable = true
            webViewAnim!!.setOnLongClickListener(View.OnLongClickListener {
                return@OnLongClickListener true;
            })

            // Consumes every touch so the page gets no input; the click listener fires once per
            // gesture, on ACTION_DOWN.
            webViewAnim!!.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        animChangerClickListener?.onClick()
                    }
                    return true
                }
            })
            webViewAnim!!.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    ivLoadingView.visibility = View.GONE
                    tvVideoBtn.visibility = videoBtnState
                    animChangerOverListener?.onClick()
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    ivLoadingView.visibility = View.GONE
                    tvVideoBtn.visibility = videoBtnState
                    animChangerOverListener?.onClick()
                }
            }
            // Runs in whatever page is loaded now, before the new URL is requested.
            webViewAnim!!.loadUrl("javascript:localStorage.clear()")
            webViewAnim!!.loadUrl(animUrl)

            videoBtnView.visibility = View.VISIBLE
        }
    }

    private fun setKickHomeData() {
        // The score and icons are reset first, so repeated calls redraw instead of adding up.
        kickHomeScore = 0
        for (kickView in kickHomeViews) {
            kickView.setImageDrawable(null)
        }
        for (i in 0 until kickHomeList.size) {
            // Only the first 16 kicks are drawn, and kickHomeViews must hold a view for each of
            // them.
            if (i < 16) {
                val kickBean = kickHomeList[i]
                // "0" shows an icon without scoring and "1" scores. Any other value leaves the
                // slot blank.
                when (kickBean) {
                    "0" ->
                        ImageLoaderUtils.setImageResId(R.mipmap.animation_icon_penalty, kickHomeViews[i])
                    "1" -> {
                        kickHomeScore += 1
                        ImageLoaderUtils.setImageResId(R.mipmap.animation_icon_penaltykick, kickHomeViews[i])
                    }
                }
            }
        }
        // Shown when either team has more than 8 kicks, so with 9 home and 5 guest kicks both rows
        // appear.
        llHomeBallAddMoreContent.visibility = if (kickHomeList.size > 8 || kickGuestList.size > 8) View.VISIBLE else View.GONE
        tvBallAddScore.text = "$kickHomeScore : $kickGuestScore"
    }

    private fun setKickGuestData() {
        kickGuestScore = 0
        for (kickView in kickGuestViews) {
            kickView.setImageDrawable(null)
        }
        for (i in 0 until kickGuestList.size) {
            if (i < 16) {
                val kickBean = kickGuestList[i]
                when (kickBean) {
                    "0" ->
                        ImageLoaderUtils.setImageResId(R.mipmap.animation_icon_penalty, kickGuestViews[i])
                    "1" -> {
                        kickGuestScore += 1
                        ImageLoaderUtils.setImageResId(R.mipmap.animation_icon_penaltykick, kickGuestViews[i])
                    }
                }
            }
        }
        llGuestBallAddMoreContent.visibility = if (kickHomeList.size > 8 || kickGuestList.size > 8) View.VISIBLE else View.GONE
        tvBallAddScore.text = "$kickHomeScore : $kickGuestScore"
    }
}
