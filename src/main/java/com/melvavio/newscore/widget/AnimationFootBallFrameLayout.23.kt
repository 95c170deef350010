package com.melvavio.newscore.widget

import android.content.Context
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
 * Frame layout that switches between football event panels and two GIF views. All views are bound
 * with ButterKnife, so touching any lateinit field before binding throws
 * UninitializedPropertyAccessException.
 */
class AnimationFootBallFrameLayout @JvmOverloads constructor(
        context: Context
) : FrameLayout(context), View.OnClickListener, HandlerUtils.OnReceiveMessageListener {
    @BindView(R.id.llControlContent)
    lateinit var llControlContent: FrameLayout

    @BindView(R.id.llVarContent)
    lateinit var llVarContent: LinearLayout

    @BindView(R.id.llAttackContent)
    lateinit var llAttackContent: LinearLayout

    @BindView(R.id.llShootContent)
    lateinit var llShootContent: FrameLayout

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

    @BindView(R.id.llFKContent)
    lateinit var llFKContent: FrameLayout

    @BindView(R.id.llBaselineContent)
    lateinit var llBaselineContent: LinearLayout

    @BindView(R.id.llApproachContent)
    lateinit var llApproachContent: LinearLayout

    @BindView(R.id.llSnatchContent)
    lateinit var llSnatchContent: LinearLayout
//===========================[任意球start定义]==========================

    @BindView(R.id.llFK0Content)
    lateinit var llFK0Content: LinearLayout

    @BindView(R.id.llFK0HomeContent)
    lateinit var llFK0HomeContent: LinearLayout

    @BindView(R.id.llFK0GuestContent)
    lateinit var llFK0GuestContent: LinearLayout

    @BindView(R.id.tvFK0HomeTime)
    lateinit var tvFK0HomeTime: TextView

    @BindView(R.id.tvFK0HomeName)
    lateinit var tvFK0HomeName: TextView

    @BindView(R.id.tvFK0GuestName)
    lateinit var tvFK0GuestName: TextView

    @BindView(R.id.tvFK0GuestTime)
    lateinit var tvFK0GuestTime: TextView

    @BindView(R.id.llFK1Content)
    lateinit var llFK1Content: LinearLayout

    //主队 开始
    @BindView(R.id.llFK1HomeContent)
    lateinit var llFK1HomeContent: LinearLayout

    @BindView(R.id.tvFK1HomeTime)
    lateinit var tvFK1HomeTime: TextView

    @BindView(R.id.tvFK1HomeName)
    lateinit var tvFK1HomeName: TextView

    //主队 结束

    //客队 开始
    @BindView(R.id.llFK1GuestContent)
    lateinit var llFK1GuestContent: LinearLayout

    @BindView(R.id.tvFK1GuestTime)
    lateinit var tvFK1GuestTime: TextView

    @BindView(R.id.tvFK1GuestName)
    lateinit var tvFK1GuestName: TextView

    //客队 结束
    @BindView(R.id.llFK2Content)
    lateinit var llFK2Content: LinearLayout

    //主队开始
    @BindView(R.id.llFK2HomeContent)
    lateinit var llFK2HomeContent: LinearLayout

    @BindView(R.id.tvFK2HomeTime)
    lateinit var tvFK2HomeTime: TextView

    @BindView(R.id.tvFK2HomeName)
    lateinit var tvFK2HomeName: TextView

    //主队结束

    //客队开始
    @BindView(R.id.llFK2GuestContent)
    lateinit var llFK2GuestContent: LinearLayout

    @BindView(R.id.tvFK2GuestTime)
    lateinit var tvFK2GuestTime: TextView

    @BindView(R.id.tvFK2GuestName)
    lateinit var tvFK2GuestName: TextView

    //客队结束
    @BindView(R.id.llFK3LContent)
    lateinit var llFK3LContent: LinearLayout

    //主队开始
    @BindView(R.id.llFK3LHomeContent)
    lateinit var llFK3LHomeContent: LinearLayout

    @BindView(R.id.tvFK3LHomeTime)
    lateinit var tvFK3LHomeTime: TextView

    @BindView(R.id.tvFK3LHomeName)
    lateinit var tvFK3LHomeName: TextView

    //主队结束客队开始
    @BindView(R.id.llFK3LGuestContent)
    lateinit var llFK3LGuestContent: LinearLayout

    @BindView(R.id.tvFK3LGuestTime)
    lateinit var tvFK3LGuestTime: TextView

    @BindView(R.id.tvFK3LGuestName)
    lateinit var tvFK3LGuestName: TextView

    @BindView(R.id.llFK3RContent)
    lateinit var llFK3RContent: LinearLayout

    //主队开始
    @BindView(R.id.llFK3RHomeContent)
    lateinit var llFK3RHomeContent: LinearLayout

    @BindView(R.id.tvFK3RHomeName)
    lateinit var tvFK3RHomeName: TextView

    //主队结束客队开始
    @BindView(R.id.llFK3RGuestContent)
    lateinit var llFK3RGuestContent: LinearLayout

    @BindView(R.id.tvFK3RGuestTime)
    lateinit var tvFK3RGuestTime: TextView

    @BindView(R.id.tvFK3RGuestName)
    lateinit var tvFK3RGuestName: TextView

    @BindView(R.id.llFK4Content)
    lateinit var llFK4Content: LinearLayout

    //主队开始
    @BindView(R.id.llFK4HomeContent)
    lateinit var llFK4HomeContent: LinearLayout

    //主队结束客队开始
    @BindView(R.id.llFK4GuestContent)
    lateinit var llFK4GuestContent: LinearLayout

//======-----------任意球end----------------------------

    @BindView(R.id.gifViewOne)
    lateinit var gifViewOne: GifImageView

    @BindView(R.id.gifViewTwo)
    lateinit var gifViewTwo: GifImageView

    /**
     * Read on every free-kick update, so it must be set before the call for the new name to show.
     */
    private var homeName = ""


    /**
     * Shows one free-kick layout picked by fk and hides every other event panel. isHome picks the
     * side that is shown, and min fills both sides' time fields. If fk matches none of the six
     * codes, llFKContent is still shown, but all six FK groups are gone and both GIF views keep
     * their old images.
     */
    private fun inFateFreeKickFk(isHome: Boolean, min: String, fk: String) {
        // Every other panel is hidden first, so only the free-kick panel stays on screen whatever
        // event was showing before. A new panel added to this layout must also be hidden here, or
        // it will overlap.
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

        // The free-kick container is shown even when fk matches no code, so the result can be an
        // empty panel.
        llFKContent.visibility = View.VISIBLE



        // Codes are matched exactly and case-sensitively, so "fk1" or " FK1" shows no group. Since
        // the codes differ from one another, at most one of the six groups is visible after these
        // lines.
        llFK0Content.visibility = if (fk == "FK") View.VISIBLE else View.GONE

        llFK1Content.visibility = if (fk == "FK1") View.VISIBLE else View.GONE

        llFK2Content.visibility = if (fk == "FK2") View.VISIBLE else View.GONE

        llFK3LContent.visibility = if (fk == "FK3L")
            View.VISIBLE else View.GONE

        llFK3RContent.visibility = if (fk == "FK3R")
            View.VISIBLE else View.GONE

        llFK4Content.visibility = if (fk == "FK4") View.VISIBLE else View.GONE


        // Text is filled for both sides whatever isHome is; only the visibility of the side
        // containers depends on it. Exactly one of the two side containers is shown, so home and
        // guest never appear together.
        llFK0HomeContent.visibility = if (isHome) View.VISIBLE else View.GONE
        llFK0GuestContent.visibility = if (isHome) View.GONE else View.VISIBLE
        tvFK0HomeTime.text = min
        tvFK0HomeName.text = homeName.isEmptyDef()
        tvFK0GuestTime.text = min
        tvFK0GuestName.text = guestName.isEmptyDef()

        // Each group repeats the same pattern as FK0. A new group needs its own visibility line
        // above, this block, and a branch in the when below.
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

        // There is no else branch, so an unknown code leaves gifViewOne and gifViewTwo showing
        // whatever they showed before. In each branch gifViewOne gets the background resource and
        // gifViewTwo the second image for the same code and side.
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
}
