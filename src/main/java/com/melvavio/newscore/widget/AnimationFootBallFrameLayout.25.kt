package com.melvavio.newscore.widget

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.groupcenter.activity.GroupCurrentMatchListActivity
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.AnimationDatailsListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import pl.droidsonroids.gif.GifImageView

class AnimationFootBallFrameLayout : FrameLayout, View.OnClickListener ,HandlerUtils.OnReceiveMessageListener{

    @BindView(R.id.ivCloseAnim)
    lateinit var closeAnimView: ImageView

    @BindView(R.id.switch_head)
    lateinit var switchHead: ImageView

    @BindView(R.id.switch_barrage)
    lateinit var switchBarrage: ImageView

    @BindView(R.id.group_list)
    lateinit var groupList: ImageView

    //足球事件
    @BindView(R.id.llVarContent)
    lateinit var llVarContent: LinearLayout        //Var动画

    @BindView(R.id.llAttackContent)
    lateinit var llAttackContent: LinearLayout     //进攻动画

    @BindView(R.id.llCornerContent)
    lateinit var llCornerContent: FrameLayout      //角球动画

    @BindView(R.id.llShootContent)
    lateinit var llShootContent: FrameLayout       //射正动画

    @BindView(R.id.llGoalDoorContent)
    lateinit var llGoalDoorContent: LinearLayout   //射门动画

    @BindView(R.id.llOutOfContent)
    lateinit var llOutOfContent: FrameLayout       //出界动画

    @BindView(R.id.llFKContent)
    lateinit var llFKContent: FrameLayout   //任意球

    @BindView(R.id.llBaselineContent)
    lateinit var llBaselineContent: LinearLayout   //底线球

    @BindView(R.id.llApproachContent)
    lateinit var llApproachContent: LinearLayout   //逼近球门

    @BindView(R.id.llKickContent)
    lateinit var llKickContent: FrameLayout        //点球

    @BindView(R.id.llOffsideContent)
    lateinit var llOffsideContent: LinearLayout    //越位

    @BindView(R.id.llCardContent)
    lateinit var llCardContent: LinearLayout       //红黄卡

    @BindView(R.id.llControlContent)
    lateinit var llControlContent: FrameLayout     //控球动画

    @BindView(R.id.llSnatchContent)  //夺取
    lateinit var llSnatchContent: LinearLayout

    @BindView(R.id.llSnatchHomeContent)
    lateinit var llSnatchHomeContent: LinearLayout //夺取-主队

    @BindView(R.id.tvSnatchHomeName)
    lateinit var tvSnatchHomeName: TextView        //夺取-主队队名

    @BindView(R.id.llSnatchGuestContent)
    lateinit var llSnatchGuestContent: LinearLayout//夺取-客队

    @BindView(R.id.tvSnatchGuestName)
    lateinit var tvSnatchGuestName: TextView       //夺取-客队队名

    @BindView(R.id.gifViewOne)
    lateinit var gifViewOne: GifImageView

    @BindView(R.id.gifViewTwo)
    lateinit var gifViewTwo: GifImageView

    @BindView(R.id.webViewContent)
    lateinit var webViewContent: FrameLayout

    @BindView(R.id.flAnimWebViewContent)
    lateinit var flAnimWebViewContent: FrameLayout

    private var isSwitchHead = false
    private var isSwitchBarrage = false
    private var mThirdId: String? = null
    private var viewOnClickListener: ViewOnClickListener? = null
    private var animationDatailsListener: AnimationDatailsListener? = null
    private var webViewAnim: WebViewFixed? = null

    private val handler = HandlerUtils.HandlerHolder(this)
    private var homeName:String = ""
    private var guestName:String = ""

    /**
     * Shows only the snatch panel and hides every other event panel. Only the home or the guest
     * half is visible, chosen by isHome, and both team names are set either way, falling back
     * through isEmptyDef when empty.
     */
    private fun inFateBallCutOff(isHome: Boolean) {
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
        llSnatchContent.visibility = View.VISIBLE
        llFKContent.visibility = View.GONE //隐藏任意球

        // Clears both GIF views so no frame from an earlier event stays on screen behind the
        // snatch panel.
        gifViewOne.setImageDrawable(null)
        gifViewTwo.setImageDrawable(null)
        llSnatchHomeContent.visibility = if (isHome)View.VISIBLE else View.GONE
        llSnatchGuestContent.visibility = if (isHome)View.GONE else View.VISIBLE
        tvSnatchHomeName.text = homeName.isEmptyDef()
        tvSnatchGuestName.text = guestName.isEmptyDef()
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            // The click is ignored when no listener has been set.
            R.id.promotion_imag -> if (null != viewOnClickListener) viewOnClickListener!!.onClick()

            R.id.switch_head -> {
                // The flag flips first, so the icon and the listener both get the new state.
                // Starting from false, the first tap opens the lock and reports true.
                isSwitchHead = !isSwitchHead
                ImageLoaderUtils.setImageResId(if (isSwitchHead) R.mipmap.lock_open else R.mipmap.lock_close, switchHead)
                animationDatailsListener?.switchHead(isSwitchHead)
            }

            R.id.switch_barrage -> {
                isSwitchBarrage = !isSwitchBarrage
                ImageLoaderUtils.setImageResId(if (isSwitchBarrage) R.mipmap.danmu_open else R.mipmap.danmu_close, switchBarrage)
                animationDatailsListener?.switchBarrage(isSwitchBarrage)
            }

            R.id.group_list -> {
                var intent = Intent(MyApp.appcontext, GroupCurrentMatchListActivity::class.java)
                // mThirdId may still be null here; the extra is then null.
                intent.putExtra("thirdId", mThirdId)
                MyApp.appcontext.startActivity(intent)
            }
            R.id.ivCloseAnim -> {
                animationDatailsListener?.switchAnim(true)
            }
            R.id.tvVideoBtn -> {
                animationDatailsListener?.switchVideo()
            }
        }
    }

    /**
     * A null token removes every pending callback and message on this handler, so no queued work
     * runs after the web animation is torn down.
     */
    fun cleanHandler(){
        handler.removeCallbacksAndMessages(null)
        cleanWebViewH5Anim()
    }

    /**
     * 关闭WebView并清除
     */
    private fun cleanWebViewH5Anim() {
        // Order matters: hide the container, detach the WebView from its parent, then stop, clear
        // and destroy it. Android expects a WebView to be out of the view tree before destroy().
        flAnimWebViewContent.visibility = View.GONE
        webViewContent.removeAllViews()
        webViewAnim?.run {
            stopLoading()
            removeAllViews()
            destroy()
            // Nulling the reference makes a second call a no-op instead of touching a destroyed
            // WebView.
            webViewAnim = null
        }
    }

    fun setHideIcon(){
        switchHead.visibility = View.GONE
        switchBarrage.visibility = View.GONE
        groupList.visibility = View.GONE
    }
    fun setCloseIcon(){
        // INVISIBLE keeps switchHead's layout space, unlike setHideIcon, which uses GONE.
        // switchBarrage keeps its id, so taps on the close icon still run the switch_barrage
        // branch.
        switchHead.visibility = View.INVISIBLE
        ImageLoaderUtils.setImageResId(R.mipmap.group_anim_close_icon, switchBarrage)
        groupList.visibility = View.GONE
    }
    fun setCloseAnimIcon(){
        closeAnimView.visibility = View.VISIBLE
    }
}
