package com.melvavio.newscore.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.HandlerUtils
import pl.droidsonroids.gif.GifImageView

/**
 * Frame that holds one overlay panel per match event. Each event shows one panel and hides the
 * others.
 */
class AnimationFootBallFrameLayout : FrameLayout, View.OnClickListener, HandlerUtils.OnReceiveMessageListener {
    @BindView(R.id.gifViewOne)
    lateinit var gifViewOne: GifImageView

    @BindView(R.id.gifViewTwo)
    lateinit var gifViewTwo: GifImageView

    @BindView(R.id.llVarContent)
    lateinit var llVarContent: LinearLayout

    @BindView(R.id.llAttackContent)
    lateinit var llAttackContent: LinearLayout

    @BindView(R.id.llShootContent)
    lateinit var llShootContent: FrameLayout

    @BindView(R.id.llShootHomeContent)
    lateinit var llShootHomeContent: LinearLayout

    @BindView(R.id.llShootHomeContentTwo)
    lateinit var llShootHomeContentTwo: LinearLayout

    @BindView(R.id.llShootGuestContent)
    lateinit var llShootGuestContent: LinearLayout

    @BindView(R.id.llShootGuestContentTwo)
    lateinit var llShootGuestContentTwo: LinearLayout

    @BindView(R.id.llShootContentOne)
    lateinit var llShootContentOne: LinearLayout

    @BindView(R.id.llShootContentTwo)
    lateinit var llShootContentTwo: LinearLayout

    @BindView(R.id.llGoalDoorContent)
    lateinit var llGoalDoorContent: LinearLayout

    @BindView(R.id.llOutOfContent)
    lateinit var llOutOfContent: FrameLayout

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

    @BindView(R.id.tvShootHomeDesc)
    lateinit var tvShootHomeDesc: TextView

    @BindView(R.id.tvShootHomeName)
    lateinit var tvShootHomeName: TextView

    @BindView(R.id.tvShootHomeTime)
    lateinit var tvShootHomeTime: TextView

    @BindView(R.id.tvShootGuestDesc)
    lateinit var tvShootGuestDesc: TextView

    @BindView(R.id.tvShootGuestName)
    lateinit var tvShootGuestName: TextView

    @BindView(R.id.tvShootGuestTime)
    lateinit var tvShootGuestTime: TextView

    @BindView(R.id.tvShootHomeDescTwo)
    lateinit var tvShootHomeDescTwo: TextView

    @BindView(R.id.tvShootHomeNameTwo)
    lateinit var tvShootHomeNameTwo: TextView

    @BindView(R.id.tvShootHomeTimeTwo)
    lateinit var tvShootHomeTimeTwo: TextView

    @BindView(R.id.tvShootGuestDescTwo)
    lateinit var tvShootGuestDescTwo: TextView

    @BindView(R.id.tvShootGuestNameTwo)
    lateinit var tvShootGuestNameTwo: TextView

    @BindView(R.id.tvShootGuestTimeTwo)
    lateinit var tvShootGuestTimeTwo: TextView

    private var homeName = ""
    private var guestName = ""

    // Shows only the shot panel for the given event code (1xxx home, 2xxx guest),
    // fills in time, team names and descriptions, and picks the matching animations.
    private fun inShootZheng(start: String, time: String) {
        // Every other event panel shares this frame and is hidden here, so only the shot panel can
        // be seen. A panel added to the layout must also be hidden here.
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
        // ContentOne serves the single-row codes for both sides: 1039, 1040 and 1065 for home, and
        // 2063, 2064 and 2089 for guest. ContentTwo serves only 1041 and 2065. Each code set must
        // stay in step with the home or guest row flags below.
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
        // The time goes into all four time views because exactly one of their rows is visible for
        // a known code. This saves choosing which one.
        tvShootHomeTime.text = time
        tvShootGuestTime.text = time
        tvShootHomeTimeTwo.text = time
        tvShootGuestTimeTwo.text = time
        // Home views fall back to guestName for guest codes, and the reverse below. Those views
        // are hidden in that case, so only the visible side's name matters.
        tvShootHomeName.text = isEmptyDef(if (start == "1039" || start == "1040" || start == "1065"
                || start == "1041") homeName else guestName)
        tvShootHomeNameTwo.text = isEmptyDef(if (start == "1039" || start == "1040" || start == "1065"
                || start == "1041") homeName else guestName)
        tvShootGuestName.text = isEmptyDef(if (start == "2063" || start == "2064" || start == "2089"
                || start == "2065") guestName else homeName)
        tvShootGuestNameTwo.text = isEmptyDef(if (start == "2063" || start == "2064" || start == "2089"
                || start == "2065") guestName else homeName)
        // Only 1039 and 2063 get the "hit" text; every other code, including 1041 and 2065, gets
        // "deviate". For example, 1065 shows deviate in all four description views.
        tvShootHomeDesc.text = if (start == "1039"
                || start == "2063") getStr(R.string.football_play_hit) else getStr(R.string.football_play_deviate)
        tvShootHomeDescTwo.text = if (start == "1039"
                || start == "2063") getStr(R.string.football_play_hit) else getStr(R.string.football_play_deviate)
        tvShootGuestDesc.text = if (start == "1039"
                || start == "2063") getStr(R.string.football_play_hit) else getStr(R.string.football_play_deviate)
        tvShootGuestDescTwo.text = if (start == "1039"
                || start == "2063") getStr(R.string.football_play_hit) else getStr(R.string.football_play_deviate)
        // There is no else branch, so an unlisted code leaves both GIF views showing whatever
        // images they had before, while the shot frame is made visible with every sub-panel
        // hidden.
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

}
