/*
 * Shows a chat room, whose id arrives as the "thirdId" extra, and, when the room carries a match,
 * a live football or basketball header above it. The presenter's room reply drives
 * setRoomInfoData, which uses owner, payment and roomStatus to choose controls, countdown and chat
 * fragment, and may request the match. The match reply fills the header and, for a live match,
 * subscribes a websocket topic. Pushes pass from onTextResult through handler to handlerMessage
 * and the push methods, which update the header and the shared mathchStatisInfo; sportType picks
 * the football or basketball branch throughout.
 */
package com.melvavio.newscore.jiuba.activity

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.wapchief.likestarlibrary.like.TCHeartLayout
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.groupbean.CreateRoomBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MathchStatisInfo
import com.melvavio.data.bean.scorelistbasketballbean.MultiScreenBasketMatchScoreBean
import com.melvavio.data.bean.scorelistbasketballbean.MultiScreenBasketballBean
import com.melvavio.data.bean.scorelistbasketballbean.WebBasketMatch
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.bean.websocketbean.WebSocketMatchStatusDataBean
import com.melvavio.data.bean.websocketbean.WebSocketScoreDataBean
import com.melvavio.data.bean.websocketbean.WebSocketScoreNumBean
import com.melvavio.data.utils.AESUtil
import com.melvavio.data.utils.L
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatFragment
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getJiubaHeadBgBig
import com.melvavio.newscore.listener.AnimationDatailsListener
import com.melvavio.newscore.listener.FootballVideoPlayerExitListener
import com.melvavio.newscore.listener.FootballVideoRefreshPlayerListener
import com.melvavio.newscore.listener.JiubaMatchChangerListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FootMatchSatisUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.AnimationBasketBallFrameLayout
import com.melvavio.newscore.widget.AnimationFootBallFrameLayout
import com.melvavio.newscore.widget.MyVideoView
import com.melvavio.newscore.GAME_CANCLE
import com.melvavio.newscore.GAME_CUT
import com.melvavio.newscore.GAME_DELAY

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Acts as the presenter's view: each mPresenter request made here is answered through one of the
 * responseData, noData or onError overrides. As the refresh listener, it reloads the room on
 * pull-to-refresh. The mutable fields below carry state between those callbacks and the socket
 * callbacks: matchId, sportType, expertId, sourceType and closeAnim.
 */
