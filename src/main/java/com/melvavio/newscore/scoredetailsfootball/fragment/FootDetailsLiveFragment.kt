/*
 * Drives the live tab of a football match details screen. It shows one of seven child fragments,
 * chosen with a radio group, and subscribes to a websocket topic built from the match id, the
 * stored language and the stored company id. onTextResult reads each text frame's JSON "type" and
 * posts the frame to the base class handler with that code in arg1. handlerMessage then sends each
 * code to a parser, which updates the shared mathchStatisInfo and txtDataList. Results go out to
 * whichever listeners the setters have registered, and to the host activity when it is a
 * DetailsFootBallActivity. init must run once the view exists, because initView and initEvent
 * dereference view.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment

import android.os.Bundle
import android.os.Message
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MathchStatisInfo
import com.melvavio.data.bean.websocketbean.WebSocketMatchStatusDataBean
import com.melvavio.data.bean.websocketbean.WebSocketScoreDataBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseWebSocketFragment
import com.melvavio.newscore.jiuba.fragment.LiveChildJiubaFragment
import com.melvavio.newscore.listener.IHandlerMessageBeanListener
import com.melvavio.newscore.listener.IHandlerMessageStrListener
import com.melvavio.newscore.listener.IHandlerMessageTrendListener
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment.LiveChildEventFragment
import com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment.LiveChildLineupFragment
import com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment.LiveChildRollingFragment
import com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment.LiveChildStatisticsFragment
import com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment.LiveChildTextFragment
import com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment.LiveChildTrendFragment
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FootMatchSatisUtils
import com.melvavio.newscore.utils.FragmentUtils

class FootDetailsLiveFragment : BaseWebSocketFragment() {

    /**
     * Each listener slot stays null until its setter runs, and every call site uses ?., so an
     * unregistered listener just skips that notification.
     */
    private var listenerRefresh: ViewOnClickListener? = null
    private var listenerEvent: IHandlerMessageBeanListener? = null
    private var listenerEventSection: IHandlerMessageStrListener? = null
    private var listenerTxt: ViewOnClickListener? = null
    private var listenerRefreshText: ViewOnClickListener? = null
    private var listenerRolling: IHandlerMessageStrListener? = null
    private var listenerRollingScore: ViewOnClickListener? = null
    private var listenerStat: ViewOnClickListener? = null
    private var listenerTrend: IHandlerMessageTrendListener? = null

    /**
     * Read from the arguments in init and embedded in the websocket topic, so it must be set
     * before initView runs.
     */
    var thirdId: String? = null
    var homeName: String? = null
    var guestName: String? = null
    private var currentFragment: Fragment? = null
    /**
     * Filled in initView; the position of each entry is the index that the LIVE_CHILD_* values
     * below refer to.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()

    /**
     * These indices must match the order of the adds in initView; for example LIVE_CHILD_TEXT = 3
     * selects the fourth one added, LiveChildTextFragment.
     */
    private var LIVE_CHILD_JIUBA = 0
    private var LIVE_CHILD_EVENT = 1
    private var LIVE_CHILD_ROLLING = 2
    private var LIVE_CHILD_TEXT = 3
    private var LIVE_CHILD_LINEUP = 4
    private var LIVE_CHILD_TREND = 5
    private var LIVE_CHILD_STATIS = 6

    /**
     * Starts at 1, so the event child (LIVE_CHILD_EVENT) is shown first; switchFragment updates it
     * on every switch.
     */
    private var showFragmentIndex = 1
    /**
     * Any value other than 1 makes onTextResult turn frames other than types 15 and 16 into a bare
     * refresh request (arg1 12) instead of forwarding their text.
     */
    private var sourceType = 1 //1表示监听 0表示 不监听

    /**
     * Match statistics built up from pushes; FootMatchSatisUtils mutates it and the activity
     * receives it after event and score pushes.
     */
    var mathchStatisInfo = MathchStatisInfo()
    /**
     * Text commentary, newest first: textRefresh replaces its contents and pushTxtData inserts at
     * index 0.
     */
    var txtDataList = ArrayList<MatchTextLive>()
    var liveStatus: String = "0"

    companion object {
        /**
         * Stores the id under the "thirdId" key, which init reads back with requireArguments.
         */
        fun newInstance(thirdId: String?): FootDetailsLiveFragment {
            val fragment = FootDetailsLiveFragment()
            val bundle = Bundle()
            bundle.putString("thirdId", thirdId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewResId() = R.layout.fragment_foot_details_live_base_layout

    override fun init() {
        // Must come before initView, which concatenates thirdId into the topic string.
        thirdId = requireArguments().getString("thirdId")
        initView()
        initEvent()
    }

    private fun initView() {
        // With thirdId "123" and the stored defaults "zh" and "8", the topic is
        // "USER.topic.liveEvent.123.zh.8".
        initWebTopicAndSocketUri(
            BaseUrls.WS_SERVICE_FOOTBALL_URL,
            "USER.topic.liveEvent." + thirdId + "." + PreferenceUtil.getString(
                "lang",
                "zh"
            ) + "."
                    + PreferenceUtil.getString(
                "comId",
                "8"
            )
        )
        // Only each entry's class and index are handed to FragmentUtils. The tag is the class
        // simple name plus the index, e.g. "LiveChildTextFragment3".
        fragments.add(LiveChildJiubaFragment.newInstance())
        fragments.add(LiveChildEventFragment.newInstance())
        fragments.add(LiveChildRollingFragment.newInstance())
        fragments.add(LiveChildTextFragment.newInstance())
        fragments.add(LiveChildLineupFragment.newInstance())
        fragments.add(LiveChildTrendFragment.newInstance())
        fragments.add(LiveChildStatisticsFragment.newInstance())
        // Runs before initEvent attaches the radio listener, so the isChecked updates inside
        // switchFragment happen with no checked-change listener set yet.
        switchFragment(showFragmentIndex)
    }

    private fun initEvent() {
        // Maps the checked button to its child index; an id outside the seven cases does nothing.
        view!!.findViewById<RadioGroup>(R.id.bf_tittle_radio_group).setOnCheckedChangeListener { group, _ ->
            when (group?.checkedRadioButtonId) {
                R.id.rbJiuba -> {
                    switchFragment(LIVE_CHILD_JIUBA)
                }
                R.id.rbEvent -> {
                    switchFragment(LIVE_CHILD_EVENT)
                }
                R.id.rbLive -> {
                    switchFragment(LIVE_CHILD_ROLLING)
                }
                R.id.rbText -> {
                    switchFragment(LIVE_CHILD_TEXT)
                }
                R.id.rbLineup -> {
                    switchFragment(LIVE_CHILD_LINEUP)
                }
                R.id.rbTrend -> {
                    switchFragment(LIVE_CHILD_TREND)
                }
                R.id.rbStatistics -> {
                    switchFragment(LIVE_CHILD_STATIS)
                }
            }
        }

        // The activity's live refresh reaches listenerRefresh only when this fragment is hosted by
        // DetailsFootBallActivity.
        if (mContext is DetailsFootBallActivity) {
            (mContext as DetailsFootBallActivity).setIRefreshListenerLive(object : IRefreshListener {
                override fun onRefresh() {
                    listenerRefresh?.onClick()
                }
            })
        }
    }

    private fun switchFragment(position: Int) {
        // The returned fragment is kept so the next call can pass it as the current fragment.
        currentFragment = FragmentUtils.switchFragment(
                childFragmentManager,
                R.id.fl_content,
                currentFragment,
                fragments[position]::class.java,
                null,
                false,
                fragments[position]::class.java.simpleName + position,
                false
        )

        // Sets exactly one button as checked, the one for position, so the radio group matches the
        // shown child even when the switch is made in code.
        view!!.findViewById<RadioButton>(R.id.rbJiuba).isChecked = (position == LIVE_CHILD_JIUBA)
        view!!.findViewById<RadioButton>(R.id.rbEvent).isChecked = (position == LIVE_CHILD_EVENT)
        view!!.findViewById<RadioButton>(R.id.rbLive).isChecked = (position == LIVE_CHILD_ROLLING)
        view!!.findViewById<RadioButton>(R.id.rbText).isChecked = (position == LIVE_CHILD_TEXT)
        view!!.findViewById<RadioButton>(R.id.rbLineup).isChecked = (position == LIVE_CHILD_LINEUP)
        view!!.findViewById<RadioButton>(R.id.rbTrend).isChecked = (position == LIVE_CHILD_TREND)
        view!!.findViewById<RadioButton>(R.id.rbStatistics).isChecked = (position == LIVE_CHILD_STATIS)
        showFragmentIndex = position
    }

    fun connectSocket(type: Int) {
        // Stored before connecting, so frames from the new connection are classified with the new
        // value.
        sourceType = type
        connectWebSocket()
    }

    fun textRefresh(list: List<MatchTextLive>) {
        // Contents are replaced in place, not the reference, so any holder of txtDataList sees the
        // new items before listenerRefreshText fires.
        txtDataList.clear()
        txtDataList.addAll(list)
        listenerRefreshText?.onClick()
    }

    override fun fetchData() {

    }

    override fun onTextResult(text: String) {
        // Stays 0 when the frame is not a JSON object or has no integer "type"; handlerMessage
        // ignores code 0.
        var typeMsg = 0
        try {
            val parse = JsonParser().parse(text).asJsonObject
            typeMsg = parse.get("type").asInt
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Score frames (15, 16) are forwarded whatever sourceType is. Example: a type 6 frame with
        // sourceType 0 becomes a refresh (arg1 12), while with sourceType 1 it reaches
        // pushEventMsg.
        if (typeMsg == 15 || typeMsg == 16) {
            val msg = Message.obtain()
            msg.obj = text
            msg.arg1 = typeMsg
            // handlerMessage below switches on the same arg1 codes, and obj carries the raw frame
            // text.
            handler.sendMessage(msg)
        } else {
            if (sourceType != 1) {
                val message = Message.obtain()
                message.arg1 = 12
                handler.sendMessage(message)
            } else {
                val msg = Message.obtain()
                msg.obj = text
                msg.arg1 = typeMsg
                handler.sendMessage(msg)
            }
        }

    }

    fun setRefreshListener(listener: ViewOnClickListener) {
        listenerRefresh = listener
    }


    fun setIHandlerMessageListener(listener: IHandlerMessageBeanListener) {
        listenerEvent = listener
    }

    fun setIHandlerMessageStrListener(listener: IHandlerMessageStrListener) {
        listenerEventSection = listener
    }

    fun setIHandlerMessageTxtListener(listener: ViewOnClickListener) {
        listenerTxt = listener
    }

    fun setRefreshTextListener(listener: ViewOnClickListener) {
        listenerRefreshText = listener
    }

    fun setIHandlerMessageRollingListener(listener: IHandlerMessageStrListener) {
        listenerRolling = listener
    }

    fun setIHandlerMessageRollingScoreListener(listener: ViewOnClickListener) {
        listenerRollingScore = listener
    }

    fun setIHandlerMessageStatListener(listener: ViewOnClickListener) {
        listenerStat = listener
    }

    /**
     * Overload of the earlier setIHandlerMessageListener; Kotlin chooses between them by the
     * argument's type, so a trend listener lands in listenerTrend.
     */
    fun setIHandlerMessageListener(listener: IHandlerMessageTrendListener) {
        listenerTrend = listener
    }

    override fun handlerMessage(msg: Message) {
        // Codes other than 6, 7, 12, 14, 15 and 16 are dropped.
        when (msg.arg1) {
            6 -> {
                pushEventMsg(msg)
            }
            14 -> {
                pushEventSection(msg)
            }
            16 -> {
                pushChatChanger(msg)
            }
            //15 为 滚球比分 type
            15 -> {
                listenerRolling?.onMsg(msg.obj as String)
            }
            12 -> {
                listenerRefresh?.onClick()
            }
            7 -> {
                pushTimeMsg(msg)
            }
        }
    }

    /**
     * 时间推送 type = 7
     */
    private fun pushTimeMsg(msg: Message) {
        val text = msg.obj as String
        val dataBean: WebSocketMatchStatusDataBean? = try {
            Gson().fromJson(text, WebSocketMatchStatusDataBean::class.java)
        } catch (e: Exception) {
            // On a parse failure the last character is dropped and parsing is tried once more. If
            // that second attempt also throws, the frame is ignored.
            try {
                Gson().fromJson(text.substring(0, text.length - 1), WebSocketMatchStatusDataBean::class.java)
            } catch (e2: Exception) {
                null
            }
        }
        // data is looked up by key. A missing state becomes "", and a time goes through
        // DateUtil.convertStringToInt and back to a string, with a missing one also becoming "".
        dataBean?.data?.let {
            // Failures in the conversion or in the activity call are printed and swallowed, so one
            // bad frame does not stop later pushes.
            try {
                val state = it["state"] ?: ""
                val time = it["time"]?.let { t -> DateUtil.convertStringToInt(t).toString() } ?: ""
                if (mContext is DetailsFootBallActivity) {
                    val homeActivity = (mContext as DetailsFootBallActivity?)!!
                    homeActivity.pushTimeDate(state, time)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 比赛事件推送 type = 6
     */
    private fun pushEventMsg(msg: Message) {
        val text = msg.obj as String
        val dataBean: WebSocketMatchStatusDataBean? = try {
            Gson().fromJson(text, WebSocketMatchStatusDataBean::class.java)
        } catch (e: Exception) {
            // Same retry as in pushTimeMsg: drop the final character and parse again, ignoring
            // the frame if that second attempt also fails.
            try {
                Gson().fromJson(text.substring(0, text.length - 1), WebSocketMatchStatusDataBean::class.java)
            } catch (e2: Exception) {
                null
            }
        }
        dataBean?.data?.let { it ->
            val pushBean = MatchTextLive(
                    it["code"], it["msgId"], it["msgPlace"], it["showId"], it["fontStyle"], it["time"],
                    it["msgText"], it["cancelEnNum"], it["enNum"], it["state"], it["homeScore"], it["guestScore"], it["playInfo"],
                    it["eventReNum"], it["color"]
            )
            // All notifications run inside this callback, so they depend on addStatisticsCount
            // invoking onClick. Their order is: text list, event, trend (code and time), rolling
            // score, statistics, then the activity with the updated stats.
            FootMatchSatisUtils.addStatisticsCount(pushBean, mathchStatisInfo, object : ViewOnClickListener {
                override fun onClick() {
                    pushTxtData(pushBean)
                    listenerEvent?.onMsg(pushBean)
                    listenerTrend?.onMsg(it["code"], it["time"])
                    listenerRollingScore?.onClick()
                    listenerStat?.onClick()
                    if (mContext is DetailsFootBallActivity) {
                        (mContext as DetailsFootBallActivity?)!!.pushLiveEvent(pushBean, mathchStatisInfo)
                    }
                }
            })
        }
    }

    /**
     * 比赛阶段推送 type = 14
     */
    private fun pushEventSection(msg: Message) {
        // Stays null when obj is not JSON or "data" cannot be read as a string; in that case no
        // listener is called.
        var code: String? = null
        try {
            val parse = JsonParser().parse(msg.obj as String).asJsonObject
            code = parse.get("data").asString
        } catch (e: Exception) {
        }
        if (code != null) {
            listenerEventSection?.onMsg(code)
        }
    }

    private fun pushTxtData(pushBean: MatchTextLive) {
        // Only events with showId "0" and a code other than "-10599" enter the text list. For
        // example, a push with showId "1" updates statistics but adds no text line.
        if ("0" == pushBean.showId && pushBean.code != "-10599") {
            // Inserted at the front, so the list stays newest first.
            txtDataList.add(0, pushBean)
            listenerTxt?.onClick()
        }
    }


    /**
     * 比分事件推送 type = 16
     */
    private fun pushChatChanger(msg: Message) {
        val text = msg.obj as String
        // Unlike the time and event parsers, a parse failure here is not retried; the frame is
        // just ignored.
        val dataBean: WebSocketScoreDataBean? = try {
            Gson().fromJson(text, WebSocketScoreDataBean::class.java)
        } catch (e: Exception) {
            null
        }
        dataBean?.data?.let { it ->
            FootMatchSatisUtils.pushChangerStatisticsData(it, mathchStatisInfo, object : ViewOnClickListener {
                override fun onClick() {
                    if (mContext is DetailsFootBallActivity) {
                        (mContext as DetailsFootBallActivity?)?.pushScoreChangerEvent(mathchStatisInfo)
                    }
                }
            })
        }
    }

}
