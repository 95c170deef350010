package com.melvavio.newscore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.HandlerUtils

class AnimationFootBallFrameLayout @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(mContext, attrs, defStyleAttr), View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    @BindView(R.id.iv_head_guest_icon)
    lateinit var iv_head_guest_icon: ImageView

    @BindView(R.id.iv_head_home_icon)
    lateinit var iv_head_home_icon: ImageView

    @BindView(R.id.iv_home_icon)
    lateinit var iv_home_icon: ImageView

    @BindView(R.id.iv_guest_icon)
    lateinit var iv_guest_icon: ImageView

    @BindView(R.id.tv_live_score)
    lateinit var tv_live_score: TextView
    @BindView(R.id.iv_second_icon)
    lateinit var ivSecondIcon: ProgressBar

    @BindView(R.id.ll_liansai)
    lateinit var mLiansai: LinearLayout
    @BindView(R.id.tv_home_yc)
    lateinit var tv_home_yc: TextView
    @BindView(R.id.tv_guest_yc)
    lateinit var tv_guest_yc: TextView
    @BindView(R.id.tv_home_rc)
    lateinit var tv_home_rc: TextView
    @BindView(R.id.tv_guest_rc)
    lateinit var tv_guest_rc: TextView
    @BindView(R.id.webViewContent)
    lateinit var webViewContent: FrameLayout
    @BindView(R.id.videoBtnView)
    lateinit var videoBtnView: View
    @BindView(R.id.viewAttackOne)
    lateinit var viewAttackOne: View
    @BindView(R.id.viewAttackTwo)
    lateinit var viewAttackTwo: View

    @BindView(R.id.flAnimWebViewContent)
    lateinit var flAnimWebViewContent: FrameLayout

    @BindView(R.id.tv_home_name)
    lateinit var tv_home_name: TextView

    @BindView(R.id.tv_guest_name)
    lateinit var tv_guest_name: TextView

    @BindView(R.id.fl_anim_content)
    lateinit var fl_anim_content: FrameLayout

    @BindView(R.id.ivLoadingView)
    lateinit var ivLoadingView: ImageView

    @BindView(R.id.ivCourtBg)
    lateinit var ivCourtBg: ImageView

    @BindView(R.id.tv_head_match_name)
    lateinit var tv_head_match_name: TextView

    @BindView(R.id.tv_head_time)
    lateinit var tv_head_time: TextView

    @BindView(R.id.tv_head_home_name)
    lateinit var tv_head_home_name: TextView

    @BindView(R.id.tv_head_guest_name)
    lateinit var tv_head_guest_name: TextView

    @BindView(R.id.tv_head_score)
    lateinit var tv_hean_srcoe: TextView

    @BindView(R.id.tv_head_score_time)
    lateinit var tv_hean_srcoe_time: TextView

    @BindView(R.id.tv_head_score_injury_time)
    lateinit var tv_head_score_injury_time: TextView

    @BindView(R.id.tv_head_data_or_score)
    lateinit var tv_head_data_or_score: TextView

    @BindView(R.id.ll_score_content)
    lateinit var ll_score_content: LinearLayout

    @BindView(R.id.ll_over_score_content)
    lateinit var ll_over_score_content: LinearLayout

    @BindView(R.id.tv_head_over_score)
    lateinit var tv_head_over_score: TextView

    @BindView(R.id.tv_home_corner)
    lateinit var tv_home_corner: TextView

    @BindView(R.id.tv_guest_corner)
    lateinit var tv_guest_corner: TextView

    internal var isPlayFalseAnimToOut = false
    internal var isPlayFalseAnimToFreeKick = false

    private var isPlayFalseAnimToCorner = false

    private var isPlayFalseAnimToDangerFreeKick = false
    private var animChangerClickListener: ViewOnClickListener? = null
    private var animChangerOverListener: ViewOnClickListener? = null
    private var viewOnClickListener: ViewOnClickListener? = null
    private var webViewAnim: WebViewFixed? = null

    private var sourceType = -1

    private var halfScore = ""
    private var mKeepTime = ""

    /**
     * The holder calls back into this view, which implements OnReceiveMessageListener.
     */
    private val handler = HandlerUtils.HandlerHolder(this)
    private var isPlayFalseAnimRegion = true
    private var homeName = ""
    private var guestName = ""
    private var kickHomeViews = ArrayList<ImageView>()
    private var kickGuestViews = ArrayList<ImageView>()
    private var kickHomeList = ArrayList<String>()
    private var kickGuestList = ArrayList<String>()
    private var injuryTime = ""

    /**
     * Kept below every property declaration because Kotlin runs initializers in source order.
     * Moving it higher would let initView() see the handler, lists and flags still null or unset.
     */
    init {
        init(mContext)
    }

    private fun init(context: Context) {
        // Passing this as parent with attachToRoot false gives the root FrameLayout layout params
        // but returns the inflated view itself rather than this. ButterKnife needs that view to
        // find the ids.
        val inflate = LayoutInflater.from(context).inflate(R.layout.widget_animation_football_hean_fragment, this, false)
        // Binding has to happen before initView(), which reads the lateinit view fields. Reading
        // one that is still unbound throws UninitializedPropertyAccessException.
        ButterKnife.bind(this, inflate)
        addView(inflate)
        initView()
    }

}
