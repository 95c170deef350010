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

    @BindView(R.id.viewAttackOne)
    lateinit var viewAttackOne: View
    @BindView(R.id.viewAttackTwo)
    lateinit var viewAttackTwo: View
    @BindView(R.id.tvAttackName)
    lateinit var tvAttackName: TextView
    @BindView(R.id.tvAttackDesc)
    lateinit var tvAttackDesc: TextView

    @BindView(R.id.llOutOfContent)
    lateinit var llOutOfContent: FrameLayout//出界
    @BindView(R.id.llCornerContent)
    lateinit var llCornerContent: FrameLayout//角球
    @BindView(R.id.llShootContent)
    lateinit var llShootContent: FrameLayout//射门
    @BindView(R.id.llGoalDoorContent)
    lateinit var llGoalDoorContent: LinearLayout//球门球
    @BindView(R.id.llAttackContent)
    lateinit var llAttackContent: LinearLayout//进攻,危险进攻,携带,妄想
    @BindView(R.id.llOffsideContent)
    lateinit var llOffsideContent: LinearLayout//越位
    @BindView(R.id.llKickContent)
    lateinit var llKickContent: FrameLayout//任意球,点球
    @BindView(R.id.llCardContent)
    lateinit var llCardContent: LinearLayout//红卡,黄卡
    @BindView(R.id.llControlContent)
    lateinit var llControlContent: FrameLayout//失去控制
    @BindView(R.id.llBaselineContent)
    lateinit var llBaselineContent: LinearLayout//底线球
    @BindView(R.id.llApproachContent)
    lateinit var llApproachContent: LinearLayout//挂边球
    @BindView(R.id.llVarContent)
    lateinit var llVarContent: LinearLayout//VAR
    @BindView(R.id.gifViewOne)
    lateinit var gifViewOne: GifImageView
    @BindView(R.id.gifViewTwo)
    lateinit var gifViewTwo: GifImageView

    @BindView(R.id.llSnatchContent)
    lateinit var llSnatchContent: LinearLayout//抢断
    @BindView(R.id.llFKContent)
    lateinit var llFKContent: FrameLayout//任意球

    private var guestName = ""
    private var homeName = ""

    // 1xxx codes are home-side events, 2xxx codes guest-side events
    private fun inFateControl(start: String) {

        // Visibility persists between events, so every other event container is hidden before the
        // attack content is shown.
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

        // Each of the eight handled codes shows exactly one of the two attack views; any other
        // code hides both.
        viewAttackOne.visibility = if (start == "1024" || start == "1075" || start == "2050" || start == "2100") View.VISIBLE else View.GONE
        viewAttackTwo.visibility = if (start == "2048" || start == "2099" || start == "1026" || start == "1052") View.VISIBLE else View.GONE
        // Only 1024, 1075, 1026 and 1052 show homeName; every other code, including unrecognized
        // ones, shows guestName.
        tvAttackName.text = isEmptyDef(if (start == "1026" || start == "1052" || start == "1024" || start == "1075") homeName else guestName)
        // 1026, 1052, 2050 and 2100 get the danger-attack text; every other code gets the shoot
        // text.
        tvAttackDesc.text = getStr(if (start == "1026" || start == "2050" || start == "1052" || start == "2100") R.string.danger_attack_txt else R.string.shoot)

        // Only gifViewOne is set below, so the second GIF is cleared to keep a previous event's
        // animation from staying on screen.
        gifViewTwo.setImageDrawable(null)
        // No else branch: a code outside these eight leaves gifViewOne showing whatever image it
        // had before.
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
}
