package com.melvavio.newscore.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MathchStatisInfo
import com.melvavio.data.bean.scorelistfootballbean.EventDialogBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.ScoreChangerListener
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FootBallSocketUtils
import com.melvavio.newscore.utils.HandlerUtils

class AnimationFootBallFrameLayout(context: Context) : FrameLayout(context), View.OnClickListener, HandlerUtils.OnReceiveMessageListener {
    //足球赛事事件动画
    @BindView(R.id.tv_head_score)
    lateinit var tv_hean_srcoe: TextView

    @BindView(R.id.tv_head_score_time)
    lateinit var tv_hean_srcoe_time: TextView

    @BindView(R.id.iv_second_icon)
    lateinit var ivSecondIcon: ProgressBar//进度条

    @BindView(R.id.tv_live_score)
    lateinit var tv_live_score: TextView//比分

    @BindView(R.id.group_list)
    lateinit var groupList: ImageView

    @BindView(R.id.llBallAddMoreContent)
    lateinit var llBallAddMoreContent: LinearLayout
    private var scoreChangerListener: ScoreChangerListener? = null

    //是否是点球大战
    private var isKickState: Boolean = false

    //半场比分
    private var halfScore: String = ""

    private var sourceType = -1

    private var mThirdId: String? = null
    private var mMatchDetail: MatchDetailBean? = null
    private var match: ImmediateMatch? = null
    private var playInfo: String? = null
    private var isHomeFreeKick: Boolean = false
    private var isGuestFreeKick: Boolean = false
    private val handler = HandlerUtils.HandlerHolder(this)
    private var isPlayFalseAnimRegion = true
    private var kickHomeList = ArrayList<String>()
    private var kickGuestList = ArrayList<String>()
    private var injuryTime: String = ""

