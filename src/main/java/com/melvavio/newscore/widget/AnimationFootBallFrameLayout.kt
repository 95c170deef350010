package com.melvavio.newscore.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.AnimationDatailsListener
import com.melvavio.newscore.listener.ScoreChangerListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.HandlerUtils
import pl.droidsonroids.gif.GifImageView

class AnimationFootBallFrameLayout : FrameLayout, View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    // 绑定控件
    @BindView(R.id.ivCloseAnim)
    lateinit var closeAnimView: ImageView
    @BindView(R.id.flAnimWebViewContent)
    lateinit var flAnimWebViewContent: FrameLayout
    @BindView(R.id.fl_anim_content)
    lateinit var fl_anim_content: FrameLayout
    @BindView(R.id.gifBaseline)
    lateinit var gifBaseline: GifImageView
    @BindView(R.id.gifViewOne)
    lateinit var gifViewOne: GifImageView
    @BindView(R.id.gifViewTwo)
    lateinit var gifViewTwo: GifImageView
    @BindView(R.id.gif_cheer)
    lateinit var gif_cheer: GifImageView
    @BindView(R.id.group_list)
    lateinit var groupList: ImageView
    @BindView(R.id.ivCardGuestIcon)
    lateinit var ivCardGuestIcon: ImageView
    @BindView(R.id.ivCardHomeIcon)
    lateinit var ivCardHomeIcon: ImageView
    @BindView(R.id.ivCourtBg)
    lateinit var ivCourtBg: ImageView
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
     * The home slots mirror the guest slots above: the same sixteen suffixes in the same string
     * order, each of which must exist in the layout.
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
    @BindView(R.id.ivLoadingView)
    lateinit var ivLoadingView: ImageView
    /**
     * The iv prefix does not match the type here. This id is bound as a ProgressBar, so the layout
     * element has to be a ProgressBar or a subclass, or the cast fails during binding.
     */
    @BindView(R.id.iv_second_icon)
    lateinit var ivSecondIcon: ProgressBar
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
    @BindView(R.id.llApproachContent)
    lateinit var llApproachContent: LinearLayout
    @BindView(R.id.llAttackContent)
    lateinit var llAttackContent: LinearLayout
    @BindView(R.id.llBallAddMoreContent)
    lateinit var llBallAddMoreContent: LinearLayout
    @BindView(R.id.llBaselineContent)
    lateinit var llBaselineContent: LinearLayout
    @BindView(R.id.llBaselineGifContent)
    lateinit var llBaselineGifContent: LinearLayout
    @BindView(R.id.llCardContent)
    lateinit var llCardContent: LinearLayout
    @BindView(R.id.llCardGuestContent)
    lateinit var llCardGuestContent: LinearLayout
    @BindView(R.id.llCardHomeContent)
    lateinit var llCardHomeContent: LinearLayout
    /**
     * The ll prefix does not decide the type. This field is a FrameLayout, as are llCornerContent,
     * llFKContent, llKickContent, llOutOfContent and llShootContent. Changing the layout element
     * for any of them to a LinearLayout breaks the cast at bind time.
     */
    @BindView(R.id.llControlContent)
    lateinit var llControlContent: FrameLayout
    @BindView(R.id.llControlGuestContent)
    lateinit var llControlGuestContent: LinearLayout
    @BindView(R.id.llControlHomeContent)
    lateinit var llControlHomeContent: LinearLayout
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
     * The FK groups 0, 1, 2, 3L, 3R and 4 each follow one pattern: a container plus a home and a
     * guest container. A matching name and time TextView pair for each side is declared further
     * down.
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
    @BindView(R.id.llFKContent)
    lateinit var llFKContent: FrameLayout
    @BindView(R.id.llGoalDoorContent)
    lateinit var llGoalDoorContent: LinearLayout
    @BindView(R.id.llGoalDoorGuestContent)
    lateinit var llGoalDoorGuestContent: LinearLayout
    @BindView(R.id.llGoalDoorHomeContent)
    lateinit var llGoalDoorHomeContent: LinearLayout
    @BindView(R.id.llGuestBallAddMoreContent)
    lateinit var llGuestBallAddMoreContent: LinearLayout
    @BindView(R.id.llHomeBallAddMoreContent)
    lateinit var llHomeBallAddMoreContent: LinearLayout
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
    @BindView(R.id.llOffsideContent)
    lateinit var llOffsideContent: LinearLayout
    @BindView(R.id.llOffsideGuestContent)
    lateinit var llOffsideGuestContent: LinearLayout
    @BindView(R.id.llOffsideHomeContent)
    lateinit var llOffsideHomeContent: LinearLayout
    @BindView(R.id.llOutOfContent)
    lateinit var llOutOfContent: FrameLayout
    @BindView(R.id.llOutOfGuestContent)
    lateinit var llOutOfGuestContent: LinearLayout
    @BindView(R.id.llOutOfHomeContent)
    lateinit var llOutOfHomeContent: LinearLayout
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
    @BindView(R.id.llSnatchContent)
    lateinit var llSnatchContent: LinearLayout
    @BindView(R.id.llSnatchGuestContent)
    lateinit var llSnatchGuestContent: LinearLayout
    @BindView(R.id.llSnatchHomeContent)
    lateinit var llSnatchHomeContent: LinearLayout
    @BindView(R.id.llVarContent)
    lateinit var llVarContent: LinearLayout
    @BindView(R.id.llVarIconContent)
    lateinit var llVarIconContent: LinearLayout
    @BindView(R.id.ll_cheer_content)
    lateinit var ll_cheer_content: LinearLayout
    @BindView(R.id.ll_not_anim)
    lateinit var ll_not_anim: LinearLayout
    @BindView(R.id.ll_over_score_content)
    lateinit var ll_over_score_content: LinearLayout
    @BindView(R.id.ll_score_content)
    lateinit var ll_score_content: LinearLayout
    @BindView(R.id.ll_liansai)
    lateinit var mLiansai: LinearLayout
    @BindView(R.id.promotion_imag)
    lateinit var promotionImag: ImageView
    @BindView(R.id.switch_barrage)
    lateinit var switchBarrage: ImageView
    @BindView(R.id.switch_head)
    lateinit var switchHead: ImageView
    @BindView(R.id.tvApproachDesc)
    lateinit var tvApproachDesc: TextView
    @BindView(R.id.tvAttackDesc)
    lateinit var tvAttackDesc: TextView
    @BindView(R.id.tvAttackName)
    lateinit var tvAttackName: TextView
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
    /**
     * Unlike the guest side, the first home corner slot binds no description view, only a name and
     * a time.
     */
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
    @BindView(R.id.tv_head_data_or_score)
    lateinit var tv_head_data_or_score: TextView
    @BindView(R.id.tv_head_guest_name)
    lateinit var tv_head_guest_name: TextView
    @BindView(R.id.tv_head_home_name)
    lateinit var tv_head_home_name: TextView
    @BindView(R.id.tv_head_match_name)
    lateinit var tv_head_match_name: TextView
    @BindView(R.id.tv_head_over_score)
    lateinit var tv_head_over_score: TextView

    /**
     * Starts false for every new instance.
     */
    private var isPlayerWebAnimChanger = false

    /**
     * Null until a match is assigned, so every read must handle the null case.
     */
    private var match: ImmediateMatch? = null

    /**
     * Null until detail data is assigned. It is held separately from match, so the two can be set
     * at different times.
     */
    private var mMatchDetail: MatchDetailBean? = null

    /**
     * Both strings are null until set, and an empty value is not the same as null for a null
     * check.
     */
    private var playInfo: String? = null
    private var mThirdId: String? = null

    /**
     * Both listeners have the same type, so only the property name tells them apart. Either may be
     * null, meaning nothing is registered for that event.
     */
    private var animChangerClickListener: ViewOnClickListener? = null
    private var animChangerOverListener: ViewOnClickListener? = null

    /**
     * Optional and null by default. Nothing is notified through it until a listener is assigned.
     */
    private var scoreChangerListener: ScoreChangerListener? = null

    /**
     * Optional and null by default, like the listeners above.
     */
    private var animationDatailsListener: AnimationDatailsListener? = null

    /**
     * All three kick flags start false.
     */
    private var isKickState = false
    private var isHomeFreeKick = false
    private var isGuestFreeKick = false

    // Whether the false-alarm animation of each event type is being played
    private var isPlayFalseAnimToCorner = false
    private var isPlayFalseAnimToDangerFreeKick = false
    /**
     * These two are internal rather than private, so other code in the same module can read and
     * reset them. The two flags above can only be changed from inside this class.
     */
    internal var isPlayFalseAnimToFreeKick = false
    internal var isPlayFalseAnimToOut = false

    /**
     * The head, barrage and match-started flags all start false for each new instance.
     */
    private var isSwitchHead = false
    private var isSwitchBarrage = false
    private var isStartMatch = false

    /**
     * Per-side kick counters, both starting at zero for each new instance. They are kept apart
     * from any score carried in match or mMatchDetail.
     */
    private var kickGuestScore = 0
    private var kickHomeScore = 0

}
