/*
 * Shows a football match header and match animation at the top of a group chat, and keeps them
 * current from a live socket feed. init reads the arguments, then builds the views, wires the
 * listeners and asks the presenter for match data. When that data arrives, responseData fills the
 * header and the animation view, and opens a WebSocket if the match is live. Socket text enters
 * through onTextResult, is posted to the inherited handler and is decoded in handlerMessage, which
 * updates the animation and the header clock. The mathchStatisInfo object is filled once from the
 * detail data, and each later push adds to that same instance.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MathchStatisInfo
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.bean.websocketbean.WebSocketMatchStatusDataBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.groupcenter.activity.GroupAddMatchActivity
import com.melvavio.newscore.groupcenter.activity.GroupInfoActivity
import com.melvavio.newscore.groupcenter.activity.GroupInfoPayActivity
import com.melvavio.newscore.groupcenter.activity.GroupMemberListActivity
import com.melvavio.newscore.groupcenter.activity.GroupMsgChatActivity
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.AnimationDatailsListener
import com.melvavio.newscore.listener.ScoreChangerListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.utils.AnimUtils
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FootMatchSatisUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.activity_group_msg_chart_animation_layout.*

class GroupMsgChatAnimFragment :
    ViewFragment<IBaseContract.IGroupMsgChatAnimPresenter>(), IBaseContract {

    // Read from the "type" argument. It chooses the hide or close icon on the animation view and
    // which popup menu the top-right icon opens.
    private var isPay = false

    // Chooses the socket endpoint and topic in webSocketConnectChanger: 1 is basketball and 0 is
    // football. With any other value no topic is set, but connectWebSocket is still called.
    private var sportType: Int = 0
    // Flipped by the message-type item in the pay popup. In this class it only decides which icon
    // and label that popup shows the next time it opens.
    private var isLookMainMsg: Boolean = false

    companion object {

        /**
         * The bundle keys here must match the ones init reads back. The "type" key carries isPay,
         * not a sport or message type.
         */
        fun newInstance(thirdId: String?, roomId: Int, isPay: Boolean): GroupMsgChatAnimFragment {
            var fragment = GroupMsgChatAnimFragment();
            var bundle = Bundle();
            bundle.putString("thirdId", thirdId);
            bundle.putInt("groupRoomId", roomId);
            bundle.putBoolean("type", isPay);
            fragment.arguments = bundle;
            return fragment;
        }

    }

    // Match id used for the presenter request, the socket topic and the ImmediateMatch built in
    // responseData.
    private var mThirdId: String? = null
    private lateinit var mActivity: Activity
    private var roomId = 0
    // Full height of the expanded header, measured once after the first layout. It stays 0 until
    // then.
    private var topViewHeight = 0
    // Statistics accumulator that responseData fills and each text-live push adds to. The
    // animation view receives this same instance.
    private var mathchStatisInfo: MathchStatisInfo =
        MathchStatisInfo()

    override fun initPresenter(): IBaseContract.IGroupMsgChatAnimPresenter {
        return GroupMsgChatAnimPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_group_msg_chart_animation_layout;
    }

    // Keeps the host activity so the back button can finish it. The field is lateinit, so it must
    // be assigned before any click reaches iv_back.
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
    }

    override fun init() {
        // The arguments are read before initView because isPay decides which icon the animation
        // view shows.
        if (arguments != null) {
            mThirdId = requireArguments().getString("thirdId")
            roomId = requireArguments().getInt("groupRoomId", 0)
            isPay = requireArguments().getBoolean("type", false)
        }
        initView()
        initEvent()
        // Data is requested last, so every listener is already attached when responseData runs.
        initData()
    }

    private fun initView() {

        ImageLoaderUtils.setImageResId(R.mipmap.group_add_icon, iv_focus)

        if (isPay) {
            animationFrameLayout.setHideIcon()
        } else {
            animationFrameLayout.setCloseIcon()
        }

        //  获取头部高度
        rl_head_content.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, so the height is captured
                    // once from the first completed layout and later layouts cannot overwrite it.
                    rl_head_content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    topViewHeight = rl_head_content.measuredHeight
                }
            })
    }

    private fun initData() {
        mPresenter.requestData(0, mThirdId)
    }

    private fun initEvent() {
        animationFrameLayout.setAnimationDatailsListener(object : AnimationDatailsListener {
            override fun switchVideo() {

            }

            override fun switchHead(isSwitchHead: Boolean) {

            }

            override fun switchAnim(isSwitchAnim: Boolean) {

            }

            // Only this callback does anything. It casts mContext to GroupMsgChatActivity, so this
            // path fails if the fragment is hosted by any other activity.
            override fun switchBarrage(isSwitchBarrage: Boolean) {
                GroupMsgChatActivity.closeAnim(mContext as GroupMsgChatActivity);
            }
        })

        animationFrameLayout.setScoreChangerListener(object : ScoreChangerListener {
            override fun scoreChanger(
                liveStatus: String,
                state: String,
                homeScore: String,
                guestScore: String,
                halfScore: String,
                time: String,
                injuryTime: String
            ) {
                // Score changes raised by the animation view go through the same header update as
                // the initial detail data, so both sources render the header alike.
                setTitleScoreData(liveStatus, state, homeScore, guestScore, halfScore, time, injuryTime)
            }
        })

        // 头部查看
        foot_match_detail_header_content.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // An already expanded header returns early, so repeated taps do not restart the
                // open animation.
                if (rl_head_content.visibility == View.VISIBLE) {
                    return
                }

                foot_match_detail_header_content.visibility = View.VISIBLE
                // Grows rl_head_content from the collapsed header's current height to the measured
                // topViewHeight. A tap before the first layout would expand it to 0.
                AnimUtils.openAnim(
                    rl_head_content,
                    foot_match_detail_header_content.height,
                    topViewHeight
                )
                AnimUtils.transparentHide(foot_match_detail_header_content)

                layout_match_header_layout.background = getDra(R.color.transparency)
            }
        })

        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mActivity.finish()
            }
        })

        iv_focus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isPay) {
                    addIconPayChoose()
                } else {
                    addIconChoose()
                }
            }
        })
    }

    // The type argument is ignored. Scores are built with toString on nullable values, so a
    // missing score shows as "null". For example, half scores 1 and 0 give "(1:0)", and missing
    // half scores give "(null:null)".
    override fun responseData(type: Int) {

        var mDetailBean: MatchDetailBean? = mPresenter.getData();

        var homeScore = mDetailBean?.homeTeamInfo?.score.toString();
        var guestScore = mDetailBean?.guestTeamInfo?.score.toString();
        var halfScore = "(${mDetailBean?.homeTeamInfo?.halfScore}:${mDetailBean?.guestTeamInfo?.halfScore})";

        // The !! makes this throw if the presenter has no detail bean yet. That means responseData
        // may only run after a successful load.
        foot_header_home_name.text = mDetailBean!!.homeTeamInfo?.name.isEmptyDef();
        foot_header_guest_name.text = mDetailBean!!.guestTeamInfo?.name.isEmptyDef();

        setTitleScoreData(
            mDetailBean?.liveStatus,
            mDetailBean?.matchStatus,
            homeScore,
            guestScore,
            halfScore,
            mDetailBean?.matchInfo?.keepTime,
            animationFrameLayout.injuryTime
        );

        // Statistics are filled before setMatchInfo, so the animation view receives an already
        // populated object.
        FootMatchSatisUtils.setMatchSatisInfo(mDetailBean, mathchStatisInfo);

        // The id is the host DetailsFootBallActivity's, otherwise this room's own match.
        animationFrameLayout.setMatchInfo(
            mDetailBean,
            ImmediateMatch(
                if (mContext is DetailsFootBallActivity) {
                    (mContext as DetailsFootBallActivity).thirdId
                } else {
                    // An absent mThirdId falls back to an empty id here, instead of a null.
                    mThirdId ?: ""
                },
                mDetailBean?.matchType1,
                mDetailBean?.matchInfo?.keepTime,
                mDetailBean?.homeTeamInfo?.name,
                homeScore,
                mDetailBean?.guestTeamInfo?.name,
                guestScore
            ),
            mDetailBean?.sourceType ?: 0, false, mathchStatisInfo, mDetailBean?.neutral
        )

        // 如果是进行中，启动WebSocket
        if (mDetailBean?.liveStatus == "1") {
            // A socket is opened only for liveStatus "1". Finished and not-started matches show
            // static data.
            webSocketConnectChanger()
        }

    }

    override fun responseData() {}

    private fun webSocketConnectChanger() {
        when (sportType) {
            // Example basketball topic: id "123" with the default language gives
            // "USER.topic.detail.score.123.zh".
            1 -> initWebTopicAndSocketUri(
                BaseUrls.WS_SERVICE_BASKETBALL_URL,
                "USER.topic.detail.score." + mThirdId
                        + "." + PreferenceUtil.getString(
                    "lang",
                    "zh"
                )
            )
            // Example football topic: id "123" with the default language and comId gives
            // "USER.topic.liveEvent.123.zh.8". Unlike the basketball topic, it ends with comId.
            0 -> initWebTopicAndSocketUri(
                BaseUrls.WS_SERVICE_FOOTBALL_URL,
                "USER.topic.liveEvent." + mThirdId
                        + "." + PreferenceUtil.getString(
                    "lang",
                    "zh"
                )
                        + "." + PreferenceUtil.getString("comId", "8")
            )
        }
        // Runs after the when block, so the topic and URI are set before the connection starts.
        connectWebSocket()
    }

    // Builds a new popup on each tap. It dims the screen to 0.7 alpha and restores 1.0 in the
    // dismiss listener, so the dim clears however the popup closes. Each item dismisses the popup
    // before it starts an activity.
    private fun addIconChoose() {
        var popupView: View =
            View.inflate(mContext, R.layout.popu_group_msg_chart_add_alertdialog, null)

        var ll_add_match: LinearLayout = popupView.findViewById(R.id.ll_add_match)
        var ll_group_member: LinearLayout = popupView.findViewById(R.id.ll_group_member)
        var ll_group_info: LinearLayout = popupView.findViewById(R.id.ll_group_info)

        var popup = PopupWindow(iv_focus)
        popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true;

        mContext.backgroundAlpha(0.7f)
        popup.isFocusable = true
        popup.contentView = popupView
        popup.showAsDropDown(iv_focus)

        popup.setOnDismissListener {
            mContext.backgroundAlpha(1.0f)
        }

        // 添加比赛
        ll_add_match.setOnClickListener {
            popup.dismiss()

            var mIntent = Intent(mContext, GroupAddMatchActivity::class.java)
            // Started for a result with request code 1, while the other items start plainly with
            // only the room id.
            startActivityForResult(mIntent, 1)
        }

        // 群成员
        ll_group_member.setOnClickListener {
            popup.dismiss()

            var mIntent = Intent(mContext, GroupMemberListActivity::class.java)
            mIntent.putExtra("groupRoomId", roomId)
            startActivity(mIntent)
        }

        // 群信息
        ll_group_info.setOnClickListener {
            popup.dismiss()

            var mIntent = Intent(mContext, GroupInfoActivity::class.java)
            mIntent.putExtra("groupRoomId", roomId)
            startActivity(mIntent)
        }
    }

    // Menu for paid groups. It differs from addIconChoose in three ways: the member list receives
    // "type" = true, group info opens GroupInfoPayActivity, and a message-type toggle replaces
    // add-match.
    private fun addIconPayChoose() {
        var popupView: View =
            View.inflate(mContext, R.layout.popu_group_msg_chart_pay_add_alertdialog, null)

        var ll_group_member: LinearLayout = popupView.findViewById(R.id.ll_group_member)
        var ll_group_info: LinearLayout = popupView.findViewById(R.id.ll_group_info)
        var ll_group_msg_type: LinearLayout = popupView.findViewById(R.id.ll_group_msg_type)
        var iv_msg_icon: ImageView = popupView.findViewById(R.id.iv_msg_icon)
        var tv_msg_txt: TextView = popupView.findViewById(R.id.tv_msg_txt)

        // The icon and text show the mode the toggle switches to. With isLookMainMsg false the
        // popup offers the main-message view, and with true it offers all messages.
        ImageLoaderUtils.setImageResId(
            if (isLookMainMsg) R.mipmap.group_chart_all_msg_icon else R.mipmap.group_match_main_icon,
            iv_msg_icon
        )

        tv_msg_txt.text = getStr(
            if (isLookMainMsg) R.string.group_match_pay_chart_all_txt else
                R.string.group_match_pay_chart_main_txt
        )

        var popup = PopupWindow(iv_focus)
        popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true;

        mContext.backgroundAlpha(0.7f)
        popup.isFocusable = true
        popup.contentView = popupView
        popup.showAsDropDown(iv_focus)

        popup.setOnDismissListener {
            mContext.backgroundAlpha(1.0f)
        }

        // 群成员
        ll_group_member.setOnClickListener {
            popup.dismiss()

            var mIntent = Intent(mContext, GroupMemberListActivity::class.java)
            mIntent.putExtra("groupRoomId", roomId)
            mIntent.putExtra("type", true)
            startActivity(mIntent)
        }

        // 群信息
        ll_group_info.setOnClickListener {
            popup.dismiss()

            var mIntent = Intent(mContext, GroupInfoPayActivity::class.java)
            mIntent.putExtra("groupRoomId", roomId)
            startActivity(mIntent)
        }

        // 切换消息
        ll_group_msg_type.setOnClickListener {
            popup.dismiss()
            // Only the flag changes here. The new label appears when the popup is rebuilt on the
            // next tap.
            isLookMainMsg = !isLookMainMsg
        }
    }

    // A null liveStatus, or any value other than "-1", "1" or "0", leaves the header unchanged.
    // Only the live case "1" updates the running clock through startTime.
    private fun setTitleScoreData(
        liveStatus: String?,
        state: String?,
        homeScore: String?,
        guestScore: String?,
        halfScore: String?,
        time: String?,
        injuryTime: String?
    ) {

        liveStatus?.let {
            when (it) {
                "-1" -> {
                    // 已结束
                    foot_header_ll_score.visibility = View.VISIBLE
                    foot_header_vs.visibility = View.GONE

                    foot_header_time.text = getStr(R.string.fragme_home_wanchang_text)
                    foot_header_time.setTextColor(mContext.getCol(R.color.red))

                    // The finished case writes the final time text itself and does not call
                    // startTime, so no minute is shown.
                    foot_header_half_score.text = halfScore

                    foot_header_home_score.text = homeScore
                    foot_header_home_score.setTextColor(mContext.getCol(R.color.number_red))

                    foot_header_guest_score.text = guestScore
                    foot_header_guest_score.setTextColor(mContext.getCol(R.color.number_red))

                }
                "1" -> {
                    // 进行中
                    foot_header_ll_score.visibility = View.VISIBLE
                    foot_header_vs.visibility = View.GONE

                    foot_header_half_score.text = halfScore

                    foot_header_home_score.text = homeScore
                    foot_header_home_score.setTextColor(mContext.getCol(R.color.white))

                    foot_header_guest_score.text = guestScore
                    foot_header_guest_score.setTextColor(mContext.getCol(R.color.white))

                    startTime(state, time, injuryTime)
                }
                "0" -> {

                    // 未开赛
                    foot_header_ll_score.visibility = View.GONE
                    foot_header_vs.visibility = View.VISIBLE
                }
            }
        }
    }

    // A null or non-numeric time is caught and becomes minute 0. For example, state "1" with time
    // "abc" shows "0".
    private fun startTime(state: String?, time: String?, injuryTime: String?) {

        var keepTime: Int = 0
        keepTime = try {
            time!!.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        var status = ""

        // Stoppage time is shown against the half's nominal end, e.g. state "1" at minute 48 gives
        // "45+3" and state "3" at minute 92 gives "90+2". Within either half the minute itself is
        // shown. Otherwise status stays empty.
        if (state == "1" && keepTime > 45) {
            // State "1" at minute 48 gives "45+3". Within the first half the plain minute is
            // shown.
            status = "45+" + (keepTime - 45)
        } else if (state == "3" && keepTime > 90) {
            // State "3" at minute 92 gives "90+2".
            status = "90+" + (keepTime - 90)
        } else if (state == "1" || state == "3") {
            status = keepTime.toString()
        }

        // The minute text is written first. The states below then overwrite it with a fixed label,
        // so for state "2" any minute and injury suffix are replaced.
        foot_header_time.text = status + injuryTime.isEmptyDef()

        state?.let {
            when (it) {
                "2" -> {
                    // 中场休息
                    foot_header_time.text = mContext.getString(R.string.fragme_home_zhongchang_text)
                }
                "4" -> {
                    // 加时
                    foot_header_time.text = mContext.getString(R.string.fragme_home_jiaqiu_text)
                }
                "5" -> {
                    // 点球
                    foot_header_time.text = mContext.getString(R.string.fragme_home_dianqiu_text)
                }
                "-1" -> {
                    // 完场
                    foot_header_time.text = mContext.getString(R.string.fragme_home_wanchang_text)
                    foot_header_time.setTextColor(mContext.getCol(R.color.red))
                }
                "-10" -> {
                    // 取消
                    foot_header_time.text = mContext.getString(R.string.fragme_home_quxiao_text)
                    foot_header_time.setTextColor(mContext.getCol(R.color.red))
                }
                "-11" -> {
                    // 待定
                    foot_header_time.text = mContext.getString(R.string.fragme_home_daiding_text)
                    foot_header_time.setTextColor(mContext.getCol(R.color.red))
                }
                "-12" -> {
                    // 腰斩
                    foot_header_time.text = mContext.getString(R.string.fragme_home_yaozhan_text)
                    foot_header_time.setTextColor(mContext.getCol(R.color.red))
                }
                "-13" -> {
                    // 中断
                    foot_header_time.text = mContext.getString(R.string.fragme_home_zhongduan_text)
                    foot_header_time.setTextColor(mContext.getCol(R.color.red))
                }
                "-14" -> {
                    // 推迟
                    foot_header_time.text = mContext.getString(R.string.fragme_home_tuichi_text)
                    foot_header_time.setTextColor(mContext.getCol(R.color.red))
                }
            }
        }
    }

    // arg1 holds the numeric "type" from onTextResult. Only 6 (text live) and 7 (time or status
    // change) are handled, and any other value is ignored.
    override fun handlerMessage(msg: Message) {
        when (msg.arg1) {
            6 -> {
                // 文字直播

                var json = msg.obj as String
                var webScoketPushBean: WebSocketMatchStatusDataBean? = try {
                    Gson().fromJson(
                        json,
                        WebSocketMatchStatusDataBean::class.java
                    )
                } catch (e: Exception) {
                    // If the first parse fails, one trailing character is dropped and parsing is
                    // tried again. If that second parse also throws, or the string is empty, the
                    // exception leaves handlerMessage.
                    var jsonNew: String = json.substring(0, json.length - 1)
                    Gson().fromJson(
                        jsonNew,
                        WebSocketMatchStatusDataBean::class.java
                    )
                }
                webScoketPushBean?.data?.let {

                    // Every field is read by name from the pushed data map and passed by position.
                    // The argument order must follow the MatchTextLive constructor.
                    var pushBean = MatchTextLive(
                        it.get("code"),
                        it.get("msgId"),
                        it.get("msgPlace"),
                        it.get("showId"),
                        it.get("fontStyle"),
                        it.get("time"),
                        it.get("msgText"),
                        it.get("cancelEnNum"),
                        it.get("enNum"),
                        it.get("state"),
                        it.get("homeScore"),
                        it.get("guestScore"),
                        it.get("playInfo"),
                        it.get("eventReNum"),
                        it.get("color")
                    )

                    // The statistics are updated on the shared mathchStatisInfo. The animation is
                    // refreshed only from the callback, so it runs only when addStatisticsCount
                    // calls onClick.
                    FootMatchSatisUtils.addStatisticsCount(
                        pushBean, mathchStatisInfo,
                        object : ViewOnClickListener {
                            override fun onClick() {
                                // The safe call skips the update if the synthetic view is not
                                // available when the callback runs.
                                animationFrameLayout?.updateAnimation(
                                    pushBean, mathchStatisInfo, true
                                )
                            }
                        }
                    )
                }
            }
            7 -> {
                // 时间状态改变
                var json = msg.obj as String
                var webScoketPushBean: WebSocketMatchStatusDataBean? = try {
                    Gson().fromJson(
                        json,
                        WebSocketMatchStatusDataBean::class.java
                    )
                } catch (e: Exception) {
                    var jsonNew: String = json.substring(0, json.length - 1)
                    Gson().fromJson(
                        jsonNew,
                        WebSocketMatchStatusDataBean::class.java
                    )
                }
                webScoketPushBean?.data?.let {
                    // Errors in this block are only printed, so one malformed time push does not
                    // stop later messages.
                    try {
                        var type = it.get("state")
                        var time = it.get("time")
                        if (time != null) {
                            // The pushed time is replaced by DateUtil.convertStringToInt's result
                            // as a string. A null time is passed on unchanged.
                            time = DateUtil.convertStringToInt(time).toString()
                        }
                        // The animation clock is set first. The header then reads its injuryTime,
                        // so the header shows the same injury value.
                        animationFrameLayout.matchTimeStart(time, type)

                        // 刷新UI的时间
                        startTime(
                            type, time,
                            animationFrameLayout.injuryTime
                        )
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    // Anything that is not a JSON object with a "type" field yields an empty type and is dropped.
    override fun onTextResult(msg: String) {
        var type: String = try {
            JsonParser().parse(msg).asJsonObject.get("type")!!.asString!!
        } catch (exception: Exception) {
            exception.printStackTrace()
            ""
        }
        if ("" != type) {
            var message = Message.obtain()
            message.obj = msg
            // A type that is not numeric, such as "abc", makes toInt throw here. Only the raw JSON
            // string travels in obj, and handlerMessage parses it again.
            message.arg1 = type.toInt()
            handler.sendMessage(message)
        }
    }
}
