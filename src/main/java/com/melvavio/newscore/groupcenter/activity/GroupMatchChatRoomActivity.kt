/*
 * Hosts a group chat room that can be linked to one football or basketball match, and shows that
 * match's live header, animation and video above the chat. init reads the room, group and match
 * ids from the launching intent, sets up views and the chat fragment, then asks the presenter for
 * match data; responseData fills the header and may open a websocket for the match. Socket text
 * goes through onTextResult, is posted to handler as a Message, and handlerMessage routes it by
 * sportType and arg1 to the push methods. matchId, sportType, sourceType and mathchStatisInfo are
 * shared by all of these steps and change whenever the linked match changes.
 */
package com.melvavio.newscore.groupcenter.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MathchStatisInfo
import com.melvavio.data.bean.scorelistbasketballbean.MultiScreenBasketballBean
import com.melvavio.data.bean.scorelistbasketballbean.WebBasketMatch
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.bean.websocketbean.WebSocketMatchStatusDataBean
import com.melvavio.data.bean.websocketbean.WebSocketScoreDataBean
import com.melvavio.data.utils.AESUtil
import com.melvavio.data.utils.L
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatFragment
import com.melvavio.newscore.listener.AnimationDatailsListener
import com.melvavio.newscore.listener.FootballVideoPlayerExitListener
import com.melvavio.newscore.listener.FootballVideoRefreshPlayerListener
import com.melvavio.newscore.listener.JiubaMatchChangerListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FootMatchSatisUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.AnimationBasketBallFrameLayout
import com.melvavio.newscore.widget.AnimationFootBallFrameLayout
import com.melvavio.newscore.widget.MyVideoView

//群聊天室，可关联赛事
class GroupMatchChatRoomActivity : ViewActivity<IBaseContract.IGroupMatchChatRoomPresenter>(), IBaseContract {

    override fun getViewResId(): Int {
        return R.layout.activity_group_match_chart_room_layout
    }

    override fun initPresenter(): IBaseContract.IGroupMatchChatRoomPresenter {
        return GroupMatchChatRoomPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setNoActionBar(R.color.black)
        super.onCreate(savedInstanceState)
    }

