/*
 * Drives a match header and an animated pitch for one football match. setMatchInfo stores the
 * match detail and picks a not-started, finished or live layout from liveStatus; for live matches
 * it also replays the newest live events, starts the clock and fills the penalty-shootout strip.
 * After that the host feeds each new live event to updateAnimation, which updates the clock,
 * injury time and score, maps the event code to a display code and passes it to showGifAnimation,
 * whose dispatch calls at most one panel method directly. Free-kick, corner and goal-kick events
 * post delayed runnables on the shared handler; these read playInfo, isHomeFreeKick,
 * isGuestFreeKick, isPlayFalseAnimRegion and the four isPlayFalseAnimTo flags, so later events can
 * change or cancel what the runnables show. updateAnimation does nothing until setMatchInfo has
 * stored a third id and a detail, and cleanHandler drops pending runnables and destroys the
 * optional WebView animation.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MathchStatisInfo
import com.melvavio.data.bean.scorelistfootballbean.EventDialogBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.utils.AESUtil
import com.melvavio.data.utils.L
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.groupcenter.activity.GroupCurrentMatchListActivity
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.AnimationDatailsListener
import com.melvavio.newscore.listener.ScoreChangerListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FootBallSocketUtils
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import pl.droidsonroids.gif.GifImageView

/**
 * 足球动画
 * Full-screen football animation layer. It is itself the click listener for its header and team
 * views, and it receives messages through HandlerUtils.
 * Shows one match-event panel at a time. Each inFate method sets every panel's visibility, so a
 * new panel must be hidden in every method or it stays on screen after a different event.
 */