    fun updateAnimation(matchTextLiveBean: MatchTextLive?, mathchStatisInfo: MathchStatisInfo, isSound: Boolean) {

        // Nothing is updated until both mThirdId and mMatchDetail have been set. A null live event
        // is ignored.
        if (matchTextLiveBean != null && mThirdId != null && mMatchDetail != null) {
            var matchMinute = DateUtil.convertStringToInt(matchTextLiveBean.time)
            if ("2" == matchTextLiveBean.state && "1" == matchTextLiveBean.code
                    && matchTextLiveBean.homeScore != null && matchTextLiveBean.guestScore != null) {
                // The half-time score is captured only from a code "1" event in state "2". Until
                // then halfScore stays empty, and the header shows an empty string.
                halfScore = "(" + matchTextLiveBean.homeScore + " : " + matchTextLiveBean.guestScore + ")"
            }

            //计时处理
            if (sourceType == 1)
                matchTimeStart(matchMinute.toString(), matchTextLiveBean.state)
            //显示分钟数
            val time: String = if ("1" == matchTextLiveBean.state && matchMinute >= 45) {
                "45+" + (matchMinute - 45) + "'"
            } else if ("3" == matchTextLiveBean.state && matchMinute >= 90) {
                // This changes matchMinute only after the timer call above used it. Line 298
                // parses the time again rather than using this value.
                matchMinute -= 90
                "90+$matchMinute'"
            } else {
                "$matchMinute'"
            }
            //初始化声音数据
            if (isSound && mThirdId != null) {
                // When sound is on, a null code throws here before any animation runs.
                FootBallSocketUtils.goalBallSound(EventDialogBean(match?.thirdId, match?.racename, time, match?.hometeam, mathchStatisInfo.home_score.toString(), match?.homeCorner, match?.guestteam, mathchStatisInfo.guest_score.toString(), match?.guestCorner, matchTextLiveBean.code!!), 2)
            }
            when (matchTextLiveBean.code) {
                "0", "10", "11" -> {
                    // Codes 0, 10 and 11 all share the "11" animation.
                    showGifAnimation("11", time, true, "")
                    if (sourceType == 1) {
                        tv_hean_srcoe.visibility = View.INVISIBLE
                    }
                }
                "1" -> {
                    // Half-time clears the stoppage suffix and cancels any free-kick animation
                    // still pending.
                    injuryTime = ""
                    isPlayFalseAnimRegion = false
                    if (sourceType == 1) {
                        tv_hean_srcoe_time.text = getStr(R.string.fragme_home_zhongchang_text)
                        ivSecondIcon.visibility = View.GONE
                        tv_hean_srcoe.visibility = View.VISIBLE
                        tv_hean_srcoe.text = halfScore
                    }
                    showGifAnimation("1", time, true, "")
                }
                "3" -> {
                    if (sourceType == 1) {
                        tv_hean_srcoe.visibility = View.VISIBLE
                        tv_hean_srcoe.text = halfScore
                        injuryTime = ""
                        isPlayFalseAnimRegion = false
                    }

                }
                "4", "14", "15" -> {
                    showGifAnimation("10", time, true, "")
                    setStartScoreShow()
                }
                "6", "16", "17" -> {
                    showGifAnimation("12", time, true, "")
                    setStartScoreShow()
                }
                "12", "13" -> {
                    showGifAnimation("12", time, true, "")
                    if (sourceType == 1) {
                        tv_hean_srcoe.visibility = View.VISIBLE
                        tv_hean_srcoe.text = halfScore
                    }
                }
                "18"//点球大战
                -> {
                    if (sourceType == 1) {
                        isKickState = true
                        llBallAddMoreContent.visibility = View.VISIBLE
                    }
                    setStartScoreShow()
                }
                "101", "515", "516" -> {
                    showGifAnimation("515", time, true, "")
                }
                "148", "301", "517" -> {
                    showGifAnimation("517", time, true, "")
                }
                "149", "302", "303", "304", "305", "306", "308", "309", "310", "313", "315", "317",
                "401", "402", "403", "407", "408", "409", "410", "417", "418", "518", "532" -> {
                    showGifAnimation("532", time, true, "")
                }
                "228", "1066", "2090" -> {
                    showGifAnimation(matchTextLiveBean.code!!, time, false, "")
                }
                "260" -> {
                    // Example: playInfo "3" gives "(+3)". It is passed to the listener as the
                    // injury-time text.
                    injuryTime = if (!TextUtils.isEmpty(matchTextLiveBean.playInfo)) {
                        "(+" + matchTextLiveBean.playInfo + ")"
                    } else {
                        ""
                    }
                    matchTextLiveBean.msgText?.let {
                        // The message text is passed in the time slot. Nothing plays if msgText is
                        // null.
                        showGifAnimation("260", it, true, "")
                    }
                }
                "262" -> {
                    //位置信息只保留2秒
                    playInfo = matchTextLiveBean.playInfo
                    // The position from 262 is kept for 2 s so that a delayed 1028/2052 runnable
                    // can read it. The clear is also posted for 2000 ms, so the two delays race
                    // when both are posted close together.
                    handler.postDelayed(Runnable {
                        playInfo = null
                    }, 2000)
                }
                "1027" -> {
                    isHomeFreeKick = true
                }
                "1028" -> {
                    //延时2秒，按任意球位置信息播放主队动画
                    isPlayFalseAnimRegion = true
                    // The runnable fires 2 s later using the `time` captured now. It plays only if
                    // no half-time code ("1" or "3") has cleared isPlayFalseAnimRegion in the
                    // meantime.
                    handler.postDelayed(Runnable {
                        if (isPlayFalseAnimRegion) {
                            if (isHomeFreeKick) {
                                if (!TextUtils.isEmpty(playInfo)) {
                                    when (playInfo) {
                                        "FK1" -> showGifAnimation("1028", time, true, "FK1")
                                        "FK2" -> showGifAnimation("1028", time, true, "FK2")
                                        "FK4" -> showGifAnimation("1028", time, true, "FK4")
                                        "FK3L" -> showGifAnimation("1028", time, true, "FK3L")
                                        "FK3R" -> showGifAnimation("1028", time, true, "FK3R")
                                        else -> showGifAnimation("1028", time, true, "FK4")
                                    }
                                } else {
                                    showGifAnimation("1028", time, true, "FK4")
                                }
                            } else {
                                showGifAnimation("1028", time, true, "FK")
                            }
                            // Resetting the flag means a later 1028 with no preceding 1027 falls
                            // back to the plain "FK" animation.
                            isHomeFreeKick = false
                        }
                    }, 2000)
                }
                "1039" -> {
                    // The third argument is computed from mThirdId as an integer; a non-numeric id
                    // throws NumberFormatException here.
                    showGifAnimation("1039", time, mThirdId!!.toInt() / 2 != 0, "")
                }
                "1051" -> {
                    showGifAnimation("1051", time, true, "")
                }
                "1054" -> {
                    showGifAnimation(matchTextLiveBean.code!!, time, true, "")
                }
                "1058", "2082" -> {
                    // The third argument is true only for 1058, so 2082 gets false.
                    showGifAnimation(matchTextLiveBean.code!!, time, matchTextLiveBean.code == "1058", "")
                }
                "2051" -> {
                    isGuestFreeKick = true
                }
                "2052" -> {
                    //延时2秒，按任意球位置信息播放客队动画
                    isPlayFalseAnimRegion = true
                    // Same delayed flow as 1028, for the guest side with isGuestFreeKick. The
                    // third argument here is false.
                    handler.postDelayed(Runnable {
                        if (isPlayFalseAnimRegion) {
                            if (isGuestFreeKick) {
                                if (!TextUtils.isEmpty(playInfo)) {
                                    when (playInfo) {
                                        "FK1" -> showGifAnimation("2052", time, false, "FK1")
                                        "FK2" -> showGifAnimation("2052", time, false, "FK2")
                                        "FK4" -> showGifAnimation("2052", time, false, "FK4")
                                        "FK3L" -> showGifAnimation("2052", time, false, "FK3L")
                                        "FK3R" -> showGifAnimation("2052", time, false, "FK3R")
                                        else -> showGifAnimation("2052", time, false, "FK4")
                                    }
                                } else {
                                    showGifAnimation("2052", time, false, "FK4")
                                }
                            } else {
                                showGifAnimation("2052", time, false, "FK")
                            }
                            isGuestFreeKick = false
                        }
                    }, 2000)
                }
                "2063" -> {
                    showGifAnimation("2063", time, mThirdId!!.toInt() / 2 != 0, "")
                }
                "2075" -> {
                    showGifAnimation("2075", time, false, "")
                }
                "2078" -> {
                    showGifAnimation(matchTextLiveBean.code!!, time, false, "")
                }
                "-1111" -> {
                    showGifAnimation("-1111", time, true, "")
                }
                else -> {
                    // Codes already handled by a branch above never reach this list. Only the
                    // remaining listed codes play their own animation. Unlisted codes play
                    // nothing.
                    when (matchTextLiveBean.code) {
                        "1", "3", "4", "5", "6", "7", "10", "11", "12", "13", "14", "15", "16", "17",
                        "101", "102", "105", "132", "133", "134", "136", "137", "148", "149", "260",
                        "301", "302", "303", "304", "305", "306", "308", "309", "310", "311", "313", "315", "317",
                        "401", "402", "403", "407", "408", "409", "410", "417", "418",
                        "515", "516", "517", "518", "532", "535",
                        "1024", "1025", "1026", "1028", "1029", "1030", "1031", "1032", "1034", "1039",
                        "1040", "1041", "1042", "1043", "1045", "1052", "1053", "1055", "1060", "1065", "1075",
                        "2048", "2049", "2050", "2052", "2053", "2054", "2055", "2056", "2058", "2063",
                        "2064", "2065", "2066", "2067", "2069", "2077", "2079", "2084", "2089", "2099", "2100",
                        "-1111" -> {
                            //点球大战动态展示
                            when (matchTextLiveBean.code) {
                                "1060" -> {
                                    // Penalty results are recorded only after code 18 has set
                                    // isKickState, which needs sourceType 1. "0" and "1" are
                                    // appended in arrival order: 1060/2084 add "0", 1029/2053 add
                                    // "1".
                                    if (isKickState) {
                                        kickHomeList.add("0")
                                        setKickHomeData()
                                    }
                                }
                                "1029" -> {
                                    if (isKickState) {
                                        kickHomeList.add("1")
                                        setKickHomeData()
                                    }
                                }
                                "2084" -> {
                                    if (isKickState) {
                                        kickGuestList.add("0")
                                        setKickGuestData()
                                    }
                                }
                                "2053" -> {
                                    if (isKickState) {
                                        kickGuestList.add("1")
                                        setKickGuestData()
                                    }
                                }
                            }
                            showGifAnimation(matchTextLiveBean.code!!, time, true, "")
                        }
                    }
                }
            }
            if (sourceType == 1 && !isKickState) {
                // Any exception here, including a null state hitting `!!`, is printed and skips
                // the remaining header and statistics updates.
                try {
                    tv_live_score.text = mathchStatisInfo.home_score.toString() + " : " + mathchStatisInfo.guest_score
                    scoreChangerListener?.scoreChanger("1", matchTextLiveBean.state!!, mathchStatisInfo.home_score.toString(), mathchStatisInfo.guest_score.toString(), halfScore, DateUtil.convertStringToInt(matchTextLiveBean.time).toString() + "", injuryTime)

                    setMatchConductData(mathchStatisInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                // During penalties, or when sourceType is not 1, the score comes from mMatchDetail
                // instead of the live statistics. The listener is not notified in that case.
                tv_live_score.text = mMatchDetail!!.homeTeamInfo?.score + " : " + mMatchDetail!!.guestTeamInfo?.score
            }
            //比赛状态
            if ("-1" == matchTextLiveBean.state || "20" == matchTextLiveBean.code) {
                // The match ends on state "-1" or code "20". This runs after the event animation
                // above has already been triggered.
                matchTimeStart("0", "-1")
                setOverScoreShow(mathchStatisInfo)
                if (sourceType == 1) {
                    scoreChangerListener?.scoreChanger("-1", matchTextLiveBean.state!!, mathchStatisInfo.home_score.toString(), mathchStatisInfo.guest_score.toString(), halfScore, DateUtil.convertStringToInt(matchTextLiveBean.time).toString() + "", injuryTime)
                }
                // The group list is hidden once the match has ended.
                if (groupList.visibility == View.VISIBLE) {
                    groupList.visibility = View.GONE
                }
            }
        }
    }
}
