/*
 * Renders a basketball match header from a MultiScreenBasketballBean and plays short event
 * animations on top of it. The header shows teams, logos, league, the last five results, score and
 * period state. setMatchInfo stores the bean and calls updateData, which can run again later with
 * pushed web data to patch status and score before redrawing every view. updateAnimation swaps one
 * event view into flAnimContent; shoot views reveal their caption through runnables posted on
 * handler_2 after 2000 ms. onClick switches between the score panel and a lazily created WebView
 * animation, closeLiveScoreContent undoes that switch, and cleanHandler drops pending runnables
 * and destroys the WebView.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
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

import com.melvavio.data.bean.scorelistbasketballbean.MultiScreenBasketMatchBean
import com.melvavio.data.bean.scorelistbasketballbean.MultiScreenBasketballBean
import com.melvavio.data.bean.scorelistbasketballbean.WebBasketMatch
import com.melvavio.data.utils.AESUtil
import com.melvavio.data.utils.L
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.groupcenter.activity.GroupCurrentMatchListActivity
import com.melvavio.newscore.listener.AnimationDatailsListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.utils.BaseWebViewClient
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.GAME_CANCLE
import com.melvavio.newscore.GAME_CUT
import com.melvavio.newscore.GAME_DELAY

import pl.droidsonroids.gif.GifImageView

/**
 * Acts as the click listener for every bound control registered in initView, and as the message
 * target of its own handler_2. All match state lives on the instance, so each header keeps its own
 * toggles, loading flag and started flag.
 */
