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

class AnimationFootBallFrameLayout : FrameLayout, View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    @BindView(R.id.gifViewOne)
    lateinit var gifViewOne: GifImageView

    @BindView(R.id.gifViewTwo)
    lateinit var gifViewTwo: GifImageView

    @BindView(R.id.llVarContent)
    lateinit var llVarContent: LinearLayout

    @BindView(R.id.llAttackContent)
    lateinit var llAttackContent: LinearLayout

    @BindView(R.id.llBaselineContent)
    lateinit var llBaselineContent: LinearLayout

    @BindView(R.id.llGoalDoorContent)
    lateinit var llGoalDoorContent: LinearLayout

    @BindView(R.id.llOffsideContent)
    lateinit var llOffsideContent: LinearLayout

    @BindView(R.id.llCornerContent)
    lateinit var llCornerContent: FrameLayout

    @BindView(R.id.llControlContent)
    lateinit var llControlContent: FrameLayout

    @BindView(R.id.llOutOfContent)
    lateinit var llOutOfContent: FrameLayout

    @BindView(R.id.llApproachContent)
    lateinit var llApproachContent: LinearLayout

    @BindView(R.id.llSnatchContent)
    lateinit var llSnatchContent: LinearLayout

    @BindView(R.id.llCardContent)
    lateinit var llCardContent: LinearLayout

    @BindView(R.id.llFKContent)
    lateinit var llFKContent: FrameLayout

    @BindView(R.id.llShootContent)
    lateinit var llShootContent: FrameLayout

    @BindView(R.id.llKickContent)
    lateinit var llKickContent: FrameLayout

    @BindView(R.id.tvKickGuestOneName)
    lateinit var tvKickGuestOneName: TextView

    @BindView(R.id.tvKickGuestTwoName)
    lateinit var tvKickGuestTwoName: TextView
    @BindView(R.id.tvKickGuestTwoDesc)
    lateinit var tvKickGuestTwoDesc: TextView
    @BindView(R.id.tvKickHomeOneName)
    lateinit var tvKickHomeOneName: TextView
    @BindView(R.id.tvKickHomeTwoName)
    lateinit var tvKickHomeTwoName: TextView
    @BindView(R.id.tvKickHomeTwoDesc)
    lateinit var tvKickHomeTwoDesc: TextView

    @BindView(R.id.llKickOneContent)
    lateinit var llKickOneContent: LinearLayout
    @BindView(R.id.llKickTwoContent)
    lateinit var llKickTwoContent: LinearLayout
    @BindView(R.id.llKickHomeOneContent)
    lateinit var llKickHomeOneContent: LinearLayout
    @BindView(R.id.llKickGuestOneContent)
    lateinit var llKickGuestOneContent: LinearLayout
    @BindView(R.id.llKickHomeTwoContent)
    lateinit var llKickHomeTwoContent: LinearLayout
    @BindView(R.id.llKickGuestTwoContent)
    lateinit var llKickGuestTwoContent: LinearLayout




    private var homeName = ""
    private var guestName = ""


    // Shows only the kick panel and fills its home/guest views for the given penalty or goal event code.
    private fun inFatePenalty(start: String) {
        // Visibility persists between calls, so every other event panel is hidden here explicitly.
        // A new panel added to this layout needs its own GONE line, or it stays on screen behind
        // the kick panel.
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

        // 1031 and 2055 use the single-row layout. The other six codes use the two-row layout with
        // a description line.
        llKickOneContent.visibility = if (start == "1031" || start == "2055") View.VISIBLE else View.GONE
        llKickTwoContent.visibility = if (start == "1060" || start == "2084" || start == "1029" || start == "2053" || start == "1030" || start == "2054") View.VISIBLE else View.GONE
        // Codes starting with 1 fill the home rows and codes starting with 2 fill the guest rows.
        // An unlisted code hides every kick row while the kick panel stays visible.
        llKickHomeOneContent.visibility = if (start == "1031") View.VISIBLE else View.GONE
        llKickGuestOneContent.visibility = if (start == "2055") View.VISIBLE else View.GONE

        llKickHomeTwoContent.visibility = if (start == "1060" || start == "1029" || start == "1030") View.VISIBLE else View.GONE
        llKickGuestTwoContent.visibility = if (start == "2084" || start == "2053" || start == "2054") View.VISIBLE else View.GONE
        // Both sides' names are written on every call, even for hidden rows, so a row shown later
        // never keeps an older name.
        tvKickHomeOneName.text = homeName.isEmptyDef()
        tvKickHomeTwoName.text = homeName.isEmptyDef()
        tvKickGuestTwoName.text = guestName.isEmptyDef()
        tvKickGuestOneName.text = guestName.isEmptyDef()

        // gifViewOne is cleared so a leftover animation does not play beside gifViewTwo.
        gifViewOne.setImageDrawable(null)
        // An unlisted code changes no image or description, so gifViewTwo and both description
        // texts keep whatever the previous call set.
        when (start) {
            "1031" -> {
                // The single-row codes set no description because that layout has no description
                // view.
                gifViewTwo.setImageResource(R.mipmap.anim_foot_home_dianqiu)
            }
            "1060" -> {
                gifViewTwo.setImageResource(R.mipmap.anim_foot_home_dianqiu_fs)
                // Both description views get the same text although only one side's row is
                // visible, so the text is already correct whichever side shows.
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
}
