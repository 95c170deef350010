package com.melvavio.newscore.widget

import android.content.Context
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
 * 足球动画
 */
class AnimationFootBallFrameLayout(context: Context) : FrameLayout(context),
        View.OnClickListener, HandlerUtils.OnReceiveMessageListener {


    /**
     * These views are bound by annotation, so binding must happen before any inFate method runs,
     * otherwise reading a lateinit field throws.
     */
    @BindView(R.id.llBaselineContent)
    lateinit var llBaselineContent: LinearLayout
    @BindView(R.id.llShootContent)
    lateinit var llShootContent: FrameLayout
    @BindView(R.id.llAttackContent)
    lateinit var llAttackContent: LinearLayout
    @BindView(R.id.llGoalDoorContent)
    lateinit var llGoalDoorContent: LinearLayout
    @BindView(R.id.llOutOfContent)
    lateinit var llOutOfContent:FrameLayout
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

    @BindView(R.id.llApproachContent)
    lateinit var llApproachContent: LinearLayout
    @BindView(R.id.llSnatchContent)
    lateinit var llSnatchContent: LinearLayout
    @BindView(R.id.llVarContent)
    lateinit var llVarContent: LinearLayout
    @BindView(R.id.llFKContent)
    lateinit var llFKContent: FrameLayout

    @BindView(R.id.gifBaseline)
    lateinit var gifBaseline: GifImageView
    /**
     * gifViewOne and gifViewTwo are shared by several events, so each event either sets or clears
     * them to keep the previous event's images from showing.
     */
    @BindView(R.id.gifViewOne)
    lateinit var gifViewOne: GifImageView
    @BindView(R.id.gifViewTwo)
    lateinit var gifViewTwo: GifImageView

    @BindView(R.id.llBaselineGifContent)
    lateinit var llBaselineGifContent:LinearLayout
    @BindView(R.id.tvBaselineDesc)
    lateinit var tvBaselineDesc:TextView
    @BindView(R.id.tvApproachDesc)
    lateinit var tvApproachDesc: TextView

    @BindView(R.id.tvControlHomeName)
    lateinit var tvControlHomeName:TextView
    @BindView(R.id.tvControlGuestName)
    lateinit var tvControlGuestName:TextView
    @BindView(R.id.llControlHomeContent)
    lateinit var llControlHomeContent:LinearLayout
    @BindView(R.id.llControlGuestContent)
    lateinit var llControlGuestContent:LinearLayout

    /**
     * Only read by inFateBallControl, which passes them through isEmptyDef before display.
     */
    private var homeName:String = ""
    private var guestName:String = ""


    /**
     * 设置球控球
     */
    internal fun inFateBallControl(isHome:Boolean){
        // Every event method hides all panels and shows exactly one, so a newly added panel must
        // be hidden in each of these methods.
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

        // Exactly one of the home and guest sub-panels is shown, picked by isHome together with
        // the matching image pair below.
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

        // Only these three codes change the images; any other code shows the baseline panel with
        // whatever images and text visibility the last call left.
        when(start){
            "228"->{
                gifViewOne.setImageResource(R.mipmap.football_event_ball_out_line_bg)
                gifViewTwo.setImageResource(R.mipmap.football_event_ball_out_line_ball)
                // Clears the baseline gif so the one set by the other branch does not remain under
                // the description text.
                gifBaseline.setImageDrawable(null)
                llBaselineGifContent.visibility = View.GONE
                tvBaselineDesc.visibility = View.VISIBLE
            }
            "1066","2090"->{
                // Clears the shared gif pair because this branch draws only through gifBaseline.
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

        // Cleared before matching, so even an unmatched code removes the first image, while
        // gifViewTwo and the description keep their previous content.
        gifViewOne.setImageDrawable(null)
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


}
