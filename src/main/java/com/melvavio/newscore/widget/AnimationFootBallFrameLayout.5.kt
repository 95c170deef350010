package com.melvavio.newscore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.melvavio.newscore.R
import com.melvavio.newscore.utils.HandlerUtils

// Holds, among others, the view bindings for the card, corner, kick and offside sections.
class AnimationFootBallFrameLayout @JvmOverloads constructor(

    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle),
        View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    /**
     * ButterKnife fills these fields only when it binds this view; reading any of them earlier
     * throws UninitializedPropertyAccessException, because they are lateinit. They must stay
     * non-private so the generated binder can assign them.
     */
    @BindView(R.id.llControlContent)
    lateinit var llControlContent: FrameLayout

    /**
     * The declared type must match the view class in the inflated layout, so changing a tag there
     * from FrameLayout means changing this field too, or binding fails.
     */
    @BindView(R.id.llKickContent)
    lateinit var llKickContent: FrameLayout

    @BindView(R.id.llKickHomeOneContent)
    lateinit var llKickHomeOneContent: LinearLayout

    @BindView(R.id.llKickGuestOneContent)
    lateinit var llKickGuestOneContent: LinearLayout

    @BindView(R.id.tvKickHomeOneName)
    lateinit var tvKickHomeOneName: TextView

    @BindView(R.id.tvKickGuestOneName)
    lateinit var tvKickGuestOneName: TextView

    @BindView(R.id.llKickOneContent)
    lateinit var llKickOneContent: LinearLayout

    @BindView(R.id.llKickHomeTwoContent)
    lateinit var llKickHomeTwoContent: LinearLayout

    @BindView(R.id.llKickGuestTwoContent)
    lateinit var llKickGuestTwoContent: LinearLayout

    @BindView(R.id.tvKickHomeTwoName)
    lateinit var tvKickHomeTwoName: TextView

    @BindView(R.id.tvKickHomeTwoDesc)
    lateinit var tvKickHomeTwoDesc: TextView

    @BindView(R.id.tvKickGuestTwoName)
    lateinit var tvKickGuestTwoName: TextView

    @BindView(R.id.tvKickGuestTwoDesc)
    lateinit var tvKickGuestTwoDesc: TextView

    @BindView(R.id.llKickTwoContent)
    lateinit var llKickTwoContent: LinearLayout

    @BindView(R.id.llCardContent)
    lateinit var llCardContent: LinearLayout

    @BindView(R.id.llCardHomeContent)
    lateinit var llCardHomeContent: LinearLayout

    @BindView(R.id.llCardGuestContent)
    lateinit var llCardGuestContent: LinearLayout

    @BindView(R.id.ivCardGuestIcon)
    lateinit var ivCardGuestIcon: ImageView

    @BindView(R.id.tvCardGuestName)
    lateinit var tvCardGuestName: TextView

    @BindView(R.id.tvCardGuestDesc)
    lateinit var tvCardGuestDesc: TextView

    @BindView(R.id.ivCardHomeIcon)
    lateinit var ivCardHomeIcon: ImageView

    @BindView(R.id.tvCardHomeName)
    lateinit var tvCardHomeName: TextView

    @BindView(R.id.tvCardHomeDesc)
    lateinit var tvCardHomeDesc: TextView

    /**
     * Only the second guest corner row is bound here.
     */
    @BindView(R.id.llCornerGuestContentTwo)
    lateinit var llCornerGuestContentTwo: LinearLayout

    @BindView(R.id.tvCornerGuestTwoName)
    lateinit var tvCornerGuestTwoName: TextView

    @BindView(R.id.tvCornerGuestTwoTime)
    lateinit var tvCornerGuestTwoTime: TextView

    @BindView(R.id.tvCornerGuestTwoDesc)
    lateinit var tvCornerGuestTwoDesc: TextView

    @BindView(R.id.llOffsideContent)
    lateinit var llOffsideContent: LinearLayout

    @BindView(R.id.llOffsideHomeContent)
    lateinit var llOffsideHomeContent: LinearLayout

    @BindView(R.id.tvOffsideHomeName)
    lateinit var tvOffsideHomeName: TextView

    @BindView(R.id.tvOffsideHomeTime)
    lateinit var tvOffsideHomeTime: TextView

    @BindView(R.id.llOffsideGuestContent)
    lateinit var llOffsideGuestContent: LinearLayout

    @BindView(R.id.tvOffsideGuestName)
    lateinit var tvOffsideGuestName: TextView

    @BindView(R.id.tvOffsideGuestTime)
    lateinit var tvOffsideGuestTime: TextView


}
