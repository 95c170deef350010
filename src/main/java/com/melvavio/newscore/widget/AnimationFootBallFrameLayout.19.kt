package com.melvavio.newscore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.HandlerUtils
import pl.droidsonroids.gif.GifImageView

/**
 * Shows one match-event panel at a time. Each inFate method sets every panel's visibility, so a
 * new panel must be hidden in every method or it stays on screen after a different event.
 */
class AnimationFootBallFrameLayout @JvmOverloads constructor(context: Context,
                                                           attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    @BindView(R.id.tvOutOfHomeTime)
    lateinit var tvOutOfHomeTime: TextView
    @BindView(R.id.tvOutOfGuestTime)
    lateinit var tvOutOfGuestTime: TextView
    @BindView(R.id.tvGoalDoorHomeTime)
    lateinit var tvGoalDoorHomeTime: TextView
    @BindView(R.id.tvGoalDoorGuestTime)
    lateinit var tvGoalDoorGuestTime: TextView

    @BindView(R.id.tvOutOfHomeName)
    lateinit var tvOutOfHomeName: TextView
    @BindView(R.id.tvOutOfGuestName)
    lateinit var tvOutOfGuestName: TextView
    @BindView(R.id.tvGoalDoorHomeName)
    lateinit var tvGoalDoorHomeName: TextView
    @BindView(R.id.tvGoalDoorGuestName)
    lateinit var tvGoalDoorGuestName: TextView

    @BindView(R.id.llOutOfHomeContent)
    lateinit var llOutOfHomeContent: LinearLayout
    @BindView(R.id.llOutOfGuestContent)
    lateinit var llOutOfGuestContent: LinearLayout
    @BindView(R.id.llGoalDoorHomeContent)
    lateinit var llGoalDoorHomeContent: LinearLayout
    @BindView(R.id.llGoalDoorGuestContent)
    lateinit var llGoalDoorGuestContent: LinearLayout

    @BindView(R.id.llOutOfContent)
    lateinit var llOutOfContent: FrameLayout
    @BindView(R.id.llGoalDoorContent)
    lateinit var llGoalDoorContent: LinearLayout
    @BindView(R.id.llAttackContent)
    lateinit var llAttackContent: LinearLayout
    @BindView(R.id.llShootContent)
    lateinit var llShootContent: FrameLayout
    @BindView(R.id.llCornerContent)
    lateinit var llCornerContent: FrameLayout
    @BindView(R.id.llOffsideContent)
    lateinit var llOffsideContent: LinearLayout
    @BindView(R.id.llKickContent)
    lateinit var llKickContent: FrameLayout
    @BindView(R.id.llCardContent)
    lateinit var llCardContent: LinearLayout
    @BindView(R.id.llControlContent)
    lateinit var llControlContent: FrameLayout
    @BindView(R.id.llBaselineContent)
    lateinit var llBaselineContent: LinearLayout
    @BindView(R.id.llApproachContent)
    lateinit var llApproachContent: LinearLayout
    @BindView(R.id.llSnatchContent)
    lateinit var llSnatchContent: LinearLayout
    @BindView(R.id.llFKContent)
    lateinit var llFKContent: FrameLayout
    @BindView(R.id.llVarContent)
    lateinit var llVarContent: LinearLayout

    @BindView(R.id.gifViewOne)
    lateinit var gifViewOne: GifImageView
    @BindView(R.id.gifViewTwo)
    lateinit var gifViewTwo: GifImageView

    /**
     * Read on every inFate call, so set the names before calling. Otherwise the panels show
     * whatever isEmptyDef makes of an empty string.
     */
    private var homeName: String = ""
    private var guestName: String = ""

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

        // Only "1053" shows the home side and only "2077" the guest side. Any other start hides
        // both sub-panels while the goal-door panel stays visible.
        llGoalDoorHomeContent.visibility = if (start == "1053") View.VISIBLE else View.GONE
        llGoalDoorGuestContent.visibility = if (start == "2077") View.VISIBLE else View.GONE

        tvGoalDoorHomeName.text = homeName.isEmptyDef()
        tvGoalDoorGuestName.text = guestName.isEmptyDef()

        // Both sides get the same time because only the visible side is ever seen.
        tvGoalDoorHomeTime.text = time
        tvGoalDoorGuestTime.text = time

        // Clearing gifViewOne leaves gifViewTwo as the only animation for this event.
        gifViewOne.setImageDrawable(null)
        // Every start other than "1053" falls through to the guest animation, even a code that hid
        // both sub-panels above.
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
        // Same pattern as the goal-door panel: "1054" shows the home side, "2078" the guest side,
        // and any other value hides both.
        llOutOfHomeContent.visibility = if (start == "1054") View.VISIBLE else View.GONE
        llOutOfGuestContent.visibility = if (start == "2078") View.VISIBLE else View.GONE
        tvOutOfHomeTime.text = time
        tvOutOfGuestTime.text = time
        tvOutOfHomeName.text = homeName.isEmptyDef()
        tvOutOfGuestName.text = guestName.isEmptyDef()
        gifViewOne.setImageDrawable(null)
        // Every start other than "1054" plays the guest animation.
        gifViewTwo.setImageResource(
                if (start == "1054")
                    R.mipmap.anim_foot_home_jiewaiqiu
                else
                    R.mipmap.anim_foot_guest_jiewaiqiu
        )
    }
}