class JiubaChatRoomActivity : ViewActivity<IBaseContract.IJiubaChatRoomPresenter>(),
    IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read from the "thirdId" extra in init and sent with every room request. The chat fragment is
     * built with roomId!!.toInt(), so a null or non-numeric id throws at that point.
     */
    internal var roomId: String? = null
    /**
     * Set from the room reply, from the chat fragment's match-changer callback or from the match
     * chooser result. Null or empty means no match header, and the value is also part of the
     * websocket topic.
     */
    private var matchId: String? = null
    private var sportType: Int = 0 //0-足球 1-篮球
    /**
     * Owner id from the room reply. It is compared with MyApp.userInfo.user.userId to decide
     * owner-only controls, and stays null until the first reply, so the expert-page jump does
     * nothing before then.
     */
    private var expertId: String? = null
    /**
     * Follow state from the room reply; after a successful follow request it is flipped between 0
     * and 1 locally rather than refetched.
     */
    private var focusState: Int = 0
    /**
     * Taken from the intent; when true, the match-info and signal buttons stay hidden everywhere
     * they are toggled.
     */
    private var matchInfoJoin = false
    /**
     * Becomes true once the user closes the animation panel with ivCloseAnimIcon. The delayed hide
     * in headCloseAnim checks it so the overlay stays up after a close. requestVideo and the
     * animation button set it back to false.
     */
    private var closeAnim = false
    /**
     * Loaded in initView and reused for every show (inAnima) and hide (outAnima) of
     * rlCloseAnimContent; both are null until initView runs.
     */
    private var inAnima: Animation? = null
    private var outAnima: Animation? = null
    /**
     * These request codes are passed to the presenter and matched in responseData, noData and
     * onError. They must stay distinct, or one reply would run another branch.
     */
    private var FOCUS_REQUEST_CODE = 1
    private var MATCH_REQUEST_CODE = 2
    internal var PAY_REQUEST_CODE = 3
    private var CLOSE_REQUEST_CODE = 4
    private var VIDEO_REQUEST_CODE = 5

    /**
     * Seconds left in the room countdown; set in setRoomInfoData and decremented once per tick by
     * updateTimeRunnable.
     */
    private var leftTime: Long = 0
    /**
     * Popularity count from the room reply. Each tap on ivZhanBtn adds one locally, and the next
     * room reply overwrites it.
     */
    private var hotTotal = 0
    /**
     * Running match statistics, first filled from the football match reply by FootMatchSatisUtils.
     * The statistics and text-live pushes then update the same object in place, so each push
     * builds on the previous state.
     */
    private var mathchStatisInfo = MathchStatisInfo()
    /**
     * Decides how football pushes are used in onTextResult. With 1 they are applied directly; with
     * any other value every push only triggers a match refetch. setMatchInfoData overwrites it,
     * falling back to 0 when the match has none.
     */
    private var sourceType = 1//数据源

    /**
     * Created at most once, by the first room reply that allows chat; later reloads leave the
     * existing fragment in place.
     */
    var chatFragment: GroupMsgChatFragment? = null

    /**
     * The presenter gets this activity as its view, and its replies return through the override
     * methods below.
     */
    override fun initPresenter(): IBaseContract.IJiubaChatRoomPresenter = JiubaChatRoomPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        setNoActionBar(R.color.black)
        super.onCreate(savedInstanceState)
    }

    /**
     * roomId and matchInfoJoin must be read before initData sends roomId. Listeners are attached
     * before the first request, so every control is wired by the time data arrives.
     */
    override fun init() {
        roomId = intent.getStringExtra("thirdId")
        matchInfoJoin = intent.getBooleanExtra("matchInfoJoin", false)
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        // A pull calls onRefresh, which reloads the room; responseData() and noData() clear the
        // spinner again.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.setOnRefreshListener(this)
        outAnima = AnimationUtils.loadAnimation(mContext, R.anim.exit_from_top)
        inAnima = AnimationUtils.loadAnimation(mContext, R.anim.enter_from_top)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.ivBlackIcon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.tvFocusBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The current focusState is sent along with the request. A success comes back as
                // FOCUS_REQUEST_CODE and flips the state.
                mPresenter.requestFocus(FOCUS_REQUEST_CODE,expertId,focusState)
            }
        })
        findViewById<TextView>(R.id.tvAddMatch)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Opens the match chooser; chooseSignalLauncher handles the result and switches
                // the room's match.
                chooseSignalLauncher.launch(Intent(this@JiubaChatRoomActivity,JiubaMatchChooseListActivity::class.java))
            }
        })
        findViewById<ImageView>(R.id.ivCloseAnimIcon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Closing hides both sport panels and the close icon and sets closeAnim. It then
                // restores the signal button for the owner, and the match-info button when a
                // matchId exists, unless matchInfoJoin is set.
                findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.visibility = View.GONE
                findViewById<AnimationBasketBallFrameLayout>(R.id.animationBasketFrameLayout)?.visibility = View.GONE
                findViewById<ImageView>(R.id.ivCloseAnimIcon)?.visibility = View.GONE
                closeAnim = true
                findViewById<TextView>(R.id.tvSignalBtn)?.visibility = if(matchInfoJoin || expertId != MyApp.userInfo.user.userId) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tvMatchInfoBtn)?.visibility = if(matchInfoJoin || TextUtils.isEmpty(matchId)) View.GONE else View.VISIBLE
            }
        })
        findViewById<TextView>(R.id.tvMatchInfoBtn)?.setOnClickListener(object : View.OnClickListener {
            // Opens the football or basketball detail screen for matchId, picked by sportType.
            override fun onClick(p0: View?) {
                //跳转详情
                startActivity(Intent(mContext,if(sportType == 0) DetailsFootBallActivity::class.java else DetailsBasketBallActivity::class.java).putExtra("thirdId",matchId))
            }
        })
        findViewById<TextView>(R.id.tvSignalBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                chooseSignalLauncher.launch(Intent(this@JiubaChatRoomActivity,JiubaMatchChooseListActivity::class.java))
            }
        })
        findViewById<LinearLayout>(R.id.llVideoBtnContent)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Switches the header from animation to video. Both animation panels are hidden,
                // the player is shown and a URL is requested, which comes back as
                // VIDEO_REQUEST_CODE.
                findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.visibility  = View.GONE
                findViewById<AnimationBasketBallFrameLayout>(R.id.animationBasketFrameLayout)?.visibility  = View.GONE
                findViewById<MyVideoView>(R.id.videoView)?.visibility = View.VISIBLE
                requestVideo()
            }
        })
        // Only switchVideo acts; the head, animation and barrage switches are left empty, for both
        // the football panel and the basketball panel below.
        findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.setAnimationDatailsListener(object : AnimationDatailsListener {
            override fun switchHead(isSwitchHead: Boolean) {

            }

            override fun switchAnim(isSwitchAnim: Boolean) {

            }

            override fun switchBarrage(isSwitchBarrage: Boolean) {

            }

            override fun switchVideo() {
                findViewById<MyVideoView>(R.id.videoView)?.visibility = View.VISIBLE
                requestVideo()
            }
        })
        // Tapping the panel, or its animation-change control, briefly shows the close overlay
        // through headCloseAnim.
        findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                headCloseAnim()
            }
        })
        findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.setAnimChangerClickListener(object : ViewOnClickListener {
            override fun onClick() {
                headCloseAnim()
            }
        })
        findViewById<AnimationBasketBallFrameLayout>(R.id.animationBasketFrameLayout)?.setAnimationDatailsListener(object : AnimationDatailsListener {
            override fun switchHead(isSwitchHead: Boolean) {

            }

            override fun switchAnim(isSwitchAnim: Boolean) {

            }

            override fun switchBarrage(isSwitchBarrage: Boolean) {

            }

            override fun switchVideo() {
                findViewById<MyVideoView>(R.id.videoView)?.visibility = View.VISIBLE
                requestVideo()
            }
        })
        findViewById<AnimationBasketBallFrameLayout>(R.id.animationBasketFrameLayout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                headCloseAnim()
            }
        })
        findViewById<AnimationBasketBallFrameLayout>(R.id.animationBasketFrameLayout)?.setViewOnClickListener(object : ViewOnClickListener {
            override fun onClick() {
                headCloseAnim()
            }
        })
        findViewById<MyVideoView>(R.id.videoView)?.setFootballVideoPlayerExitListener(object : FootballVideoPlayerExitListener {
            override fun videoExit() {
                // Going back from the player first only leaves full screen. When the player is
                // already windowed, it pauses, hides the video and slides the close overlay back
                // in.
                if(findViewById<MyVideoView>(R.id.videoView).isFullScreen){
                    findViewById<MyVideoView>(R.id.videoView)?.setNoFullScreen()
                }else{
                    findViewById<MyVideoView>(R.id.videoView)?.pause()
                    findViewById<MyVideoView>(R.id.videoView)?.visibility = View.GONE

                    findViewById<RelativeLayout>(R.id.rlCloseAnimContent)?.startAnimation(inAnima)
                    findViewById<RelativeLayout>(R.id.rlCloseAnimContent)?.visibility = View.VISIBLE
                }
            }
        })
        findViewById<MyVideoView>(R.id.videoView)?.setFootballVideoRefreshPlayerListener(object : FootballVideoRefreshPlayerListener {
            // A refresh inside the player requests a fresh URL, which also resets closeAnim.
            override fun videoRefreshPlayer() {
                requestVideo()
            }
        })
        findViewById<LinearLayout>(R.id.llAnimBtnContent)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Returns to the animation panel for the current sportType, hides the video and
                // the overlay, and shows the close icon again.
                findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.visibility  = if(sportType == 0) View.VISIBLE else View.GONE
                findViewById<AnimationBasketBallFrameLayout>(R.id.animationBasketFrameLayout)?.visibility  = if(sportType == 1) View.VISIBLE else View.GONE
                findViewById<MyVideoView>(R.id.videoView)?.visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rlCloseAnimContent)?.startAnimation(outAnima)
                findViewById<RelativeLayout>(R.id.rlCloseAnimContent)?.visibility = View.GONE

                findViewById<ImageView>(R.id.ivCloseAnimIcon)?.visibility = View.VISIBLE
                closeAnim = false
            }
        })
        findViewById<ImageView>(R.id.ivRoomChangerBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Refetches the room; the button is shown only while the room is not over.
                initData()
            }
        })
        findViewById<ImageView>(R.id.ivZhanBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // A tap resets animAuto, adds one heart through autoForAnimRunnable and raises
                // hotTotal locally. Nothing is sent to the presenter here.
                animAuto = 0
                handler.post(autoForAnimRunnable)
                hotTotal ++
                findViewById<TextView>(R.id.tvHotCount)?.text = "${getStr(R.string.jiuba_me_center_room_list_title_hot)}:${hotTotal}"
            }
        })
        findViewById<CircleImageView>(R.id.userHeadIcon)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Both the avatar and the name open the owner's expert page.
                jumpExpertInfoStart()
            }
        })
        findViewById<TextView>(R.id.tvExpertName)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                jumpExpertInfoStart()
            }
        })
    }

    /**
     * Requests room info; the reply lands in responseData() and then setRoomInfoData. It is called
     * at start, on refresh, from the room switch button, after payment, when the countdown ends,
     * and from the chat close listener for non-owners.
     */
    fun initData(){
        mPresenter.requestData(roomId)
    }

    private fun initMatchData(){
        // Asks for the current match. The reply comes back as MATCH_REQUEST_CODE and is read
        // through getMatchData or getMatchBasketData according to sportType, so sportType must
        // already be set.
        mPresenter.requestMatch(MATCH_REQUEST_CODE,matchId,sportType)
    }

    private fun requestMatchChanger(){
        // Tells the presenter the room now follows matchId. No request code is passed, so none of
        // the response branches here handles its reply.
        mPresenter.requestSwitch(roomId, matchId, sportType)
    }

    /**
     * Clears closeAnim so the overlay can hide again, and passes matchId through isEmptyDef to the
     * video request.
     */
    private fun requestVideo(){
        closeAnim = false
        mPresenter.requestVideoUrl(VIDEO_REQUEST_CODE,isEmptyDef(matchId),sportType)
    }

    override fun responseData() {
        // Stops the refresh spinner and applies the room data to the whole screen.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
        setRoomInfoData(mPresenter.getData())
    }

    override fun responseData(type: Int) {
        when(type){
            FOCUS_REQUEST_CODE -> {
                // The follow toggle is local: a success turns 0 into 1 or 1 into 0 and redraws the
                // button.
                focusState = if(focusState == 1) 0 else 1
                setFocusState(focusState)
            }
            MATCH_REQUEST_CODE -> {
                // Fills the header for the sport, then swaps the room title for the match block.
                // The match-info button is shown unless matchInfoJoin is set, and the signal
                // button only for the owner.
                when(sportType){
                    0 -> {
                        setMatchInfoData(mPresenter.getMatchData())
                    }
                    1 -> {
                        setMatchInfoBasketData(mPresenter.getMatchBasketData())
                    }
                }
                findViewById<LinearLayout>(R.id.llRoomTitleContent)?.visibility = View.GONE
                findViewById<FrameLayout>(R.id.flMatchContent)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvMatchInfoBtn)?.visibility = if(matchInfoJoin) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tvSignalBtn)?.visibility = if(matchInfoJoin || expertId != MyApp.userInfo.user.userId) View.GONE else View.VISIBLE
            }
            PAY_REQUEST_CODE -> {
                // After payment the whole room is reloaded, so setRoomInfoData can unlock chat.
                initData()
            }
            CLOSE_REQUEST_CODE -> {
                // An owner's close request succeeded, so the screen ends.
                finish()
            }
            VIDEO_REQUEST_CODE -> {
                // The presenter's URL is AES-encrypted. It is decrypted before going to the
                // player, and the overlay is then hidden with the exit animation.
                val videoUrl = mPresenter.getVideoUrl()
                val unCoderUrl = AESUtil.decrypt(videoUrl)
                findViewById<MyVideoView>(R.id.videoView)?.setVideoUri(unCoderUrl)
                findViewById<RelativeLayout>(R.id.rlCloseAnimContent)?.startAnimation(outAnima)
                findViewById<RelativeLayout>(R.id.rlCloseAnimContent)?.visibility = View.GONE
                L.d("xxxxxx","videoUrl:${unCoderUrl}")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The player follows the activity lifecycle: it resumes here and is paused in onPause.
        findViewById<MyVideoView>(R.id.videoView)?.resume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MyVideoView>(R.id.videoView)?.pause()
    }

    override fun onDestroy() {
        findViewById<MyVideoView>(R.id.videoView)?.cleanHandler()
        findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.cleanHandler()
        super.onDestroy()
    }

    override fun noData() {
        // An empty room reply only stops the spinner; the views keep what they already show.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
    }

    override fun noData(type: Int) {
        // Only the video request has an empty-result state; other codes are ignored here and in
        // onError.
        when(type){
            VIDEO_REQUEST_CODE -> {
                findViewById<MyVideoView>(R.id.videoView)?.loadingNotPalyer()
            }
        }
    }

    override fun onError(type: Int) {
        when(type){
            VIDEO_REQUEST_CODE -> {
                findViewById<MyVideoView>(R.id.videoView)?.loadingError()
            }
        }
    }

    override fun onRefresh() {
        initData()
    }

    /**
     * Splits a seconds count into hours, minutes and seconds and pads each to two digits. Hours
     * are not wrapped, so 100 hours or more show three digits. For 3724: second = 4, minute = 62 %
     * 60 = 2, hour = 1, giving 01, 02, 04. The four if blocks cover every mix of minute and second
     * being below 10.
     */
    private fun formatLongToTimeStr(date: Long, tvHH: TextView, tvMM: TextView, tvSS: TextView) {
        val second = date % 60
        val minute = (date / 60) % 60
        val hour = date / 3600
        tvHH.text = if (hour < 10) "0$hour" else "$hour"
        if (minute < 10 && second >= 10) {
            tvMM.text = "0$minute"
            tvSS.text = "$second"
        }
        if (minute < 10 && second < 10) {
            tvMM.text = "0$minute"
            tvSS.text = "0$second"
        }
        if (minute >= 10 && second >= 10) {
            tvMM.text = "$minute"
            tvSS.text = "$second"
        }
        if (minute >= 10 && second < 10) {
            tvMM.text = "$minute"
            tvSS.text = "0$second"
        }
    }

    /**
     * Raised by animAutoRunnable and set back to 0 by a tap on ivZhanBtn.
     */
    var animAuto = 0//点赞自动动画执行次数
    /**
     * Each run adds one floating heart to likeAnimContent. It runs once per like tap and once when
     * chat is first attached.
     */
    val autoForAnimRunnable = object :Runnable{
        override fun run() {
            findViewById<TCHeartLayout>(R.id.likeAnimContent)?.addFavor()
        }
    }
    /**
     * Slides the close overlay in, then after 1500 ms slides it out again, unless closeAnim has
     * become true in the meantime. Repeated taps each schedule their own delayed hide.
     */
    private fun headCloseAnim(){
        findViewById<RelativeLayout>(R.id.rlCloseAnimContent)?.startAnimation(inAnima)
        findViewById<RelativeLayout>(R.id.rlCloseAnimContent)?.visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlCloseAnimContent)?.postDelayed(object :Runnable{
            override fun run() {
                if(!closeAnim){
                    findViewById<RelativeLayout>(R.id.rlCloseAnimContent)?.startAnimation(outAnima)
                    findViewById<RelativeLayout>(R.id.rlCloseAnimContent)?.visibility = View.GONE
                }
            }
        },1500)
    }

    /**
     * Ticks once a second: it schedules its next run first, then decrements leftTime. While the
     * value is positive, the countdown views are redrawn. At zero it removes its pending run and
     * reloads the room, so the new roomStatus sets the next countdown. setRoomInfoData removes any
     * pending tick before posting, so only one chain runs.
     */
    private val updateTimeRunnable: Runnable = object : Runnable {
        override fun run() {
            handler.postDelayed(this, 1000)
            leftTime--
            if (leftTime > 0) formatLongToTimeStr(leftTime, findViewById(R.id.tvDownHH), findViewById(R.id.tvDownMM), findViewById(R.id.tvDownSS)) else {
                handler.removeCallbacks(this)
                initData()
            }
        }
    }

    //自动点赞动画
    private val animAutoRunnable: Runnable = object : Runnable {
        // Runs once when the chat fragment is created: it increments animAuto and adds one heart,
        // and does not reschedule itself.
        override fun run() {
            animAuto++
            handler.post(autoForAnimRunnable)
        }
    }

    /**
     * Applies a room reply to the whole screen; a null reply changes nothing. Owner, follow state,
     * matchId and sportType are stored first, because later steps and the listeners read them.
     * Then come the header texts, the countdown, visibility by ownership, payment and roomStatus,
     * the chat fragment and, for an open room with a match, the match request.
     */
    private fun setRoomInfoData(data: CreateRoomBean?){
        data ?: return
        expertId = data?.ownerId
        focusState = data?.followState ?: 0
        matchId = data.matchId
        sportType = data.sportType ?: 0
        ImageLoaderUtils.load(mContext,data.photoUrl,R.mipmap.icon_head_default,findViewById<CircleImageView>(R.id.userHeadIcon))
        findViewById<TextView>(R.id.tvExpertName)?.text = isEmptyDef(data.ownerName)
        findViewById<TextView>(R.id.tvRoomId)?.text = "ID:${data.roomId}"
        hotTotal = data.popularTotal ?: 0
        findViewById<TextView>(R.id.tvHotCount)?.text = "${getStr(R.string.jiuba_me_center_room_list_title_hot)}:${hotTotal}"
        getJiubaHeadBgBig(data?.roomBg,findViewById<RelativeLayout>(R.id.rlRoomBg))
        findViewById<TextView>(R.id.tvRoomDesc)?.text = isEmptyDef(data.roomName)
        findViewById<TextView>(R.id.tvDownTitle)?.text = getStr(
            if(data?.roomStatus != null && data?.roomStatus == 0) R.string.jiuba_me_center_room_live_open_title_on else R.string.jiuba_me_center_room_live_open_title_end
        )
        // The countdown target is onTime when roomStatus is 0 and endTime otherwise. The
        // difference from the current time is divided by 1000. A target already passed gives zero
        // or less, so no tick is started.
        leftTime = (DateUtil.getCurrentTime2(if (data?.roomStatus != null && data!!.roomStatus == 0) data.onTime else data.endTime) - DateUtil.getCurrentTime(
            DateUtil.getMomentDate2())) / 1000
        if (leftTime > 0) {
            handler.removeCallbacks(updateTimeRunnable)
            handler.post(updateTimeRunnable)
        }

        // True when roomStatus is null or anything other than 0 or 1; the room is then handled as
        // over. Countdown, room switch, live time and add-match are hidden. The tips and the pay
        // button show the over texts, and chat is attached without any payment check.
        val isStatusOk = data?.roomStatus == null || (data.roomStatus != 0 && data.roomStatus != 1)
        //判断状态
        findViewById<TextView>(R.id.tvFocusBtn)?.visibility = if(data.ownerId == MyApp.userInfo.user.userId) View.GONE else View.VISIBLE
        findViewById<FrameLayout>(R.id.flCountDownContent)?.visibility = if(isStatusOk) View.GONE else View.VISIBLE
        // The overlay is only adjusted when it is already visible, so a hidden overlay stays
        // hidden on reload.
        if(findViewById<RelativeLayout>(R.id.rlCloseAnimContent)?.visibility == View.VISIBLE){
            findViewById<RelativeLayout>(R.id.rlCloseAnimContent)?.visibility = if(isStatusOk) View.GONE else View.VISIBLE
        }
        // The match block replaces the room title only when a matchId exists and the room is still
        // open.
        findViewById<LinearLayout>(R.id.llRoomTitleContent)?.visibility = if(TextUtils.isEmpty(matchId) || isStatusOk) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.flMatchContent)?.visibility = if(TextUtils.isEmpty(matchId) || isStatusOk) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.tvLiveTime)?.visibility = if(data.ownerId != MyApp.userInfo.user.userId && !isStatusOk) View.VISIBLE else View.GONE
        // Adding a match is offered only to the owner of an open room.
        findViewById<TextView>(R.id.tvAddMatch)?.visibility = if(data.ownerId != MyApp.userInfo.user.userId || isStatusOk) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvLiveTime)?.text = "${getStr(R.string.jiuba_me_center_room_info_live_time_text)} : ${subStringTime(data.onTime)} - ${subStringTime(data.endTime)}"
        findViewById<TextView>(R.id.tvRoomTips)?.text = if(isStatusOk) getStr(R.string.jiuba_me_center_room_info_msg_state_over_title) else if(data.ownerId == MyApp.userInfo.user.userId) getStr(R.string.jiuba_me_center_room_info_live_me_desc_text) else getStr(R.string.jiuba_me_center_room_info_live_other_desc_text)
        findViewById<TextView>(R.id.tvMatchInfoBtn)?.visibility = if(matchInfoJoin || TextUtils.isEmpty(data.matchId)) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvSignalBtn)?.visibility = if(matchInfoJoin || TextUtils.isEmpty(data.matchId) || data.ownerId != MyApp.userInfo.user.userId) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.ivRoomChangerBtn)?.visibility = if(isStatusOk) View.GONE else View.VISIBLE

        // A null price or buyStatus counts as 0, so a room is unpaid only with a nonzero price and
        // buyStatus 0. For example, price 5 with buyStatus null counts as unpaid.
        var isNoPay = (data.price ?: 0) != 0 && (data.buyStatus ?: 0) == 0 //是否未支付
        findViewById<LinearLayout>(R.id.llPayBtnContent)?.visibility = if(isNoPay || isStatusOk) View.VISIBLE else View.GONE

        //未支付 展示解锁条数
        isNoPay = (data.price ?: 0) != 0 && (data.buyStatus ?: 0) == 0 && (data.totalMsgSize ?: 0) != 0
        // This narrower test also needs a nonzero totalMsgSize, so the locked-message count
        // appears only when there are messages to unlock and the room is open.
        findViewById<LinearLayout>(R.id.llMsgCountContent)?.visibility = if(isNoPay && !isStatusOk) View.VISIBLE else View.GONE
        // Counts above 99 are capped: 150 shows "99+", while 42 shows 42.
        val msgCount: Any? = if ((data?.totalMsgSize ?: 0) > 99 ) "99+" else data?.totalMsgSize
        findViewById<TextView>(R.id.tvMsgCount)?.text = "${msgCount}${getStr(R.string.jiuba_me_center_room_info_msg_count_text)}"
        //支付控制
        findViewById<TextView>(R.id.tvPayBtn)?.text = if(isStatusOk) getStr(R.string.jiuba_me_center_room_info_msg_state_over_txt) else "${data?.price}${getStr(R.string.jiuba_me_center_room_info_join_pay_price)}"
        findViewById<TextView>(R.id.tvPayBtn)?.setBackgroundResource(if(isStatusOk) R.drawable.tv_shape_grey else R.drawable.tv_shape)
        findViewById<TextView>(R.id.tvPayBtn)?.setTextColor(getCol(mContext,if(isStatusOk) R.color.txt_def_color_999 else R.color.white))
        isNoPay = (data.price ?: 0) != 0 && (data.buyStatus ?: 0) == 0//是否未支付
        //判断是否显示聊天
        findViewById<TCHeartLayout>(R.id.likeAnimContent)?.visibility = if(isNoPay || isStatusOk) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.ivZhanBtn)?.visibility = if(isNoPay || isStatusOk) View.GONE else View.VISIBLE
        //跟随状态
        setFocusState(data.followState)
        // The match is fetched only for an open room with a matchId; a room that is over keeps its
        // room title.
        if(!TextUtils.isEmpty(data.matchId) && !isStatusOk){
            initMatchData()
        }
        if((data.price ?: 0) == 0 || data.buyStatus == 1 || isStatusOk){
            //未支付状态 不加载聊天
            if(chatFragment == null ){
                // Chat is attached when the room is free, bought (buyStatus 1) or over. The third
                // argument is true only for a free room owned by the current user, and roomId must
                // parse as an Int here.
                chatFragment = GroupMsgChatFragment.newInstance(roomId!!.toInt(),expertId,(data?.price ?: 0) == 0 && expertId == MyApp.userInfo.user.userId,isStatusOk,true,)
                supportFragmentManager.beginTransaction().replace(R.id.flChartContent, chatFragment!!).commit()
                // When the match changes inside chat, the new match is fetched and the old socket
                // closed. The match reply reconnects if the new match is live.
                chatFragment?.setMatchChangerListener(object : JiubaMatchChangerListener{
                    override fun onClick(type: Int, value: String?) {
                        matchId = value
                        sportType = type
                        initMatchData()
                        closeWebSocket()
                    }
                })
                // For the owner, close sends a close request that ends in CLOSE_REQUEST_CODE and
                // finish; for anyone else it only reloads the room.
                chatFragment?.setCloseListener(object : ViewOnClickListener{
                    override fun onClick() {
                        if(expertId == MyApp.userInfo.user.userId){
                            mPresenter.requestClose(CLOSE_REQUEST_CODE,roomId)
                        }else{
                            initData()
                        }
                    }
                })
                // Removing before posting keeps just one pending auto-heart run.
                handler.removeCallbacks(animAutoRunnable)
                handler.post(animAutoRunnable)
            }
        }

        if((data.price ?: 0) != 0 && (data.buyStatus ?: 0) == 0 && !isStatusOk){
            //未支付状态
            findViewById<TextView>(R.id.tvPayBtn)?.setOnClickListener(object : View.OnClickListener {
                // The pay listener is attached only while the room is unpaid and open. The reply,
                // PAY_REQUEST_CODE, reloads the room.
                override fun onClick(p0: View?) {
                    mPresenter.requestPay(PAY_REQUEST_CODE, roomId)
                }
            })
        }
    }

    /**
     * State 0 picks the favourite text, the filled background and white text. Any other value,
     * null included, picks the add-focus text, the outline background and dark text.
     */
    private fun setFocusState(state: Int?) {
        findViewById<TextView>(R.id.tvFocusBtn)?.text = getStr(if(state != null && state == 0) R.string.favourite else R.string.score_foot_focus_add_text)
        findViewById<TextView>(R.id.tvFocusBtn)?.setBackgroundResource(if(state != null && state == 0) R.drawable.tv_focus_btn_bg  else R.drawable.social_circles_focus_stroke_not_bg)
        findViewById<TextView>(R.id.tvFocusBtn)?.setTextColor(getCol(mContext,if(state != null && state == 0) R.color.white else R.color.txt_def_color_222_night))
    }

    private fun setMatchInfoData(data: MatchDetailBean?){
        //赛事对阵信息
        findViewById<TextView>(R.id.tvLeagueName)?.text = "${isEmptyDef(data?.matchType1)} ${isEmptyDef(data?.matchType2)}"
        findViewById<TextView>(R.id.tvLeagueDate)?.text = isEmptyDef(data?.matchStartTime)
        ImageLoaderUtils.load(mContext,data?.homeTeamInfo?.url,R.mipmap.def_icon_home_logo,findViewById<ImageView>(R.id.ivHomeLogo))
        ImageLoaderUtils.load(mContext,data?.guestTeamInfo?.url,R.mipmap.def_icon_guest_logo,findViewById<ImageView>(R.id.ivGuestLogo))
        findViewById<TextView>(R.id.tvHomeName)?.text = isEmptyDef(data?.homeTeamInfo?.name)
        findViewById<TextView>(R.id.tvGuestName)?.text = isEmptyDef(data?.guestTeamInfo?.name)
        // The button row appears only for a live match (liveStatus "1") that has a video, an
        // animation URL or sourceType 1. The video and animation buttons inside it are toggled
        // separately.
        findViewById<LinearLayout>(R.id.llBtnContent)?.visibility = if(data?.liveStatus == "1" && (data?.hasvideo == true || !TextUtils.isEmpty(data?.animaUrl) || data?.sourceType == 1)) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.llVideoBtnContent)?.visibility = if(data?.hasvideo == true) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.llAnimBtnContent)?.visibility = if(!TextUtils.isEmpty(data?.animaUrl) || (data != null && data.sourceType == 1)) View.VISIBLE else View.GONE
        // Stored so that later pushes in onTextResult are handled the way this match's source
        // needs.
        sourceType = data?.sourceType ?: 0

        // Filled from this reply before setFootScoreData and the animation panel use it; later
        // pushes update the same object.
        FootMatchSatisUtils.setMatchSatisInfo(data,mathchStatisInfo)

        findViewById<TextView>(R.id.tvScoreHalf)?.text = "(${data?.homeTeamInfo?.halfScore}:${data?.guestTeamInfo?.halfScore})"

        // matchStatus serves as the state code for setFootScoreData, and keepTime is what it shows
        // for states 1 and 3.
        setFootScoreData(data?.matchStatus,isEmptyDef(data?.matchInfo?.keepTime),
            data?.homeTeamInfo?.score.toString(),
            data?.guestTeamInfo?.score.toString())

        //动画
        data?.let {
            // Built in the order the panel's constructor takes: id, league, time, then home name
            // and score, then guest name and score.
            val immediateMatch = ImmediateMatch(
                isEmptyDef(matchId),
                it.matchType1,
                it.matchInfo?.keepTime,
                it.homeTeamInfo?.name,
                it.homeTeamInfo?.score.toString(),
                it.guestTeamInfo?.name,
                it.guestTeamInfo?.score.toString()
            )
            findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.setMatchInfo(
                it,
                immediateMatch,
                it.sourceType,
                false,
                mathchStatisInfo,
                it.neutral
            )
        }

        //获取实时比分webSoket
        if(data?.liveStatus == "1"){
            // Only a live match subscribes to score pushes; the topic comes from the current
            // matchId and sportType.
            webSocketConnectChanger()
        }
    }

    /**
     * A null reply is ignored. The views named for home get the guest team and logo, and the guest
     * views get the home team, matching the guest-first score that setBasketData writes.
     */
    private fun setMatchInfoBasketData(data: MultiScreenBasketballBean?){
        if(data == null) return
        findViewById<TextView>(R.id.tvLeagueName)?.text = isEmptyDef(data?.match?.leagueName)
        findViewById<TextView>(R.id.tvLeagueDate)?.text = "${isEmptyDef(data.match?.date)} ${isEmptyDef(data.match?.time)}"
        ImageLoaderUtils.load(mContext,data.match?.guestLogoUrl,R.mipmap.basket_default,findViewById<ImageView>(R.id.ivHomeLogo))
        ImageLoaderUtils.load(mContext,data.match?.homeLogoUrl,R.mipmap.basket_default,findViewById<ImageView>(R.id.ivGuestLogo))
        findViewById<TextView>(R.id.tvHomeName)?.text = "[${getStr(R.string.foot_team_info_ke)}]${data.match?.guestTeam}"
        findViewById<TextView>(R.id.tvGuestName)?.text = "[${getStr(R.string.foot_team_info_zu)}]${data.match?.homeTeam}"
        findViewById<LinearLayout>(R.id.llVideoBtnContent)?.visibility = if(data?.match != null && data?.match!!.hasvideo) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.llAnimBtnContent)?.visibility = if(!TextUtils.isEmpty(data?.match?.animaUrl)) View.VISIBLE else View.GONE
        // These codes form the in-progress set, the same list as setBasketData's first branch.
        // Only these show the button row and open the score socket.
        val matchStatusList = arrayListOf<Int>(7,6,5,4,3,50,2,1)//进行中
        val isStart = matchStatusList.contains(data?.match?.matchStatus)
        findViewById<LinearLayout>(R.id.llBtnContent)?.visibility = if(isStart && ((data?.match != null && data?.match!!.hasvideo) || !TextUtils.isEmpty(data?.match?.animaUrl))) View.VISIBLE else View.GONE
        setBasketData(data?.match?.matchStatus,data?.match?.matchScore)
        findViewById<AnimationBasketBallFrameLayout>(R.id.animationBasketFrameLayout)?.setMatchInfo(data,matchId)
        //获取实时比分
        if(isStart){
            webSocketConnectChanger()
        }
    }

    /**
     * Drops the first six and last three characters of a time string. A null string gives "", and
     * a string shorter than nine characters throws inside the try and also gives "". A
     * 12-character input keeps characters 6 to 8.
     */
    private fun subStringTime(date: String?): String {
        if (date == null) return ""
        var time = ""
        try {
            time = date.substring(6, date.length - 3)
        }catch ( e : Exception){}
        return time
    }

    /**
     * Topic prefixes. webSocketConnectChanger appends matchId and the saved language, and for
     * football the saved comId as well.
     */
    private var FOOTBALL_ID = "USER.topic.liveEvent"
    //篮球消息订阅 USER.topic.detail.score.
    private var BASKETBALL_ID = "USER.topic.detail.score"
    /**
     * Sets the socket URL and topic for the current sport, then connects. With matchId 123 and no
     * saved preferences, the football topic is USER.topic.liveEvent.123.zh.8 and the basketball
     * one is USER.topic.detail.score.123.zh. A sportType other than 0 or 1 sets no topic but still
     * connects.
     */
    private fun webSocketConnectChanger(){
        //连接webSocket
        when (sportType) {
            0 -> {
                initWebTopicAndSocketUri(BaseUrls.WS_SERVICE_FOOTBALL_URL,"${FOOTBALL_ID}.${matchId}.${PreferenceUtil.getString("lang","zh")}.${PreferenceUtil.getString("comId","8")}")
            }
            1 -> {
                initWebTopicAndSocketUri(BaseUrls.WS_SERVICE_BASKETBALL_URL,"${BASKETBALL_ID}.${matchId}.${PreferenceUtil.getString("lang","zh")}")
            }
        }
        connectWebSocket()
    }

    /**
     * 初始化赛程相关 type类型
     */
    private val MATCH_LIVE = 12 //赛程
    /**
     * Compared with the type field of socket messages and carried as Message.arg1. MATCH_LIVE is
     * only produced locally, to ask for a refetch.
     */
    private val MATCH_TIME = 7 //实时时间
    private val MATCH_EVENT = 6 //文本直播
    private val SKILL_LIVE = 15 //技术统计
    private val SKILL_CHANGER = 16 //越位、射正等

    /**
     * Reads the type field from the raw JSON; malformed text or a missing field leaves type 0. No
     * view is touched here: each case is packed into a Message for handler, and handlerMessage
     * switches on the same arg1 values.
     */
    override fun onTextResult(text: String) {
        //Json转换bean
        var type = 0 //消息类型
        try {
            type = JsonParser().parse(text).asJsonObject.get("type").asInt
        } catch (e: Exception) {
            e.printStackTrace()
        }
        when (sportType) {
            0 -> {
                when (type) {
                    // Statistics pushes are forwarded with their text whatever sourceType is.
                    SKILL_LIVE, SKILL_CHANGER -> {
                        val msg = Message.obtain()
                        msg.obj = text
                        msg.arg1 = type
                        handler.sendMessage(msg)
                        return
                    }
                }
                if (sourceType != 1) {
                    //重新请求赛程
                    val msg = Message.obtain()
                    msg.arg1 = MATCH_LIVE
                    handler.sendMessage(msg)
                } else {
                    val msg = Message.obtain()
                    msg.obj = text
                    msg.arg1 = type
                    handler.sendMessage(msg)
                }
            }
            1 -> {
                // Basketball pushes with any nonzero type are forwarded. Type 0, which is also the
                // value left by a parse failure, is dropped.
                if(type != 0){
                    val msg = Message.obtain()
                    msg.obj = text
                    msg.arg1 = type
                    handler.sendMessage(msg)
                }
            }
        }
    }

    /**
     * Dispatches on sportType, then arg1. Football handles text-live, time, refetch and
     * statistics-change messages, and ignores other arg1 values. Basketball acts only on type 100:
     * the text is parsed as a WebBasketMatch, and a parse failure leaves data null and returns.
     */
    override fun handlerMessage(msg: Message) {
        when(sportType){
            0 -> {
                when(msg.arg1){
                    MATCH_EVENT -> {
                        //文本直播推送
                        pushEventMsg(msg)
                    }
                    MATCH_TIME -> {
                        //实时时间
                        pushTimeMsg(msg)
                    }
                    MATCH_LIVE -> {
                        //赛程
                        initMatchData()
                    }
                    SKILL_CHANGER -> {
                        //越位、射正推送
                        pushChatChanger(msg)
                    }
                }
            }
            1 -> {
                when(msg.arg1){
                    100 ->{
                        var data: WebBasketMatch? = null
                        try {
                            val gson = Gson()
                            data = gson.fromJson(msg.obj as String, WebBasketMatch::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (data == null) return
                        //篮球
                        pushScore(data)
                    }
                }
            }
        }
    }

    /**
     * 篮球推送  如果matchStatus=0 的时候，上方状态栏显示VS。如果matchStatus=1/2/3/4/5/6/7  比赛进行中
     */
    private fun pushScore(webBasketMatch: WebBasketMatch) {
        // Copies known keys from the push's data map into locals. Keys missing from the map keep 0
        // or "", and numeric values are converted with toInt. A null map gives an all-zero score
        // bean.
        val map: Map<String, String>? = webBasketMatch.data
        var matchStatus = 0
        var remainTime = ""
        var homeScore = 0
        var awayScore = 0
        var add_time = 0
        var home_one = 0
        var home_two = 0
        var home_three = 0
        var home_four = 0
        var away_one = 0
        var away_two = 0
        var away_three = 0
        var away_four = 0
        var home_one_add = 0
        var home_two_add = 0
        var home_three_add = 0
        var away_one_add = 0
        var away_two_add = 0
        var away_three_add = 0
        if (map != null) {
            for ((key, value1) in map) {
                when (key) {
                    "matchStatus" -> matchStatus = value1.toInt()
                    "remainTime" -> remainTime = value1
                    "homeScore" -> homeScore = value1.toInt()
                    "guestScore" -> awayScore = value1.toInt()
                    "addTime" -> add_time = value1.toInt()
                    "home1" -> home_one = value1.toInt()
                    "home2" -> home_two = value1.toInt()
                    "home3" -> home_three = value1.toInt()
                    "home4" -> home_four = value1.toInt()
                    "guest1" -> away_one = value1.toInt()
                    "guest2" -> away_two = value1.toInt()
                    "guest3" -> away_three = value1.toInt()
                    "guest4" -> away_four = value1.toInt()
                    "homeOt1" -> home_one_add = value1.toInt()
                    "homeOt2" -> home_two_add = value1.toInt()
                    "homeOt3" -> home_three_add = value1.toInt()
                    "guestOt1" -> away_one_add = value1.toInt()
                    "guestOt2" -> away_two_add = value1.toInt()
                    "guestOt3" -> away_three_add = value1.toInt()
                }
            }
        }
        // The arguments are positional: status, remaining time, the two totals, four quarters per
        // side, then three overtimes per side. The order must match the bean's constructor.
        val data = MultiScreenBasketMatchScoreBean(
            matchStatus,
            remainTime,
            homeScore,
            awayScore,
            home_one,
            home_two,
            home_three,
            home_four,
            away_one,
            away_two,
            away_three,
            away_four,
            home_one_add,
            home_two_add,
            home_three_add,
            away_one_add,
            away_two_add,
            away_three_add
        )
        // The header and the basketball panel are both updated from the same push.
        setBasketData(matchStatus,data)
        findViewById<AnimationBasketBallFrameLayout>(R.id.animationBasketFrameLayout)?.updateData(webBasketMatch)
    }

    /**
     * 篮球：设置页面数据
     */
    private fun setBasketData(matchStatus: Int?, data: MultiScreenBasketMatchScoreBean?) {
        // Writes score, half score and state for a basketball status. In-progress codes show
        // guest-home totals, and the half score sums the first two quarters: guest 20+25 and home
        // 18+22 give (45:40). It is kept INVISIBLE, with its space reserved, during status 1 and
        // 2. Status 50 hides the progress icon and shows the mid-game text.
        when (matchStatus) {
            7, 6, 5, 4, 3, 50, 2, 1 -> {
                findViewById<TextView>(R.id.tvScore)?.text = "${data?.guestScore}-${data?.homeScore}"
                findViewById<TextView>(R.id.tvScoreHalf)?.text = "(${((data?.guest1?:0) + (data?.guest2?:0))}:${((data?.home1?: 0) + (data?.home2?:0))})"
                findViewById<TextView>(R.id.tvScoreHalf)?.visibility = if(matchStatus == 1 || matchStatus == 2) View.INVISIBLE else View.VISIBLE
                // The progress icon is hidden once remainTime equals the over text.
                findViewById<ProgressBar>(R.id.ivSecondIcon)?.visibility = if(data?.remainTime == getStr(R.string.database_football_race_item_state_over)) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tvState)?.text = when(matchStatus){
                    7 -> "${getStr(R.string.basket_OT3)} ${isEmptyDef(data?.remainTime)}"

                    6 -> "${(getStr(R.string.basket_OT2))} ${isEmptyDef(data?.remainTime)}"

                    5 -> "${(getStr(R.string.basket_OT1))} ${isEmptyDef(data?.remainTime)}"

                    50 -> {
                        findViewById<ProgressBar>(R.id.ivSecondIcon)?.visibility = View.GONE
                        getStr(R.string.fragme_home_zhongchang_text)
                    }

                    4 -> "${(getStr(R.string.basket_4th))} ${isEmptyDef(data?.remainTime)}"

                    3 -> "${(getStr(R.string.basket_3rd))} ${isEmptyDef(data?.remainTime)}"

                    2 -> "${(getStr(R.string.basket_2nd))} ${isEmptyDef(data?.remainTime)}"

                    1 -> "${(getStr(R.string.basket_1st))} ${isEmptyDef(data?.remainTime)}"

                    else -> ""
                }
            }
            // Codes that are not in progress show VS and hide the half score, except -1, which
            // writes the final score and the half score with a dash. GAME_CUT, GAME_CANCLE and
            // GAME_DELAY only apply if their values are among the codes listed here.
            0,-2,-3,-4,-5,-1 -> {
                findViewById<ProgressBar>(R.id.ivSecondIcon)?.visibility = View.GONE
                findViewById<TextView>(R.id.tvScore)?.text = "VS"
                findViewById<TextView>(R.id.tvScoreHalf)?.visibility = View.GONE

                findViewById<TextView>(R.id.tvState)?.text =  when(matchStatus){
                    0 -> getStr(R.string.tennis_match_not_start)

                    -2 -> getStr(R.string.fragme_home_daiding_text)

                    GAME_CUT -> getStr(R.string.fragme_home_zhongduan_text)

                    GAME_CANCLE -> getStr(R.string.fragme_home_quxiao_text)

                    GAME_DELAY -> getStr(R.string.fragme_home_tuichi_text)
                    -1 -> {
                        findViewById<TextView>(R.id.tvScore)?.text = "${data?.guestScore}-${data?.homeScore}"
                        findViewById<TextView>(R.id.tvScoreHalf)?.text = "(${((data?.guest1?:0) + (data?.guest2?:0))}-${((data?.home1?:0) + (data?.home2?:0))})"
                        findViewById<TextView>(R.id.tvScoreHalf)?.visibility = View.VISIBLE
                        getStr(R.string.fragme_home_wanchang_text)
                    }
                    else -> ""
                }
            }

            else ->  {
                // Any other status, null included, shows the not-started text and VS.
                findViewById<ProgressBar>(R.id.ivSecondIcon)?.visibility = View.GONE
                findViewById<TextView>(R.id.tvState)?.text  = getStr(R.string.tennis_match_not_start)
                findViewById<TextView>(R.id.tvScore)?.text = "VS"
                findViewById<TextView>(R.id.tvScoreHalf)?.visibility = View.GONE
            }
        }
    }

    /**
     * 推送越位，射正次数数据
     * @param msg
     */
    private fun pushChatChanger(msg: Message) {
        // Parses the statistics push and passes its data to FootMatchSatisUtils, which updates
        // mathchStatisInfo. The callback then refreshes the panel and writes the full and half
        // scores from that object. Parse errors are swallowed, and null data returns early.
        val str = msg.obj.toString()
        //Json转换bean
        var data: WebSocketScoreNumBean? = null
        try {
            val gson = Gson()
            data = gson.fromJson(str, WebSocketScoreDataBean::class.java).data
        } catch (e: java.lang.Exception) {
        }
        if(data == null) return
        FootMatchSatisUtils.pushChangerStatisticsData(data,mathchStatisInfo,object : ViewOnClickListener{
            override fun onClick() {
                findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.updateScoreChanger(mathchStatisInfo)
                findViewById<TextView>(R.id.tvScore)?.text = "${mathchStatisInfo.home_score}:${mathchStatisInfo.guest_score}"
                findViewById<TextView>(R.id.tvScoreHalf)?.text = "(${mathchStatisInfo.home_half_score} : ${mathchStatisInfo.guest_half_score})"
            }
        })
    }

    /**
     * 推送实时时间
     */
    private fun pushTimeMsg(msg: Message) {
        //Json转换bean
        var matchStatisHistory: WebSocketMatchStatusDataBean? = null
        // If the first parse throws, the last character is removed and the text is parsed once
        // more.
        var str = msg.obj as String
        try {
            val gson = Gson()
            matchStatisHistory = gson.fromJson(str, WebSocketMatchStatusDataBean::class.java)
        } catch (e: Exception) {
            str = str.substring(0,str.length - 1)
            val gson = Gson()
            matchStatisHistory = gson.fromJson(str, WebSocketMatchStatusDataBean::class.java)
        }
        // A push without a data map is ignored.
        if (matchStatisHistory?.data == null) return
        try {
            val state = matchStatisHistory.data?.get("state") ?: ""
            // time goes through DateUtil.convertStringToInt before display; a missing time becomes
            // "".
            val time = matchStatisHistory.data?.get("time")?.let { DateUtil.convertStringToInt(it).toString() } ?: ""
            //赛程开始
            findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.matchTimeStart(time,state)

            // injuryTime is read from the panel after matchTimeStart has run for this push.
            startTime(state,time, findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.injuryTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 显示实时比赛时间，上下半场超时显示为 45+ / 90+
     */
    private fun startTime(state: String?, scoreTime: String?, injuryTime: String?){
        // Writes the football state text. A null state does nothing, and a scoreTime that is null
        // or not numeric counts as 0.
        if(state == null) return
        var realTime = 0
        try {
            realTime = scoreTime!!.toInt()
        }catch (e : Exception){}

        // Stoppage minutes are shown as an offset: state 1 at minute 48 gives 45+3, and state 3 at
        // 93 gives 90+3. Exactly 45 or 90 keeps the plain number.
        val realTimeText =
            if ("1" == state && realTime > 45) "45+${realTime - 45}"
            else if("3" == state && realTime > 90) "90+${realTime - 90}" else "$realTime"

        // Named states get a fixed label. Any other state shows the minute text followed by
        // isEmptyDef(injuryTime).
        findViewById<TextView>(R.id.tvState)?.text =
        when (state) {
            "5" -> {
                getStr(R.string.fragme_home_dianqiu_text)
            }
            "4" -> {
                getStr(R.string.fragme_home_jiaqiu_text)
            }
            "2" -> {
                getStr(R.string.fragme_home_zhongchang_text)
            }
            "-1" -> {
                getStr(R.string.fragme_home_wanchang_text)
            }
            "-10" -> {
                getStr(R.string.fragme_home_quxiao_text)
            }
            "-11" -> {
                getStr(R.string.fragme_home_daiding_text)
            }
            "-12" -> {
                getStr(R.string.fragme_home_yaozhan_text)
            }
            "-13" -> {
                getStr(R.string.fragme_home_zhongduan_text)
            }
            "-14" -> {
                getStr(R.string.fragme_home_tuichi_text)
            }
            else -> {
                //进行中
                realTimeText + isEmptyDef(injuryTime)
            }
        }
    }

    /**
     * 文本直播推送
     */
    private fun pushEventMsg(msg: Message) {
        //Json转换bean
        var matchStatisHistory: WebSocketMatchStatusDataBean? = null
        // If the first parse throws, the last character is removed and the text is parsed once
        // more.
        var str = msg.obj as String
        try {
            val gson = Gson()
            matchStatisHistory = gson.fromJson(str, WebSocketMatchStatusDataBean::class.java)
        } catch (e: Exception) {
            str = str.substring(0,str.length - 1)
            val gson = Gson()
            matchStatisHistory = gson.fromJson(str, WebSocketMatchStatusDataBean::class.java)
        }
        // The MatchTextLive fields are read from the data map by key, in the constructor's
        // positional order; a missing key gives null.
        if (matchStatisHistory?.data != null) {
            //赛程
            val pushBean = MatchTextLive(
                matchStatisHistory.data?.get("code"),
                matchStatisHistory.data?.get("msgId"),
                matchStatisHistory.data?.get("msgPlace"),
                matchStatisHistory.data?.get("showId"),
                matchStatisHistory.data?.get("fontStyle"),
                matchStatisHistory.data?.get("time"),
                matchStatisHistory.data?.get("msgText"),
                matchStatisHistory.data?.get("cancelEnNum"),
                matchStatisHistory.data?.get("enNum"),
                matchStatisHistory.data?.get("state"),
                matchStatisHistory.data?.get("homeScore"),
                matchStatisHistory.data?.get("guestScore"),
                matchStatisHistory.data?.get("playInfo"),
                matchStatisHistory.data?.get("eventReNum"),
                matchStatisHistory.data?.get("color")
            )

            // FootMatchSatisUtils updates mathchStatisInfo from the event and then calls back, so
            // the views below read counts that already include this event.
            FootMatchSatisUtils.addStatisticsCount(pushBean,mathchStatisInfo,object : ViewOnClickListener{
                override fun onClick() {
                    findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.updateAnimation(pushBean,mathchStatisInfo,true)
                    // A null state becomes "" instead of null, so startTime does not return early
                    // and still writes tvState.
                    val state = if(pushBean.state == null) "" else pushBean.state
                    val time = pushBean.time?.let { DateUtil.convertStringToInt(it).toString() } ?: ""
                    //赛程开始
                    startTime(state,time, findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.injuryTime)

                    //判断是否有比分变化 影响页面更新
                    if ("2" == pushBean.state && "1" == pushBean.code && pushBean.homeScore != null && pushBean.guestScore != null) {
                        //足球 该报 中场数据获取
                        findViewById<TextView>(R.id.tvScoreHalf)?.text = "(${pushBean.homeScore}:${pushBean.guestScore})"
                    }

                    // The tvState text that startTime has just written is read back as keepTime,
                    // so states 1 and 3 keep the minute startTime produced. startTime must
                    // therefore run first.
                    setFootScoreData(state,findViewById<TextView>(R.id.tvState)?.text?.toString(),mathchStatisInfo?.home_score.toString(),mathchStatisInfo?.guest_score.toString())
                }
            })
        }
    }

    /**
     * Maps a football state code to score, progress icon, half score and state text. Not-started
     * and interrupted codes show VS; running and finished codes show home:guest. The half score is
     * shown only for states 3, 4, 5 and -1, and any unknown state shows the not-started text.
     */
    private fun setFootScoreData(state: String?, keepTime: String?, homeScore: String?, guestScore: String?){
        when(state){
            //未开赛
            "0","-10","-11","-12","-13","-14" -> {
                findViewById<ProgressBar>(R.id.ivSecondIcon)?.visibility = View.GONE
                findViewById<TextView>(R.id.tvState)?.text = when(state){
                    "0" -> getStr(R.string.tennis_match_not_start)
                    "-10" -> getStr(R.string.fragme_home_quxiao_text)
                    "-11" -> getStr(R.string.fragme_home_daiding_text)
                    "-12" -> getStr(R.string.fragme_home_yaozhan_text)
                    "-13" -> getStr(R.string.fragme_home_zhongduan_text)
                    "-14" -> getStr(R.string.fragme_home_tuichi_text)
                    else -> ""
                }
                findViewById<TextView>(R.id.tvScore)?.text = "VS"
                findViewById<TextView>(R.id.tvScoreHalf)?.visibility = View.GONE
            }
            //综合
            "1","2","3","4","5","-1" -> {
                findViewById<TextView>(R.id.tvScore)?.text = "${homeScore}:${guestScore}"
                findViewById<ProgressBar>(R.id.ivSecondIcon)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvScoreHalf)?.visibility = View.GONE
                findViewById<TextView>(R.id.tvState)?.text = when(state){
                    "1" ->{//进行中
                        keepTime
                    }
                    "2" ->{//中场
                        findViewById<ProgressBar>(R.id.ivSecondIcon)?.visibility = View.GONE
                        getStr(R.string.fragme_home_zhongchang_text)
                    }
                    "3" ->{//下半场
                        findViewById<TextView>(R.id.tvScoreHalf)?.visibility = View.VISIBLE
                        keepTime
                    }
                    "4" ->{//加时
                        findViewById<TextView>(R.id.tvScoreHalf)?.visibility = View.VISIBLE
                        getStr(R.string.immediate_status_overtime)
                    }
                    "5" ->{//点球
                        findViewById<TextView>(R.id.tvScoreHalf)?.visibility = View.VISIBLE
                        getStr(R.string.immediate_status_point)
                    }
                    "-1" ->{//完场
                        findViewById<ProgressBar>(R.id.ivSecondIcon)?.visibility = View.GONE
                        findViewById<TextView>(R.id.tvScoreHalf)?.visibility = View.VISIBLE
                        getStr(R.string.fragme_home_wanchang_text)
                    }
                    else -> ""
                }
            }
            else -> {
                findViewById<ProgressBar>(R.id.ivSecondIcon)?.visibility = View.GONE
                findViewById<TextView>(R.id.tvState)?.text = getStr(R.string.tennis_match_not_start)
                findViewById<TextView>(R.id.tvScore)?.text = "VS"
                findViewById<TextView>(R.id.tvScoreHalf)?.visibility = View.GONE
            }
        }
    }

    /**
     * Registered as a field initializer, since registerForActivityResult must be called before the
     * activity is started. Only result code 1 with data is used. The new matchId and sport type
     * are stored, the room is switched on the server, the match is refetched and the old socket
     * closed; the match reply reconnects when the new match is live.
     */
    private val chooseSignalLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 1 ) {
            //选择赛事
            if (result.data != null) {
                matchId = result.data?.getStringExtra("thirdId")
                sportType = result.data?.getIntExtra("type_key",0) ?: 0
                requestMatchChanger()
                initMatchData()
                closeWebSocket()
            }
        }
    }

    /**
     * Opens the expert page with expertId and sportType. Before the first room reply there is no
     * expertId, so nothing happens.
     */
    private fun jumpExpertInfoStart(){
        if(TextUtils.isEmpty(expertId)) return
        startActivity(Intent(mContext, SocialCirclesExpertInfoActivity::class.java)
            .putExtra("thirdId", expertId)
            .putExtra("ballType",sportType))
    }

    override fun getViewResId(): Int = R.layout.activity_jiuba_room_chart_layout
}