    override fun init() {

        // matchId comes from the "thirdId" extra and may be null, which means the room starts with
        // no linked match.
        matchId = intent?.getStringExtra("thirdId")
        // A missing "groupRoomId" extra leaves roomId at 0, and that 0 is then passed to the
        // fragment and to every switch request.
        roomId = intent?.getIntExtra("groupRoomId", 0) ?: 0
        groupName = intent?.getStringExtra("groupName")
        adminId = intent?.getStringExtra("groupAdminId")

        initView()
        initEvent()
        // Match data is only fetched when a match id was passed in; otherwise the plain header
        // from initView stays on screen.
        if (!TextUtils.isEmpty(matchId)) {
            initMatchData()
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text = groupName
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.VISIBLE
        findViewById<View>(R.id.view_top).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layout_match_header_layout)?.visibility = View.GONE
        ImageLoaderUtils.setImageResId(R.mipmap.group_add_icon, findViewById<ImageView>(R.id.iv_focus))
        // Only the group admin gets the close icon on the football animation layout; every other
        // user gets the hide icon. responseData repeats this check each time match data arrives.
        if (adminId == MyApp.userInfo.user.userId) {
            findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout).setCloseIcon()
        } else {
            findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout).setHideIcon()
        }

        // The chat fragment receives roomId, adminId and the starting matchId, so it has to be
        // built after init has read them from the intent.
        val fragment = GroupMsgChatFragment.newInstance(false, roomId, adminId, matchId, false, false, 0)
        fragment.setMatchChangerListener(object : JiubaMatchChangerListener {
            // The fragment reports a match change as a sport type and an id. An empty id hides the
            // match area and closes the socket, while a non-empty id fetches new data for that
            // type.
            override fun onClick(type: Int, value: String?) {
                matchId = value
                sportType = type
                if (TextUtils.isEmpty(matchId)) {
                    findViewById<LinearLayout>(R.id.header_layout)?.visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.fl_content_anim)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_match_header_layout)?.visibility = View.GONE
                    closeWebSocket()
                } else {
                    initMatchData()
                }
            }
        })

        // replace rather than add, so only one chat fragment sits in fl_chart_content.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_chart_content, fragment)
            .commit()
    }

    private fun initEvent() {
        // The back buttons in the title bar and in the match header both just close the room.
        findViewById<ImageView>(R.id.public_img_back)?.setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            finish()
        }

        // The add button and the focus icon open the same popup menu.
        findViewById<ImageView>(R.id.public_btn_add).setOnClickListener {
            addIconChoose()
        }

        findViewById<ImageView>(R.id.iv_focus).setOnClickListener {
            addIconChoose()
        }

        findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.setAnimationDatailsListener(object : AnimationDatailsListener {
            override fun switchVideo() {
                // The video view is shown before the request finishes, so its loading, empty or
                // error state appears in place.
                findViewById<MyVideoView>(R.id.videoView)?.visibility = View.VISIBLE
                requestVideo()
            }

            override fun switchAnim(isSwitchAnim: Boolean) {

            }

            override fun switchBarrage(isSwitchBarrage: Boolean) {
                //解除当前关联的赛事
                matchId = null
                // matchId has already been set to null, so the switch request carries no match,
                // and the header view returns while the socket is closed.
                requestMatchChanger()
                findViewById<LinearLayout>(R.id.header_layout)?.visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.fl_content_anim)?.visibility = View.GONE
                closeWebSocket()
            }

            override fun switchHead(isSwitchHead: Boolean) {

            }
        })

        // The basketball layout only handles the video switch; its other callbacks do nothing.
        findViewById<AnimationBasketBallFrameLayout>(R.id.animationBasketFrameLayout)?.setAnimationDatailsListener(object : AnimationDatailsListener {
            override fun switchVideo() {
                findViewById<MyVideoView>(R.id.videoView)?.visibility = View.VISIBLE
                requestVideo()
            }

            override fun switchAnim(isSwitchAnim: Boolean) {

            }

            override fun switchBarrage(isSwitchBarrage: Boolean) {

            }

            override fun switchHead(isSwitchHead: Boolean) {

            }
        })

        findViewById<MyVideoView>(R.id.videoView)?.setFootballVideoPlayerExitListener(object : FootballVideoPlayerExitListener {
            override fun videoExit() {
                // The exit button steps down one level at a time: the first press leaves full
                // screen, and a press while not full screen pauses and hides the player.
                if (findViewById<MyVideoView>(R.id.videoView).isFullScreen) {
                    findViewById<MyVideoView>(R.id.videoView)?.setNoFullScreen()
                } else {
                    findViewById<MyVideoView>(R.id.videoView)?.pause()
                    findViewById<MyVideoView>(R.id.videoView)?.visibility = View.GONE
                }
            }
        })

        findViewById<MyVideoView>(R.id.videoView)?.setFootballVideoRefreshPlayerListener(object : FootballVideoRefreshPlayerListener {
            override fun videoRefreshPlayer() {
                requestVideo()
            }
        })
    }

    private fun initMatchData() {
        // MATCH_REQUEST_CODE comes back as the type in responseData, noData or onError once the
        // presenter finishes.
        mPresenter.requestMatch(MATCH_REQUEST_CODE, matchId, sportType)
    }

    private fun requestMatchChanger() {
        // roomId is sent as a string, and matchId may be null here when a match is being unlinked.
        mPresenter.requestSwitch(roomId.toString(), matchId, sportType)
    }

    private fun requestVideo() {
        // REQUEST_CODE_VIDEO lets responseData, noData and onError tell the video reply apart from
        // the match reply.
        mPresenter.requestVideoUrl(REQUEST_CODE_VIDEO, matchId.isEmptyDef(), sportType)
    }

    /**
     * Receives the type code of a finished presenter request. For match data it picks football or
     * basketball by sportType, shows only that sport's animation layout, and swaps the plain
     * header for the match header. For video it hands the decrypted URL to the player.
     */
    override fun responseData(type: Int) {
        if (type == MATCH_REQUEST_CODE) {
            if (TextUtils.isEmpty(matchId)) {
                findViewById<LinearLayout>(R.id.header_layout)?.visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.fl_content_anim)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.layout_match_header_layout)?.visibility = View.GONE
            } else {
                // A sportType other than 0 or 1 loads no data and hides both animation layouts,
                // but the match area is still shown.
                when (sportType) {
                    0 -> {
                        setMatchInfoData(mPresenter.getMatchData())
                    }
                    1 -> {
                        setMatchInfoBasketData(mPresenter.getMatchBasketData())
                    }
                }
                findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.visibility = if (sportType == 0) View.VISIBLE else View.GONE
                findViewById<AnimationBasketBallFrameLayout>(R.id.animationBasketFrameLayout)?.visibility = if (sportType == 1) View.VISIBLE else View.GONE
                findViewById<LinearLayout>(R.id.header_layout)?.visibility = View.GONE
                findViewById<FrameLayout>(R.id.fl_content_anim)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layout_match_header_layout)?.visibility = View.VISIBLE
                if (adminId == MyApp.userInfo.user.userId) {
                    findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout).setCloseIcon()
                } else {
                    findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout).setHideIcon()
                }
            }
        } else if (type == REQUEST_CODE_VIDEO) {
            val videoUrl = mPresenter.getVideoUrl()
            // The presenter returns the URL encrypted, so it is passed through AESUtil.decrypt
            // before the player gets it.
            val url = AESUtil.decrypt(videoUrl)
            findViewById<MyVideoView>(R.id.videoView)?.setVideoUri(url)
            L.d("xxxxxx", "videoUrl:$url")
        }
    }

    override fun responseData() {

    }

    override fun onResume() {
        super.onResume()
        // The player follows the activity lifecycle: it resumes here and pauses in onPause.
        findViewById<MyVideoView>(R.id.videoView)?.resume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MyVideoView>(R.id.videoView)?.pause()
    }

    override fun onDestroy() {
        // Handlers in the video view and the football layout are cleaned before super.onDestroy,
        // so posted work stops together with the screen.
        findViewById<MyVideoView>(R.id.videoView)?.cleanHandler()
        findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.cleanHandler()
        super.onDestroy()
    }

    /**
     * Only the video request has an empty-data view; match requests that return nothing leave the
     * screen as it is.
     */
    override fun noData(type: Int) {
        if (type == REQUEST_CODE_VIDEO) {
            findViewById<MyVideoView>(R.id.videoView)?.loadingNotPalyer()
        }
    }

    /**
     * As with noData, only the video request shows an error state.
     */
    override fun onError(type: Int) {
        if (type == REQUEST_CODE_VIDEO) {
            findViewById<MyVideoView>(R.id.videoView)?.loadingError()
        }
    }

    override fun noData() {

    }

    /**
     * Set from the intent, the fragment listener and the activity result, and cleared by
     * switchBarrage; null or empty means no match is linked.
     */
    private var matchId: String? = null      //赛事id
    private var roomId = 0
    /**
     * Changed only by the fragment's match listener, so a match picked through the activity result
     * keeps the previous sport type.
     */
    private var sportType: Int = 0 //当前赛事的种类  0足球  1篮球
    private var groupName: String? = null
    private var adminId: String? = null
    /**
     * Request type codes shared with the presenter; they must stay different from each other.
     */
    private var MATCH_REQUEST_CODE = 1  //头部赛况请求
    private val REQUEST_CODE_VIDEO = 2  //视频地址请求


    /**
     * Builds the room's drop-down menu each time it is opened. Only the admin sees the add-match
     * item, and the message-type item's icon and text follow isLookMainMsg.
     */
    private fun addIconChoose() {
        val popuView = View.inflate(mContext, R.layout.popu_group_msg_chart_add_alertdialog, null)
        val ll_add_match = popuView.findViewById<LinearLayout>(R.id.ll_add_match)
        val ll_group_member = popuView.findViewById<LinearLayout>(R.id.ll_group_member)
        val ll_group_info = popuView.findViewById<LinearLayout>(R.id.ll_group_info)
        val ll_group_msg_type = popuView.findViewById<LinearLayout>(R.id.ll_group_msg_type)
        val iv_msg_icon = popuView.findViewById<ImageView>(R.id.iv_msg_icon)
        val tv_msg_txt = popuView.findViewById<TextView>(R.id.tv_msg_txt)
        ll_add_match.visibility = if (adminId == MyApp.userInfo.user.userId) View.VISIBLE else View.GONE
        ImageLoaderUtils.setImageResId(if (isLookMainMsg) R.mipmap.group_chart_all_msg_icon else R.mipmap.group_match_main_icon, iv_msg_icon)
        tv_msg_txt.text = getStr(if (isLookMainMsg) R.string.group_match_pay_chart_all_txt else R.string.group_match_pay_chart_main_txt)
        val mPopuWindow = PopupWindow(findViewById<ImageView>(R.id.public_btn_add))
        mPopuWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopuWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A background drawable together with isOutsideTouchable and isFocusable lets a tap
        // outside, or the back key, dismiss the popup.
        mPopuWindow.setBackgroundDrawable(ColorDrawable(0))
        mPopuWindow.isOutsideTouchable = true
        // The window is dimmed to 0.7 while the popup is open, and the dismiss listener sets it
        // back to 1.0 however the popup closes.
        mContext.backgroundAlpha(0.7f)
        mPopuWindow.isFocusable = true
        mPopuWindow.contentView = popuView
        mPopuWindow.showAsDropDown(findViewById<ImageView>(R.id.public_btn_add))
        mPopuWindow.setOnDismissListener {
            mContext.backgroundAlpha(1.0f)
        }
        //添加赛事
        ll_add_match.setOnClickListener {
            mPopuWindow.dismiss()
            // Opened through chooseSignalLauncher so the chosen match comes back as an activity
            // result.
            chooseSignalLauncher.launch(
                Intent(
                    this@GroupMatchChatRoomActivity,
                    GroupAddMatchActivity::class.java
                )
            )
        }
        //成员
        ll_group_member.setOnClickListener {
            mPopuWindow.dismiss()
            // The member list is started without a result, so nothing here reacts when it closes.
            val intent = Intent(mContext, GroupMemberListActivity::class.java)
            intent.putExtra("groupRoomId", roomId)
            startActivity(intent)
        }
        //群信息
        ll_group_info.setOnClickListener {
            mPopuWindow.dismiss()
            // Group info shares the launcher, so its result code 2 closes this room too.
            chooseSignalLauncher.launch(
                Intent(
                    this@GroupMatchChatRoomActivity,
                    GroupInfoActivity::class.java
                ).putExtra("groupRoomId", roomId)
            )
        }
        //群消息切换
        ll_group_msg_type.setOnClickListener {
            mPopuWindow.dismiss()
            // Only the flag flips; in this file it is read just by this popup, to pick its icon
            // and text the next time it opens.
            isLookMainMsg = !isLookMainMsg
        }
    }


    /**
     * Must be registered as a field initializer, before the activity starts, for
     * registerForActivityResult to work. Result code 1 with data links the returned "thirdId": it
     * sends the switch, fetches new data and closes the old socket. Result code 2 closes the room.
     */
    private val chooseSignalLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            1 -> {
                if (it.data != null) {
                    matchId = it.data?.getStringExtra("thirdId")
                    requestMatchChanger()
                    initMatchData()
                    closeWebSocket()
                }
            }
            2 -> {
                //已退出群聊
                finish()
            }
        }
    }

    /**
     * false means the popup offers the main-messages view; true means it offers the all-messages
     * view.
     */
    private var isLookMainMsg = false //默认否

    /**
     * One statistics object shared by the football header, the event pushes and the statistics
     * pushes; each of them updates it in place.
     */
    private var mathchStatisInfo = MathchStatisInfo()
    /**
     * Compared with 1 in onTextResult to choose between applying pushes directly and fetching the
     * whole match again.
     */
    private var sourceType: Int = 1

    /**
     * Sets sourceType and fills mathchStatisInfo even when matchData is null; only then does it
     * return early. A live match, with liveStatus "1", also opens the football socket.
     */
    private fun setMatchInfoData(matchData: MatchDetailBean?) {
        // A null bean gives sourceType 0, so later socket messages other than 15 and 16 cause a
        // full refetch.
        sourceType = matchData?.sourceType ?: 0
        FootMatchSatisUtils.setMatchSatisInfo(matchData, mathchStatisInfo)
        if (matchData == null) return
        findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout).apply {
            setMatchInfo(
                matchData,
                ImmediateMatch(
                    matchId.isEmptyDef(),
                    matchData.matchType1,
                    matchData.matchInfo?.keepTime,
                    matchData.homeTeamInfo?.name,
                    matchData.homeTeamInfo?.score.toString(),
                    matchData.guestTeamInfo?.name,
                    matchData.guestTeamInfo?.score.toString()
                ),
                matchData.sourceType,
                false,
                mathchStatisInfo,
                matchData.neutral
            )
        }
        if (matchData.liveStatus == "1") {
            webSocketConnectChanger()
        }
    }

    /**
     * Basketball gets its socket only when matchStatus is in the listed set; a null status or
     * match gives false. For example, status 50 connects and status 0 does not.
     */
    private fun setMatchInfoBasketData(matchData: MultiScreenBasketballBean?) {
        if (matchData == null) return
        val matchStatus = matchData.match?.matchStatus
        val isReady = matchStatus in setOf(7, 6, 5, 4, 3, 50, 2, 1)
        findViewById<AnimationBasketBallFrameLayout>(R.id.animationBasketFrameLayout).apply {
            setMatchInfo(matchData,matchId)
        }
        if (isReady) {
            webSocketConnectChanger()
        }
    }

    /**
     * websocket 连接切换
     */
    private fun webSocketConnectChanger() {
        // Picks the socket URL and topic by sportType, then connects. For matchId "123" with no
        // saved preferences, the football topic is "USER.topic.liveEvent.123.zh.8" and the
        // basketball topic is "USER.topic.detail.score.123.zh".
        when (sportType) {
            0 -> {
                initWebTopicAndSocketUri(
                    BaseUrls.WS_SERVICE_FOOTBALL_URL,
                    "USER.topic.liveEvent." + matchId + "." + PreferenceUtil.getString(
                        "lang",
                        "zh"
                    ) + "." + PreferenceUtil.getString("comId", "8")
                )
            }
            1 -> {
                initWebTopicAndSocketUri(
                    BaseUrls.WS_SERVICE_BASKETBALL_URL,
                    "USER.topic.detail.score." + matchId + "." + PreferenceUtil.getString("lang", "zh")
                )
            }
        }
        // Called for any sportType, even one that sets no topic here.
        connectWebSocket()
    }

    /**
     * Reads the "type" field of each socket text, falling back to 0 when the text does not parse.
     * Football types 15 and 16 are always forwarded as they are. Other football types are
     * forwarded only when sourceType is 1; otherwise they become a refresh message with arg1 12.
     * Basketball forwards any type except 0.
     */
    override fun onTextResult(text: String) {
        var dataType: Int
        try {
            val jsonObject = JsonParser().parse(text)
            dataType = jsonObject.asJsonObject.get("type").asInt
        } catch (e: Exception) {
            e.printStackTrace()
            dataType = 0
        }
        when (sportType) {
            0 -> {
                if (dataType != 15 && dataType != 16) {
                    // Example: type 7 with sourceType 0 becomes arg1 12, so handlerMessage fetches
                    // the match again instead of updating the time.
                    if (sourceType != 1) {   //重新请求新的 赛况信息
                        val msg = Message.obtain()
                        msg.arg1 = 12
                        handler.sendMessage(msg)
                    } else {
                        val msg = Message.obtain()
                        msg.obj = text
                        msg.arg1 = dataType
                        handler.sendMessage(msg)
                    }
                } else {
                    val msg = Message.obtain()
                    msg.obj = text
                    msg.arg1 = dataType
                    handler.sendMessage(msg)
                }
            }
            1 -> {
                // Type 0 also covers text that failed to parse, so such text is dropped for
                // basketball.
                if (dataType != 0) {
                    val msg = Message.obtain()
                    msg.obj = text
                    msg.arg1 = dataType
                    handler.sendMessage(msg)
                }
            }
        }
    }

    /**
     * Acts on football arg1 values 16, 7, 6 and 12, and on basketball arg1 100; every other value
     * is ignored. A football message with arg1 0, for example from text that did not parse, is
     * therefore dropped.
     */
    override fun handlerMessage(msg: Message) {
        when (sportType) {
            0 -> {
                when (msg.arg1) {
                    16 -> {  //统计数据变化
                        pushChatChanger(msg)
                    }
                    7 -> {  //比赛时间
                        pushTimeMsg(msg)
                    }
                    6 -> {  //赛事事件，动画
                        pushEventMsg(msg)
                    }
                    12 -> {  //刷新数据
                        initMatchData()
                    }
                }
            }
            1 -> {
                if (msg.arg1 == 100) {
                    // Text that does not parse as WebBasketMatch gives null and no update.
                    val webBasketMatch: WebBasketMatch? = try {
                        Gson().fromJson(
                            msg.obj as String,
                            WebBasketMatch::class.java
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (webBasketMatch == null) return
                    pushScore(webBasketMatch)
                }
            }
        }
    }

    //更新赛事进行时间
    private fun pushTimeMsg(msg: Message) {
        // If the first parse fails, it tries again once with the last character removed; an
        // exception from that second parse is not caught here.
        val data = msg.obj as String
        var matchDetailBean: WebSocketMatchStatusDataBean?
        try {
            matchDetailBean = Gson().fromJson(data, WebSocketMatchStatusDataBean::class.java)
        } catch (e: Exception) {
            val substring = data.substring(0, (data.length - 1))
            matchDetailBean = Gson().fromJson(substring, WebSocketMatchStatusDataBean::class.java)
        }
        val match = matchDetailBean?.data
        if (match != null) {
            try {
                val state: String = match["state"] ?: ""
                // "time" goes through DateUtil.convertStringToInt and back to a string, and a
                // missing key gives an empty string. Any exception while reading or showing it is
                // only printed.
                val time: String =
                    match["time"]?.let { DateUtil.convertStringToInt(it).toString() } ?: ""
                findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.matchTimeStart(
                    time,
                    state
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //赛事事件进行
    private fun pushEventMsg(msg: Message) {
        // Parsed the same way as pushTimeMsg, with one retry after dropping the last character.
        val data = msg.obj as String
        var matchDetailBean: WebSocketMatchStatusDataBean?
        try {
            matchDetailBean = Gson().fromJson(data, WebSocketMatchStatusDataBean::class.java)
        } catch (e: Exception) {
            val substring = data.substring(0, (data.length - 1))
            matchDetailBean = Gson().fromJson(substring, WebSocketMatchStatusDataBean::class.java)
        }
        val match = matchDetailBean?.data
        if (match != null) {
            // Every field is looked up by key from the data map, and a missing key gives null for
            // that field.
            val pushBean = MatchTextLive(
                match["code"], match["msgId"], match["msgPlace"], match["showId"],
                match["fontStyle"], match["time"], match["msgText"], match["cancelEnNum"],
                match["enNum"], match["state"], match["homeScore"], match["guestScore"],
                match["playInfo"], match["eventReNum"], match["color"]
            )
            // The animation is updated inside the callback, after addStatisticsCount has worked
            // the event into mathchStatisInfo.
            FootMatchSatisUtils.addStatisticsCount(
                pushBean,
                mathchStatisInfo,
                object : ViewOnClickListener {
                    override fun onClick() {
                        findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.updateAnimation(
                            pushBean,
                            mathchStatisInfo, true
                        )
                    }
                })
        }
    }

    //赛事统计数据变化
    private fun pushChatChanger(msg: Message) {
        val data = msg.obj as String
        val matchDetailBean: WebSocketScoreDataBean?
        try {
            matchDetailBean = Gson().fromJson(data, WebSocketScoreDataBean::class.java)
        } catch (e: Exception) {
            // Unlike the time and event pushes, a statistics message that fails to parse is
            // dropped without a retry.
            return
        }
        val match = matchDetailBean?.data ?: return
        // mathchStatisInfo is updated first, and the callback then redraws the score area from it.
        FootMatchSatisUtils.pushChangerStatisticsData(
            match,
            mathchStatisInfo,
            object : ViewOnClickListener {
                override fun onClick() {
                    findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout)?.updateScoreChanger(
                        mathchStatisInfo
                    )
                }
            })
    }

    /**
     * Passes the whole parsed message to the basketball layout.
     */
    private fun pushScore(webBasketMatch: WebBasketMatch) {
        findViewById<AnimationBasketBallFrameLayout>(R.id.animationBasketFrameLayout).apply {
            updateData(webBasketMatch)
        }
    }

}