class AnimationFootBallFrameLayout @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(mContext, attrs, defStyleAttr), View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    // 绑定控件
    @BindView(R.id.ivCloseAnim)
    lateinit var closeAnimView: ImageView

    /**
     * Holds the web-animation area. playerWebViewAnim shows it only when it has a URL to load, and
     * cleanWebViewH5Anim, animChangerChoose(true), the not-started/finished branch of setMatchInfo
     * and setOverScoreShow all hide it.
     */
    @BindView(R.id.flAnimWebViewContent)
    lateinit var flAnimWebViewContent: FrameLayout

    /**
     * Pitch area for the GIF event panels. setStartScoreShow shows it only when sourceType is 1,
     * while the not-started, finished and over-score paths hide it.
     */
    @BindView(R.id.fl_anim_content)
    lateinit var fl_anim_content: FrameLayout

    /**
     * Only the out-of-play codes 1066 and 2090 load an image here; code 228 clears it.
     */
    @BindView(R.id.gifBaseline)
    lateinit var gifBaseline: GifImageView

    /**
     * Background GIF layer of the event panels. Each panel method either loads its own image here
     * or clears it, so a previous event's background does not carry over to a new panel.
     */
    @BindView(R.id.gifViewOne)
    lateinit var gifViewOne: GifImageView

    /**
     * Foreground GIF layer. Most panel methods set it from the event code, while the control and
     * ball-cut-off panels and the VAR-style start codes clear it.
     */
    @BindView(R.id.gifViewTwo)
    lateinit var gifViewTwo: GifImageView

    /**
     * Loaded once in initView. Its container ll_cheer_content is shown only for the scored-penalty
     * codes 1029 and 2053.
     */
    @BindView(R.id.gif_cheer)
    lateinit var gif_cheer: GifImageView

    /**
     * Opens the group match list for mThirdId. setMatchInfo and updateAnimation hide it once the
     * match is over, and setHideIcon and setCloseIcon hide it on demand.
     */
    @BindView(R.id.group_list)
    lateinit var groupList: ImageView

    @BindView(R.id.ivCardGuestIcon)
    lateinit var ivCardGuestIcon: ImageView

    @BindView(R.id.ivCardHomeIcon)
    lateinit var ivCardHomeIcon: ImageView

    @BindView(R.id.ivCourtBg)
    lateinit var ivCourtBg: ImageView

    /**
     * Guest penalty slot 1. initView adds the sixteen guest slots to kickGuestViews in number
     * order, so list index i drives slot i + 1.
     */
    @BindView(R.id.ivGuestBallAdd_1)
    lateinit var ivGuestBallAdd_1: ImageView

    @BindView(R.id.ivGuestBallAdd_10)
    lateinit var ivGuestBallAdd_10: ImageView

    @BindView(R.id.ivGuestBallAdd_11)
    lateinit var ivGuestBallAdd_11: ImageView

    @BindView(R.id.ivGuestBallAdd_12)
    lateinit var ivGuestBallAdd_12: ImageView

    @BindView(R.id.ivGuestBallAdd_13)
    lateinit var ivGuestBallAdd_13: ImageView

    @BindView(R.id.ivGuestBallAdd_14)
    lateinit var ivGuestBallAdd_14: ImageView

    @BindView(R.id.ivGuestBallAdd_15)
    lateinit var ivGuestBallAdd_15: ImageView

    @BindView(R.id.ivGuestBallAdd_16)
    lateinit var ivGuestBallAdd_16: ImageView

    @BindView(R.id.ivGuestBallAdd_2)
    lateinit var ivGuestBallAdd_2: ImageView

    @BindView(R.id.ivGuestBallAdd_3)
    lateinit var ivGuestBallAdd_3: ImageView

    @BindView(R.id.ivGuestBallAdd_4)
    lateinit var ivGuestBallAdd_4: ImageView

    @BindView(R.id.ivGuestBallAdd_5)
    lateinit var ivGuestBallAdd_5: ImageView

    @BindView(R.id.ivGuestBallAdd_6)
    lateinit var ivGuestBallAdd_6: ImageView

    @BindView(R.id.ivGuestBallAdd_7)
    lateinit var ivGuestBallAdd_7: ImageView

    @BindView(R.id.ivGuestBallAdd_8)
    lateinit var ivGuestBallAdd_8: ImageView

    @BindView(R.id.ivGuestBallAdd_9)
    lateinit var ivGuestBallAdd_9: ImageView

    /**
     * Home penalty slot 1 and the first entry of kickHomeViews; it follows the same index rule as
     * the guest slots.
     */
    @BindView(R.id.ivHomeBallAdd_1)
    lateinit var ivHomeBallAdd_1: ImageView

    @BindView(R.id.ivHomeBallAdd_10)
    lateinit var ivHomeBallAdd_10: ImageView

    @BindView(R.id.ivHomeBallAdd_11)
    lateinit var ivHomeBallAdd_11: ImageView

    @BindView(R.id.ivHomeBallAdd_12)
    lateinit var ivHomeBallAdd_12: ImageView

    @BindView(R.id.ivHomeBallAdd_13)
    lateinit var ivHomeBallAdd_13: ImageView

    @BindView(R.id.ivHomeBallAdd_14)
    lateinit var ivHomeBallAdd_14: ImageView

    @BindView(R.id.ivHomeBallAdd_15)
    lateinit var ivHomeBallAdd_15: ImageView

    @BindView(R.id.ivHomeBallAdd_16)
    lateinit var ivHomeBallAdd_16: ImageView

    @BindView(R.id.ivHomeBallAdd_2)
    lateinit var ivHomeBallAdd_2: ImageView

    @BindView(R.id.ivHomeBallAdd_3)
    lateinit var ivHomeBallAdd_3: ImageView

    @BindView(R.id.ivHomeBallAdd_4)
    lateinit var ivHomeBallAdd_4: ImageView

    @BindView(R.id.ivHomeBallAdd_5)
    lateinit var ivHomeBallAdd_5: ImageView

    @BindView(R.id.ivHomeBallAdd_6)
    lateinit var ivHomeBallAdd_6: ImageView

    @BindView(R.id.ivHomeBallAdd_7)
    lateinit var ivHomeBallAdd_7: ImageView

    @BindView(R.id.ivHomeBallAdd_8)
    lateinit var ivHomeBallAdd_8: ImageView

    @BindView(R.id.ivHomeBallAdd_9)
    lateinit var ivHomeBallAdd_9: ImageView

    /**
     * Loading placeholder over the web animation. The WebViewClient hides it when the page
     * finishes or reports an error.
     */
    @BindView(R.id.ivLoadingView)
    lateinit var ivLoadingView: ImageView

    /**
     * This is a ProgressBar despite its name. matchTimeStart shows it only in states 1 and 3;
     * every other handled state, and halftime code 1 in updateAnimation, hide it.
     */
    @BindView(R.id.iv_second_icon)
    lateinit var ivSecondIcon: ProgressBar

    /**
     * Icon of the VAR and injury-time row. inFateStart loads it only for codes 102, 105, 260 and
     * 535.
     */
    @BindView(R.id.ivVarIcon)
    lateinit var ivVarIcon: ImageView

    @BindView(R.id.iv_guest_icon)
    lateinit var iv_guest_icon: ImageView

    @BindView(R.id.iv_head_guest_icon)
    lateinit var iv_head_guest_icon: ImageView

    @BindView(R.id.iv_head_home_icon)
    lateinit var iv_head_home_icon: ImageView

    @BindView(R.id.iv_home_icon)
    lateinit var iv_home_icon: ImageView

    /**
     * Panel for the ceremony codes 133, 134, 136 and 137, which inFateBallAdmission shows.
     */
    @BindView(R.id.llApproachContent)
    lateinit var llApproachContent: LinearLayout

    /**
     * Attack panel shown by inFateControl. The delayed fallbacks after corners, goal kicks and
     * free kicks also end on this panel.
     */
    @BindView(R.id.llAttackContent)
    lateinit var llAttackContent: LinearLayout

    /**
     * Penalty-shootout strip. It is made visible only at the same point where isKickState becomes
     * true. setOverScoreShow and the not-started/finished branch hide it again.
     */
    @BindView(R.id.llBallAddMoreContent)
    lateinit var llBallAddMoreContent: LinearLayout

    /**
     * Out-of-play panel that inFateBallOutLine uses for codes 228, 1066 and 2090.
     */
    @BindView(R.id.llBaselineContent)
    lateinit var llBaselineContent: LinearLayout

    @BindView(R.id.llBaselineGifContent)
    lateinit var llBaselineGifContent: LinearLayout

    /**
     * Card panel of inFateROrY, which also covers the whistle and substitution codes.
     */
    @BindView(R.id.llCardContent)
    lateinit var llCardContent: LinearLayout

    @BindView(R.id.llCardGuestContent)
    lateinit var llCardGuestContent: LinearLayout

    @BindView(R.id.llCardHomeContent)
    lateinit var llCardHomeContent: LinearLayout

    /**
     * Ball-control panel of inFateBallControl, used for codes 1051 and 2075.
     */
    @BindView(R.id.llControlContent)
    lateinit var llControlContent: FrameLayout

    @BindView(R.id.llControlGuestContent)
    lateinit var llControlGuestContent: LinearLayout

    @BindView(R.id.llControlHomeContent)
    lateinit var llControlHomeContent: LinearLayout

    /**
     * Corner panel. inFateCorner chooses between its two layouts from mThirdId rather than from
     * the event.
     */
    @BindView(R.id.llCornerContent)
    lateinit var llCornerContent: FrameLayout

    @BindView(R.id.llCornerContentOne)
    lateinit var llCornerContentOne: LinearLayout

    @BindView(R.id.llCornerContentTwo)
    lateinit var llCornerContentTwo: LinearLayout

    @BindView(R.id.llCornerGuestContentOne)
    lateinit var llCornerGuestContentOne: LinearLayout

    @BindView(R.id.llCornerGuestContentTwo)
    lateinit var llCornerGuestContentTwo: LinearLayout

    @BindView(R.id.llCornerHomeContentOne)
    lateinit var llCornerHomeContentOne: LinearLayout

    @BindView(R.id.llCornerHomeContentTwo)
    lateinit var llCornerHomeContentTwo: LinearLayout

    /**
     * Free-kick sub-layout used when the position value is the plain FK. FK1, FK2, FK3L, FK3R and
     * FK4 each have their own sub-layout below.
     */
    @BindView(R.id.llFK0Content)
    lateinit var llFK0Content: LinearLayout

    @BindView(R.id.llFK0GuestContent)
    lateinit var llFK0GuestContent: LinearLayout

    @BindView(R.id.llFK0HomeContent)
    lateinit var llFK0HomeContent: LinearLayout

    @BindView(R.id.llFK1Content)
    lateinit var llFK1Content: LinearLayout

    @BindView(R.id.llFK1GuestContent)
    lateinit var llFK1GuestContent: LinearLayout

    @BindView(R.id.llFK1HomeContent)
    lateinit var llFK1HomeContent: LinearLayout

    @BindView(R.id.llFK2Content)
    lateinit var llFK2Content: LinearLayout

    @BindView(R.id.llFK2GuestContent)
    lateinit var llFK2GuestContent: LinearLayout

    @BindView(R.id.llFK2HomeContent)
    lateinit var llFK2HomeContent: LinearLayout

    @BindView(R.id.llFK3LContent)
    lateinit var llFK3LContent: LinearLayout

    @BindView(R.id.llFK3LGuestContent)
    lateinit var llFK3LGuestContent: LinearLayout

    @BindView(R.id.llFK3LHomeContent)
    lateinit var llFK3LHomeContent: LinearLayout

    @BindView(R.id.llFK3RContent)
    lateinit var llFK3RContent: LinearLayout

    @BindView(R.id.llFK3RGuestContent)
    lateinit var llFK3RGuestContent: LinearLayout

    @BindView(R.id.llFK3RHomeContent)
    lateinit var llFK3RHomeContent: LinearLayout

    @BindView(R.id.llFK4Content)
    lateinit var llFK4Content: LinearLayout

    @BindView(R.id.llFK4GuestContent)
    lateinit var llFK4GuestContent: LinearLayout

    @BindView(R.id.llFK4HomeContent)
    lateinit var llFK4HomeContent: LinearLayout

    /**
     * Container of all free-kick sub-layouts. inFateFreeKickFk shows it and makes one sub-layout
     * visible when fk is one of the six known values.
     */
    @BindView(R.id.llFKContent)
    lateinit var llFKContent: FrameLayout

    /**
     * Panel for codes 1053 and 2077, which inFateGoalDoor shows.
     */
    @BindView(R.id.llGoalDoorContent)
    lateinit var llGoalDoorContent: LinearLayout

    @BindView(R.id.llGoalDoorGuestContent)
    lateinit var llGoalDoorGuestContent: LinearLayout

    @BindView(R.id.llGoalDoorHomeContent)
    lateinit var llGoalDoorHomeContent: LinearLayout

    /**
     * Second-row container for penalties 9 to 16. Both side rows appear once either side has more
     * than eight entries in its kick list.
     */
    @BindView(R.id.llGuestBallAddMoreContent)
    lateinit var llGuestBallAddMoreContent: LinearLayout

    @BindView(R.id.llHomeBallAddMoreContent)
    lateinit var llHomeBallAddMoreContent: LinearLayout

    /**
     * Panel for the penalty codes, which inFatePenalty shows.
     */
    @BindView(R.id.llKickContent)
    lateinit var llKickContent: FrameLayout

    @BindView(R.id.llKickGuestOneContent)
    lateinit var llKickGuestOneContent: LinearLayout

    @BindView(R.id.llKickGuestTwoContent)
    lateinit var llKickGuestTwoContent: LinearLayout

    @BindView(R.id.llKickHomeOneContent)
    lateinit var llKickHomeOneContent: LinearLayout

    @BindView(R.id.llKickHomeTwoContent)
    lateinit var llKickHomeTwoContent: LinearLayout

    @BindView(R.id.llKickOneContent)
    lateinit var llKickOneContent: LinearLayout

    @BindView(R.id.llKickTwoContent)
    lateinit var llKickTwoContent: LinearLayout

    /**
     * Offside panel for codes 1043 and 2067.
     */
    @BindView(R.id.llOffsideContent)
    lateinit var llOffsideContent: LinearLayout

    @BindView(R.id.llOffsideGuestContent)
    lateinit var llOffsideGuestContent: LinearLayout

    @BindView(R.id.llOffsideHomeContent)
    lateinit var llOffsideHomeContent: LinearLayout

    /**
     * Panel that inFateGoalOut shows for codes 1054 and 2078.
     */
    @BindView(R.id.llOutOfContent)
    lateinit var llOutOfContent: FrameLayout

    @BindView(R.id.llOutOfGuestContent)
    lateinit var llOutOfGuestContent: LinearLayout

    @BindView(R.id.llOutOfHomeContent)
    lateinit var llOutOfHomeContent: LinearLayout

    /**
     * Shot panel of inShootZheng. Its two inner layouts split the shot codes between them.
     */
    @BindView(R.id.llShootContent)
    lateinit var llShootContent: FrameLayout

    @BindView(R.id.llShootContentOne)
    lateinit var llShootContentOne: LinearLayout

    @BindView(R.id.llShootContentTwo)
    lateinit var llShootContentTwo: LinearLayout

    @BindView(R.id.llShootGuestContent)
    lateinit var llShootGuestContent: LinearLayout

    @BindView(R.id.llShootGuestContentTwo)
    lateinit var llShootGuestContentTwo: LinearLayout

    @BindView(R.id.llShootHomeContent)
    lateinit var llShootHomeContent: LinearLayout

    @BindView(R.id.llShootHomeContentTwo)
    lateinit var llShootHomeContentTwo: LinearLayout

    /**
     * Panel for codes 1058 and 2082, which inFateBallCutOff shows.
     */
    @BindView(R.id.llSnatchContent)
    lateinit var llSnatchContent: LinearLayout

    @BindView(R.id.llSnatchGuestContent)
    lateinit var llSnatchGuestContent: LinearLayout

    @BindView(R.id.llSnatchHomeContent)
    lateinit var llSnatchHomeContent: LinearLayout

    /**
     * Panel that inFateStart shows for the start, pause, end, stoppage and VAR codes.
     */
    @BindView(R.id.llVarContent)
    lateinit var llVarContent: LinearLayout

    @BindView(R.id.llVarIconContent)
    lateinit var llVarIconContent: LinearLayout

    /**
     * Cheer overlay that showGifAnimation toggles on every call.
     */
    @BindView(R.id.ll_cheer_content)
    lateinit var ll_cheer_content: LinearLayout

    /**
     * Waiting panel. showGifAnimation shows it only for display code -1111, and setStartScoreShow
     * shows it for any source other than 1.
     */
    @BindView(R.id.ll_not_anim)
    lateinit var ll_not_anim: LinearLayout

    /**
     * Header for not-started and finished matches. setStartScoreShow swaps it for
     * ll_score_content.
     */
    @BindView(R.id.ll_over_score_content)
    lateinit var ll_over_score_content: LinearLayout

    /**
     * Live header with the clock and score. setStartScoreShow shows it, and the
     * not-started/finished paths hide it.
     */
    @BindView(R.id.ll_score_content)
    lateinit var ll_score_content: LinearLayout

    @BindView(R.id.ll_liansai)
    lateinit var mLiansai: LinearLayout

    /**
     * Shown only when the detail's own sourceType is 1; otherwise it is invisible but keeps its
     * space. A click is passed to viewOnClickListener.
     */
    @BindView(R.id.promotion_imag)
    lateinit var promotionImag: ImageView

    /**
     * Barrage toggle whose image follows isSwitchBarrage. setCloseIcon replaces its image with a
     * close icon.
     */
    @BindView(R.id.switch_barrage)
    lateinit var switchBarrage: ImageView

    /**
     * Header lock toggle whose image follows isSwitchHead, set either by clicks or by setData.
     */
    @BindView(R.id.switch_head)
    lateinit var switchHead: ImageView

    @BindView(R.id.tvApproachDesc)
    lateinit var tvApproachDesc: TextView

    @BindView(R.id.tvAttackDesc)
    lateinit var tvAttackDesc: TextView

    @BindView(R.id.tvAttackName)
    lateinit var tvAttackName: TextView

    /**
     * Shootout score in the form "home : guest". Both setKick methods rewrite it from
     * kickHomeScore and kickGuestScore.
     */
    @BindView(R.id.tvBallAddScore)
    lateinit var tvBallAddScore: TextView

    @BindView(R.id.tvBaselineDesc)
    lateinit var tvBaselineDesc: TextView

    @BindView(R.id.tvCardGuestDesc)
    lateinit var tvCardGuestDesc: TextView

    @BindView(R.id.tvCardGuestName)
    lateinit var tvCardGuestName: TextView

    @BindView(R.id.tvCardHomeDesc)
    lateinit var tvCardHomeDesc: TextView

    @BindView(R.id.tvCardHomeName)
    lateinit var tvCardHomeName: TextView

    @BindView(R.id.tvControlGuestName)
    lateinit var tvControlGuestName: TextView

    @BindView(R.id.tvControlHomeName)
    lateinit var tvControlHomeName: TextView

    @BindView(R.id.tvCornerGuestOneDesc)
    lateinit var tvCornerGuestOneDesc: TextView

    @BindView(R.id.tvCornerGuestOneName)
    lateinit var tvCornerGuestOneName: TextView

    @BindView(R.id.tvCornerGuestOneTime)
    lateinit var tvCornerGuestOneTime: TextView

    @BindView(R.id.tvCornerGuestTwoDesc)
    lateinit var tvCornerGuestTwoDesc: TextView

    @BindView(R.id.tvCornerGuestTwoName)
    lateinit var tvCornerGuestTwoName: TextView

    @BindView(R.id.tvCornerGuestTwoTime)
    lateinit var tvCornerGuestTwoTime: TextView

    @BindView(R.id.tvCornerHomeOneName)
    lateinit var tvCornerHomeOneName: TextView

    @BindView(R.id.tvCornerHomeOneTime)
    lateinit var tvCornerHomeOneTime: TextView

    @BindView(R.id.tvCornerHomeTwoDesc)
    lateinit var tvCornerHomeTwoDesc: TextView

    @BindView(R.id.tvCornerHomeTwoName)
    lateinit var tvCornerHomeTwoName: TextView

    @BindView(R.id.tvCornerHomeTwoTime)
    lateinit var tvCornerHomeTwoTime: TextView

    @BindView(R.id.tvFK0GuestName)
    lateinit var tvFK0GuestName: TextView

    @BindView(R.id.tvFK0GuestTime)
    lateinit var tvFK0GuestTime: TextView

    @BindView(R.id.tvFK0HomeName)
    lateinit var tvFK0HomeName: TextView

    @BindView(R.id.tvFK0HomeTime)
    lateinit var tvFK0HomeTime: TextView

    @BindView(R.id.tvFK1GuestName)
    lateinit var tvFK1GuestName: TextView

    @BindView(R.id.tvFK1GuestTime)
    lateinit var tvFK1GuestTime: TextView

    @BindView(R.id.tvFK1HomeName)
    lateinit var tvFK1HomeName: TextView

    @BindView(R.id.tvFK1HomeTime)
    lateinit var tvFK1HomeTime: TextView

    @BindView(R.id.tvFK2GuestName)
    lateinit var tvFK2GuestName: TextView

    @BindView(R.id.tvFK2GuestTime)
    lateinit var tvFK2GuestTime: TextView

    @BindView(R.id.tvFK2HomeName)
    lateinit var tvFK2HomeName: TextView

    @BindView(R.id.tvFK2HomeTime)
    lateinit var tvFK2HomeTime: TextView

    @BindView(R.id.tvFK3LGuestName)
    lateinit var tvFK3LGuestName: TextView

    @BindView(R.id.tvFK3LGuestTime)
    lateinit var tvFK3LGuestTime: TextView

    @BindView(R.id.tvFK3LHomeName)
    lateinit var tvFK3LHomeName: TextView

    @BindView(R.id.tvFK3LHomeTime)
    lateinit var tvFK3LHomeTime: TextView

    @BindView(R.id.tvFK3RGuestName)
    lateinit var tvFK3RGuestName: TextView

    @BindView(R.id.tvFK3RGuestTime)
    lateinit var tvFK3RGuestTime: TextView

    @BindView(R.id.tvFK3RHomeName)
    lateinit var tvFK3RHomeName: TextView

    @BindView(R.id.tvFK3RHomeTime)
    lateinit var tvFK3RHomeTime: TextView

    @BindView(R.id.tvFK4GuestName)
    lateinit var tvFK4GuestName: TextView

    @BindView(R.id.tvFK4GuestTime)
    lateinit var tvFK4GuestTime: TextView

    @BindView(R.id.tvFK4HomeName)
    lateinit var tvFK4HomeName: TextView

    @BindView(R.id.tvFK4HomeTime)
    lateinit var tvFK4HomeTime: TextView

    @BindView(R.id.tvGoalDoorGuestName)
    lateinit var tvGoalDoorGuestName: TextView

    @BindView(R.id.tvGoalDoorGuestTime)
    lateinit var tvGoalDoorGuestTime: TextView

    @BindView(R.id.tvGoalDoorHomeName)
    lateinit var tvGoalDoorHomeName: TextView

    @BindView(R.id.tvGoalDoorHomeTime)
    lateinit var tvGoalDoorHomeTime: TextView

    @BindView(R.id.tvKickGuestOneName)
    lateinit var tvKickGuestOneName: TextView

    @BindView(R.id.tvKickGuestTwoDesc)
    lateinit var tvKickGuestTwoDesc: TextView

    @BindView(R.id.tvKickGuestTwoName)
    lateinit var tvKickGuestTwoName: TextView

    @BindView(R.id.tvKickHomeOneName)
    lateinit var tvKickHomeOneName: TextView

    @BindView(R.id.tvKickHomeTwoDesc)
    lateinit var tvKickHomeTwoDesc: TextView

    @BindView(R.id.tvKickHomeTwoName)
    lateinit var tvKickHomeTwoName: TextView

    @BindView(R.id.tv_league_data)
    lateinit var tvLeagueData: TextView

    @BindView(R.id.tv_league_name)
    lateinit var tvLeagueName: TextView

    @BindView(R.id.tvOffsideGuestName)
    lateinit var tvOffsideGuestName: TextView

    @BindView(R.id.tvOffsideGuestTime)
    lateinit var tvOffsideGuestTime: TextView

    @BindView(R.id.tvOffsideHomeName)
    lateinit var tvOffsideHomeName: TextView

    @BindView(R.id.tvOffsideHomeTime)
    lateinit var tvOffsideHomeTime: TextView

    @BindView(R.id.tvOutOfGuestName)
    lateinit var tvOutOfGuestName: TextView

    @BindView(R.id.tvOutOfGuestTime)
    lateinit var tvOutOfGuestTime: TextView

    @BindView(R.id.tvOutOfHomeName)
    lateinit var tvOutOfHomeName: TextView

    @BindView(R.id.tvOutOfHomeTime)
    lateinit var tvOutOfHomeTime: TextView

    @BindView(R.id.tvShootGuestDesc)
    lateinit var tvShootGuestDesc: TextView

    @BindView(R.id.tvShootGuestDescTwo)
    lateinit var tvShootGuestDescTwo: TextView

    @BindView(R.id.tvShootGuestName)
    lateinit var tvShootGuestName: TextView

    @BindView(R.id.tvShootGuestNameTwo)
    lateinit var tvShootGuestNameTwo: TextView

    @BindView(R.id.tvShootGuestTime)
    lateinit var tvShootGuestTime: TextView

    @BindView(R.id.tvShootGuestTimeTwo)
    lateinit var tvShootGuestTimeTwo: TextView

    @BindView(R.id.tvShootHomeDesc)
    lateinit var tvShootHomeDesc: TextView

    @BindView(R.id.tvShootHomeDescTwo)
    lateinit var tvShootHomeDescTwo: TextView

    @BindView(R.id.tvShootHomeName)
    lateinit var tvShootHomeName: TextView

    @BindView(R.id.tvShootHomeNameTwo)
    lateinit var tvShootHomeNameTwo: TextView

    @BindView(R.id.tvShootHomeTime)
    lateinit var tvShootHomeTime: TextView

    @BindView(R.id.tvShootHomeTimeTwo)
    lateinit var tvShootHomeTimeTwo: TextView

    @BindView(R.id.tvSnatchGuestName)
    lateinit var tvSnatchGuestName: TextView

    @BindView(R.id.tvSnatchHomeName)
    lateinit var tvSnatchHomeName: TextView

    @BindView(R.id.tvVarDesc)
    lateinit var tvVarDesc: TextView

    @BindView(R.id.tvVarText)
    lateinit var tvVarText: TextView

    /**
     * setStartScoreShow shows it when the detail has a video. playerWebViewAnim hides it while a
     * page loads, and the page callbacks restore the saved visibility.
     */
    @BindView(R.id.tvVideoBtn)
    lateinit var tvVideoBtn: TextView

    @BindView(R.id.tv_guest_corner)
    lateinit var tv_guest_corner: TextView

    @BindView(R.id.tv_guest_name)
    lateinit var tv_guest_name: TextView

    @BindView(R.id.tv_guest_rc)
    lateinit var tv_guest_rc: TextView

    @BindView(R.id.tv_guest_yc)
    lateinit var tv_guest_yc: TextView

    /**
     * In the not-started header it holds the start date; in finished headers it holds the
     * bracketed half-time score.
     */
    @BindView(R.id.tv_head_data_or_score)
    lateinit var tv_head_data_or_score: TextView

    @BindView(R.id.tv_head_guest_name)
    lateinit var tv_head_guest_name: TextView

    @BindView(R.id.tv_head_home_name)
    lateinit var tv_head_home_name: TextView

    @BindView(R.id.tv_head_match_name)
    lateinit var tv_head_match_name: TextView

    /**
     * Final score "home : guest" in finished headers. It is hidden in the not-started header,
     * which shows tv_head_time instead.
     */
    @BindView(R.id.tv_head_over_score)
    lateinit var tv_head_over_score: TextView

    /**
     * Becomes true after animChangerChoose(false). It makes playerWebViewAnim load switchAnimaUrl
     * instead of animaUrl, and run even during a fast load.
     */
    private var isPlayerWebAnimChanger = false

    /**
     * Listing entry of the match. Besides supplying thirdId, it is read only to build the sound
     * event in updateAnimation.
     */
    private var match: ImmediateMatch? = null

    /**
     * Detail from the last accepted setMatchInfo. updateAnimation returns early while it is null,
     * and several header methods dereference it with !!, so setMatchInfo must run first.
     */
    private var mMatchDetail: MatchDetailBean? = null

    /**
     * Free-kick position from the most recent code-262 event, such as FK1 or FK3L. It is cleared 2
     * seconds after it arrives.
     */
    private var playInfo: String? = null

    /**
     * Third id copied from the listing entry. Besides gating updateAnimation, its integer value
     * divided by 2 picks the corner layout and the side for codes 1039 and 2063, so it must parse
     * as an Int wherever those paths run.
     */
    private var mThirdId: String? = null

    /**
     * Notified on every touch-down on the web animation.
     */
    private var animChangerClickListener: ViewOnClickListener? = null

    /**
     * Notified when the web page finishes or reports an error.
     */
    private var animChangerOverListener: ViewOnClickListener? = null

    /**
     * For sourceType 1, receives the running score, state, half-time score, minute and injury time
     * after each live event, plus one final call with phase -1 at full time.
     */
    private var scoreChangerListener: ScoreChangerListener? = null

    /**
     * Receives the header lock, barrage, close and video clicks.
     */
    private var animationDatailsListener: AnimationDatailsListener? = null

    /**
     * Penalty-shootout mode. setMatchInfo sets it from match status 5 with source 1, and code 18
     * sets it for source 1. While it is true, the shootout codes append to the kick lists and the
     * live score stops following the statistics.
     */
    private var isKickState = false

    /**
     * Set by code 1027 and read by the delayed code-1028 runnable. True selects a
     * position-specific free-kick panel and false the plain FK one; the runnable resets it.
     */
    private var isHomeFreeKick = false

    /**
     * Guest counterpart of isHomeFreeKick: code 2051 sets it, and the code-2052 runnable reads and
     * resets it.
     */
    private var isGuestFreeKick = false

    // Whether the false-alarm animation of each event type is being played
    private var isPlayFalseAnimToCorner = false

    /**
     * Guards the delayed attack panel that follows a positioned free kick (FK1, FK2, FK3L, FK3R or
     * FK4).
     */
    private var isPlayFalseAnimToDangerFreeKick = false

    /**
     * Guards the delayed attack panel that follows a plain FK free kick.
     */
    internal var isPlayFalseAnimToFreeKick = false

    /**
     * Guards the delayed attack panel that follows a goal kick, codes 1054 and 2078.
     */
    internal var isPlayFalseAnimToOut = false


    /**
     * Header lock state. switch_head clicks toggle it and setData sets it; only the clicks report
     * it to animationDatailsListener.
     */
    var isSwitchHead: Boolean = false

    /**
     * Barrage state, toggled by switch_barrage clicks and reported to animationDatailsListener.
     */
    private var isSwitchBarrage = false

    /**
     * Set whenever setStartScoreShow runs and cleared by the not-started/finished branch. For
     * sources other than 1 it turns every later animation into the waiting panel.
     */
    private var isStartMatch = false

    /**
     * Number of scored guest penalties, recounted from kickGuestList on every setKickGuestData
     * call.
     */
    private var kickGuestScore = 0

    /**
     * Number of scored home penalties, recounted from kickHomeList on every setKickHomeData call.
     */
    private var kickHomeScore = 0

    /**
     * Live score "home : guest". For source 1 outside a shootout it comes from the statistics;
     * otherwise it comes from the detail's team scores.
     */
    @BindView(R.id.tv_live_score)
    lateinit var tv_live_score: TextView

    /**
     * Home yellow-card count. Like the other five counters, it is filled either from the
     * statistics by setMatchConductData or from the detail by setMatchOverData.
     */
    @BindView(R.id.tv_home_yc)
    lateinit var tv_home_yc: TextView

    @BindView(R.id.tv_home_rc)
    lateinit var tv_home_rc: TextView

    /**
     * Parent of the WebView, emptied by cleanWebViewH5Anim.
     */
    @BindView(R.id.webViewContent)
    lateinit var webViewContent: FrameLayout

    /**
     * Shown when a web animation starts loading and hidden by animChangerChoose(true).
     */
    @BindView(R.id.videoBtnView)
    lateinit var videoBtnView: View

    /**
     * inFateControl shows this arrow for codes 1024, 1075, 2050 and 2100, and viewAttackTwo for
     * 2048, 2099, 1026 and 1052.
     */
    @BindView(R.id.viewAttackOne)
    lateinit var viewAttackOne: View

    @BindView(R.id.viewAttackTwo)
    lateinit var viewAttackTwo: View

    @BindView(R.id.tv_home_name)
    lateinit var tv_home_name: TextView

    @BindView(R.id.tv_head_time)
    lateinit var tv_head_time: TextView

    /**
     * Shows the half-time score from halftime onward and is hidden while the first half runs.
     */
    @BindView(R.id.tv_head_score)
    lateinit var tv_hean_srcoe: TextView

    /**
     * Clock text written by matchTimeStart. The cancelled, pending, abandoned, interrupted,
     * postponed and finished states also turn it red, and setStartScoreShow turns it back.
     */
    @BindView(R.id.tv_head_score_time)
    lateinit var tv_hean_srcoe_time: TextView

    /**
     * Injury-time suffix. matchTimeStart rewrites it from injuryTime at the end of every call.
     */
    @BindView(R.id.tv_head_score_injury_time)
    lateinit var tv_head_score_injury_time: TextView

    @BindView(R.id.tv_home_corner)
    lateinit var tv_home_corner: TextView

    /**
     * Receives promotion-image clicks.
     */
    private var viewOnClickListener: ViewOnClickListener? = null

    /**
     * WebView that playerWebViewAnim creates lazily and cleanWebViewH5Anim destroys and nulls, so
     * at most one exists at a time.
     */
    private var webViewAnim: WebViewFixed? = null

    /**
     * Source of the live data as passed to setMatchInfo, and -1 until then. Value 1 enables the
     * GIF pitch, the event-driven clock and statistics-based scores; other values show the waiting
     * panel once the match has started.
     */
    private var sourceType = -1

    /**
     * Half-time score text such as (1 : 0). The live branch of setMatchInfo builds it from the
     * detail, and a code-1 event with state 2 that carries both scores replaces it.
     */
    private var halfScore = ""

    /**
     * Clock value taken from the detail's keepTime and kept as a string.
     */
    private var mKeepTime = ""

    /**
     * Runs every delayed runnable of this view; cleanHandler removes all of them.
     */
    private val handler = HandlerUtils.HandlerHolder(this)

    /**
     * Lets a pending code-1028 or code-2052 runnable show its free-kick panel. Code 1, and code 3
     * for source 1, clear it, so a runnable that comes due after them shows nothing.
     */
    private var isPlayFalseAnimRegion = true
    /**
     * Team names used by every panel label. setMatchInfo and setTestAnim overwrite them.
     */
    private var homeName: String? = ""
    private var guestName: String? = ""

    /**
     * The sixteen home slot views in order, filled once by initView.
     */
    private var kickHomeViews = ArrayList<ImageView>()

    private var kickGuestViews = ArrayList<ImageView>()

    /**
     * Home kick results as strings, with 0 for a miss and 1 for a goal. They are loaded from
     * kickArr and extended by codes 1060 and 1029.
     */
    private var kickHomeList = ArrayList<String>()

    /**
     * Guest kick results, loaded from kickArr and extended by codes 2084 and 2053.
     */
    private var kickGuestList = ArrayList<String>()
    /**
     * Stoppage-time suffix such as (+3). Code 260's playInfo sets it; halftime, end of half and
     * full time clear it; and it is passed to scoreChangerListener.
     */
    var injuryTime = ""
        private set//伤停补时

    /**
     * Runs during construction, so every bound view is ready before any setter or update is
     * called.
     */
    init {
        init(mContext)
    }

    private fun init(context: Context) {
        // The layout is inflated without attaching so that ButterKnife can bind against the
        // inflated tree first; addView then places that tree inside this layout.
        val inflate = LayoutInflater.from(context).inflate(R.layout.widget_animation_football_hean_fragment, this, false)
        ButterKnife.bind(this, inflate)
        addView(inflate)
        // initView needs the bound fields, so it must come after the bind call.
        initView()
    }

    fun setScoreChangerListener(scoreChangerListener: ScoreChangerListener) {
        this.scoreChangerListener = scoreChangerListener
    }

    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        this.viewOnClickListener = viewOnClickListener
    }

    // Named apart from View.getHandler(), which returns the view's own Handler
    val handler_2: HandlerUtils.HandlerHolder get() {
        return handler
    }

    fun setAnimationDatailsListener(animationDatailsListener: AnimationDatailsListener) {
        this.animationDatailsListener = animationDatailsListener
    }

    fun setAnimChangerClickListener(viewOnClickListener: ViewOnClickListener) {
        animChangerClickListener = viewOnClickListener
    }

    fun setAnimChangerOverListener(viewOnClickListener: ViewOnClickListener) {
        animChangerOverListener = viewOnClickListener
    }

    /**
     * Registers this view as the click listener for the header, team and control views, then fills
     * the two slot lists. The lists are appended to, so a second call would double their entries.
     */
    private fun initView() {
        tv_head_match_name.setOnClickListener(this)
        mLiansai.setOnClickListener(this)
        tv_head_guest_name.setOnClickListener(this)
        iv_head_guest_icon.setOnClickListener(this)
        iv_head_home_icon.setOnClickListener(this)
        tv_head_home_name.setOnClickListener(this)
        iv_guest_icon.setOnClickListener(this)
        tv_guest_name.setOnClickListener(this)
        iv_home_icon.setOnClickListener(this)
        tv_home_name.setOnClickListener(this)
        switchHead.setOnClickListener(this)
        promotionImag.setOnClickListener(this)
        switchBarrage.setOnClickListener(this)
        closeAnimView.setOnClickListener(this)
        gif_cheer.setImageResource(R.mipmap.football_cheer)
        groupList.setOnClickListener(this)
        tvVideoBtn.setOnClickListener(this)

        // The court background is loaded once, and the event panels draw over it.
        ImageLoaderUtils.setImageResId(R.mipmap.football_animation_bg, ivCourtBg)

        // Slot order matters: setKickHomeData writes entry i of kickHomeList into
        // kickHomeViews[i].
        kickHomeViews.add(ivHomeBallAdd_1)
        kickHomeViews.add(ivHomeBallAdd_2)
        kickHomeViews.add(ivHomeBallAdd_3)
        kickHomeViews.add(ivHomeBallAdd_4)
        kickHomeViews.add(ivHomeBallAdd_5)
        kickHomeViews.add(ivHomeBallAdd_6)
        kickHomeViews.add(ivHomeBallAdd_7)
        kickHomeViews.add(ivHomeBallAdd_8)
        kickHomeViews.add(ivHomeBallAdd_9)
        kickHomeViews.add(ivHomeBallAdd_10)
        kickHomeViews.add(ivHomeBallAdd_11)
        kickHomeViews.add(ivHomeBallAdd_12)
        kickHomeViews.add(ivHomeBallAdd_13)
        kickHomeViews.add(ivHomeBallAdd_14)
        kickHomeViews.add(ivHomeBallAdd_15)
        kickHomeViews.add(ivHomeBallAdd_16)
        kickGuestViews.add(ivGuestBallAdd_1)
        kickGuestViews.add(ivGuestBallAdd_2)
        kickGuestViews.add(ivGuestBallAdd_3)
        kickGuestViews.add(ivGuestBallAdd_4)
        kickGuestViews.add(ivGuestBallAdd_5)
        kickGuestViews.add(ivGuestBallAdd_6)
        kickGuestViews.add(ivGuestBallAdd_7)
        kickGuestViews.add(ivGuestBallAdd_8)
        kickGuestViews.add(ivGuestBallAdd_9)
        kickGuestViews.add(ivGuestBallAdd_10)
        kickGuestViews.add(ivGuestBallAdd_11)
        kickGuestViews.add(ivGuestBallAdd_12)
        kickGuestViews.add(ivGuestBallAdd_13)
        kickGuestViews.add(ivGuestBallAdd_14)
        kickGuestViews.add(ivGuestBallAdd_15)
        kickGuestViews.add(ivGuestBallAdd_16)
    }

    /**
     * Applies a match detail. When liveStatus or either team info is null it returns before
     * storing anything, so the previous match state stays in place.
     */
    fun setMatchInfo(matchDetail: MatchDetailBean, match: ImmediateMatch, sourceType: Int, isFastLoading: Boolean
                     , mathchStatisInfo: MathchStatisInfo, neutral: Int? = 0) {
        if (matchDetail.liveStatus == null || matchDetail.homeTeamInfo == null || matchDetail.guestTeamInfo == null)
            return
        // updateAnimation checks these fields before doing anything.
        this.mThirdId = match.thirdId
        this.match = match
        this.mMatchDetail = matchDetail
        this.sourceType = sourceType

        homeName = matchDetail.homeTeamInfo?.name
        guestName = matchDetail.guestTeamInfo?.name

        // A full load destroys any running web animation. A fast load keeps it, and
        // playerWebViewAnim then reloads only if the switch flag is set.
        if (!isFastLoading) {
            cleanWebViewH5Anim()
        }
        // This uses the detail's own sourceType, which can differ from the sourceType argument
        // stored above.
        promotionImag.visibility = if (matchDetail.sourceType == 1) View.VISIBLE else View.INVISIBLE

        // liveStatus 0 and -1 get the static header and 1 the live header. Any other value stops
        // after the name and promotion updates.
        when (matchDetail.liveStatus) {

            "0", "-1" -> {
                isStartMatch = false
                tvVideoBtn.visibility = View.GONE
                ll_score_content.visibility = View.GONE
                ll_over_score_content.visibility = View.VISIBLE
                fl_anim_content.visibility = View.GONE
                ll_not_anim.visibility = View.GONE
                flAnimWebViewContent.visibility = View.GONE
                llBallAddMoreContent.visibility = View.GONE


                // Status 0 shows only the league names; -1 also appends the start time.
                when (matchDetail.liveStatus) {
                    "0" -> {
                        tv_head_match_name.text = "${isEmptyDef(matchDetail.matchType1)} ${isEmptyDef(matchDetail.matchType2)}"
                    }

                    "-1" -> {
                        tv_head_match_name.text = "${isEmptyDef(matchDetail.matchType1)} ${isEmptyDef(matchDetail.matchType2)} ${matchDetail.matchStartTime}"

                    }
                }

                if (!TextUtils.isEmpty(matchDetail.homeTeamInfo?.url)) {
                    ImageLoaderUtils.load(context, matchDetail.homeTeamInfo?.url, R.mipmap.def_icon_home_logo, iv_head_home_icon)
                }
                if (!TextUtils.isEmpty(matchDetail.guestTeamInfo?.url)) {
                    ImageLoaderUtils.load(context, matchDetail.guestTeamInfo?.url, R.mipmap.def_icon_guest_logo, iv_head_guest_icon)
                }
                // With neutral equal to 1, the bracketed betting_item_zhong string is appended to
                // the home name. With null or any other value, the name appears alone.
                tv_head_home_name.text = "${isEmptyDef(matchDetail.homeTeamInfo?.name)}${if ((neutral
                                ?: 0) == 1) "(${getStr(R.string.betting_item_zhong)})" else ""}"
                tv_head_guest_name.text = isEmptyDef(matchDetail.guestTeamInfo?.name)

                // A not-started match shows its start date and time; a finished match shows the
                // bracketed half-time score and the final score.
                if ("0" == matchDetail.liveStatus) {
                    tv_head_time.visibility = View.VISIBLE
                    tv_head_over_score.visibility = View.GONE

                    try {
                        // startTime is split on a single space into a date part and a time part.
                        // With only the date part, the time row keeps its previous text; any
                        // exception is only printed.
                        val startTimes = matchDetail.matchInfo?.startTime?.split(" ")
                        startTimes?.let {
                            tv_head_data_or_score.text = startTimes[0]
                            if (startTimes.size == 2) {
                                val date = DateUtil.parseDate(startTimes[0])
                                // The weekday is appended only when DateUtil can parse the date
                                // part.
                                tv_head_time.text = "${startTimes[1]} " + if (date != null) DateUtil.getWeekOfDate(date) else ""
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    tv_head_time.visibility = View.GONE
                    tv_head_over_score.visibility = View.VISIBLE
                    tv_head_data_or_score.text = "(${matchDetail.homeTeamInfo?.halfScore}:${matchDetail.guestTeamInfo?.halfScore})"
                    tv_head_over_score.text = "${matchDetail.homeTeamInfo?.score} : ${matchDetail.guestTeamInfo?.score}"
                }


                // Status 0 zeroes the counters, and -1 copies them from the detail.
                setMatchOverData(matchDetail)
                if ("-1" == matchDetail.liveStatus) {
                    if (groupList.visibility == VISIBLE) {
                        groupList.visibility = View.GONE
                    }
                }
            }
            "1" -> {
                // This must run before matchTimeStart below, which copies injuryTime into its text
                // view.
                setInjuryTime()
                // Switching to the live header also sets isStartMatch, which showGifAnimation
                // reads for sources other than 1.
                setStartScoreShow()
                // For the detail's own source 3 the counters come from the team info; otherwise
                // they come from the passed statistics.
                if (matchDetail.sourceType == 3) {
                    setMatchOverData(matchDetail)
                } else {
                    setMatchConductData(mathchStatisInfo)
                }
                ImageLoaderUtils.load(context, matchDetail.homeTeamInfo?.url, R.mipmap.def_icon_home_logo, iv_home_icon)
                ImageLoaderUtils.load(context, matchDetail.guestTeamInfo?.url, R.mipmap.def_icon_guest_logo, iv_guest_icon)


                tv_home_name.text = "${isEmptyDef(matchDetail.homeTeamInfo?.name)}${if ((neutral
                                ?: 0) == 1) "(${getStr(R.string.betting_item_zhong)})" else ""}"
                tv_guest_name.text = isEmptyDef(matchDetail.guestTeamInfo?.name)
                tvLeagueName.text = "${isEmptyDef(matchDetail.matchType1)} ${isEmptyDef(matchDetail.matchType2)}"
                tvLeagueData.text = "${isEmptyDef(matchDetail.matchStartTime)}"

                // Example: half scores 1 and 0 give (1 : 0). Both team infos were already checked
                // at the top, so this always runs here.
                matchDetail.homeTeamInfo?.let {
                    matchDetail.guestTeamInfo?.let {
                        halfScore = "(${matchDetail.homeTeamInfo?.halfScore} : ${matchDetail.guestTeamInfo?.halfScore})"
                    }
                }

                matchDetail.matchInfo?.let {
                    // keepTime becomes the minute string and matchStatus the state for the clock.
                    mKeepTime = matchDetail.matchInfo?.keepTime.toString()
                    matchTimeStart(mKeepTime, matchDetail.matchStatus)

                    // The replay passes isSound false, so no sound plays for past events.
                    if (matchDetail.matchInfo?.matchLive != null && matchDetail.matchInfo?.matchLive!!.isNotEmpty()) {
                        val code = matchDetail.matchInfo?.matchLive?.get(0)?.code
                        // Replay the latest live events, oldest first
                        if (matchDetail.matchInfo?.matchLive!!.size > 2
                                && ("1027" == code
                                || "2051" == code
                                || "262" == code
                                || "1028" == code
                                || "2052" == code)) {
                            // Example: newest events [262 with FK2, 1028, 1027] replay as 1027,
                            // then 1028, then 262. isHomeFreeKick is set, the 1028 runnable is
                            // queued, and playInfo holds FK2 when the runnable fires 2 seconds
                            // later, so the home FK2 panel shows.
                            updateAnimation(matchDetail.matchInfo?.matchLive?.get(2), mathchStatisInfo, false)
                            updateAnimation(matchDetail.matchInfo?.matchLive?.get(1), mathchStatisInfo, false)
                        } else {
                            // Otherwise the two newest events are replayed with the older one
                            // first, and a single event is replayed alone.
                            if (matchDetail!!.matchInfo?.matchLive!!.size > 1) {
                                updateAnimation(matchDetail.matchInfo?.matchLive?.get(1), mathchStatisInfo, false)
                            }
                        }

                        updateAnimation(matchDetail.matchInfo?.matchLive?.get(0), mathchStatisInfo, false)


                    } else {
                        // With no live events, the score comes straight from the stored detail.
                        tv_live_score.text = "${mMatchDetail!!.homeTeamInfo?.score} : ${mMatchDetail!!.guestTeamInfo?.score}"
                    }

                }
                // For the stored source 3 after kick-off, the waiting panel replaces whatever the
                // replay showed.
                if (sourceType == 3 && isStartMatch) {
                    showGifAnimation("-1111", "", true, "")
                }

                // Runs after the replay. On a fast load it reloads only when the switch flag is
                // set.
                playerWebViewAnim(isFastLoading)

                // Shootout mode needs both match status 5 and source 1; otherwise the strip is
                // hidden.
                isKickState = "5" == matchDetail.matchStatus && sourceType == 1

                if (isKickState) {
                    llBallAddMoreContent.visibility = View.VISIBLE
                } else {
                    llBallAddMoreContent.visibility = View.GONE
                }

                // The lists are rebuilt from the comma-separated kickArr. Example: home kickArr
                // 1,0,1 marks slots 1 and 3 as scored and slot 2 as missed, giving a home score of
                // 2. An empty kickArr yields one empty entry, which leaves slot 1 blank.
                if (isKickState) {
                    kickHomeList.clear()
                    var homeHistoryList: List<String>? = null
                    try {
                        homeHistoryList = matchDetail.homeTeamInfo?.kickArr?.split(",")
                    } catch (e: Exception) {
                    }

                    homeHistoryList?.let { kickHomeList.addAll(it) }
                    setKickHomeData()

                    kickGuestList.clear()
                    var guestHistoryList: List<String>? = null
                    try {
                        guestHistoryList = matchDetail.guestTeamInfo?.kickArr?.split(",")
                    } catch (e: Exception) {
                    }
                    guestHistoryList?.let { kickGuestList.addAll(it) }
                    setKickGuestData()
                }
            }
        }
    }

    /**
     * Starts or reloads the web animation when the detail has an animaUrl and this is not a fast
     * load, or whenever the switch flag is set. Otherwise it leaves the area as it is.
     */
    private fun playerWebViewAnim(isFastLoading: Boolean) {
        if (mMatchDetail == null) {
            return
        }
        if ((!TextUtils.isEmpty(mMatchDetail!!.animaUrl) && !isFastLoading) || isPlayerWebAnimChanger) {
            flAnimWebViewContent.visibility = View.VISIBLE
            // The stored URL is passed through AESUtil.decrypt before loading, and the switch flag
            // selects switchAnimaUrl over animaUrl.
            val animUrl = AESUtil.decrypt(if (isPlayerWebAnimChanger) mMatchDetail?.switchAnimaUrl!! else mMatchDetail?.animaUrl!!)
            L.d("xxxxxx", "animUrl:$animUrl")
            // The video button's visibility is saved here and restored by the page callbacks, so
            // the button is hidden only while the page loads.
            val videoBtnState = tvVideoBtn.visibility
            tvVideoBtn.visibility = View.GONE
            // An existing WebView is reused, and cleanWebViewH5Anim is what forces a fresh one. A
            // new one is built with the application context.
            if (webViewAnim == null) {
                webViewAnim = WebViewFixed(MyApp.getAppcontext())
                webViewContent.addView(webViewAnim)
            }
            // Long presses are consumed, so the WebView's own long-press handling never runs.
            webViewAnim!!.isLongClickable = true
            webViewAnim!!.setOnLongClickListener(View.OnLongClickListener {
                return@OnLongClickListener true;
            })

            // Returning true consumes every touch, so the page itself never receives input. Each
            // press only notifies animChangerClickListener.
            webViewAnim!!.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        animChangerClickListener?.onClick()
                    }
                    return true
                }
            })
            // Both callbacks end the loading state the same way. The request-based onReceivedError
            // is also reported for sub-resources, so the restore can run more than once per load.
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
            // A javascript: URL clears localStorage before the animation page is loaded.
            webViewAnim!!.loadUrl("javascript:localStorage.clear()")
            webViewAnim!!.loadUrl(animUrl)

            // The marker is shown even if the page later fails.
            videoBtnView.visibility = View.VISIBLE
        }
    }

    /**
     * Recomputes the home shootout state from kickHomeList alone. It clears all sixteen slots,
     * then for each of the first sixteen entries draws a miss for 0 or a goal for 1, counting the
     * goals. Any other value leaves the slot blank.
     */
    private fun setKickHomeData() {
        kickHomeScore = 0
        for (kickView in kickHomeViews) {
            kickView.setImageDrawable(null)
        }
        for (i in 0 until kickHomeList.size) {
            // Entries past the sixteenth stay in the list but are neither drawn nor counted.
            if (i < 16) {
                val kickBean = kickHomeList[i]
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
        // The second row appears once either list has more than eight entries. Example: 9 home
        // kicks and 5 guest kicks show it.
        llHomeBallAddMoreContent.visibility = if (kickHomeList.size > 8 || kickGuestList.size > 8) View.VISIBLE else View.GONE
        tvBallAddScore.text = "$kickHomeScore : $kickGuestScore"
    }

    /**
     * Guest counterpart of setKickHomeData. It recounts kickGuestScore and rewrites the shared
     * score text, which also uses the current kickHomeScore.
     */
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

    /**
     * Processes one live event. It does nothing until setMatchInfo has stored a detail and a third
     * id; it reads the event's minute, state and code, and isSound true also plays the event
     * sound.
     */
    fun updateAnimation(matchTextLiveBean: MatchTextLive?, mathchStatisInfo: MathchStatisInfo, isSound: Boolean) {

        if (matchTextLiveBean != null && mThirdId != null && mMatchDetail != null) {
            var matchMinute = DateUtil.convertStringToInt(matchTextLiveBean.time)
            // A halftime event (code 1 with state 2) that carries both scores replaces halfScore.
            // Example: 2 and 1 give (2 : 1).
            if ("2" == matchTextLiveBean.state && "1" == matchTextLiveBean.code
                    && matchTextLiveBean.homeScore != null && matchTextLiveBean.guestScore != null) {
                halfScore = "(" + matchTextLiveBean.homeScore + " : " + matchTextLiveBean.guestScore + ")"
            }

            //计时处理
            if (sourceType == 1)
                // Only source 1 drives the clock from events; other sources keep the clock that
                // setMatchInfo set.
                matchTimeStart(matchMinute.toString(), matchTextLiveBean.state)
            //显示分钟数
            val time: String = if ("1" == matchTextLiveBean.state && matchMinute >= 45) {
                "45+" + (matchMinute - 45) + "'"
            } else if ("3" == matchTextLiveBean.state && matchMinute >= 90) {
                // Display minute: in the first half (state 1) a minute of 45 or more shows as 45+
                // the excess, so 47 gives 45+2' and exactly 45 gives 45+0'. In the second half
                // (state 3) a minute of 90 or more works the same way, so 93 gives 90+3'.
                // Otherwise 30 gives 30'.
                matchMinute -= 90
                "90+$matchMinute'"
            } else {
                "$matchMinute'"
            }
            //初始化声音数据
            if (isSound && mThirdId != null) {
                // The sound data takes team names and corners from the listing entry and the score
                // from the statistics.
                FootBallSocketUtils.goalBallSound(EventDialogBean(match?.thirdId, match?.racename, time, match?.hometeam, mathchStatisInfo.home_score.toString(), match?.homeCorner, match?.guestteam, mathchStatisInfo.guest_score.toString(), match?.guestCorner, matchTextLiveBean.code!!), 2)
            }
            // Many live codes are mapped to a smaller set of display codes before reaching
            // showGifAnimation. Codes not listed here fall to the else branch.
            when (matchTextLiveBean.code) {
                "0", "10", "11" -> {
                    // All kick-off codes show display code 11 and hide the half-time score.
                    showGifAnimation("11", time, true, "")
                    if (sourceType == 1) {
                        tv_hean_srcoe.visibility = View.INVISIBLE
                    }
                }
                "1" -> {
                    // At halftime, injury time is cleared and any pending free-kick runnable is
                    // cancelled through isPlayFalseAnimRegion.
                    injuryTime = ""
                    isPlayFalseAnimRegion = false
                    if (sourceType == 1) {
                        tv_hean_srcoe_time.text = getStr(R.string.fragme_home_zhongchang_text)
                        ivSecondIcon.visibility = View.GONE
                        tv_hean_srcoe.visibility = View.VISIBLE
                        tv_hean_srcoe.text = halfScore
                    }
                    showGifAnimation("1", time, true, "")
                }
                "3" -> {
                    // End-of-half code 3 updates the header for source 1 but plays no animation.
                    if (sourceType == 1) {
                        tv_hean_srcoe.visibility = View.VISIBLE
                        tv_hean_srcoe.text = halfScore
                        injuryTime = ""
                        isPlayFalseAnimRegion = false
                    }

                }
                "4", "14", "15" -> {
                    // These second-phase codes map to display 10 and also switch to the live
                    // header. Codes 6, 16 and 17 below do the same with display 12.
                    showGifAnimation("10", time, true, "")
                    setStartScoreShow()
                }
                "6", "16", "17" -> {
                    showGifAnimation("12", time, true, "")
                    setStartScoreShow()
                }
                "12", "13" -> {
                    // Codes 12 and 13 map to display 12 but do not call setStartScoreShow.
                    showGifAnimation("12", time, true, "")
                    if (sourceType == 1) {
                        tv_hean_srcoe.visibility = View.VISIBLE
                        tv_hean_srcoe.text = halfScore
                    }
                }
                "18"//点球大战
                -> {
                    // Code 18 enters shootout mode only for source 1. No animation plays, but the
                    // live header is shown.
                    if (sourceType == 1) {
                        isKickState = true
                        llBallAddMoreContent.visibility = View.VISIBLE
                    }
                    setStartScoreShow()
                }
                "101", "515", "516" -> {
                    // These interruption codes share the panel of 515. Likewise 148, 301 and 517
                    // share 517, and the long list below shares 532.
                    showGifAnimation("515", time, true, "")
                }
                "148", "301", "517" -> {
                    showGifAnimation("517", time, true, "")
                }
                "149", "302", "303", "304", "305", "306", "308", "309", "310", "313", "315", "317",
                "401", "402", "403", "407", "408", "409", "410", "417", "418", "518", "532" -> {
                    showGifAnimation("532", time, true, "")
                }
                "228", "1066", "2090" -> {
                    // Codes 228, 1066 and 2090 pass through unchanged with the side flag set to
                    // guest.
                    showGifAnimation(matchTextLiveBean.code!!, time, false, "")
                }
                "260" -> {
                    // Example: playInfo 3 gives injuryTime (+3), and an empty playInfo gives an
                    // empty suffix. The panel shows msgText in place of the minute, and nothing
                    // animates when msgText is null.
                    injuryTime = if (!TextUtils.isEmpty(matchTextLiveBean.playInfo)) {
                        "(+" + matchTextLiveBean.playInfo + ")"
                    } else {
                        ""
                    }
                    matchTextLiveBean.msgText?.let {
                        showGifAnimation("260", it, true, "")
                    }
                }
                "262" -> {
                    //位置信息只保留2秒
                    playInfo = matchTextLiveBean.playInfo
                    // A code-1028 or code-2052 runnable sees this value only if this event arrives
                    // no earlier than that event and within the following 2 seconds, because both
                    // runnables use the same 2000 ms delay.
                    handler.postDelayed(Runnable {
                        playInfo = null
                    }, 2000)
                }
                "1027" -> {
                    // Marks the next home 1028 free kick as positional. The flag stays set until a
                    // 1028 runnable consumes it.
                    isHomeFreeKick = true
                }
                "1028" -> {
                    //延时2秒，按任意球位置信息播放主队动画
                    isPlayFalseAnimRegion = true
                    // The runnable captures this event's time text. Example: 1027, then 1028, then
                    // 262 with FK3L within 2 seconds shows the home FK3L panel. Without the 1027
                    // it shows the plain FK panel, and without a readable position it falls back
                    // to FK4.
                    handler.postDelayed(Runnable {
                        // If halftime or an end-of-half code arrives in the meantime, this flag is
                        // false and the runnable does nothing; isHomeFreeKick then stays set for a
                        // later 1028.
                        if (isPlayFalseAnimRegion) {
                            if (isHomeFreeKick) {
                                if (!TextUtils.isEmpty(playInfo)) {
                                    when (playInfo) {
                                        "FK1" -> showGifAnimation("1028", time, true, "FK1")
                                        "FK2" -> showGifAnimation("1028", time, true, "FK2")
                                        "FK4" -> showGifAnimation("1028", time, true, "FK4")
                                        "FK3L" -> showGifAnimation("1028", time, true, "FK3L")
                                        "FK3R" -> showGifAnimation("1028", time, true, "FK3R")
                                        else -> showGifAnimation("1028", time, true, "FK4")
                                    }
                                } else {
                                    showGifAnimation("1028", time, true, "FK4")
                                }
                            } else {
                                showGifAnimation("1028", time, true, "FK")
                            }
                            // The flag is reset only after a panel has been shown.
                            isHomeFreeKick = false
                        }
                    }, 2000)
                }
                "1039" -> {
                    showGifAnimation("1039", time, mThirdId!!.toInt() / 2 != 0, "")
                }
                "1051" -> {
                    // Code 1051 shows home ball control; 2075 below shows the guest version.
                    showGifAnimation("1051", time, true, "")
                }
                "1054" -> {
                    // A goal kick passes the home side here and the guest side for 2078. That side
                    // also decides which attack panel the delayed fallback shows.
                    showGifAnimation(matchTextLiveBean.code!!, time, true, "")
                }
                "1058", "2082" -> {
                    // Code 1058 uses the home side and 2082 the guest side.
                    showGifAnimation(matchTextLiveBean.code!!, time, matchTextLiveBean.code == "1058", "")
                }
                "2051" -> {
                    isGuestFreeKick = true
                }
                "2052" -> {
                    //延时2秒，按任意球位置信息播放客队动画
                    isPlayFalseAnimRegion = true
                    // Guest mirror of the 1028 branch, reading and resetting isGuestFreeKick.
                    handler.postDelayed(Runnable {
                        if (isPlayFalseAnimRegion) {
                            if (isGuestFreeKick) {
                                if (!TextUtils.isEmpty(playInfo)) {
                                    when (playInfo) {
                                        "FK1" -> showGifAnimation("2052", time, false, "FK1")
                                        "FK2" -> showGifAnimation("2052", time, false, "FK2")
                                        "FK4" -> showGifAnimation("2052", time, false, "FK4")
                                        "FK3L" -> showGifAnimation("2052", time, false, "FK3L")
                                        "FK3R" -> showGifAnimation("2052", time, false, "FK3R")
                                        else -> showGifAnimation("2052", time, false, "FK4")
                                    }
                                } else {
                                    showGifAnimation("2052", time, false, "FK4")
                                }
                            } else {
                                showGifAnimation("2052", time, false, "FK")
                            }
                            isGuestFreeKick = false
                        }
                    }, 2000)
                }
                "2063" -> {
                    showGifAnimation("2063", time, mThirdId!!.toInt() / 2 != 0, "")
                }
                "2075" -> {
                    showGifAnimation("2075", time, false, "")
                }
                "2078" -> {
                    showGifAnimation(matchTextLiveBean.code!!, time, false, "")
                }
                "-1111" -> {
                    // Code -1111 changes only the waiting panel.
                    showGifAnimation("-1111", time, true, "")
                }
                else -> {
                    // Only the codes in this list animate here; an unknown code shows nothing.
                    when (matchTextLiveBean.code) {
                        "1", "3", "4", "5", "6", "7", "10", "11", "12", "13", "14", "15", "16", "17",
                        "101", "102", "105", "132", "133", "134", "136", "137", "148", "149", "260",
                        "301", "302", "303", "304", "305", "306", "308", "309", "310", "311", "313", "315", "317",
                        "401", "402", "403", "407", "408", "409", "410", "417", "418",
                        "515", "516", "517", "518", "532", "535",
                        "1024", "1025", "1026", "1028", "1029", "1030", "1031", "1032", "1034", "1039",
                        "1040", "1041", "1042", "1043", "1045", "1052", "1053", "1055", "1060", "1065", "1075",
                        "2048", "2049", "2050", "2052", "2053", "2054", "2055", "2056", "2058", "2063",
                        "2064", "2065", "2066", "2067", "2069", "2077", "2079", "2084", "2089", "2099", "2100",
                        "-1111" -> {
                            //点球大战动态展示
                            when (matchTextLiveBean.code) {
                                "1060" -> {
                                    // In shootout mode the four penalty codes append a result and
                                    // redraw: 1060 is a home miss, 1029 a home goal, 2084 a guest
                                    // miss and 2053 a guest goal. Outside shootout mode they only
                                    // animate.
                                    if (isKickState) {
                                        kickHomeList.add("0")
                                        setKickHomeData()
                                    }
                                }
                                "1029" -> {
                                    if (isKickState) {
                                        kickHomeList.add("1")
                                        setKickHomeData()
                                    }
                                }
                                "2084" -> {
                                    if (isKickState) {
                                        kickGuestList.add("0")
                                        setKickGuestData()
                                    }
                                }
                                "2053" -> {
                                    if (isKickState) {
                                        kickGuestList.add("1")
                                        setKickGuestData()
                                    }
                                }
                            }
                            // Every listed code, the shootout ones included, then animates under
                            // its own code with the home flag.
                            showGifAnimation(matchTextLiveBean.code!!, time, true, "")
                        }
                    }
                }
            }
            // For source 1 outside a shootout, the score comes from the statistics and is reported
            // to the listener. Otherwise the score text comes from the stored detail, which these
            // events do not change.
            if (sourceType == 1 && !isKickState) {
                try {
                    tv_live_score.text = mathchStatisInfo.home_score.toString() + " : " + mathchStatisInfo.guest_score
                    // Reports phase 1 with the event's state and its minute as a plain number, not
                    // the 45+ text.
                    scoreChangerListener?.scoreChanger("1", matchTextLiveBean.state!!, mathchStatisInfo.home_score.toString(), mathchStatisInfo.guest_score.toString(), halfScore, DateUtil.convertStringToInt(matchTextLiveBean.time).toString() + "", injuryTime)

                    // The card and corner counters follow the same statistics.
                    setMatchConductData(mathchStatisInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                tv_live_score.text = "${mMatchDetail!!.homeTeamInfo?.score} : ${mMatchDetail!!.guestTeamInfo?.score}"
            }
            //比赛状态
            if ("-1" == matchTextLiveBean.state || "20" == matchTextLiveBean.code) {
                // At full time, signalled by state -1 or code 20, the clock shows the finished
                // text and clears injury time, and the header switches to the final layout. For
                // source 1, phase -1 is also reported.
                matchTimeStart("0", "-1")
                setOverScoreShow(mathchStatisInfo)
                if (sourceType == 1) {
                    scoreChangerListener?.scoreChanger("-1", matchTextLiveBean.state!!, mathchStatisInfo.home_score.toString(), mathchStatisInfo.guest_score.toString(), halfScore, DateUtil.convertStringToInt(matchTextLiveBean.time).toString() + "", injuryTime)
                }
                if (groupList.visibility == View.VISIBLE) {
                    groupList.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Refreshes the counters, the live score and the half-time line from new statistics without
     * touching any animation. halfScore itself is left unchanged.
     */
    fun updateScoreChanger(mathchStatisInfo: MathchStatisInfo) {
        setMatchConductData(mathchStatisInfo)
        tv_live_score.text = "${mathchStatisInfo.home_score} : ${mathchStatisInfo.guest_score}"
        tv_hean_srcoe.text = "(${mathchStatisInfo.home_half_score} : ${mathchStatisInfo.guest_half_score})"
    }

    /**
     * Switches to the finished header. Names and league come from the stored detail and the
     * half-time line from halfScore; the final score comes from the detail for its own source 3
     * and from the statistics otherwise.
     */
    private fun setOverScoreShow(mathchStatisInfo: MathchStatisInfo) {
        ll_score_content.visibility = View.GONE
        ll_over_score_content.visibility = View.VISIBLE
        fl_anim_content.visibility = View.GONE
        flAnimWebViewContent.visibility = View.GONE
        ll_not_anim.visibility = View.GONE
        tv_head_match_name.text = "${mMatchDetail!!.matchType1} ${mMatchDetail!!.matchType2} ${mMatchDetail!!.matchStartTime}"
        if (!TextUtils.isEmpty(mMatchDetail!!.homeTeamInfo?.url)) ImageLoaderUtils.load(context, mMatchDetail!!.homeTeamInfo?.url.isEmptyDef(), R.mipmap.def_icon_home_logo, iv_head_home_icon)
        if (!TextUtils.isEmpty(mMatchDetail!!.guestTeamInfo?.url)) ImageLoaderUtils.load(context,mMatchDetail!!.guestTeamInfo?.url.isEmptyDef(), R.mipmap.def_icon_guest_logo, iv_head_guest_icon)
        // The neutral flag here comes from the stored detail, not from the neutral argument of
        // setMatchInfo.
        tv_head_home_name.text = "${mMatchDetail!!.homeTeamInfo?.name.isEmptyDef()}${if (mMatchDetail!!.neutral ?: 0 == 1) "(${getStr(R.string.betting_item_zhong)})" else ""}"
        tv_head_guest_name.text = mMatchDetail!!.guestTeamInfo?.name
        tv_head_time.visibility = View.GONE
        tv_head_over_score.visibility = View.VISIBLE
        tv_head_data_or_score.text = halfScore
        if (mMatchDetail!!.sourceType == 3) {
            tv_head_over_score.text = "${mMatchDetail!!.homeTeamInfo?.score} : ${mMatchDetail!!.guestTeamInfo?.score}"
        } else {
            tv_head_over_score.text = "${mathchStatisInfo.home_score} : ${mathchStatisInfo.guest_score}"
        }
        // The shootout strip is hidden, but isKickState keeps its value.
        llBallAddMoreContent.visibility = View.GONE
    }

    /**
     * Switches to the live header and marks the match as started. Source 1 shows the GIF pitch,
     * and other sources show the waiting panel.
     */
    private fun setStartScoreShow() {
        isStartMatch = true
        // The video button shows when hasvideo is true or videoUrl is non-empty.
        tvVideoBtn.visibility = if (mMatchDetail?.hasvideo!! || !mMatchDetail?.videoUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        ll_score_content.visibility = View.VISIBLE
        ll_over_score_content.visibility = View.GONE
        fl_anim_content.visibility = if (sourceType == 1) View.VISIBLE else View.GONE
        ll_not_anim.visibility = if (sourceType == 1) View.GONE else View.VISIBLE
        // Undoes the red colour that matchTimeStart applies to the exceptional and finished
        // states.
        tv_hean_srcoe_time.setTextColor(getCol(context, R.color.white_night))
    }

    /**
     * 设置冗长(补时)
     */
    private fun setInjuryTime() {
        // Rebuilds injuryTime from the stored events. With no events it keeps its current value.
        var size = mMatchDetail?.matchInfo?.matchLive?.size ?: 0
        if (size == 0)
            return
        // Walks all live events from the last to the first
        while (--size >= 0) {
            var lastLiveData = mMatchDetail?.matchInfo?.matchLive!![size]
            // Events without a code are skipped. Example: if the newest event is a 260 with
            // playInfo 4 and an older one is code 1, the walk ends on the 260 and gives (+4). If
            // the newest is code 1 and an older one is 260, the result is empty.
            val code = lastLiveData.code ?: continue

            when (code) {
                "1" -> {
                    injuryTime = ""
                }
                "3" -> {
                    injuryTime = ""
                }
                "260" -> {
                    injuryTime = if (!TextUtils.isEmpty(lastLiveData.playInfo)) "(+${lastLiveData.playInfo})" else ""
                }
            }
        }
    }

    /**
     * 比赛信息和时间
     */
    fun matchTimeStart(timeStr: String?, state: String?) {
        // Writes the clock and state row of the live header, then the injury suffix. It returns at
        // once when the time is null or the state is empty.
        var timeStr = timeStr
        if (timeStr == null || TextUtils.isEmpty(state))
            return
        // Example: state 1 with 47 gives 45+2, state 3 with 95 gives 90+5, and state 3 with 90
        // stays 90. An unparsable minute counts as 0, so the text passes through unchanged. State
        // -1 blanks the text.
        timeStr = when (state) {
            "1", "3" -> { //1:上半场 3：下半场
                var minute = 0
                try {
                    minute = Integer.parseInt(timeStr)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

                when (state) {
                    "1" -> if (minute > 45) "45+" + (minute - 45) else timeStr
                    "3" -> if (minute > 90) "90+" + (minute - 90) else timeStr
                    else -> timeStr
                }
            }
            "-1" -> ""
            else -> timeStr
        }

        // An unknown state changes no view except the injury suffix below.
        when (state) {
            "0" -> ivSecondIcon.visibility = View.GONE //未开赛
            "1" -> {//上半场
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.VISIBLE
                tv_hean_srcoe.visibility = View.INVISIBLE
                tv_hean_srcoe_time.text = timeStr
            }
            "2" -> { //半场
                // Halftime clears injuryTime before the suffix is written.
                injuryTime = ""
                tv_hean_srcoe_time.text = getStr(R.string.fragme_home_zhongchang_text)
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.VISIBLE
                tv_hean_srcoe.text  = halfScore
            }
            "3" -> { //下半场
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.VISIBLE
                tv_hean_srcoe.visibility = View.VISIBLE
                tv_hean_srcoe.text  = halfScore
                tv_hean_srcoe_time.text = timeStr
            }
            "4" -> { //加时
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.VISIBLE
                tv_hean_srcoe.text  = halfScore
                // Extra time shows the running minute only for source 1; other sources show a
                // fixed overtime label.
                tv_hean_srcoe_time.text = if (sourceType==1) timeStr else getStr(R.string.immediate_status_overtime)
            }
            "5" -> { //点球大战
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.VISIBLE
                tv_hean_srcoe.text  = halfScore
                tv_hean_srcoe_time.text = getStr(R.string.immediate_status_point)
            }
            "-10" -> {// 取消
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.INVISIBLE
                tv_hean_srcoe_time.text = getStr(R.string.fragme_home_quxiao_text)
                // This and the next three exceptional states hide the half-time score and turn the
                // clock red until setStartScoreShow restores the colour.
                tv_hean_srcoe_time.setTextColor(getCol(context, R.color.red))
            }
            "-11" -> {// 待定
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.INVISIBLE
                tv_hean_srcoe_time.text = getStr(R.string.fragme_home_daiding_text)
                tv_hean_srcoe_time.setTextColor(getCol(context, R.color.red))
            }
            "-12" -> {// 腰斩
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.INVISIBLE
                tv_hean_srcoe_time.text = getStr(R.string.fragme_home_yaozhan_text)
                tv_hean_srcoe_time.setTextColor(getCol(context, R.color.red))
            }
            "-13" -> {// 中断
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.INVISIBLE
                tv_hean_srcoe_time.text = getStr(R.string.fragme_home_zhongduan_text)
                tv_hean_srcoe_time.setTextColor(getCol(context, R.color.red))
            }
            "-14" -> {// 推迟
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.INVISIBLE
                tv_hean_srcoe_time.text = getStr(R.string.fragme_home_tuichi_text)
                tv_hean_srcoe_time.setTextColor(getCol(context, R.color.red))
            }
            "-1" -> {
                // When finished, injury time is cleared and the clock shows the finished label in
                // red.
                injuryTime = ""
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.VISIBLE
                tv_hean_srcoe_time.text = getStr(R.string.fragme_home_wanchang_text)
                tv_hean_srcoe_time.setTextColor(getCol(context, R.color.red))
            }
        }
        tv_head_score_injury_time.text = isEmptyDef(injuryTime)
    }

    /**
     * Fills the six counters from the statistics object.
     */
    private fun setMatchConductData(mathchStatisInfo: MathchStatisInfo) {
        tv_home_corner.setText(java.lang.String.valueOf(mathchStatisInfo.home_corner))
        tv_home_rc.setText(java.lang.String.valueOf(mathchStatisInfo.home_rc))
        tv_home_yc.setText(java.lang.String.valueOf(mathchStatisInfo.home_yc))
        tv_guest_corner.setText(java.lang.String.valueOf(mathchStatisInfo.guest_corner))
        tv_guest_rc.setText(java.lang.String.valueOf(mathchStatisInfo.guest_rc))
        tv_guest_yc.setText(java.lang.String.valueOf(mathchStatisInfo.guest_yc))
    }

    /**
     * Status 0 zeroes the counters, and status -1 or the detail's own source 3 copies them from
     * the team info. A live detail from any other source leaves them untouched.
     */
    private fun setMatchOverData(matchDetail: MatchDetailBean) {
        if ("0" == matchDetail.liveStatus) {
            tv_home_corner.setText("0")
            tv_home_rc.setText("0")
            tv_home_yc.setText("0")
            tv_guest_corner.setText("0")
            tv_guest_rc.setText("0")
            tv_guest_yc.setText("0")
            return
        }
        if ("-1" == matchDetail.liveStatus || matchDetail.sourceType == 3) {
            tv_home_corner.setText(java.lang.String.valueOf(matchDetail.homeTeamInfo?.corner))
            tv_home_rc.setText(java.lang.String.valueOf(matchDetail.homeTeamInfo?.rc))
            tv_home_yc.setText(java.lang.String.valueOf(matchDetail.homeTeamInfo?.yc))
            tv_guest_corner.setText(java.lang.String.valueOf(matchDetail.guestTeamInfo?.corner))
            tv_guest_rc.setText(java.lang.String.valueOf(matchDetail.guestTeamInfo?.rc))
            tv_guest_yc.setText(java.lang.String.valueOf(matchDetail.guestTeamInfo?.yc))
            return
        }
    }

    /**
     * Chooses and shows one event panel for a display code. typeStr may be replaced, isHome picks
     * the side for codes that do not encode it, fk names the free-kick position, and time is the
     * label text.
     */
    private fun showGifAnimation(
        typeStr: String,
        time: String,
        isHome: Boolean,
        fk: String
    ) {
        var typeStr = typeStr
        // Any code except these six clears all four fallback flags, so a pending 4.5-second
        // runnable finds its flag false and does nothing. The six codes set the flags in their own
        // branches.
        when (typeStr) {
            "1025", "1028", "1054", "2049", "2052", "2078" -> {}
            else -> {
                isPlayFalseAnimToFreeKick = false //是否自动播放一段任意球
                isPlayFalseAnimToDangerFreeKick = false //是否自动播放一段危险的任意球
                isPlayFalseAnimToOut = false //是否自动播放一段界外球
                isPlayFalseAnimToCorner = false //是否自动播放一段角球
            }
        }
        // For any source other than 1 after kick-off, every code becomes -1111. That matches no
        // branch below, so only the waiting panel changes.
        if (1 != sourceType
            && isStartMatch
        ) {
            typeStr = "-1111" //模拟 隐藏gif动画
        }
        //展示等待动画
        ll_not_anim.setVisibility(if ("-1111" == typeStr) VISIBLE else GONE)
        // The cheer overlay shows only for the scored penalties 1029 and 2053; every other code
        // hides it.
        ll_cheer_content.setVisibility(if ("1029" == typeStr || "2053" == typeStr) VISIBLE else GONE)
        when (typeStr) {
            "1", "3", "4", "5", "6", "7", "10", "11", "12", "13", "14", "15", "16", "17", "101", "102", "105", "132", "148", "149", "260", "301", "302", "303", "304", "305", "306", "308", "309", "310", "311", "313", "315", "317", "401", "402", "403", "407", "408", "409", "410", "417", "418", "515", "516", "517", "518", "532", "535" -> inFateStart(typeStr, time)
            "133", "134", "136", "137" -> inFateBallAdmission(typeStr) //界内球
            "228" -> inFateBallOutLine(typeStr) // 边线界外球
            "1024" -> inFateControl(typeStr) // 控球
            "1026" -> inFateControl(typeStr) // 控球
            "1032", "1034", "1042", "1045", "1055", "2056", "2058", "2066", "2069", "2079" -> inFateROrY(typeStr) // 红黄牌
            "1043", "2067" -> inFateOffside(typeStr, time) // 越位
            "1039", "1040", "1041", "2063", "2064", "2065" -> // 射门
                inShootZheng(typeStr, time)

            "1065", "2089" -> inShootZheng(typeStr, time) // 射门
            "1053", "2077" -> inFateGoalDoor(typeStr, time) // 主客队进球
            "1025", "2049" -> { // 主客队角球
                // Example: 1025 shows the home corner and, 4.5 seconds later, the home attack
                // panel of 1026, unless another event has cleared the flag in between. Likewise
                // 2049 leads to 2050.
                inFateCorner(typeStr, time)
                isPlayFalseAnimToFreeKick = false //是否自动播放一段任意球
                isPlayFalseAnimToDangerFreeKick = false //是否自动播放一段危险的任意球
                isPlayFalseAnimToOut = false //是否自动播放一段界外球
                isPlayFalseAnimToCorner = true //是否自动播放一段角球
                handler.postDelayed({
                    if (isPlayFalseAnimToCorner) {
                        inFateControl(if (typeStr == "1025") "1026" else "2050") //控球指向
                    }
                }, 4500L)
            }

            "2048", "2050", "1052", "1075", "2099", "2100" -> inFateControl(
                typeStr
            ) // 控球

            "1051", "2075" -> inFateBallControl(isHome)

            "1028", "2052" -> { // 主客队任意球
                // The plain FK panel and the positioned panels each arm their own flag, which
                // brings up the attack panel for the same side 4.5 seconds later.
                inFateFreeKickFk(isHome, time, fk)
                when (fk) {
                    "FK" -> {
                        isPlayFalseAnimToFreeKick = true //播放一段任意球
                        isPlayFalseAnimToDangerFreeKick = false //是否自动播放一段危险的任意球
                        isPlayFalseAnimToOut = false //是否自动播放一段界外球
                        isPlayFalseAnimToCorner = false //是否自动播放一段角球
                        handler.postDelayed({
                            if (isPlayFalseAnimToFreeKick) {
                                inFateControl(if (isHome) "1026" else "2050") //控球指向
                            }
                        }, 4500L)
                    }

                    "FK1", "FK2", "FK4", "FK3L", "FK3R" -> run {
                        isPlayFalseAnimToFreeKick = false //是否自动播放一段任意球
                        isPlayFalseAnimToDangerFreeKick = true //播放一段危险的任意球
                        isPlayFalseAnimToOut = false //是否自动播放一段界外球
                        isPlayFalseAnimToCorner = false //是否自动播放一段角球
                        handler.postDelayed({
                            if (isPlayFalseAnimToDangerFreeKick) {
                                inFateControl(if (isHome) "1026" else "2050") //控球指向
                            }
                        }, 4500L)
                    }
                }
            }

            "1029", "1030", "1031", "1060", "2053", "2054", "2055", "2084" -> inFatePenalty(typeStr) // 点球
            "2082", "1058" -> inFateBallCutOff(isHome) // 铲球
            "2090", "1066" -> inFateBallOutLine(typeStr) // 两边界外球
            "1054", "2078" -> {
                // Goal kick, then 4.5 seconds later the attack panel for the side from isHome:
                // updateAnimation passes true with 1054 and false with 2078.
                inFateGoalOut(typeStr, time) // 主客队球门球
                isPlayFalseAnimToFreeKick = false //是否自动播放一段任意球
                isPlayFalseAnimToDangerFreeKick = false //是否自动播放一段危险的任意球
                isPlayFalseAnimToOut = true //是否自动播放一段界外球
                isPlayFalseAnimToCorner = false //是否自动播放一段角球
                handler.postDelayed({
                    if (isPlayFalseAnimToOut) {
                        inFateControl(if (isHome) "1026" else "2050") //控球指向
                    }
                }, 4500L)
            }
        }
    }

    /**
     * 开始 暂停 非比赛中/初始状态
     *
     * @param start   比赛状态码
     * @param addTime 伤停补时显示的文字
     */
    private fun inFateStart(start: String, addTime: String) {
        // Shows the start/status panel. The VAR text and icon rows are hidden first so each code
        // turns on only what it needs. Example: 132 shows the injury image with its text row, and
        // 260 shows the icon row with the text passed in as addTime.
        llVarContent.visibility = View.VISIBLE
        llAttackContent.visibility = View.GONE
        llShootContent.visibility = View.GONE
        llGoalDoorContent.visibility = View.GONE
        llOutOfContent.visibility = View.GONE
        llCornerContent.visibility = View.GONE
        llOffsideContent.visibility = View.GONE
        llKickContent.visibility = View.GONE
        llCardContent.visibility = View.GONE
        llControlContent.visibility = View.GONE
        llBaselineContent.visibility = View.GONE
        llApproachContent.visibility = View.GONE
        llSnatchContent.visibility = View.GONE
        llFKContent.visibility = View.GONE
        tvVarText.visibility = View.GONE
        llVarIconContent.visibility = View.GONE
        gifViewOne.setImageDrawable(null)
        when (start) {
            "0", "4", "10", "11", "14", "15" -> {
                // 开始 暂停 \非比赛中/初始状态
                gifViewOne.setImageResource(R.mipmap.football_match_start_txt_bg)
                gifViewTwo.setImageResource(R.mipmap.anim_foot_start_sbc)
            }
            "13", "6", "12", "16", "17" -> {
                gifViewOne.setImageResource(R.mipmap.football_match_start_txt_bg)
                gifViewTwo.setImageResource(R.mipmap.anim_foot_start_xbc)
            }
            "101", "515", "516" -> {
                gifViewTwo.setImageResource(R.mipmap.anim_foot_zhongduan)
                tvVarText.setVisibility(View.VISIBLE)
                tvVarText.setText(getStr(R.string.football_play_404))
            }
            "148", "301", "517" -> gifViewTwo.setImageResource(R.mipmap.anim_foot_match_huifu)
            // 7：加时结束
            "7" -> gifViewTwo.setImageResource(R.mipmap.anim_foot_match_addtime_jieshu)
            // 5：上半场加时结束
            "5" -> gifViewTwo.setImageResource(R.mipmap.anim_foot_match_addtime_shangbanchang_jieshu)
            "3" -> gifViewTwo.setImageResource(R.mipmap.anim_foot_match_jiesu)
            "1" -> gifViewTwo.setImageResource(R.mipmap.anim_foot_match_xiuxi)
            "132" -> {
                gifViewTwo.setImageResource(R.mipmap.anim_foot_shoushang)
                tvVarText.setVisibility(View.VISIBLE)
                tvVarText.setText(getStr(R.string.football_play_injured))
            }
            "518", "149", "305", "310", "402", "410", "303", "309", "401", "409", "304", "302", "313", "317", "532", "306", "308", "408", "403", "407", "418", "315", "417" -> gifViewTwo.setImageResource(R.mipmap.anim_foot_match_stop)
            "105" -> {
                gifViewTwo.setImageDrawable(null)
                llVarIconContent.setVisibility(View.VISIBLE)
                tvVarDesc.setText(getStr(R.string.football_play_var_red_card))
                ImageLoaderUtils.setImageResId(
                    R.mipmap.football_goal_var_icon, ivVarIcon
                )
            }
            "260" -> {
                gifViewTwo.setImageDrawable(null)
                llVarIconContent.setVisibility(View.VISIBLE)
                tvVarDesc.setText(addTime)
                ImageLoaderUtils.setImageResId(
                    R.mipmap.football_injured_addtime_icon, ivVarIcon
                )
            }
            "535" -> {
                gifViewTwo.setImageDrawable(null)
                llVarIconContent.setVisibility(View.VISIBLE)
                tvVarDesc.setText(getStr(R.string.football_play_var_card))
                ImageLoaderUtils.setImageResId(
                    R.mipmap.football_goal_var_icon, ivVarIcon
                )
            }
            "102" -> {
                gifViewTwo.setImageDrawable(null)
                llVarIconContent.setVisibility(View.VISIBLE)
                tvVarDesc.setText(getStr(R.string.football_play_var_goal))
                ImageLoaderUtils.setImageResId(
                    R.mipmap.football_goal_var_icon, ivVarIcon
                )
            }
            "311" -> {
                gifViewTwo.setImageResource(R.mipmap.anim_foot_heshui)
                tvVarText.setVisibility(View.VISIBLE)
                tvVarText.setText(getStr(R.string.football_play_drink_water))
            }
        }
    }

    // 1xxx codes are home-side events, 2xxx codes guest-side events
    internal fun inFateControl(start: String) {

        // Shows the attack panel. Example: 1026 shows the second arrow, the home name, the
        // danger_attack_txt string and the home wxjg image. 2048 shows the second arrow, the guest
        // name, the shoot string and the guest jg image.
        llVarContent.visibility = View.GONE
        llAttackContent.visibility = View.VISIBLE
        llShootContent.visibility = View.GONE
        llGoalDoorContent.visibility = View.GONE
        llOutOfContent.visibility = View.GONE
        llCornerContent.visibility = View.GONE
        llOffsideContent.visibility = View.GONE
        llKickContent.visibility = View.GONE
        llCardContent.visibility = View.GONE
        llControlContent.visibility = View.GONE
        llBaselineContent.visibility = View.GONE
        llApproachContent.visibility = View.GONE
        llSnatchContent.visibility = View.GONE
        llFKContent.visibility = View.GONE

        viewAttackOne.visibility = if (start == "1024" || start == "1075" || start == "2050" || start == "2100") View.VISIBLE else View.GONE
        viewAttackTwo.visibility = if (start == "2048" || start == "2099" || start == "1026" || start == "1052") View.VISIBLE else View.GONE
        tvAttackName.text = isEmptyDef(if (start == "1026" || start == "1052" || start == "1024" || start == "1075") homeName else guestName)
        tvAttackDesc.text = getStr(if (start == "1026" || start == "2050" || start == "1052" || start == "2100") R.string.danger_attack_txt else R.string.shoot)

        gifViewTwo.setImageDrawable(null)
        when (start) {
            "1024", "1075" ->
                gifViewOne.setImageResource(R.mipmap.anim_foot_home_jg)
            "1026", "1052" ->
                gifViewOne.setImageResource(R.mipmap.anim_foot_home_wxjg)
            "2048", "2099" ->
                gifViewOne.setImageResource(R.mipmap.anim_foot_guest_jg)
            "2050", "2100" ->
                gifViewOne.setImageResource(R.mipmap.anim_foot_guest_wxjg)
        }
    }

    // Shows only the shot panel for the given event code (1xxx home, 2xxx guest),
    // fills in time, team names and descriptions, and picks the matching animations.
    private fun inShootZheng(start: String, time: String) {
        llVarContent.visibility = GONE
        llAttackContent.visibility = GONE
        llShootContent.visibility = VISIBLE
        llGoalDoorContent.visibility = GONE
        llOutOfContent.visibility = GONE
        llCornerContent.visibility = GONE
        llOffsideContent.visibility = GONE
        llKickContent.visibility = GONE
        llCardContent.visibility = GONE
        llControlContent.visibility = GONE
        llBaselineContent.visibility = GONE
        llApproachContent.visibility = GONE
        llSnatchContent.visibility = GONE
        llFKContent.visibility = GONE
        // Layout one covers most shot codes, and layout two only 1041 and 2065. Example: 2064
        // shows layout one with the guest row, the guest name, the deviate string and the guest
        // shepian images.
        llShootContentOne.visibility = if (start == "1039" || start == "2063"
                || start == "1040" || start == "1065"
                || start == "2064" || start == "2089") VISIBLE else GONE
        llShootContentTwo.visibility = if (start == "1041" || start == "2065") VISIBLE else GONE
        llShootHomeContent.visibility = if (start == "1039" || start == "1040"
                || start == "1065") VISIBLE else GONE
        llShootGuestContent.visibility = if (start == "2063" || start == "2064"
                || start == "2089") VISIBLE else GONE
        llShootHomeContentTwo.visibility = if (start == "1041") VISIBLE else GONE
        llShootGuestContentTwo.visibility = if (start == "2065") VISIBLE else GONE
        // All time and name views are filled whatever the code; only the visible ones matter.
        tvShootHomeTime.text = time
        tvShootGuestTime.text = time
        tvShootHomeTimeTwo.text = time
        tvShootGuestTimeTwo.text = time
        tvShootHomeName.text = isEmptyDef(if (start == "1039" || start == "1040" || start == "1065"
                || start == "1041") homeName else guestName)
        tvShootHomeNameTwo.text = isEmptyDef(if (start == "1039" || start == "1040" || start == "1065"
                || start == "1041") homeName else guestName)
        tvShootGuestName.text = isEmptyDef(if (start == "2063" || start == "2064" || start == "2089"
                || start == "2065") guestName else homeName)
        tvShootGuestNameTwo.text = isEmptyDef(if (start == "2063" || start == "2064" || start == "2089"
                || start == "2065") guestName else homeName)
        // Only 1039 and 2063 use the hit string; every other shot code uses the deviate string.
        tvShootHomeDesc.text = if (start == "1039"
                || start == "2063") getStr(R.string.football_play_hit) else getStr(R.string.football_play_deviate)
        tvShootHomeDescTwo.text = if (start == "1039"
                || start == "2063") getStr(R.string.football_play_hit) else getStr(R.string.football_play_deviate)
        tvShootGuestDesc.text = if (start == "1039"
                || start == "2063") getStr(R.string.football_play_hit) else getStr(R.string.football_play_deviate)
        tvShootGuestDescTwo.text = if (start == "1039"
                || start == "2063") getStr(R.string.football_play_hit) else getStr(R.string.football_play_deviate)
        when (start) {
            "1039" -> {
                gifViewOne.setImageResource(R.mipmap.anim_foot_home_shezhen1)
                gifViewTwo.setImageResource(R.mipmap.anim_foot_home_shezhen_p)
            }
            "1040", "1065" -> {
                gifViewOne.setImageResource(R.mipmap.anim_foot_home_shepian)
                gifViewTwo.setImageResource(R.mipmap.anim_foot_home_shezhen_p)
            }
            "1041" -> {
                gifViewOne.setImageResource(R.mipmap.anim_foot_home_shepian2)
                gifViewTwo.setImageResource(R.mipmap.anim_foot_home_shepian2_p)
            }
            "2063" -> {
                gifViewOne.setImageResource(R.mipmap.anim_foot_guest_shezhen1)
                gifViewTwo.setImageResource(R.mipmap.anim_foot_guest_shezhen_p)
            }
            "2064", "2089" -> {
                gifViewOne.setImageResource(R.mipmap.anim_foot_guest_shepian)
                gifViewTwo.setImageResource(R.mipmap.anim_foot_guest_shezhen_p)
            }
            "2065" -> {
                gifViewOne.setImageResource(R.mipmap.anim_foot_guest_shepian2)
                gifViewTwo.setImageResource(R.mipmap.anim_foot_guest_shepian2_p)
            }
        }
    }

    private fun inFateGoalDoor(start: String, time: String) {
        llVarContent.visibility = View.GONE
        llAttackContent.visibility = View.GONE
        llShootContent.visibility = View.GONE
        llGoalDoorContent.visibility = View.VISIBLE
        llOutOfContent.visibility = View.GONE
        llCornerContent.visibility = View.GONE
        llOffsideContent.visibility = View.GONE
        llKickContent.visibility = View.GONE
        llCardContent.visibility = View.GONE
        llControlContent.visibility = View.GONE
        llBaselineContent.visibility = View.GONE
        llApproachContent.visibility = View.GONE
        llSnatchContent.visibility = View.GONE
        llFKContent.visibility = View.GONE

        // Only the row for the event's side is shown, though both rows get a name and the time.
        llGoalDoorHomeContent.visibility = if (start == "1053") View.VISIBLE else View.GONE
        llGoalDoorGuestContent.visibility = if (start == "2077") View.VISIBLE else View.GONE

        tvGoalDoorHomeName.text = homeName.isEmptyDef()
        tvGoalDoorGuestName.text = guestName.isEmptyDef()

        tvGoalDoorHomeTime.text = time
        tvGoalDoorGuestTime.text = time

        gifViewOne.setImageDrawable(null)
        gifViewTwo.setImageResource(
                if (start == "1053")
                    R.mipmap.anim_foot_home_qiumenqiu
                else
                    R.mipmap.anim_foot_guest_qiumenqiu
        )
    }

    private fun inFateGoalOut(start: String, time: String) {
        llVarContent.visibility = View.GONE
        llAttackContent.visibility = View.GONE
        llShootContent.visibility = View.GONE
        llGoalDoorContent.visibility = View.GONE
        llOutOfContent.visibility = View.VISIBLE
        llCornerContent.visibility = View.GONE
        llOffsideContent.visibility = View.GONE
        llKickContent.visibility = View.GONE
        llCardContent.visibility = View.GONE
        llControlContent.visibility = View.GONE
        llBaselineContent.visibility = View.GONE
        llApproachContent.visibility = View.GONE
        llSnatchContent.visibility = View.GONE
        llFKContent.visibility = View.GONE
        // 1054 shows the home row and image, and 2078 the guest ones.
        llOutOfHomeContent.visibility = if (start == "1054") View.VISIBLE else View.GONE
        llOutOfGuestContent.visibility = if (start == "2078") View.VISIBLE else View.GONE
        tvOutOfHomeTime.text = time
        tvOutOfGuestTime.text = time
        tvOutOfHomeName.text = homeName.isEmptyDef()
        tvOutOfGuestName.text = guestName.isEmptyDef()
        gifViewOne.setImageDrawable(null)
        gifViewTwo.setImageResource(
                if (start == "1054")
                    R.mipmap.anim_foot_home_jiewaiqiu
                else
                    R.mipmap.anim_foot_guest_jiewaiqiu
        )
    }

    private fun inFateCorner(start: String, time: String) {

        llVarContent.visibility = View.GONE;
        llAttackContent.visibility = View.GONE;
        llShootContent.visibility = View.GONE;
        llGoalDoorContent.visibility = View.GONE;
        llOutOfContent.visibility = View.GONE;
        llCornerContent.visibility = View.VISIBLE;
        llOffsideContent.visibility = View.GONE;
        llKickContent.visibility = View.GONE;
        llCardContent.visibility = View.GONE;
        llControlContent.visibility = View.GONE;
        llBaselineContent.visibility = View.GONE;
        llApproachContent.visibility = View.GONE;
        llSnatchContent.visibility = View.GONE;
        llFKContent.visibility = View.GONE;


        // The layout depends on the third id, not on the event. Example: third id 3 gives 3 / 2 =
        // 1, so layout one and the jiaoqiu1 image are used; third id 1 gives 0, so layout two and
        // jiaoqiu2 are used. A non-numeric id throws NumberFormatException here.
        llCornerContentOne.visibility = if ((mThirdId!!.toInt() / 2) != 0) View.VISIBLE else View.GONE
        llCornerContentTwo.visibility = if ((mThirdId!!.toInt() / 2) == 0) View.VISIBLE else View.GONE
        // Within both layouts, only the side of the event code is shown: 1025 for home and 2049
        // for guest.
        llCornerHomeContentOne.visibility = if (start == "1025") View.VISIBLE else View.GONE
        llCornerHomeContentTwo.visibility = if (start == "1025") View.VISIBLE else View.GONE
        llCornerGuestContentOne.visibility = if (start == "2049") View.VISIBLE else View.GONE
        llCornerGuestContentTwo.visibility = if (start == "2049") View.VISIBLE else View.GONE

        tvCornerHomeOneTime.text = time;
        tvCornerGuestOneTime.text = time;
        tvCornerHomeOneName.text = homeName.isEmptyDef();
        tvCornerGuestOneName.text = guestName.isEmptyDef();
        tvCornerHomeTwoTime.text = time;
        tvCornerGuestTwoTime.text = time;
        tvCornerHomeTwoName.text = homeName.isEmptyDef();
        tvCornerGuestTwoName.text = guestName.isEmptyDef();

        gifViewOne.setImageDrawable(null);

        if (start == "1025") {//   主队角球  1025
            gifViewTwo.setImageResource(if ((mThirdId!!.toInt() / 2) != 0) R.mipmap.anim_foot_home_jiaoqiu1 else R.mipmap.anim_foot_home_jiaoqiu2)
        } else {//2049  客队角球
            gifViewTwo.setImageResource(if ((mThirdId!!.toInt() / 2) != 0) R.mipmap.anim_foot_guest_jiaoqiu1 else R.mipmap.anim_foot_guest_jiaoqiu2);
        }
    }

    private fun inFateOffside(start: String, time: String) {


        llVarContent.visibility = View.GONE;
        llAttackContent.visibility = View.GONE;
        llShootContent.visibility = View.GONE;
        llGoalDoorContent.visibility = View.GONE;
        llOutOfContent.visibility = View.GONE;
        llCornerContent.visibility = View.GONE;
        llOffsideContent.visibility = View.VISIBLE;
        llKickContent.visibility = View.GONE;
        llCardContent.visibility = View.GONE;
        llControlContent.visibility = View.GONE;
        llBaselineContent.visibility = View.GONE;
        llApproachContent.visibility = View.GONE;
        llSnatchContent.visibility = View.GONE;
        llFKContent.visibility = View.GONE;

        // Shows the side row for 1043 or 2067 and, unlike most panels, also loads a background
        // into gifViewOne.
        llOffsideHomeContent.visibility = if (start == "1043") View.VISIBLE else View.GONE
        llOffsideGuestContent.visibility = if (start == "2067") View.VISIBLE else View.GONE

        tvOffsideHomeTime.text = time;
        tvOffsideGuestTime.text = time;
        tvOffsideHomeName.text = homeName.isEmptyDef();
        tvOffsideGuestName.text = guestName.isEmptyDef();

        gifViewOne.setImageResource(if (start == "1043") R.mipmap.anim_foot_home_yuewei_bg else R.mipmap.anim_foot_guest_yuewei_bg)
        gifViewTwo.setImageResource(if (start == "1043") R.mipmap.anim_foot_home_yuewei else R.mipmap.anim_foot_guest_yuewei)

    }


    // Shows only the kick panel and fills its home/guest views for the given penalty or goal event code.
    private fun inFatePenalty(start: String) {
        llVarContent.visibility = View.GONE
        llAttackContent.visibility = View.GONE
        llShootContent.visibility = View.GONE
        llGoalDoorContent.visibility = View.GONE
        llOutOfContent.visibility = View.GONE
        llCornerContent.visibility = View.GONE
        llOffsideContent.visibility = View.GONE
        llKickContent.visibility = View.VISIBLE
        llCardContent.visibility = View.GONE
        llControlContent.visibility = View.GONE
        llBaselineContent.visibility = View.GONE
        llApproachContent.visibility = View.GONE
        llSnatchContent.visibility = View.GONE
        llFKContent.visibility = View.GONE

        // Layout one is for 1031 and 2055; layout two is for the miss, goal and qx codes. Example:
        // 2053 shows layout two, the guest row, the foot_event_goal text and the guest jinqiu
        // image.
        llKickOneContent.visibility = if (start == "1031" || start == "2055") View.VISIBLE else View.GONE
        llKickTwoContent.visibility = if (start == "1060" || start == "2084" || start == "1029" || start == "2053" || start == "1030" || start == "2054") View.VISIBLE else View.GONE
        llKickHomeOneContent.visibility = if (start == "1031") View.VISIBLE else View.GONE
        llKickGuestOneContent.visibility = if (start == "2055") View.VISIBLE else View.GONE

        llKickHomeTwoContent.visibility = if (start == "1060" || start == "1029" || start == "1030") View.VISIBLE else View.GONE
        llKickGuestTwoContent.visibility = if (start == "2084" || start == "2053" || start == "2054") View.VISIBLE else View.GONE
        tvKickHomeOneName.text = homeName.isEmptyDef()
        tvKickHomeTwoName.text = homeName.isEmptyDef()
        tvKickGuestTwoName.text = guestName.isEmptyDef()
        tvKickGuestOneName.text = guestName.isEmptyDef()

        gifViewOne.setImageDrawable(null)
        when (start) {
            "1031" -> {
                gifViewTwo.setImageResource(R.mipmap.anim_foot_home_dianqiu)
            }
            "1060" -> {
                // Both description views receive the same text; only the row for the kicking side
                // is visible.
                gifViewTwo.setImageResource(R.mipmap.anim_foot_home_dianqiu_fs)
                tvKickHomeTwoDesc.text = R.string.football_play_penalty_lose.getStr()
                tvKickGuestTwoDesc.text = R.string.football_play_penalty_lose.getStr()

            }
            "2055" -> {
                gifViewTwo.setImageResource(R.mipmap.anim_foot_guest_dianqiu)
            }
            "2084" -> {
                gifViewTwo.setImageResource(R.mipmap.anim_foot_guest_dianqiu_fs)
                tvKickHomeTwoDesc.text = R.string.football_play_penalty_lose.getStr()
                tvKickGuestTwoDesc.text = R.string.football_play_penalty_lose.getStr()
            }
            "1029" -> {
                gifViewTwo.setImageResource(R.mipmap.anim_foot_home_jinqiu)
                tvKickHomeTwoDesc.text = R.string.foot_event_goal.getStr()
                tvKickGuestTwoDesc.text = R.string.foot_event_goal.getStr()
            }
            "2053" -> {
                gifViewTwo.setImageResource(R.mipmap.anim_foot_guest_jinqiu)
                tvKickHomeTwoDesc.text = R.string.foot_event_goal.getStr()
                tvKickGuestTwoDesc.text = R.string.foot_event_goal.getStr()
            }
            "1030" -> {
                gifViewTwo.setImageResource(R.mipmap.anim_foot_home_jinqiu_qx)
                tvKickHomeTwoDesc.text = R.string.football_play_goal_qx.getStr()
                tvKickGuestTwoDesc.text = R.string.football_play_goal_qx.getStr()
            }
            "2054" -> {
                gifViewTwo.setImageResource(R.mipmap.anim_foot_guest_jinqiu_qx)
                tvKickHomeTwoDesc.text = R.string.football_play_goal_qx.getStr()
                tvKickGuestTwoDesc.text = R.string.football_play_goal_qx.getStr()
            }
        }
    }

    // Shows only the card panel and fills the home or guest side for a card, whistle or substitution event code.
    private fun inFateROrY(start: String) {
        llVarContent.visibility = View.GONE
        llAttackContent.visibility = View.GONE
        llShootContent.visibility = View.GONE
        llGoalDoorContent.visibility = View.GONE
        llOutOfContent.visibility = View.GONE
        llCornerContent.visibility = View.GONE
        llOffsideContent.visibility = View.GONE
        llKickContent.visibility = View.GONE
        llCardContent.visibility = View.VISIBLE
        llControlContent.visibility = View.GONE
        llBaselineContent.visibility = View.GONE
        llApproachContent.visibility = View.GONE
        llSnatchContent.visibility = View.GONE
        llFKContent.visibility = View.GONE
        // Home codes set only the home description and icon, and guest codes only the guest ones.
        // The other side keeps its old content but is hidden below.
        when (start) {
            "1032", "1045" -> {
                tvCardHomeDesc.text = getStr(R.string.foot_event_rc)
                ImageLoaderUtils.setImageResId(R.mipmap.football_home_r, ivCardHomeIcon)
            }
            "1034" -> {
                tvCardHomeDesc.text = getStr(R.string.foot_event_yc)
                ImageLoaderUtils.setImageResId(R.mipmap.football_home_y, ivCardHomeIcon)
            }
            "1042" -> {
                tvCardHomeDesc.text = getStr(R.string.football_play_whistle)
                ImageLoaderUtils.setImageResId(R.mipmap.football_foul_whistle_left, ivCardHomeIcon)
            }
            "1055" -> {
                tvCardHomeDesc.text = getStr(R.string.foot_event_player)
                ImageLoaderUtils.setImageResId(R.mipmap.football_home_substitution, ivCardHomeIcon)
            }

            "2056", "2069" -> {
                tvCardGuestDesc.text = getStr(R.string.foot_event_rc)
                ImageLoaderUtils.setImageResId(R.mipmap.football_guest_r, ivCardGuestIcon)
            }
            "2058" -> {
                tvCardGuestDesc.text = getStr(R.string.foot_event_yc)
                ImageLoaderUtils.setImageResId(R.mipmap.football_guest_y, ivCardGuestIcon)
            }
            "2066" -> {
                tvCardGuestDesc.text = getStr(R.string.football_play_whistle)
                ImageLoaderUtils.setImageResId(R.mipmap.football_foul_whistle_right, ivCardGuestIcon)
            }
            "2079" -> {
                tvCardGuestDesc.text = getStr(R.string.foot_event_player)
                ImageLoaderUtils.setImageResId(R.mipmap.football_guest_substitution, ivCardGuestIcon)
            }
        }
        llCardHomeContent.visibility =
            if ((start == "1034" || start == "1032" || start == "1045"
                        || start == "1055" || start == "1042")
            ) View.VISIBLE else View.GONE
        llCardGuestContent.visibility =
            if ((start == "2058" || start == "2056" || start == "2069"
                        || start == "2079" || start == "2066")
            ) View.VISIBLE else View.GONE

        tvCardHomeName.text = homeName.isEmptyDef()
        tvCardGuestName.text = guestName.isEmptyDef()
        gifViewOne.setImageDrawable(null)

        // Home codes 1032, 1034, 1042, 1045 and 1055 get the home huanren image; all others get
        // the guest one.
        var resId = R.mipmap.anim_foot_guest_huanren
        if (start == "1034" || start == "1032" || start == "1045"
            || start == "1055" || start == "1042"
        ) {
            resId = R.mipmap.anim_foot_home_huanren
        }
        gifViewTwo.setImageResource(resId)
    }


    private fun inFateFreeKickFk(isHome: Boolean, min: String, fk: String) {
        llVarContent.visibility = View.GONE
        llAttackContent.visibility = View.GONE
        llShootContent.visibility = View.GONE
        llGoalDoorContent.visibility = View.GONE
        llOutOfContent.visibility = View.GONE
        llCornerContent.visibility = View.GONE
        llOffsideContent.visibility = View.GONE
        llKickContent.visibility = View.GONE
        llCardContent.visibility = View.GONE
        llControlContent.visibility = View.GONE

        llBaselineContent.visibility = View.GONE
        llApproachContent.visibility = View.GONE
        llSnatchContent.visibility = View.GONE

        llFKContent.visibility = View.VISIBLE



        // Only the sub-layout named by fk is shown. Example: fk FK3L with isHome false shows
        // llFK3LContent with its guest row and the guest fk3l images.
        llFK0Content.visibility = if (fk == "FK") View.VISIBLE else View.GONE

        llFK1Content.visibility = if (fk == "FK1") View.VISIBLE else View.GONE

        llFK2Content.visibility = if (fk == "FK2") View.VISIBLE else View.GONE

        llFK3LContent.visibility = if (fk == "FK3L")
            View.VISIBLE else View.GONE

        llFK3RContent.visibility = if (fk == "FK3R")
            View.VISIBLE else View.GONE

        llFK4Content.visibility = if (fk == "FK4") View.VISIBLE else View.GONE


        // Every sub-layout gets its side and texts set, whichever one is visible.
        llFK0HomeContent.visibility = if (isHome) View.VISIBLE else View.GONE
        llFK0GuestContent.visibility = if (isHome) View.GONE else View.VISIBLE
        tvFK0HomeTime.text = min
        tvFK0HomeName.text = homeName.isEmptyDef()
        tvFK0GuestTime.text = min
        tvFK0GuestName.text = guestName.isEmptyDef()

        llFK1HomeContent.visibility = if (isHome) View.VISIBLE else View.GONE
        llFK1GuestContent.visibility = if (isHome) View.GONE else View.VISIBLE
        tvFK1HomeTime.text = min
        tvFK1HomeName.text = homeName.isEmptyDef()
        tvFK1GuestTime.text = min
        tvFK1GuestName.text = guestName.isEmptyDef()

        llFK2HomeContent.visibility = if (isHome) View.VISIBLE else View.GONE
        llFK2GuestContent.visibility = if (isHome) View.GONE else View.VISIBLE
        tvFK2HomeTime.text = min
        tvFK2HomeName.text = homeName.isEmptyDef()
        tvFK2GuestTime.text = min
        tvFK2GuestName.text = guestName.isEmptyDef()

        llFK3LHomeContent.visibility = if (isHome) View.VISIBLE else View.GONE
        llFK3LGuestContent.visibility = if (isHome) View.GONE else View.VISIBLE
        tvFK3LHomeTime.text = min
        tvFK3LHomeName.text = homeName.isEmptyDef()
        tvFK3LGuestTime.text = min
        tvFK3LGuestName.text = guestName.isEmptyDef()

        llFK3RHomeContent.visibility = if (isHome) View.VISIBLE else View.GONE
        llFK3RGuestContent.visibility = if (isHome) View.GONE else View.VISIBLE
        tvFK3RHomeTime.text = min
        tvFK3RHomeName.text = homeName.isEmptyDef()
        tvFK3RGuestTime.text = min
        tvFK3RGuestName.text = guestName.isEmptyDef()

        llFK4HomeContent.visibility = if (isHome) View.VISIBLE else View.GONE
        llFK4GuestContent.visibility = if (isHome) View.GONE else View.VISIBLE
        tvFK4HomeTime.text = min
        tvFK4HomeName.text = homeName.isEmptyDef()
        tvFK4GuestTime.text = min
        tvFK4GuestName.text = guestName.isEmptyDef()

        // An fk outside the six values shows no sub-layout and leaves both GIF layers unchanged.
        when(fk){
            "FK" ->{
                gifViewOne.setImageResource(
                        if (isHome) R.mipmap.football_home_free_kick_bg else
                            R.mipmap.football_guest_free_kick_bg
                )
                gifViewTwo.setImageResource(
                        if (isHome) R.mipmap.football_home_free_kick_p
                        else R.mipmap.football_guest_free_kick_p
                )

            }
            "FK1" ->{
                gifViewOne.setImageResource(
                        if (isHome) R.mipmap.football_home_free_kick_fk1_bg else
                            R.mipmap.football_guest_free_kick_fk1_bg
                )
                gifViewTwo.setImageResource(
                        if (isHome) R.mipmap.football_home_free_kick_fk1_p
                        else R.mipmap.football_guest_free_kick_fk1_p
                )
            }
            "FK2" ->{
                gifViewOne.setImageResource(
                        if (isHome) R.mipmap.football_home_free_kick_fk2_bg else
                            R.mipmap.football_guest_free_kick_fk2_bg
                )
                gifViewTwo.setImageResource(
                        if (isHome) R.mipmap.football_home_free_kick_fk2_p
                        else R.mipmap.football_guest_free_kick_fk2_p
                )
            }
            "FK4" ->{
                gifViewOne.setImageResource(
                        if (isHome) R.mipmap.football_home_free_kick_fk4_bg else
                            R.mipmap.football_guest_free_kick_fk4_bg
                )
                gifViewTwo.setImageResource(
                        if (isHome) R.mipmap.football_home_free_kick_fk4_p
                        else R.mipmap.football_guest_free_kick_fk4_p
                )
            }
            "FK3L" ->{
                gifViewOne.setImageResource(
                        if (isHome) R.mipmap.football_home_free_kick_fk3l_bg else
                            R.mipmap.football_guest_free_kick_fk3l
                )
                gifViewTwo.setImageResource(
                        if (isHome) R.mipmap.football_home_free_kick_fk3l_p
                        else R.mipmap.football_guest_free_kick_fk3l_p
                )
            }
            "FK3R" ->{
                gifViewOne.setImageResource(
                        if (isHome) R.mipmap.football_home_free_kick_fk3r_bg else
                            R.mipmap.football_guest_free_kick_fk3r_bg
                )
                gifViewTwo.setImageResource(
                        if (isHome) R.mipmap.football_home_free_kick_fk3r_p
                        else R.mipmap.football_guest_free_kick_fk3r_p
                )
            }
        }
    }


    /**
     * 设置球控球
     */
    internal fun inFateBallControl(isHome:Boolean){
        llVarContent.visibility = View.GONE
        llAttackContent.visibility = View.GONE
        llShootContent.visibility = View.GONE
        llGoalDoorContent.visibility = View.GONE
        llOutOfContent.visibility = View.GONE
        llCornerContent.visibility = View.GONE
        llOffsideContent.visibility = View.GONE
        llKickContent.visibility = View.GONE
        llCardContent.visibility = View.GONE
        llControlContent.visibility = View.VISIBLE
        llBaselineContent.visibility = View.GONE
        llApproachContent.visibility = View.GONE
        llSnatchContent.visibility = View.GONE
        llFKContent.visibility = View.GONE

        // isHome picks both the row and the two GIF layers.
        llControlHomeContent.visibility = if(isHome) View.VISIBLE else View.GONE
        llControlGuestContent.visibility = if(!isHome) View.VISIBLE else View.GONE

        tvControlHomeName.text = homeName.isEmptyDef()
        tvControlGuestName.text = guestName.isEmptyDef()

        gifViewOne.setImageResource(if(isHome) R.mipmap.football_event_home_ball_control_bg else R.mipmap.football_event_guest_ball_control_bg)
        gifViewTwo.setImageResource(if(isHome) R.mipmap.football_event_home_ball_control_index else R.mipmap.football_event_guest_ball_control_index)
    }

    /**
     * 设置球出界
     */
    private fun inFateBallOutLine(start:String){
        llVarContent.visibility = View.GONE
        llAttackContent.visibility = View.GONE
        llShootContent.visibility = View.GONE
        llGoalDoorContent.visibility = View.GONE
        llOutOfContent.visibility = View.GONE
        llCornerContent.visibility = View.GONE
        llOffsideContent.visibility = View.GONE
        llKickContent.visibility = View.GONE
        llCardContent.visibility = View.GONE
        llControlContent.visibility = View.GONE
        llBaselineContent.visibility = View.VISIBLE
        llApproachContent.visibility = View.GONE
        llSnatchContent.visibility = View.GONE
        llFKContent.visibility = View.GONE

        // Code 228 shows the out-line images with the description text. 1066 and 2090 clear both
        // layers and play gifBaseline instead, without the text.
        when(start){
            "228"->{
                gifViewOne.setImageResource(R.mipmap.football_event_ball_out_line_bg)
                gifViewTwo.setImageResource(R.mipmap.football_event_ball_out_line_ball)
                gifBaseline.setImageDrawable(null)
                llBaselineGifContent.visibility = View.GONE
                tvBaselineDesc.visibility = View.VISIBLE
            }
            "1066","2090"->{
                gifViewOne.setImageDrawable(null)
                gifViewTwo.setImageDrawable(null)
                gifBaseline.setImageResource(R.mipmap.football_event_out_line)
                llBaselineGifContent.visibility = View.VISIBLE
                tvBaselineDesc.visibility =View.GONE
            }
        }

    }

    /**
     * 设置入场
     */
    private fun inFateBallAdmission(start:String){
        llVarContent.visibility = View.GONE
        llAttackContent.visibility = View.GONE
        llShootContent.visibility = View.GONE
        llGoalDoorContent.visibility = View.GONE
        llOutOfContent.visibility = View.GONE
        llCornerContent.visibility = View.GONE
        llOffsideContent.visibility = View.GONE
        llKickContent.visibility = View.GONE
        llCardContent.visibility = View.GONE
        llControlContent.visibility = View.GONE
        llBaselineContent.visibility = View.GONE
        llApproachContent.visibility = View.VISIBLE
        llSnatchContent.visibility = View.GONE
        llFKContent.visibility = View.GONE

        gifViewOne.setImageDrawable(null)
        // Each ceremony code sets its own image and caption resource, while gifViewOne stays
        // cleared.
        when(start){
            // 列队入场
            "133"->{
                gifViewTwo.setImageResource(R.mipmap.football_event_team_approach)
                tvApproachDesc.text = getStr(R.string.football_event_text_ball_team_approach)
            }
            // 握手
            "136"->{
                gifViewTwo.setImageResource(R.mipmap.football_event_team_handshake)
                tvApproachDesc.text = getStr(R.string.football_event_text_ball_handshake)
            }
            // 排队
            "134"->{
                gifViewTwo.setImageResource(R.mipmap.football_event_team_queue_up)
                tvApproachDesc.text = getStr(R.string.football_event_text_ball_queue_up)
            }
            // 抛硬币
            "137"->{
                gifViewTwo.setImageResource(R.mipmap.football_event_coin_toss)
                tvApproachDesc.text = getStr(R.string.football_event_text_ball_coin_toss)
            }
        }
    }

    private fun inFateBallCutOff(isHome: Boolean) {
        llVarContent.visibility = View.GONE
        llAttackContent.visibility = View.GONE
        llShootContent.visibility = View.GONE
        llGoalDoorContent.visibility = View.GONE
        llOutOfContent.visibility = View.GONE
        llCornerContent.visibility = View.GONE
        llOffsideContent.visibility = View.GONE
        llKickContent.visibility = View.GONE
        llCardContent.visibility = View.GONE
        llControlContent.visibility = View.GONE
        llBaselineContent.visibility = View.GONE
        llApproachContent.visibility = View.GONE
        llSnatchContent.visibility = View.VISIBLE
        llFKContent.visibility = View.GONE //隐藏任意球

        gifViewOne.setImageDrawable(null)
        gifViewTwo.setImageDrawable(null)
        // Only the row for isHome is shown, and both GIF layers are cleared.
        llSnatchHomeContent.visibility = if (isHome)View.VISIBLE else View.GONE
        llSnatchGuestContent.visibility = if (isHome)View.GONE else View.VISIBLE
        tvSnatchHomeName.text = homeName.isEmptyDef()
        tvSnatchGuestName.text = guestName.isEmptyDef()
    }

    /**
     * Handles the header buttons. Clicks on the names, icons and the league row also arrive here
     * but match no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.promotion_imag -> if (null != viewOnClickListener) viewOnClickListener!!.onClick()

            // Flips the lock, updates its image and reports the new state.
            R.id.switch_head -> {
                isSwitchHead = !isSwitchHead
                ImageLoaderUtils.setImageResId(if (isSwitchHead) R.mipmap.lock_open else R.mipmap.lock_close, switchHead)
                animationDatailsListener?.switchHead(isSwitchHead)
            }

            R.id.switch_barrage -> {
                isSwitchBarrage = !isSwitchBarrage
                ImageLoaderUtils.setImageResId(if (isSwitchBarrage) R.mipmap.danmu_open else R.mipmap.danmu_close, switchBarrage)
                animationDatailsListener?.switchBarrage(isSwitchBarrage)
            }

            // Opens the group match list with the current third id as the thirdId extra, started
            // through this view's context.
            R.id.group_list -> {
                var intent = Intent(MyApp.appcontext, GroupCurrentMatchListActivity::class.java)
                intent.putExtra("thirdId", mThirdId)
                context.startActivity(intent)
            }
            // The close button asks the listener to switch the animation, passing true.
            R.id.ivCloseAnim -> {
                animationDatailsListener?.switchAnim(true)
            }
            R.id.tvVideoBtn -> {
                animationDatailsListener?.switchVideo()
            }
        }
    }

    /**
     * Removes every pending runnable, including the corner, goal-kick and free-kick fallbacks and
     * the playInfo clear, then destroys the web animation.
     */
    fun cleanHandler(){
        handler.removeCallbacksAndMessages(null)
        cleanWebViewH5Anim()
    }

    /**
     * 关闭WebView并清除
     */
    private fun cleanWebViewH5Anim() {
        // The WebView is detached before it is destroyed, and nulling the field makes
        // playerWebViewAnim create a new one next time.
        flAnimWebViewContent.visibility = View.GONE
        webViewContent.removeAllViews()
        webViewAnim?.run {
            stopLoading()
            removeAllViews()
            destroy()
            webViewAnim = null
        }
    }

    /**
     * Shows the header lock as the host screen has it: open while the match header stays shown.
     */
    fun setData(isSwitchHead: Boolean) {
        // Unlike the switch_head click, this updates the state and image without notifying
        // animationDatailsListener.
        this.isSwitchHead = isSwitchHead
        ImageLoaderUtils.setImageResId(if (isSwitchHead) R.mipmap.lock_open else R.mipmap.lock_close, switchHead)
    }

    /**
     * Hides the lock, barrage and group buttons completely, so they take no space.
     */
    fun setHideIcon(){
        switchHead.visibility = View.GONE
        switchBarrage.visibility = View.GONE
        groupList.visibility = View.GONE
    }

    /**
     * The lock stays in the layout but invisible. The barrage button gets a close image, and its
     * click still toggles the barrage state.
     */
    fun setCloseIcon(){
        switchHead.visibility = View.INVISIBLE
        ImageLoaderUtils.setImageResId(R.mipmap.group_anim_close_icon, switchBarrage)
        groupList.visibility = View.GONE
    }

    /**
     * The click on this button is handled in onClick as switchAnim(true).
     */
    fun setCloseAnimIcon(){
        closeAnimView.visibility = View.VISIBLE
    }

    /**
     * Plays one event on a forced live layout with source 1, fixed team names and third id 3. It
     * uses the same code mapping as updateAnimation but handles no clock, score, sound or shootout
     * list.
     */
    fun setTestAnim(matchTextLiveBean: MatchTextLive) {
        homeName = "我是主队name"
        guestName = "我是客队name"

        matchTextLiveBean.also {
            sourceType = 1
            this.ll_score_content.visibility = View.VISIBLE
            this.ll_over_score_content.visibility = View.GONE
            this.fl_anim_content.visibility = View.VISIBLE
            this.ll_not_anim.visibility = View.GONE
            val totime = it.time!!
            // Because 3 / 2 = 1, corners use layout one and codes 1039 and 2063 take the home
            // side.
            mThirdId="3"
            // Same handling as the 12-type codes in updateAnimation, but without
            // setStartScoreShow.
            val showTimeL3 = {
                showGifAnimation("12", totime, true, "")
                if (sourceType == 1) {
                    tv_hean_srcoe!!.visibility = View.VISIBLE
                    tv_hean_srcoe!!.text = halfScore
                }
            }
            // Same handling as the kick-off codes in updateAnimation.
            val showTimeL2 = {
                showGifAnimation("11", totime, true, "")
                if (sourceType == 1)
                    tv_hean_srcoe!!.visibility = View.INVISIBLE
            }
            // Differs from updateAnimation in two ways: code 6 goes through showTimeL3 without
            // setStartScoreShow, and codes 4, 14 and 15 are not remapped but animate under their
            // own codes.
            when (it.code) {
                "1" -> {
                    if (sourceType == 1) {
                        tv_hean_srcoe_time!!.text = getStr(R.string.fragme_home_zhongchang_text)//中场
                        ivSecondIcon.visibility = View.GONE
                        tv_hean_srcoe!!.visibility = View.VISIBLE
                        tv_hean_srcoe!!.text = halfScore
                    }
                    showGifAnimation("1", totime, true, "")//中场
                }
                "3" -> {
                    if (sourceType == 1) {
                        tv_hean_srcoe!!.visibility = View.VISIBLE
                        tv_hean_srcoe!!.text = halfScore
                    }
                }
                "0", "10", "11" -> {
                    showTimeL2()
                }
                "6" -> {
                    showTimeL3()
                }
                "12", "13", "16", "17" -> {
                    showTimeL3()
                }

                "101" -> showGifAnimation("515", totime, true, "")//点球大战
                "515", "516" -> showGifAnimation("515", totime, true, "")//点球大战
                "148", "301" -> showGifAnimation("517", totime, true, "")//点球大战进球
                "149", "302", "303", "304", "305", "306", "308", "309", "310", "313", "315", "317",
                "401", "402", "403", "407", "408", "409", "410", "417", "418", "518", "532" ->
                    showGifAnimation("532", totime, true, "")//绝杀效果

                "260" -> {//补时
                    injuryTime = if (!TextUtils.isEmpty((it.playInfo))) "(+${it.playInfo})" else ""
                    it.msgText?.run { showGifAnimation("260", this, true, "") }
                }
                "262" -> {//点球结果
                    playInfo = it.playInfo
                    handler.postDelayed({ playInfo = null }, 2000)
                }
                "2063", "1039" -> {//点球
                    if (mThirdId!!.toInt() / 2 != 0) {
                        //主队
                        showGifAnimation(it.code!!, totime, true, "")
                    } else {
                        //客队
                        showGifAnimation(it.code!!, totime, false, "")
                    }
                }
                "2090", "1066", "228" -> showGifAnimation(it.code!!, totime, false, "")//球门框铝合金碰撞
                "1054", "1051" -> showGifAnimation(it.code!!, totime, true, "")//球门框铝合金碰撞
                "2078", "1058" -> {//扑点球、任意球失败
                    showGifAnimation(it.code!!, totime, it.code == "1058", "")
                }
                "2075" -> showGifAnimation(it.code!!, totime, false, "")//点球全部罚球完毕
                "2082" -> showGifAnimation(it.code!!, totime, it.code == "1058", "")//扑任意球失败
                "1027" -> isHomeFreeKick = true//主队任意球入区
                "1028" -> {//主队任意球危险区域
                    // Same two-second free-kick logic as updateAnimation, using this test event's
                    // time text.
                    isPlayFalseAnimRegion = true
                    handler.postDelayed({
                        if (isPlayFalseAnimRegion) {
                            if (isHomeFreeKick) {
                                if (!TextUtils.isEmpty(playInfo)) {
                                    when (playInfo) {
                                        "FK1" -> showGifAnimation("1028", totime, true, "FK1")
                                        "FK2" -> showGifAnimation("1028", totime, true, "FK2")
                                        "FK3L" -> showGifAnimation("1028", totime, true, "FK3L")
                                        "FK3R" -> showGifAnimation("1028", totime, true, "FK3R")
                                        "FK4" -> showGifAnimation("1028", totime, true, "FK4")
                                        else -> showGifAnimation("1028", totime, true, "FK4")
                                    }
                                } else {
                                    showGifAnimation("1028", totime, true, "FK4")
                                }
                            } else {
                                showGifAnimation("1028", totime, true, "FK")
                            }
                            isHomeFreeKick = false
                        }
                    }, 2000)
                }
                "2051" -> isGuestFreeKick = true//客队任意球入区
                "2052" -> {//客队任意球危险区域
                    isPlayFalseAnimRegion = true
                    handler.postDelayed({
                        if (isPlayFalseAnimRegion) {
                            if (isGuestFreeKick) {
                                if (!TextUtils.isEmpty(playInfo)) {
                                    when (playInfo) {
                                        "FK1" -> showGifAnimation("2052", totime, false, "FK1")
                                        "FK2" -> showGifAnimation("2052", totime, false, "FK2")
                                        "FK3L" -> showGifAnimation("2052", totime, false, "FK3L")
                                        "FK3R" -> showGifAnimation("2052", totime, false, "FK3R")
                                        "FK4" -> showGifAnimation("2052", totime, false, "FK4")
                                        else -> showGifAnimation("2052", totime, false, "FK4")
                                    }
                                } else {
                                    showGifAnimation("2052", totime, false, "FK4")
                                }
                            } else {
                                showGifAnimation("2052", totime, false, "FK")
                            }
                            isGuestFreeKick = false
                        }
                    }, 2000)
                }
                else ->
                    when (it.code) {
                        "1", "3", "4", "6", "10", "11", "12", "13", "14", "15", "16", "17", "101", "102", "105",
                        "132", "133", "134", "136", "137", "148", "149", "260", "301", "302", "303", "304", "305",
                        "306", "308", "309", "310", "311", "313", "315", "317", "401", "402",
                        "403", "407", "408", "409", "410", "417", "418", "515", "516", "517", "518", "532",
                        "535", "1024", "1025", "1026", "1028", "1029", "1030", "1031", "1032", "1034",
                        "1039", "1040", "1041", "1042", "1043", "1045", "1052", "1053", "1055",
                        "1060", "1065", "1075", "2048", "2049", "2050", "2052",
                        "2053", "2054", "2055", "2056", "2058", "2063", "2064",
                        "2065", "2066", "2067", "2069", "2077", "2079", "2084",
                        "2089", "2099", "2100", "-1111" -> showGifAnimation(it.code!!, totime, true, "")
                    }
            }
        }
    }

    /**
     * Example: false sets the switch flag and loads switchAnimaUrl at once. True clears the flag
     * and hides the web area and the video marker, but keeps the WebView itself alive.
     */
    fun animChangerChoose(isAnimRB: Boolean) {
        isPlayerWebAnimChanger = !isAnimRB
        if (isAnimRB) {
            flAnimWebViewContent.visibility = View.GONE
            videoBtnView.visibility = View.GONE
        } else {
            playerWebViewAnim(isFastLoading = false)
        }
    }

    /**
     * Messages for this listener are ignored; the view uses the handler only for posted runnables.
     */
    override fun handlerMessage(msg: Message) {

    }

}
