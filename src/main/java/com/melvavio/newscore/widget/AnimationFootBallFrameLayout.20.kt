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
 * Frame that shows one match-event panel at a time, with two stacked GIF views for its animation.
 * The fields are bound by ButterKnife, so they must be bound before any inFate method runs.
 */
class AnimationFootBallFrameLayout @kotlin.jvm.JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : android.widget.FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    @BindView(R.id.gifViewOne)
    lateinit var gifViewOne: GifImageView;

    @BindView(R.id.gifViewTwo)
    lateinit var gifViewTwo: GifImageView;

    @BindView(R.id.llVarContent)
    lateinit var llVarContent: LinearLayout;

    @BindView(R.id.llKickContent)
    lateinit var llKickContent: FrameLayout;

    @BindView(R.id.llOutOfContent)
    lateinit var llOutOfContent: FrameLayout;

    @BindView(R.id.llCornerContent)
    lateinit var llCornerContent: FrameLayout;

    @BindView(R.id.llCardContent)
    lateinit var llCardContent: LinearLayout;

    @BindView(R.id.llShootContent)
    lateinit var llShootContent: FrameLayout;

    @BindView(R.id.llControlContent)
    lateinit var llControlContent: FrameLayout;

    @BindView(R.id.llBaselineContent)
    lateinit var llBaselineContent: LinearLayout;

    @BindView(R.id.llApproachContent)
    lateinit var llApproachContent: LinearLayout;

    @BindView(R.id.llAttackContent)
    lateinit var llAttackContent: LinearLayout;

    @BindView(R.id.llCornerContentOne)
    lateinit var llCornerContentOne: LinearLayout;

    @BindView(R.id.llCornerContentTwo)
    lateinit var llCornerContentTwo: LinearLayout;

    @BindView(R.id.llCornerHomeContentOne)
    lateinit var llCornerHomeContentOne: LinearLayout;

    @BindView(R.id.llCornerHomeContentTwo)
    lateinit var llCornerHomeContentTwo: LinearLayout;


    @BindView(R.id.llCornerGuestContentOne)
    lateinit var llCornerGuestContentOne: LinearLayout;

    @BindView(R.id.llCornerGuestContentTwo)
    lateinit var llCornerGuestContentTwo: LinearLayout;


    @BindView(R.id.tvCornerHomeOneTime)
    lateinit var tvCornerHomeOneTime: TextView;

    @BindView(R.id.tvCornerGuestOneTime)
    lateinit var tvCornerGuestOneTime: TextView;

    @BindView(R.id.tvCornerHomeOneName)
    lateinit var tvCornerHomeOneName: TextView;

    @BindView(R.id.tvCornerGuestOneName)
    lateinit var tvCornerGuestOneName: TextView;


    @BindView(R.id.tvCornerHomeTwoTime)
    lateinit var tvCornerHomeTwoTime: TextView;

    @BindView(R.id.tvCornerGuestTwoTime)
    lateinit var tvCornerGuestTwoTime: TextView;

    @BindView(R.id.tvCornerHomeTwoName)
    lateinit var tvCornerHomeTwoName: TextView;

    @BindView(R.id.tvCornerGuestTwoName)
    lateinit var tvCornerGuestTwoName: TextView;

    @BindView(R.id.llSnatchContent)
    lateinit var llSnatchContent: LinearLayout;

    @BindView(R.id.llFKContent)
    lateinit var llFKContent: FrameLayout;

    @BindView(R.id.llGoalDoorContent)
    lateinit var llGoalDoorContent: LinearLayout;

    @BindView(R.id.llOffsideContent)
    lateinit var llOffsideContent: LinearLayout;


    @BindView(R.id.llOffsideHomeContent)
    lateinit var llOffsideHomeContent: LinearLayout;

    @BindView(R.id.llOffsideGuestContent)
    lateinit var llOffsideGuestContent: LinearLayout;

    @BindView(R.id.tvOffsideHomeTime)
    lateinit var tvOffsideHomeTime: TextView;

    @BindView(R.id.tvOffsideGuestTime)
    lateinit var tvOffsideGuestTime: TextView;

    @BindView(R.id.tvOffsideHomeName)
    lateinit var tvOffsideHomeName: TextView;

    @BindView(R.id.tvOffsideGuestName)
    lateinit var tvOffsideGuestName: TextView;


    /**
     * These are read by the inFate methods and are not set within them.
     */
    private var mThirdId: String? = null;
    private var homeName = ""
    private var guestName = ""

    /**
     * Shows the corner panel. It hides every other panel, mirroring inFateOffside.
     */
    private fun inFateCorner(start: String, time: String) {

        // Exactly one content panel stays visible. A new panel must be added to this list and to
        // the one in inFateOffside.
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


        // Integer division: mThirdId "0" or "1" gives 0 and shows layout Two, "2" or "3" gives 1
        // and shows layout One. It must be non-null and numeric, or toInt throws.
        llCornerContentOne.visibility = if ((mThirdId!!.toInt() / 2) != 0) View.VISIBLE else View.GONE
        llCornerContentTwo.visibility = if ((mThirdId!!.toInt() / 2) == 0) View.VISIBLE else View.GONE
        // Home and guest rows are toggled on an exact match with start. The comment below ties
        // 1025 to the home team and 2049 to the guest team.
        llCornerHomeContentOne.visibility = if (start == "1025") View.VISIBLE else View.GONE
        llCornerHomeContentTwo.visibility = if (start == "1025") View.VISIBLE else View.GONE
        llCornerGuestContentOne.visibility = if (start == "2049") View.VISIBLE else View.GONE
        llCornerGuestContentTwo.visibility = if (start == "2049") View.VISIBLE else View.GONE

        // Both sides get the time and names every call, so whichever row is visible is already
        // current.
        tvCornerHomeOneTime.text = time;
        tvCornerGuestOneTime.text = time;
        tvCornerHomeOneName.text = homeName.isEmptyDef();
        tvCornerGuestOneName.text = guestName.isEmptyDef();
        tvCornerHomeTwoTime.text = time;
        tvCornerGuestTwoTime.text = time;
        tvCornerHomeTwoName.text = homeName.isEmptyDef();
        tvCornerGuestTwoName.text = guestName.isEmptyDef();

        // The corner panel uses only gifViewTwo. Clearing gifViewOne stops a drawable left by the
        // offside panel from showing behind it.
        gifViewOne.setImageDrawable(null);

        if (start == "1025") {//   主队角球  1025
            // This uses the same mThirdId test as the layout choice above, so the drawable variant
            // always matches the visible layout.
            gifViewTwo.setImageResource(if ((mThirdId!!.toInt() / 2) != 0) R.mipmap.anim_foot_home_jiaoqiu1 else R.mipmap.anim_foot_home_jiaoqiu2)
        } else {//2049  客队角球
            gifViewTwo.setImageResource(if ((mThirdId!!.toInt() / 2) != 0) R.mipmap.anim_foot_guest_jiaoqiu1 else R.mipmap.anim_foot_guest_jiaoqiu2);
        }
    }

    /**
     * Shows the offside panel. Here both GIF views are used, a background and a foreground.
     */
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

        // 1043 selects the home row and home drawables, and 2067 the guest row.
        llOffsideHomeContent.visibility = if (start == "1043") View.VISIBLE else View.GONE
        llOffsideGuestContent.visibility = if (start == "2067") View.VISIBLE else View.GONE

        tvOffsideHomeTime.text = time;
        tvOffsideGuestTime.text = time;
        tvOffsideHomeName.text = homeName.isEmptyDef();
        tvOffsideGuestName.text = guestName.isEmptyDef();

        // Any start other than 1043 falls through to the guest drawables.
        gifViewOne.setImageResource(if (start == "1043") R.mipmap.anim_foot_home_yuewei_bg else R.mipmap.anim_foot_guest_yuewei_bg)
        gifViewTwo.setImageResource(if (start == "1043") R.mipmap.anim_foot_home_yuewei else R.mipmap.anim_foot_guest_yuewei)

    }
}
