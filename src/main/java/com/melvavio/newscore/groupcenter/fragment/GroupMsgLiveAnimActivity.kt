/*
 * Shows a group chat room with a live match header above it and drives that header from match data
 * and socket events. init reads the room extras and installs GroupMsgChatFragment, with no match
 * chosen yet. A match id arrives through setShowAnimThirdId or a match-select result and reaches
 * openAnimMatch, which shows the animation header, asks the presenter for match data and sets the
 * socket topic. responseData then feeds the animation layout; when liveAdmin is 1 it also asks the
 * presenter to switch the group's match. Socket text flows from onTextResult through the handler
 * into handlerMessage, and the fields thirdId, liveAdmin, animShow and sourceType steer every
 * step.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MathchStatisInfo
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.newscore.utils.FootMatchSatisUtils
import com.melvavio.data.bean.websocketbean.WebSocketMatchStatusDataBean
import com.melvavio.data.utils.AESUtil
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.AnimationDatailsListener
import com.melvavio.newscore.listener.FootballVideoPlayerExitListener
import com.melvavio.newscore.listener.FootballVideoPlayerFullScreenListener
import com.melvavio.newscore.listener.FootballVideoRefreshPlayerListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.UserFeedBackSubmitActivity
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.StatusBarUtil
import com.melvavio.newscore.widget.AnimationFootBallFrameLayout
import com.melvavio.newscore.widget.BarrageView
import com.melvavio.newscore.widget.MyVideoView

/**
 * Presenter callbacks (responseData, loading, noData, onError) come back with the request type,
 * and each one branches on the request codes below.
 */
