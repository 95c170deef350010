package com.melvavio.newscore.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import pl.droidsonroids.gif.GifImageView

/**
 * The views below are bound by ButterKnife, and reading one before binding throws
 * UninitializedPropertyAccessException.
 */
class AnimationFootBallFrameLayout @JvmOverloads constructor(
    context: Context
) : FrameLayout(context), View.OnClickListener,
    HandlerUtils.OnReceiveMessageListener {

    @BindView(R.id.gifViewOne)
    lateinit var gifViewOne: GifImageView

    @BindView(R.id.gifViewTwo)
    lateinit var gifViewTwo: GifImageView

    @BindView(R.id.llApproachContent)
    lateinit var llApproachContent: LinearLayout

    @BindView(R.id.llAttackContent)
    lateinit var llAttackContent: LinearLayout

    @BindView(R.id.llBaselineContent)
    lateinit var llBaselineContent: LinearLayout

    @BindView(R.id.llCardContent)
    lateinit var llCardContent: LinearLayout

    @BindView(R.id.llCardGuestContent)
    lateinit var llCardGuestContent: LinearLayout

    @BindView(R.id.llCardHomeContent)
    lateinit var llCardHomeContent: LinearLayout

    @BindView(R.id.llControlContent)
    lateinit var llControlContent: FrameLayout

    @BindView(R.id.llCornerContent)
    lateinit var llCornerContent: FrameLayout

    @BindView(R.id.llFKContent)
    lateinit var llFKContent: FrameLayout

    @BindView(R.id.llGoalDoorContent)
    lateinit var llGoalDoorContent: LinearLayout

    @BindView(R.id.llKickContent)
    lateinit var llKickContent: FrameLayout

    @BindView(R.id.llOffsideContent)
    lateinit var llOffsideContent: LinearLayout

    @BindView(R.id.llOutOfContent)
    lateinit var llOutOfContent: FrameLayout

    @BindView(R.id.llShootContent)
    lateinit var llShootContent: FrameLayout

    @BindView(R.id.llSnatchContent)
    lateinit var llSnatchContent: LinearLayout

    @BindView(R.id.llVarContent)
    lateinit var llVarContent: LinearLayout

    @BindView(R.id.tvCardGuestDesc)
    lateinit var tvCardGuestDesc: TextView

    @BindView(R.id.tvCardGuestName)
    lateinit var tvCardGuestName: TextView

    @BindView(R.id.tvCardHomeDesc)
    lateinit var tvCardHomeDesc: TextView

    @BindView(R.id.tvCardHomeName)
    lateinit var tvCardHomeName: TextView

    @BindView(R.id.ivCardGuestIcon)
    lateinit var ivCardGuestIcon: ImageView

    @BindView(R.id.ivCardHomeIcon)
    lateinit var ivCardHomeIcon: ImageView


    private var homeName: String = ""
    private var guestName: String = ""

    // Shows only the card panel and fills the home or guest side for a card, whistle or substitution event code.
    private fun inFateROrY(start: String) {
        // Every other panel is hidden on each call, so only the card panel shows, whatever was
        // visible before.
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
        // Codes outside the listed set change neither side's text or icon, so a panel keeps
        // whatever an earlier call left there.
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
        // Keep these codes matched with the home branches above and the animation check below.
        // Adding a code in only one place shows a side with stale text or plays the wrong
        // animation.
        llCardHomeContent.visibility =
            if ((start == "1034" || start == "1032" || start == "1045"
                        || start == "1055" || start == "1042")
            ) View.VISIBLE else View.GONE
        // Keep these codes matched with the guest branches above. If the code is in neither set,
        // both sides are hidden and the card panel shows empty.
        llCardGuestContent.visibility =
            if ((start == "2058" || start == "2056" || start == "2069"
                        || start == "2079" || start == "2066")
            ) View.VISIBLE else View.GONE

        // Both names are set on every call, even though only one side is visible.
        tvCardHomeName.text = homeName.isEmptyDef()
        tvCardGuestName.text = guestName.isEmptyDef()
        // Clearing the first GIF view leaves the second one as the only animation on screen.
        gifViewOne.setImageDrawable(null)

        // The guest animation is the fallback, so any code not in the home set plays it, including
        // unlisted codes.
        var resId = R.mipmap.anim_foot_guest_huanren
        if (start == "1034" || start == "1032" || start == "1045"
            || start == "1055" || start == "1042"
        ) {
            resId = R.mipmap.anim_foot_home_huanren
        }
        gifViewTwo.setImageResource(resId)
    }

}