class AnimationBasketBallFrameLayout : FrameLayout, View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    @BindView(R.id.iv_head_guest_icon)
    lateinit var iv_head_guest_icon: ImageView
    @BindView(R.id.tv_head_guest_name)
    lateinit var tv_head_guest_name: TextView
    @BindView(R.id.iv_head_home_icon)
    lateinit var iv_head_home_icon: ImageView
    @BindView(R.id.tv_head_home_name)
    lateinit var tv_head_home_name: TextView

    @BindView(R.id.tv_home_outs1)
    lateinit var tv_home_outs1: TextView
    @BindView(R.id.tv_home_outs2)
    lateinit var tv_home_outs2: TextView
    @BindView(R.id.tv_home_outs3)
    lateinit var tv_home_outs3: TextView
    @BindView(R.id.tv_home_outs4)
    lateinit var tv_home_outs4: TextView
    @BindView(R.id.tv_home_outs5)
    lateinit var tv_home_outs5: TextView
    @BindView(R.id.tv_guest_outs1)
    lateinit var tv_guest_outs1: TextView
    @BindView(R.id.tv_guest_outs2)
    lateinit var tv_guest_outs2: TextView
    @BindView(R.id.tv_guest_outs3)
    lateinit var tv_guest_outs3: TextView
    @BindView(R.id.tv_guest_outs4)
    lateinit var tv_guest_outs4: TextView
    @BindView(R.id.tv_guest_outs5)
    lateinit var tv_guest_outs5: TextView

    /**
     * Besides the in-play rule, updateData hides it for status 0, for statuses -5..-1, for
     * half-time (50), and whenever remainTime equals the "over" string resource.
     */
    @BindView(R.id.iv_second_vs_icon)
    lateinit var ivSecondVsIcon: ProgressBar //比赛进行中时显示

    @BindView(R.id.llBtnContent)
    lateinit var llBtnContent: LinearLayout
    @BindView(R.id.llOverNewContent)
    lateinit var llOverNewContent: LinearLayout
    @BindView(R.id.ivGuestLogoNew)
    lateinit var ivGuestLogoNew: ImageView
    @BindView(R.id.ivGuestNameNew)
    lateinit var ivGuestNameNew: TextView
    @BindView(R.id.ivHomeLogoNew)
    lateinit var ivHomeLogoNew: ImageView
    @BindView(R.id.ivHomeNameNew)
    lateinit var ivHomeNameNew: TextView
    @BindView(R.id.ivScoreNew)
    lateinit var ivScoreNew: TextView
    @BindView(R.id.ivStateNew)
    lateinit var ivStateNew: TextView
    @BindView(R.id.tvLeagueNameNew)
    lateinit var tvLeagueNameNew: TextView
    @BindView(R.id.tvLeagueColorNew)
    lateinit var tvLeagueColorNew: TextView

    @BindView(R.id.switch_head)
    lateinit var switchHead: ImageView
    /**
     * Starts false, so the first tap on switch_head sets it true, shows the lock_open image and
     * reports true to the listener.
     */
    var isSwitchHead = false
    @BindView(R.id.switch_barrage)
    lateinit var switchBarrage: ImageView
    /**
     * Toggled only by taps on switch_barrage; each toggle swaps the danmu open or close image and
     * reports the new value to the listener.
     */
    private var isSwitchBarrage = false
    @BindView(R.id.group_list)
    lateinit var groupList: ImageView
    @BindView(R.id.tvOverScore)
    lateinit var tvOverScore: TextView
    @BindView(R.id.tvOverHalfScore)
    lateinit var tvOverHalfScore: TextView
    @BindView(R.id.tvState)
    lateinit var tvState: TextView
    @BindView(R.id.tvLeagueName)
    lateinit var tvLeagueName: TextView
    @BindView(R.id.tvLeagueDateTime)
    lateinit var tvLeagueDateTime: TextView
    @BindView(R.id.flAnimContent)
    lateinit var flAnimContent: FrameLayout
    @BindView(R.id.llAnimBtnContent)
    lateinit var llAnimBtnContent: LinearLayout
    @BindView(R.id.flAnimWebViewContent)
    lateinit var flAnimWebViewContent: FrameLayout
    @BindView(R.id.webViewContent)
    lateinit var webViewContent: FrameLayout
    @BindView(R.id.ll_over_score_content)
    lateinit var ll_over_score_content: FrameLayout
    @BindView(R.id.llVideoBtnContent)
    lateinit var llVideoBtnContent: LinearLayout
    @BindView(R.id.ivAnimationBg)
    lateinit var ivAnimationBg: ImageView
    @BindView(R.id.ll_over_start_content)
    lateinit var ll_over_start_content: LinearLayout
    @BindView(R.id.ivLoadingView)
    lateinit var ivLoadingView: ImageView


    /**
     * Kept so that both updateData(null) and pushed web updates write into the same bean;
     * updateData does nothing until setMatchInfo has stored one.
     */
    private var mDataBean: MultiScreenBasketballBean? = null
    private var animationDatailsListener: AnimationDatailsListener? = null
    /**
     * Points to the same object as mDataBean.match after each updateData call. onClick reads it,
     * and closeLiveScoreContent dereferences it with !!, so both expect updateData to have run
     * with a non-null match first.
     */
    private var match: MultiScreenBasketMatchBean? = null

    /**
     * Used here only through postDelayed for the caption reveals; cleanHandler clears everything
     * queued on it.
     */
    private val handler_2 = HandlerUtils.HandlerHolder(this)

    /**
     * Created on the first switch to animation mode and reused on later switches; cleanHandler
     * destroys it.
     */
    private var webViewAnim: WebViewFixed? = null
    /**
     * Set true once an animation URL has been loaded, which stops a second tap from reloading the
     * page; only closeLiveScoreContent resets it to false.
     */
    private var isLoadingAnim = false

    /**
     * Set true only by updateData for statuses 1..7 or 50, and no code here sets it back to false,
     * so once a match has been seen live the video button stays enabled.
     */
    private var isStart = false //比赛是否已开始

    /**
     * Filled in initView in display order, so result index i maps to the view tv_home_outs(i+1),
     * and likewise for guestView.
     */
    private lateinit var homeView: ArrayList<TextView>
    private lateinit var guestView: ArrayList<TextView>

    constructor(mContext: Context) : this(mContext, null)

    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0)

    /**
     * The one- and two-argument constructors chain into this one, so init runs exactly once for
     * every construction path.
     */
    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(mContext, attrs, defStyleAttr) {
        init(mContext)
    }

    private fun init(context: Context) {
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes a
        // single child of this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_animation_basketball_hean_fragment, this, false)
        // The views are bound against the inflated view rather than this layout, because at this
        // point the view has not yet been added as a child.
        ButterKnife.bind(this,view)
        addView(view)
        // Must run after bind, because initView reads the lateinit fields and would throw if they
        // were still unset.
        initView()
    }


    /**
     * Exposes the same handler that shoot animations post to, so a host can schedule work on it or
     * clear it.
     */
    fun getHandler_2(): HandlerUtils.HandlerHolder {
        return handler_2
    }

    fun setAnimationDatailsListener(animationDatailsListener: AnimationDatailsListener) {
        this.animationDatailsListener = animationDatailsListener
    }
    private var viewOnClickListener: ViewOnClickListener? = null

    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        this.viewOnClickListener = viewOnClickListener
    }

    /**
     * Registers this class as the click listener for the header controls, then builds the two
     * five-slot result lists that updateData indexes by position.
     */
    private fun initView() {
        tvLeagueName?.setOnClickListener(this)
        iv_head_guest_icon?.setOnClickListener(this)
        tv_head_guest_name?.setOnClickListener(this)
        iv_head_home_icon?.setOnClickListener(this)
        tv_head_home_name?.setOnClickListener(this)
        switchHead?.setOnClickListener(this)
        switchBarrage?.setOnClickListener(this)
        groupList?.setOnClickListener(this)
        llAnimBtnContent?.setOnClickListener(this)
        llVideoBtnContent?.setOnClickListener(this)

        guestView = ArrayList(5)
        guestView.add(tv_guest_outs1)
        guestView.add(tv_guest_outs2)
        guestView.add(tv_guest_outs3)
        guestView.add(tv_guest_outs4)
        guestView.add(tv_guest_outs5)

        homeView = ArrayList(5)
        homeView.add(tv_home_outs1)
        homeView.add(tv_home_outs2)
        homeView.add(tv_home_outs3)
        homeView.add(tv_home_outs4)
        homeView.add(tv_home_outs5)

        // Sets the default "vs" background. Animation mode replaces it with
        // basketball_animation_bg, and closeLiveScoreContent puts this one back.
        ImageLoaderUtils.setImageResId(R.mipmap.basketball_animation_vs_bg, ivAnimationBg)
    }

    /**
     * Stores the bean and redraws at once. thirdId is only null-checked, never stored; a null for
     * either argument leaves the previous state untouched.
     */
    fun setMatchInfo(dataBean: MultiScreenBasketballBean?, thirdId: String?) {
        if (dataBean == null || thirdId == null) return
        this.mDataBean = dataBean
        updateData(null)
    }

    /**
     * Locks on this instance, so a web push and a tap on the animation button, which also calls
     * this method, cannot interleave while they mutate the bean and views.
     */
    @Synchronized
    fun updateData(webData: WebBasketMatch?) {
        // When the bean or its match is missing, the call is a no-op, and the views and isStart
        // are left as they were.
        if (mDataBean != null && mDataBean!!.match != null) {
            if (webData != null && webData.data != null) {
                // With web data present, "matchStatus" is required: checkNotNull throws
                // IllegalStateException if the key is absent, and toInt throws
                // NumberFormatException for non-numeric text.
                mDataBean!!.match!!.matchStatus = checkNotNull(webData.data!!["matchStatus"]) { "" }.toInt()
                // Score keys are applied only when the bean already has a matchScore object.
                // Otherwise only the status is patched and score values are dropped.
                if (mDataBean?.match?.matchScore != null) {
                    webData.data?.let {
                        // Each known key overwrites one matchScore field. All except remainTime go
                        // through toInt, so non-integer text throws, and unknown keys are ignored.
                        // Example: {"homeScore":"88","remainTime":"05:12"} sets homeScore to 88
                        // and remainTime to "05:12".
                        for ((key, value) in it) {
                            when (key) {
                                "homeScore" -> mDataBean!!.match!!.matchScore!!.homeScore = value.toInt()
                                "homeOt3" -> mDataBean!!.match!!.matchScore!!.homeOt3 = value.toInt()
                                "homeOt2" -> mDataBean!!.match!!.matchScore!!.homeOt2 = value.toInt()
                                "homeOt1" -> mDataBean!!.match!!.matchScore!!.homeOt1 = value.toInt()
                                "home4" -> mDataBean!!.match!!.matchScore!!.home4 = value.toInt()
                                "home3" -> mDataBean!!.match!!.matchScore!!.home3 = value.toInt()
                                "home2" -> mDataBean!!.match!!.matchScore!!.home2 = value.toInt()
                                "home1" -> mDataBean!!.match!!.matchScore!!.home1 = value.toInt()
                                "addTime" -> mDataBean!!.match!!.matchScore!!.addTime = value.toInt()
                                "guestOt3" -> mDataBean!!.match!!.matchScore!!.guestOt3 = value.toInt()
                                "guestOt2" -> mDataBean!!.match!!.matchScore!!.guestOt2 = value.toInt()
                                "guestOt1" -> mDataBean!!.match!!.matchScore!!.guestOt1 = value.toInt()
                                "guest4" -> mDataBean!!.match!!.matchScore!!.guest4 = value.toInt()
                                "guest3" -> mDataBean!!.match!!.matchScore!!.guest3 = value.toInt()
                                "guest2" -> mDataBean!!.match!!.matchScore!!.guest2 = value.toInt()
                                "guest1" -> mDataBean!!.match!!.matchScore!!.guest1 = value.toInt()
                                "guestScore" -> mDataBean!!.match!!.matchScore!!.guestScore = value.toInt()
                                "remainTime" -> mDataBean!!.match!!.matchScore!!.remainTime = value
                                else -> {
                                }
                            }
                        }
                    }
                }

            }

            // Cached so that onClick and closeLiveScoreContent see the state as of this redraw.
            match = mDataBean!!.match

            // The video button shows when hasvideo is true, the animation button when animaUrl is
            // non-empty, and their container when either one applies.
            llVideoBtnContent?.visibility = if (match?.hasvideo == true) View.VISIBLE else View.GONE
            llAnimBtnContent?.visibility = if (!TextUtils.isEmpty(match?.animaUrl)) View.VISIBLE else View.GONE
            llBtnContent?.visibility = if (match?.hasvideo == true || !TextUtils.isEmpty(match?.animaUrl)) View.VISIBLE else View.GONE
            // While the animation panel or the not-live panel is open, the button row stays
            // hidden, so a redraw during animation mode does not bring the buttons back.
            if (flAnimWebViewContent?.visibility == View.VISIBLE || llOverNewContent?.visibility == View.VISIBLE) {
                llBtnContent?.visibility = View.GONE
            }

            tvLeagueName?.text = isEmptyDef(match!!.leagueName)
            tvLeagueNameNew?.text = isEmptyDef(match!!.leagueName)
            // leagueColor must be a string that Color.parseColor accepts, otherwise it throws
            // IllegalArgumentException and the rest of the redraw is skipped.
            tvLeagueColorNew?.setTextColor(Color.parseColor(match!!.leagueColor))
            tvLeagueDateTime?.text = getStr(R.string.foot_info_date_start_time) + " " + isEmptyDef(match?.date) + " " + isEmptyDef(match?.time)
            val fiveMatchResultBean = match?.fiveMatchResult
            if (fiveMatchResultBean != null) {
                val guestResult = fiveMatchResultBean.guestResult
                val homeResult = fiveMatchResultBean.homeResult
                // Each entry fills the matching slot: "1" shows the win text on the red circle,
                // "0" shows the loss text on the green circle, and any other string is shown as is
                // on the note circle. Example: ["1","0","2"] fills slots 1 to 3 and leaves slots 4
                // and 5 unchanged. More than five entries would overrun the five-view list.
                if (guestResult != null && guestResult.isNotEmpty()) {
                    val guestResultSize = guestResult.size
                    for (i in 0 until guestResultSize) {
                        if ("1" == guestResult[i]) {
                            guestView[i].text = context.getString(R.string.analysis_integral_ranking_title_win)
                            guestView[i].background = getDra(R.drawable.basket_win_red_circle)
                        } else if ("0" == guestResult[i]) {
                            guestView[i].text = context.getString(R.string.analysis_integral_ranking_title_fail)
                            guestView[i].background = getDra(R.drawable.basket_fu_green_circle)
                        } else {
                            guestView[i].text = guestResult[i]
                            guestView[i].background = getDra(R.drawable.basket_note_green_circle)
                        }
                    }
                }

                // Same mapping as the guest row, applied to homeView.
                if (homeResult != null && homeResult.isNotEmpty()) {
                    val homeResultSize = homeResult.size
                    for (i in 0 until homeResultSize) {
                        if ("1" == homeResult[i]) {
                            homeView[i].text = context.getString(R.string.analysis_integral_ranking_title_win)
                            homeView[i].background = getDra(R.drawable.basket_win_red_circle)
                        } else if ("0" == homeResult[i]) {
                            homeView[i].text = context.getString(R.string.analysis_integral_ranking_title_fail)
                            homeView[i].background = getDra(R.drawable.basket_fu_green_circle)
                        } else {
                            homeView[i].text = homeResult[i]
                            homeView[i].background = getDra(R.drawable.basket_note_green_circle)
                        }
                    }
                }
            }


            // Both header variants get the same guest logo, passing R.mipmap.basket_default. An
            // empty URL skips loading and leaves whatever image was there before.
            if (!TextUtils.isEmpty(match!!.guestLogoUrl)) {
                ImageLoaderUtils.load(context, match!!.guestLogoUrl, R.mipmap.basket_default, iv_head_guest_icon!!)
                ImageLoaderUtils.load(context, match!!.guestLogoUrl, R.mipmap.basket_default, ivGuestLogoNew)
            }

            if (!TextUtils.isEmpty(match!!.homeLogoUrl)) {
                ImageLoaderUtils.load(context, match!!.homeLogoUrl, R.mipmap.basket_default, iv_head_home_icon!!)
                ImageLoaderUtils.load(context, match!!.homeLogoUrl, R.mipmap.basket_default, ivHomeLogoNew)
            }

            // Guest is always listed first, so the score strings built below are written as
            // guest-home as well.
            tv_head_guest_name?.text = "[" + getStr(R.string.foot_team_info_ke) + "]" + match?.guestTeam
            tv_head_home_name?.text = "[" + getStr(R.string.foot_team_info_zu) + "]" + match?.homeTeam
            ivGuestNameNew?.text = "[" + getStr(R.string.foot_team_info_ke) + "]" + match?.guestTeam
            ivHomeNameNew?.text = "[" + getStr(R.string.foot_team_info_zu) + "]" + match?.homeTeam

            // The first pass over the status sets the progress icon, the new-panel state and the
            // score texts. Statuses outside 0, 1..7, 50 and -5..-1 leave these views unchanged.
            when (match?.matchStatus) {
                // Before the start the new panel shows "not started" with a fixed 0:0, and
                // tvOverScore is not touched.
                0 -> {
                    ivSecondVsIcon.visibility = View.GONE
                    ivStateNew.text = getStr(R.string.tennis_match_not_start)
                    ivScoreNew.text = "0:0"
                }
                in 1..7, 50 -> {
                    // Marks the match as started, which lets the video button call switchVideo.
                    isStart = true
                    if (null != match?.matchScore) {
                        // The progress icon is hidden once remainTime equals the "over" string
                        // resource, even while the status is still in play.
                        ivSecondVsIcon.visibility = if ((match?.matchScore?.remainTime == getStr(R.string.database_football_race_item_state_over)))
                            View.GONE else View.VISIBLE
                        tvOverScore.text = match?.matchScore?.guestScore.toString() + "-" + match?.matchScore?.homeScore
                        // The half score is the sum of the first two quarters, guest first.
                        // Example: guest1=20, guest2=25, home1=18, home2=22 gives "(45-40)". For
                        // statuses 1 and 2 the second pass clears it again.
                        tvOverHalfScore.text =
                                "(" + (match!!.matchScore!!.guest1 + match!!.matchScore!!.guest2) + "-" +
                                        (match!!.matchScore!!.home1 + match!!.matchScore!!.home2) + ")"
                    }
                }
                in -5..-1 -> {
                    // Finished or abnormal statuses show the match-over text, and the final score
                    // goes into both panels in guest:home and guest-home form.
                    ivSecondVsIcon.visibility = View.GONE
                    ivStateNew.text = getStr(R.string.match_over_text)
                    if (null != match?.matchScore) {
                        ivScoreNew.text = match?.matchScore?.guestScore.toString() + ":" + match?.matchScore?.homeScore
                        tvOverScore.text = match?.matchScore?.guestScore.toString() + "-" + match?.matchScore?.homeScore
                        tvOverHalfScore.text =
                                "(" + (match!!.matchScore!!.guest1 + match!!.matchScore!!.guest2) + "-" +
                                        (match!!.matchScore!!.home1 + match!!.matchScore!!.home2) + ")"
                    }
                }
                else -> {
                }
            }
            // This second pass runs after the first, so its settings win. It clears the half score
            // for periods 1 and 2 and hides the progress icon for status 50.
            when (match?.matchStatus) {
                0 -> /**未开赛 */
                    tvState.text = getStr(R.string.not_start_txt)
                // Shows the period label followed by remainTime. The half score is emptied because
                // the first two quarters are not both complete yet.
                1 ->/**第一节 */{
                    tvState.text = "${getStr(R.string.basket_1st)} ${isEmptyDef(match?.matchScore?.remainTime)}"
                    tvOverHalfScore.text = ""
                }
                2 ->/**第二节 */{
                    tvState.text = "${getStr(R.string.basket_2nd)} ${isEmptyDef(match?.matchScore?.remainTime)}"
                    tvOverHalfScore.text = ""
                }
                3 ->/**第三节  */
                    tvState.text = "${getStr(R.string.basket_3rd)} ${isEmptyDef(match?.matchScore?.remainTime)}"
                4 ->/**第四节 */
                    tvState.text = "${getStr(R.string.basket_4th)} ${isEmptyDef(match?.matchScore?.remainTime)}"
                5 ->/**加时赛一 */
                    tvState.text = "${getStr(R.string.basket_OT1)} ${isEmptyDef(match?.matchScore?.remainTime)}"
                6 ->/**加时赛二 */
                    tvState.text = "${getStr(R.string.basket_OT2)} ${isEmptyDef(match?.matchScore?.remainTime)}"
                7 ->/**加时赛三 */
                    tvState.text = "${getStr(R.string.basket_OT3)} ${isEmptyDef(match?.matchScore?.remainTime)}"
                // Half-time hides the progress icon that the first pass had made visible for
                // status 50.
                50 ->/**中场休息  */
                {
                    tvState.text = getStr(R.string.fragme_home_zhongchang_text)
                    ivSecondVsIcon.visibility = View.GONE
                }
                -2 -> /**待定 */
                    tvState.text = getStr(R.string.fragme_home_daiding_text)
                // Matched by equality against shared constants. Branches are tested in order, so
                // an earlier literal with the same value would be chosen first.
                GAME_CUT -> /**中断 */
                    tvState.text = getStr(R.string.fragme_home_zhongduan_text)
                GAME_CANCLE -> /**取消 */
                    tvState.text = getStr(R.string.fragme_home_quxiao_text)
                GAME_DELAY -> /**推迟 */
                    tvState.text = getStr(R.string.fragme_home_tuichi_text)
                -1 -> /**完场 */
                    tvState.text = getStr(R.string.fragme_home_wanchang_text)
                else -> {
                }
            }
        }
    }


    /**
     * 更新动画
     */
    fun updateAnimation(eventCode: String?) {
        // A null code returns before clearing, so the current animation stays on screen.
        if (eventCode == null) return
        // Only one event view is shown at a time. An unrecognised code ends up with an empty
        // container.
        flAnimContent.removeAllViews()
        // Start, possession-change and shooting-foul codes go to the start view. Made, missed and
        // free-throw shots plus the 2052/3052 pair go to the shoot view.
        when (eventCode) {
            "1010", "1020", "1030", "1040", "3006", "2006", "2050", "2051", "3050", "3051" -> /**发球权 开始*/
                flAnimContent.addView(inFateStart(eventCode))
            "2001", "2002", "2003", "3001", "3002", "3003", "2011", "2012", "2013", "3011", "3012", "3013", "2052", "3052" -> {
                //两分 三分 投篮
                val isHome = eventCode == "2012" || eventCode == "2002" || eventCode == "2011" || eventCode == "2001" || eventCode == "2013" || eventCode == "2003" || eventCode == "2052"
                // Every 2xxx code in this branch counts as home and every 3xxx code as guest.
                // Example: "3012" gives isHome false.
                flAnimContent.addView(inShootView(eventCode, isHome))
            }
            else -> {
            }
        }
    }

    /**
     * Builds the start and whistle view, with each part shown or hidden by a fixed set of code
     * values. It posts nothing, so nothing in it is delayed.
     */
    private fun inFateStart(start: String): View {
        val inflate = View.inflate(context, R.layout.basket_hean_event_animation_fragment_start, null)
        val ivStart = inflate.findViewById<ImageView>(R.id.ivStart)
        val ivStopGuest = inflate.findViewById<ImageView>(R.id.ivStopGuest)
        val ivStopHome = inflate.findViewById<ImageView>(R.id.ivStopHome)
        val llWhistleContent = inflate.findViewById<LinearLayout>(R.id.llWhistleContent)
        val tvWhistleName = inflate.findViewById<TextView>(R.id.tvWhistleName)
        val llAttackGuestContent = inflate.findViewById<FrameLayout>(R.id.llAttackGuestContent)
        val tvAttackGuestName = inflate.findViewById<TextView>(R.id.tvAttackGuestName)
        val llAttackHomeContent = inflate.findViewById<FrameLayout>(R.id.llAttackHomeContent)
        val tvAttackHomeName = inflate.findViewById<TextView>(R.id.tvAttackHomeName)

        //发球权 开始
        ivStart.visibility = if (start == "1010" || start == "1020" || start == "1030" || start == "1040") View.VISIBLE else View.GONE
        //攻防转换
        ivStopGuest.visibility = if (start == "3050" || start == "3051") View.VISIBLE else View.GONE
        // The home stop icon is shown only for 2050 and 2051, the guest stop icon only for 3050
        // and 3051.
        ivStopHome.visibility = if (start == "2050" || start == "2051") View.VISIBLE else View.GONE
        //投篮犯规
        llWhistleContent.visibility = if (start == "2006" || start == "3006") View.VISIBLE else View.GONE
        // "2006" shows the home name and every other code shows the guest name. The name is set
        // even when the whistle row is hidden; it is read from DetailsBasketBallActivity's shared
        // fields at the time of the call.
        tvWhistleName.text = if (start == "2006") DetailsBasketBallActivity.mHomeName else DetailsBasketBallActivity.mGuestName

        return inflate
    }

    /**
     * 投篮动画
     * isHome true 主队投篮/罚球，false 客队投篮/罚球
     */
    private fun inShootView(start: String, isHome: Boolean): View {
        // Inflated without a parent, so it gets no layout params from flAnimContent until addView
        // attaches it.
        val inflate: View = View.inflate(context, R.layout.basket_hean_event_animation_fragment_shoot, null)

        val flTwoGoalGuestContent = inflate.findViewById<FrameLayout>(R.id.flTwoGoalGuestContent)
        val flTwoGoalHomeContent = inflate.findViewById<FrameLayout>(R.id.flTwoGoalHomeContent)
        val llTwoGuestTextContent = inflate.findViewById<LinearLayout>(R.id.llTwoGuestTextContent)
        val llTwoHomeTextContent = inflate.findViewById<LinearLayout>(R.id.llTwoHomeTextContent)
        val tvTwoGuestIcon = inflate.findViewById<ImageView>(R.id.tvTwoGuestIcon)
        val tvTwoHomeIcon = inflate.findViewById<ImageView>(R.id.tvTwoHomeIcon)
        val tvTwoGuestName = inflate.findViewById<TextView>(R.id.tvTwoGuestName)
        val tvTwoHomeName = inflate.findViewById<TextView>(R.id.tvTwoHomeName)
        val tvTwoGuestDesc = inflate.findViewById<TextView>(R.id.tvTwoGuestDesc)
        val tvTwoHomeDesc = inflate.findViewById<TextView>(R.id.tvTwoHomeDesc)
        val gvTwoGuestView = inflate.findViewById<GifImageView>(R.id.gvTwoGuestView)
        val gvTwoHomeView = inflate.findViewById<GifImageView>(R.id.gvTwoHomeView)

        val flThreeGoalGuestContent = inflate.findViewById<FrameLayout>(R.id.flThreeGoalGuestContent)
        val flThreeGoalHomeContent = inflate.findViewById<FrameLayout>(R.id.flThreeGoalHomeContent)
        val llThreeGuestTextContent = inflate.findViewById<LinearLayout>(R.id.llThreeGuestTextContent)
        val llThreeHomeTextContent = inflate.findViewById<LinearLayout>(R.id.llThreeHomeTextContent)
        val tvThreeGuestName = inflate.findViewById<TextView>(R.id.tvThreeGuestName)
        val tvThreeHomeName = inflate.findViewById<TextView>(R.id.tvThreeHomeName)
        val tvThreeGuestDesc = inflate.findViewById<TextView>(R.id.tvThreeGuestDesc)
        val tvThreeHomeDesc = inflate.findViewById<TextView>(R.id.tvThreeHomeDesc)

        val gvThreeGuestView = inflate.findViewById<GifImageView>(R.id.gvThreeGuestView)
        val gvThreeHomeView = inflate.findViewById<GifImageView>(R.id.gvThreeHomeView)

        val flCappingGuestContent = inflate.findViewById<FrameLayout>(R.id.flCappingGuestContent)
        val flCappingHomeContent = inflate.findViewById<FrameLayout>(R.id.flCappingHomeContent)
        val llCappingGuestTextContent = inflate.findViewById<LinearLayout>(R.id.llCappingGuestTextContent)
        val llCappingHomeTextContent = inflate.findViewById<LinearLayout>(R.id.llCappingHomeTextContent)
        val tvCappingGuestName = inflate.findViewById<TextView>(R.id.tvCappingGuestName)
        val tvCappingHomeName = inflate.findViewById<TextView>(R.id.tvCappingHomeName)

        // Only one side's container for the chosen kind is shown, picked by isHome. Every other
        // container is set to GONE, so only one shot graphic appears.
        when (start) {
            "2003", "3003", "2013", "3013" -> {//三分投篮
                flTwoGoalGuestContent.visibility = View.GONE
                flTwoGoalHomeContent.visibility = View.GONE
                flThreeGoalGuestContent.visibility = if (isHome) View.GONE else View.VISIBLE
                flThreeGoalHomeContent.visibility = if (isHome) View.VISIBLE else View.GONE
                flCappingGuestContent.visibility = View.GONE
                flCappingHomeContent.visibility = View.GONE
                // Both name and description fields are filled whatever the side, so the hidden
                // side is ready but never shown.
                tvThreeGuestName.text = DetailsBasketBallActivity.mGuestName
                tvThreeHomeName.text = DetailsBasketBallActivity.mHomeName
                // 2003 and 3003 take the missed-three text and the "lost" gifs, and 2013 and 3013
                // take the made-three text. Example: "3013" shows the guest container with the
                // made-three caption.
                when (start) {
                    "3003", "2003" -> {//三分投篮失败
                        tvThreeGuestDesc.text = getStr(R.string.basket_anmin_goal_lost_3_text)
                        tvThreeHomeDesc.text = getStr(R.string.basket_anmin_goal_lost_3_text)
                        gvThreeGuestView.setImageResource(R.mipmap.basketball_event_ball_goal_3_score_right_lost)
                        gvThreeHomeView.setImageResource(R.mipmap.basketball_event_ball_goal_3_score_left_lost)
                    }
                    else -> {//三分投篮命中
                        tvThreeGuestDesc.text = getStr(R.string.basket_anmin_goal_win_3_text)
                        tvThreeHomeDesc.text = getStr(R.string.basket_anmin_goal_win_3_text)
                        gvThreeGuestView.setImageResource(R.mipmap.basketball_event_ball_goal_3_score_right)
                        gvThreeHomeView.setImageResource(R.mipmap.basketball_event_ball_goal_3_score_left)
                    }
                }
                // The caption appears 2000 ms after the view is built. If the view is replaced
                // first, the runnable still runs against the detached layout unless cleanHandler
                // has removed it.
                handler_2.postDelayed(inShootViewRunnable2(llThreeGuestTextContent, isHome, llThreeHomeTextContent), 2000)
            }
            "2001", "2002", "3001", "3002", "2011", "2012", "3011", "3012" -> {//两分投篮 罚球
                flTwoGoalGuestContent.visibility = if (isHome) View.GONE else View.VISIBLE
                flTwoGoalHomeContent.visibility = if (isHome) View.VISIBLE else View.GONE
                flThreeGoalGuestContent.visibility = View.GONE
                flThreeGoalHomeContent.visibility = View.GONE
                flCappingGuestContent.visibility = View.GONE
                flCappingHomeContent.visibility = View.GONE
                tvTwoGuestName.text = DetailsBasketBallActivity.mGuestName
                tvTwoHomeName.text = DetailsBasketBallActivity.mHomeName
                // 2001/3001 are free-throw misses and 2002/3002 are two-point misses; both use the
                // "lost" gifs. Free-throw results also show the miss or hit icon, while two-point
                // results hide it.
                when (start) {
                    "3001", "2001", "3002", "2002" -> {//未命中
                        gvTwoGuestView.setImageResource(R.mipmap.basketball_event_ball_goal_2_score_right_lost)
                        gvTwoHomeView.setImageResource(R.mipmap.basketball_event_ball_goal_2_score_left_lost)
                        when (start) {
                            "2002", "3002" -> {//两分投篮失败
                                tvTwoGuestDesc.text = getStr(R.string.basket_anmin_goal_lost_2_text)
                                tvTwoHomeDesc.text = getStr(R.string.basket_anmin_goal_lost_2_text)
                                tvTwoGuestIcon.visibility = View.GONE
                                tvTwoHomeIcon.visibility = View.GONE
                            }
                            else -> {//罚球失败
                                tvTwoGuestDesc.text = getStr(R.string.basket_anmin_fa_score_lost_text)
                                tvTwoHomeDesc.text = getStr(R.string.basket_anmin_fa_score_lost_text)
                                tvTwoGuestIcon.visibility = View.VISIBLE
                                tvTwoHomeIcon.visibility = View.VISIBLE
                                tvTwoGuestIcon.setImageResource(R.mipmap.icon_weizhong)
                                tvTwoHomeIcon.setImageResource(R.mipmap.icon_weizhong)
                            }
                        }
                    }
                    "2011", "2012", "3011", "3012" -> {//命中
                        // 2011/3011 are free-throw hits that show the hit icon, and 2012/3012 are
                        // two-point hits with the icon hidden.
                        gvTwoGuestView.setImageResource(R.mipmap.basketball_event_ball_goal_2_score_right)
                        gvTwoHomeView.setImageResource(R.mipmap.basketball_event_ball_goal_2_score_left)

                        when (start) {
                            "2012", "3012" -> {//两分投篮命中
                                tvTwoGuestDesc.text = getStr(R.string.basket_anmin_goal_win_2_text)
                                tvTwoHomeDesc.text = getStr(R.string.basket_anmin_goal_win_2_text)
                                tvTwoGuestIcon.visibility = View.GONE
                                tvTwoHomeIcon.visibility = View.GONE
                            }
                            "2011", "3011" -> {//罚球命中
                                tvTwoGuestDesc.text = getStr(R.string.basket_anmin_fa_score_text)
                                tvTwoHomeDesc.text = getStr(R.string.basket_anmin_fa_score_text)
                                tvTwoGuestIcon.visibility = View.VISIBLE
                                tvTwoHomeIcon.visibility = View.VISIBLE
                                tvTwoGuestIcon.setImageResource(R.mipmap.icon_zhong)
                                tvTwoHomeIcon.setImageResource(R.mipmap.icon_zhong)
                            }
                        }
                    }
                    "2021", "2022", "2023", "3021", "3022", "3023" -> {
                        gvTwoGuestView.setImageResource(R.mipmap.basketball_event_ball_goal_2_score_right_line)
                        gvTwoHomeView.setImageResource(R.mipmap.basketball_event_ball_goal_2_score_left_line)
                    }
                }
                // Same 2000 ms caption delay as the three-point case.
                handler_2.postDelayed(inShootViewRunnable1(llTwoGuestTextContent, isHome, llTwoHomeTextContent), 2000)
            }
            "2052", "3052" -> {
                // This branch shows only the capping container for the chosen side and uses
                // neither gif.
                flTwoGoalGuestContent.visibility = View.GONE
                flTwoGoalHomeContent.visibility = View.GONE
                flThreeGoalGuestContent.visibility = View.GONE
                flThreeGoalHomeContent.visibility = View.GONE
                flCappingGuestContent.visibility = if (isHome) View.GONE else View.VISIBLE
                flCappingHomeContent.visibility = if (isHome) View.VISIBLE else View.GONE
                tvCappingGuestName.text = DetailsBasketBallActivity.mGuestName
                tvCappingHomeName.text = DetailsBasketBallActivity.mHomeName

                // Same 2000 ms delay, applied to the capping caption.
                handler_2.postDelayed(inShootViewRunnable3(llCappingGuestTextContent, isHome, llCappingHomeTextContent), 2000)
            }
            else -> {
            }
        }
        // The caller adds this view to flAnimContent. The delayed runnable keeps its own
        // references to the caption containers.
        return inflate
    }


    // 延时后显示进攻方的文字说明
    private fun inShootViewRunnable3(llTwoGuestTextContent: LinearLayout, isHome: Boolean, llTwoHomeTextContent: LinearLayout): Runnable {
        // Shows the caption of the attacking side only and hides the other side's caption. The
        // three runnable builders have identical bodies and differ only in which containers the
        // caller passes in.
        return Runnable {
            llTwoGuestTextContent.visibility = if (isHome) View.GONE else View.VISIBLE
            llTwoHomeTextContent.visibility = if (isHome) View.VISIBLE else View.GONE
        }
    }

    private fun inShootViewRunnable1(llTwoGuestTextContent: LinearLayout, isHome: Boolean, llTwoHomeTextContent: LinearLayout): Runnable {
        return Runnable {
            llTwoGuestTextContent.visibility = if (isHome) View.GONE else View.VISIBLE
            llTwoHomeTextContent.visibility = if (isHome) View.VISIBLE else View.GONE
        }
    }

    private fun inShootViewRunnable2(llTwoGuestTextContent: LinearLayout, isHome: Boolean, llTwoHomeTextContent: LinearLayout): Runnable {
        return Runnable {
            llTwoGuestTextContent.visibility = if (isHome) View.GONE else View.VISIBLE
            llTwoHomeTextContent.visibility = if (isHome) View.VISIBLE else View.GONE
        }
    }

    /**
     * Views clicked without an id handled here, including a null view, fall through with no
     * effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.switch_head -> {
                // The listener is told the new value after the icon has been swapped.
                isSwitchHead = !isSwitchHead
                ImageLoaderUtils.setImageResId(if (isSwitchHead) R.mipmap.lock_open else R.mipmap.lock_close, switchHead!!)
                if (null != animationDatailsListener) {
                    animationDatailsListener?.switchHead(isSwitchHead)
                }
            }
            R.id.switch_barrage -> {
                isSwitchBarrage = !isSwitchBarrage
                ImageLoaderUtils.setImageResId(if (isSwitchBarrage) R.mipmap.danmu_open else R.mipmap.danmu_close, switchBarrage!!)

                if (null != animationDatailsListener) {
                    animationDatailsListener?.switchBarrage(isSwitchBarrage)
                }
            }
            // Opens the group list for this match with its thirdId; the extra is null if
            // updateData has not yet set match.
            R.id.group_list -> {
                val intent = Intent(context, GroupCurrentMatchListActivity::class.java)
                intent.putExtra("thirdId", match?.thirdId)
                context.startActivity(intent)
            }
            // Tapping promotion_imag does nothing.
            R.id.promotion_imag -> {
            }
            R.id.llAnimBtnContent -> {//切换到动画直播
                // Redraws from the current bean first, so the status checked below is the latest
                // one. updateData also hides the button row once either panel is visible.
                updateData(null)
                ImageLoaderUtils.setImageResId(R.mipmap.basketball_animation_bg, ivAnimationBg)
                // The score panel and all buttons are hidden before one of the two panels is
                // chosen.
                ll_over_score_content.visibility = View.GONE
                llBtnContent.visibility = View.GONE
                llAnimBtnContent.visibility = View.GONE
                llVideoBtnContent.visibility = View.GONE
                var isVisibility = true
                // For statuses -5..0 (not started, ended or abnormal) the static new panel is
                // shown in place of the animation. Any other status, or a null match, allows the
                // WebView.
                if (null != match) {
                    when (match?.matchStatus) {
                        in -5..0 -> {
                            llOverNewContent.visibility = View.VISIBLE
                            isVisibility = false
                        }
                        else -> {
                            llOverNewContent.visibility = View.GONE
                            isVisibility = true
                        }
                    }
                }
                // Loads only when live, when an animation URL exists, and when none is already
                // loaded. A second tap while loaded leaves the existing page as it is.
                if (isVisibility && !TextUtils.isEmpty(match?.animaUrl) && !isLoadingAnim) {
                    flAnimWebViewContent.visibility = View.VISIBLE
                    ivLoadingView.visibility = View.VISIBLE
                    // animaUrl is stored encrypted and decrypted just before loading. The !!
                    // cannot fail because the isEmpty check above has already passed.
                    val animUrl = AESUtil.decrypt(match?.animaUrl!!)
                    L.d("xxxxxx", "animUrl:$animUrl")
                    // Built with the application context rather than this view's context, and
                    // added once, so later switches reuse the same WebView.
                    if (webViewAnim == null) {
                        webViewAnim = WebViewFixed(MyApp.getAppcontext())
                        webViewContent.addView(webViewAnim)
                    }

                    // A long-click listener that returns true consumes the long press, so the
                    // WebView's default long-press handling does not run.
                    webViewAnim!!.isLongClickable = true
                    webViewAnim!!.setOnLongClickListener { true }

                    // Every touch is consumed, so the page itself never gets input. Only
                    // ACTION_DOWN is passed on to viewOnClickListener, once per gesture.
                    webViewAnim!!.setOnTouchListener(object : View.OnTouchListener {
                        override fun onTouch(v: View, event: MotionEvent): Boolean {
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                viewOnClickListener?.onClick()
                            }
                            return true
                        }
                    })
                    // The loading indicator is hidden when the page finishes or reports an error,
                    // so it never stays up after either outcome.
                    webViewAnim!!.webViewClient = object : BaseWebViewClient() {
                        override fun onPageFinished(view: WebView, url: String) {
                            ivLoadingView.visibility = View.GONE
                        }

                        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                            ivLoadingView.visibility = View.GONE
                        }
                    }
                    // Runs a script that clears localStorage in the WebView's current page before
                    // the animation URL is requested.
                    webViewAnim!!.loadUrl("javascript:localStorage.clear()")

                    webViewAnim!!.loadUrl(animUrl)
                    // Set after loadUrl returns, not after the page finishes, so a failed load
                    // also blocks reloads until closeLiveScoreContent.
                    isLoadingAnim = true
                }
            }
            R.id.llVideoBtnContent -> {
                //是否已开始比赛
                if (isStart) {
                    // Video is allowed only after updateData has seen a live status. Before that a
                    // centered toast is shown instead.
                    animationDatailsListener?.switchVideo()
                } else {
                    ToastUtils.toastCenter(R.string.basket_details_not_start)
                }
            }
        }
    }

    /**
     * Left empty because handler_2 here only runs posted runnables, so no Message ever needs
     * handling.
     */
    override fun handlerMessage(msg: Message) {

    }


    /**
     * Meant for teardown. It drops pending caption runnables, stops and destroys the WebView, and
     * detaches it from its container. webViewAnim keeps its reference afterwards.
     */
    fun cleanHandler() {
        handler_2.removeCallbacksAndMessages(null)
        if (webViewAnim != null) {
            webViewAnim!!.stopLoading()
            webViewAnim!!.removeAllViews()
            webViewAnim!!.destroy()
        }
        webViewContent.removeAllViews()
    }

    /**
     * 隐藏图标开关
     */
    fun setHideIcon() {
        // Hides both toggle icons; their state flags and the listener are left untouched.
        switchHead!!.visibility = View.GONE
        switchBarrage!!.visibility = View.GONE
    }

    /**
     * 关闭实况直播内容
     * @return 没有可关闭的内容时返回 true
     */
    fun closeLiveScoreContent(): Boolean {
        // First closes the animation panel if it is open. It restores the score panel and buttons
        // and clears isLoadingAnim so the next tap reloads the page. match must be non-null here.
        if (flAnimWebViewContent.visibility == View.VISIBLE) {
            flAnimWebViewContent.visibility = View.GONE
            ll_over_score_content.visibility = View.VISIBLE
            llBtnContent.visibility = View.VISIBLE
            llAnimBtnContent.visibility = View.VISIBLE
            llVideoBtnContent.visibility = if (match!!.hasvideo) View.VISIBLE else View.GONE
            ImageLoaderUtils.setImageResId(R.mipmap.basketball_animation_vs_bg, ivAnimationBg)
            isLoadingAnim = false
            return false
        } else if (ll_over_score_content.visibility == View.GONE || llOverNewContent.visibility == View.VISIBLE) {
            // Otherwise it closes the static not-live panel, or any state where the score panel is
            // hidden, and restores the default layout.
            llOverNewContent.visibility = View.GONE
            ll_over_score_content.visibility = View.VISIBLE
            llBtnContent.visibility = View.VISIBLE
            llAnimBtnContent.visibility = View.VISIBLE
            llVideoBtnContent.visibility = if (match!!.hasvideo) View.VISIBLE else View.GONE
            ImageLoaderUtils.setImageResId(R.mipmap.basketball_animation_vs_bg, ivAnimationBg)
            return false
        }

        // Nothing was open to close, which tells the caller it can handle the back action itself.
        return true
    }
}