class GroupMsgLiveAnimActivity : ViewActivity<IBaseContract.IGroupMsgLiveAnimPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    private var adminId: String? = null
    private var groupName: String? = null
    private var thirdId: String? = null
    /**
     * DATA_RESULT_CODE and VIDEO_RESULT_CODE tag match-data and video-URL requests so their
     * callbacks can be told apart; the socket message types 6 and 7 in handlerMessage are a
     * separate numbering.
     */
    private val DATA_RESULT_CODE = 1
    private val VIDEO_RESULT_CODE = 2
    private val ANIM_CHANGER_RESULT_CODE = 6//分组动画切换
    private val ANIM_CLOSE_RESULT_CODE = 7//分组动画关闭

    /**
     * Read from the "groupRoomId" extra, default 0; it is sent with the match-change request in
     * responseData.
     */
    private var roomId = 0
    /**
     * Stays 0 until setShowAnimThirdId reads it from the chat presenter. When it is 1, this user's
     * actions send change and close requests, and the incoming matchAnimChanger and matchAnimClose
     * calls are ignored.
     */
    private var liveAdmin = 0

    private lateinit var chatFragment: GroupMsgChatFragment
    /**
     * Stays -1 until the first match-data response. onTextResult only handles 1 and 3, so every
     * socket message is dropped before then.
     */
    private var sourceType = -1

    /**
     * Measured once, after layout, while the match is live; the fullscreen exit paths use it to
     * restore the header height. It stays 0 if it was never measured.
     */
    private var headContentHeight = 0

    /**
     * Selects which header setMatchShow shows: true shows headAnimContent, false shows
     * headTitleContent.
     */
    private var animShow: Boolean = false
    private var PERMISSION_REQUEST_CODE: Int = 0
    /**
     * Copied from the animation layout when the video is exited, and cleared in getVideoUrl.
     */
    private var mSwitchHead = true

    /**
     * Remembers the barrage toggle, so leaving fullscreen brings the barrage back only if the user
     * left it on.
     */
    private var isBarrageShow = true

    override fun initPresenter(): IBaseContract.IGroupMsgLiveAnimPresenter {
        return GroupMsgLiveAnimPresenter(this)
    }

    override fun getViewResId(): Int = R.layout.activity_group_msg_live_anim_layout

    /**
     * animShow is still false here, so the status bar is first set up for the plain title header.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setNoActionBar(R.color.base_head_color_night)
        StatusBarUtil.setLightStatusBar(this, animShow, false)
        super.onCreate(savedInstanceState)
    }

    /**
     * thirdId is not among the extras, so it stays null until a match is chosen.
     */
    override fun init() {
        roomId = intent.getIntExtra("groupRoomId", 0)
        groupName = intent.getStringExtra("groupName")
        adminId = intent.getStringExtra("groupAdminId")

        initView()
        initEvent()
    }

    override fun responseData() {

    }

    /**
     * The screen opens on the plain title header. The chat fragment is created while thirdId is
     * still null, with isLive set.
     */
    private fun initView() {

        findViewById<RelativeLayout>(R.id.headTitleContent).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.headAnimContent).setVisibility(View.GONE)
        findViewById<TextView>(R.id.public_txt_title).setText(groupName)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)

        chatFragment = GroupMsgChatFragment.newInstance(roomId, adminId, thirdId, false, isInfo = false, isLive = true)
        supportFragmentManager.beginTransaction().replace(R.id.flChatContent, chatFragment).commit()
    }

    private fun initEvent() {

        findViewById<ImageView>(R.id.public_img_back).setOnClickListener( object :View.OnClickListener{
            override fun onClick(v: View?) {
                this@GroupMsgLiveAnimActivity.finish()
            }
        } )
        findViewById<ImageView>(R.id.iv_back).setOnClickListener( object :View.OnClickListener{
            override fun onClick(v: View?) {
                this@GroupMsgLiveAnimActivity.finish()
            }
        } )

        // Reads the current follow state to decide between a remove and an add request. The icon
        // is swapped at once rather than after the presenter answers.
        findViewById<ImageView>(R.id.iv_focus).setOnClickListener( object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (FocusUtils.isFocusFootBall(thirdId!!)) {
                    // 取消关注
                    mPresenter.requestFocusDel(thirdId!!)
                    ImageLoaderUtils.setImageResId(R.mipmap.details_icon_guanzhu, findViewById<ImageView>(R.id.iv_focus))
                } else {
                    mPresenter.requestFocusAdd(thirdId!!)
                    ImageLoaderUtils.setImageResId(R.mipmap.details_icon_guanzhu_ok, findViewById<ImageView>(R.id.iv_focus))
                }
            }
        } )
        // 赛程切换
        findViewById<ImageView>(R.id.ivMatchSelectIcon).setOnClickListener( object :View.OnClickListener{
            override fun onClick(v: View?) {
                // onActivityResult does not check the request code, so any result that carries
                // data reopens a match.
                startActivityForResult(Intent(this@GroupMsgLiveAnimActivity, GroupMsgMatchSelectListActivity::class.java), 1)
            }
        } )

        findViewById<ImageView>(R.id.public_btn_feedback).setOnClickListener( object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (isLogin()) {
                    startActivity(Intent(mContext, UserFeedBackSubmitActivity::class.java))
                } else {
                    startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
        } )

        // 播放器事件
        findViewById<MyVideoView>(R.id.videoView).setFootballVideoPlayerExitListener(object : FootballVideoPlayerExitListener {
            // In fullscreen this only leaves fullscreen, restoring the saved header height and
            // hiding the barrage. Otherwise it pauses and hides the player, brings back the score
            // header and takes the animation layout's head state into mSwitchHead.
            override fun videoExit() {
                if (findViewById<MyVideoView>(R.id.videoView).isFullScreen) {
                    findViewById<MyVideoView>(R.id.videoView).setNoFullScreen()
                    val donateLayoutParams = findViewById<RelativeLayout>(R.id.rl_head_content).layoutParams
                    donateLayoutParams.height = headContentHeight
                    findViewById<RelativeLayout>(R.id.rl_head_content).setLayoutParams(donateLayoutParams)
                    findViewById<BarrageView>(R.id.barrageView).isShow(false)
                } else {
                    // 退出界面进行暂停 并且切换成滚动的球队比分
                    findViewById<MyVideoView>(R.id.videoView).pause()
                    findViewById<MyVideoView>(R.id.videoView).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_match_header_layout).visibility = View.VISIBLE
                    mSwitchHead = findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout).isSwitchHead
                }
            }
        })
        findViewById<MyVideoView>(R.id.videoView).setFootballVideoPlayerFullScreenListener(object : FootballVideoPlayerFullScreenListener {
            // Entering fullscreen disables pull-to-refresh and stretches the header to fill its
            // parent. Leaving restores headContentHeight and shows the barrage again only if
            // isBarrageShow is set.
            override fun videoFullScreen(ifmIsFullScreen: Boolean) {
                if (ifmIsFullScreen) {
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setEnabled(false)
                    findViewById<RelativeLayout>(R.id.rl_head_content).setLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))

                    findViewById<BarrageView>(R.id.barrageView).isShow(false)
                } else {
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setEnabled(true)
                    val donateLayoutParams = findViewById<RelativeLayout>(R.id.rl_head_content).layoutParams
                    donateLayoutParams.height = headContentHeight
                    findViewById<RelativeLayout>(R.id.rl_head_content).setLayoutParams(donateLayoutParams)
                    findViewById<BarrageView>(R.id.barrageView).isShow(isBarrageShow)
                }
            }
        })
        findViewById<MyVideoView>(R.id.videoView).setFootballVideoRefreshPlayerListener(object : FootballVideoRefreshPlayerListener {
            override fun videoRefreshPlayer() {
                // The new URL arrives through responseData(VIDEO_RESULT_CODE), or through noData
                // or onError on failure.
                mPresenter.requestVideoUrl(VIDEO_RESULT_CODE, thirdId)
            }
        })

        // 比分动画
        findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout).setAnimationDatailsListener(object : AnimationDatailsListener {
            override fun switchVideo() {
                getVideoUrl()
            }

            // Acts only when the toggle is true and liveAdmin is 1: it asks the presenter to close
            // the animation for the chat fragment's room and hides the animation header locally.
            override fun switchAnim(isSwitchAnim: Boolean) {
                if (isSwitchAnim) {
                    if (liveAdmin == 1) {
                        mPresenter.requestAnimClose(ANIM_CLOSE_RESULT_CODE, thirdId, chatFragment.roomId)
                        animShow = false
                        setMatchShow()
                    }
                }
            }

            override fun switchHead(isSwitchHead: Boolean) {
                mSwitchHead = isSwitchHead
            }

            override fun switchBarrage(isSwitchBarrage: Boolean) {
                isBarrageShow = isSwitchBarrage
                findViewById<BarrageView>(R.id.barrageView).isShow(isBarrageShow)
            }
        })

    }

    /**
     * Puts one chat message, with its sender image and VIP flag, onto the barrage overlay.
     */
    fun sendMsg(userImg: String?, msg: String?, isVip: Boolean) {
        findViewById<BarrageView>(R.id.barrageView).setData(userImg, msg, isVip)
    }

    /**
     * The two headers are shown one at a time, and the status bar colour follows whichever is
     * visible.
     */
    private fun setMatchShow() {
        findViewById<RelativeLayout>(R.id.headTitleContent).setVisibility(if (!animShow) View.VISIBLE else View.GONE)
        findViewById<RelativeLayout>(R.id.headAnimContent).setVisibility(if (!animShow) View.GONE else View.VISIBLE)
        StatusBarUtil.setStatusBarColor(this, if (!animShow) R.color.base_head_color else R.color.black)
    }

    /**
     * With no match chosen, no match-data request is pending, so the spinner is stopped here.
     * Otherwise only responseData(DATA_RESULT_CODE) turns it off.
     */
    override fun onRefresh() {
        chatFragment.onRefresh()
        if (thirdId == null) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setRefreshing(false)
        }
    }

    // 设置显示的比赛信息
    fun setShowAnimThirdId(thirdId: String?) {
        this.thirdId = thirdId
        // The chat's message list, which names the match, also says whether this user is the
        // room's live admin.
        liveAdmin = chatFragment.mPresenter.getData()?.liveAdmin ?: 0
        // A null id is stored, but openAnimMatch then returns without changing the screen.
        openAnimMatch(this.thirdId)
    }

    // 动画切换
    fun matchAnimChanger(matchId: String?) {
        // A null id leaves the current match untouched.
        if (matchId == null) {
            return
        }
        // Only users whose liveAdmin is not 1 follow the switch. The new match's data response
        // then shows the animation header through responseData.
        if (liveAdmin != 1) {
            thirdId = matchId
            mPresenter.requestData(DATA_RESULT_CODE, thirdId!!)
        }
    }

    // 关闭动画
    fun matchAnimClose() {
        // Users whose liveAdmin is 1 keep their header; everyone else falls back to the title
        // header.
        if (liveAdmin != 1) {
            animShow = false
            setMatchShow()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no data nothing changes. With data but no "thirdId" extra, thirdId becomes null and
        // openAnimMatch returns early.
        if (data != null) {
            this.thirdId = data.getStringExtra("thirdId")
            openAnimMatch(this.thirdId)
        }

    }

    /**
     * Shows the header before the data arrives, requests match data and sets the live-event topic.
     * For example, thirdId "123" with lang unset gives "USER.topic.liveEvent.123.zh". The socket
     * itself is connected later, in responseData, only if the match is live.
     */
    private fun openAnimMatch(thirdId: String?) {
        if (thirdId == null) {
            return
        }

        animShow = true
        setMatchShow()
        mPresenter.requestData(DATA_RESULT_CODE, thirdId)
        initWebTopicAndSocketUri(BaseUrls.WS_SERVICE_FOOTBALL_URL, "USER.topic.liveEvent." + thirdId + "." + PreferenceUtil.getString("lang", "zh"))//初始化
        // 关注状态
        ImageLoaderUtils.setImageResId(if (FocusUtils.isFocusFootBall(thirdId)) R.mipmap.details_icon_guanzhu_ok else R.mipmap.details_icon_guanzhu, findViewById<ImageView>(R.id.iv_focus))

    }

    /**
     * The match-data branch stops the refresh spinner, hides the loading overlay and stores
     * sourceType, which from then on decides how socket text is handled.
     */
    override fun responseData(type: Int) {
        if (type == DATA_RESULT_CODE) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setRefreshing(false)
            findViewById<RelativeLayout>(R.id.rl_loading_content).setVisibility(View.GONE)
            sourceType = mPresenter.getData().sourceType
            // Only when liveStatus is the string "1" is the socket connected and the header height
            // captured.
            if ("1" == mPresenter.getData().liveStatus) {
                connectWebSocket()//初始化
                findViewById<RelativeLayout>(R.id.rl_head_content).getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // 布局完成后记录头部高度
                        findViewById<RelativeLayout>(R.id.rl_head_content).getViewTreeObserver().removeOnGlobalLayoutListener(this)
                        headContentHeight = findViewById<RelativeLayout>(R.id.rl_head_content).getMeasuredHeight()
                    }
                })
            }

            initAnimation(mPresenter.getData())


            // When liveAdmin is 1, the group's match is switched to thirdId for roomId. Other
            // users simply see the animation header.
            if (liveAdmin == 1) {
                mPresenter.requsetAnimChanger(ANIM_CHANGER_RESULT_CODE, roomId, thirdId!!)//分组比赛变换
            } else {
                animShow = true
                setMatchShow()
            }

        } else if (type == VIDEO_RESULT_CODE) {
            // The presenter's video URL is decrypted with AESUtil before the player gets it.
            findViewById<MyVideoView>(R.id.videoView).setVideoUri(AESUtil.decrypt(mPresenter.getVideoUrl()))
        }
    }

    /**
     * With sourceType 1, the integer "type" field of the JSON is forwarded as arg1, with the raw
     * text as obj; for example {"type":7,...} becomes arg1 7. Bad JSON or a missing field throws,
     * is caught and leaves type 0, so the message is dropped. With sourceType 3, any text triggers
     * arg1 12, a fresh match-data request. Other sourceType values are ignored.
     */
    override fun onTextResult(text: String) {
        //传递socket消息
        when (sourceType) {
            1 -> {
                // 解析type 类型
                var type = 0
                try {
                    //转为JsonObject对象
                    val jsonParser = JsonParser()
                    //JsonObject  根节点对象
                    val jsonElement: JsonElement = jsonParser.parse(text)
                    val jsonObject: JsonObject = jsonElement.asJsonObject
                    val typeElement: JsonElement = jsonObject["type"]
                    type = typeElement.asInt
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (type != 0) {
                    val message = Message.obtain()
                    message.obj = text
                    message.arg1 = type

                    handler.sendMessage(message)
                }
            }
            3 -> {
                val message: Message = Message.obtain()
                message.arg1 = 12
                handler.sendMessage(message)
            }
        }

    }

    /**
     * Dispatches on the arg1 that onTextResult set.
     */
    override fun handlerMessage(msg: Message) {
        when (msg.arg1) {
            6 -> {
                val strMsg = msg.obj as String
                var matchStatusBean: WebSocketMatchStatusDataBean? = null
                // If Gson fails on the text, parsing is retried once with the last character
                // removed.
                try {
                    matchStatusBean = Gson().fromJson(strMsg, WebSocketMatchStatusDataBean::class.java)
                } catch (e: Exception) {
                    val newStr = strMsg.substring(0, strMsg.length - 1)
                    matchStatusBean = Gson().fromJson(newStr, WebSocketMatchStatusDataBean::class.java)
                }
                if (matchStatusBean != null && matchStatusBean.data != null) {
                    val msgId = matchStatusBean.data!!["msgId"]
                }
            }
            7 -> {
                val strMsg = msg.obj as String
                var matchStatusBean: WebSocketMatchStatusDataBean? = null
                // Same parsing as above: a failed parse is retried once with the final character
                // cut off.
                try {
                    matchStatusBean = Gson().fromJson(strMsg, WebSocketMatchStatusDataBean::class.java)
                } catch (e: Exception) {
                    val newStr = strMsg.substring(0, strMsg.length - 1)
                    matchStatusBean = Gson().fromJson(newStr, WebSocketMatchStatusDataBean::class.java)
                }
                if (matchStatusBean != null && matchStatusBean.data != null) {
                    try {
                        // state and time are read from the data map. time goes through
                        // DateUtil.convertStringToInt and back to a string, or stays null when
                        // absent, before the animation clock is updated. Any exception here is
                        // caught and only printed.
                        val state = matchStatusBean.data!!["state"]
                        val time = matchStatusBean.data!!["time"]
                        var currTime: String? = null
                        if (time != null) {
                            currTime = DateUtil.convertStringToInt(time).toString()
                        }
                        findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout).matchTimeStart(currTime, state)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            12 -> {
                // Reloads the match data for the current thirdId.
                mPresenter.requestData(DATA_RESULT_CODE, thirdId!!)
            }

        }
    }

    /**
     * Swaps the score header for the player, clears mSwitchHead and requests the stream URL, which
     * arrives through responseData(VIDEO_RESULT_CODE).
     */
    private fun getVideoUrl() {
        findViewById<LinearLayout>(R.id.layout_match_header_layout).visibility = View.GONE
        findViewById<MyVideoView>(R.id.videoView).visibility = View.VISIBLE
        if (mSwitchHead) {
            mSwitchHead = false
        }
        mPresenter.requestVideoUrl(VIDEO_RESULT_CODE, thirdId!!)
    }

    /**
     * 显示加载中
     *
     * @param type 请求type
     */
    override fun loading(type: Int) {
        // The loading overlay appears only for match-data requests made while liveAdmin is 1.
        if (type == DATA_RESULT_CODE && liveAdmin == 1) {
            findViewById<RelativeLayout>(R.id.rl_loading_content).setVisibility(View.VISIBLE)
        }
    }

    /**
     * 显示没有数据
     *
     * @param type 请求type
     */
    override fun noData(type: Int) {
        // A match-data request that returns nothing just hides the overlay; a video request puts
        // the player into its no-stream state.
        if (type == DATA_RESULT_CODE) {
            findViewById<RelativeLayout>(R.id.rl_loading_content).setVisibility(View.GONE)
        } else if (type == VIDEO_RESULT_CODE) {
            findViewById<MyVideoView>(R.id.videoView).loadingNotPalyer()
        }
    }

    /**
     * 显示错误信息
     *
     * @param type 请求type
     */
    override fun onError(type: Int) {
        // Same split as noData, but the player shows its error state instead.
        if (type == DATA_RESULT_CODE) {
            findViewById<RelativeLayout>(R.id.rl_loading_content).setVisibility(View.GONE)
        } else if (type == VIDEO_RESULT_CODE) {
            findViewById<MyVideoView>(R.id.videoView).loadingError()
        }
    }

    fun setOnlineStatus(isOnline :Boolean){
        // Switches the title-state badge between its online and offline backgrounds.
        findViewById<TextView>(R.id.public_txt_title_state).setBackgroundResource(if (isOnline) R.drawable.group_chart_msg_online else R.drawable.group_chart_msg_online_off)
    }

    /**
     * Fills a new statistics object from the match, then hands the animation layout the full
     * match, a summary built from thirdId (or "" when it is null) with team names and scores, the
     * source type and the statistics.
     */
    private fun initAnimation(info: MatchDetailBean) {
        val statisInfo = MathchStatisInfo()
        FootMatchSatisUtils.setMatchSatisInfo(info, statisInfo)
        findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout).setMatchInfo(
            info,
            ImmediateMatch(thirdId ?: "", info.matchType1, info.matchInfo?.keepTime, info.homeTeamInfo?.name,
                info.homeTeamInfo?.score.toString(), info.guestTeamInfo?.name, info.guestTeamInfo?.score.toString()),
            info.sourceType, false, statisInfo, info.neutral
        )
    }
}
