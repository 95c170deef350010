package com.melvavio.newscore.widget

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MathchStatisInfo
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * Match header view that switches layouts by the detail's liveStatus and replays live events. It
 * also receives handler messages and click callbacks.
 */
class AnimationFootBallFrameLayout : FrameLayout, View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    @BindView(R.id.flAnimWebViewContent)
    lateinit var flAnimWebViewContent: FrameLayout
    @BindView(R.id.fl_anim_content)
    lateinit var fl_anim_content: FrameLayout
    @BindView(R.id.group_list)
    lateinit var groupList: ImageView
    @BindView(R.id.iv_guest_icon)
    lateinit var iv_guest_icon: ImageView
    @BindView(R.id.iv_head_guest_icon)
    lateinit var iv_head_guest_icon: ImageView
    @BindView(R.id.iv_head_home_icon)
    lateinit var iv_head_home_icon: ImageView
    @BindView(R.id.iv_home_icon)
    lateinit var iv_home_icon: ImageView
    @BindView(R.id.llBallAddMoreContent)
    lateinit var llBallAddMoreContent: LinearLayout
    @BindView(R.id.ll_not_anim)
    lateinit var ll_not_anim: LinearLayout
    @BindView(R.id.ll_over_score_content)
    lateinit var ll_over_score_content: LinearLayout
    @BindView(R.id.ll_score_content)
    lateinit var ll_score_content: LinearLayout
    @BindView(R.id.promotion_imag)
    lateinit var promotionImag: ImageView
    @BindView(R.id.tv_league_data)
    lateinit var tvLeagueData: TextView
    @BindView(R.id.tv_league_name)
    lateinit var tvLeagueName: TextView
    @BindView(R.id.tvVideoBtn)
    lateinit var tvVideoBtn: TextView
    @BindView(R.id.tv_guest_name)
    lateinit var tv_guest_name: TextView
    @BindView(R.id.tv_head_data_or_score)
    lateinit var tv_head_data_or_score: TextView
    @BindView(R.id.tv_head_guest_name)
    lateinit var tv_head_guest_name: TextView
    @BindView(R.id.tv_head_home_name)
    lateinit var tv_head_home_name: TextView
    @BindView(R.id.tv_head_match_name)
    lateinit var tv_head_match_name: TextView
    @BindView(R.id.tv_head_over_score)
    lateinit var tv_head_over_score: TextView
    @BindView(R.id.tv_head_time)
    lateinit var tv_head_time: TextView
    @BindView(R.id.tv_home_name)
    lateinit var tv_home_name: TextView
    @BindView(R.id.tv_live_score)
    lateinit var tv_live_score: TextView

    private var match: ImmediateMatch? = null
    private var mMatchDetail: MatchDetailBean? = null
    private var sourceType = -1
    private var mThirdId: String? = null
    private var halfScore = ""
    private var mKeepTime = ""
    private var homeName: String? = ""
    private var guestName: String? = ""
    private var isKickState = false
    private var isStartMatch = false
    private val kickHomeList = ArrayList<String>()
    private val kickGuestList = ArrayList<String>()

    /**
     * Does nothing unless liveStatus and both team infos are non-null, so the views keep the
     * previous match's content. neutral defaults to 0, and a null neutral counts as 0.
     */
    fun setMatchInfo(matchDetail: MatchDetailBean, match: ImmediateMatch, sourceType: Int, isFastLoading: Boolean
                     , mathchStatisInfo: MathchStatisInfo, neutral: Int? = 0) {
        // Returning before any field is assigned keeps the stored match, detail and sourceType
        // consistent with what is on screen.
        if (matchDetail.liveStatus == null || matchDetail.homeTeamInfo == null || matchDetail.guestTeamInfo == null)
            return
        this.mThirdId = match.thirdId
        this.match = match
        this.mMatchDetail = matchDetail
        this.sourceType = sourceType

        homeName = matchDetail.homeTeamInfo?.name
        guestName = matchDetail.guestTeamInfo?.name

        // A full load clears the running web animation first. A fast load keeps it, and the flag
        // is passed on to playerWebViewAnim.
        if (!isFastLoading) {
            cleanWebViewH5Anim()
        }
        // INVISIBLE rather than GONE keeps the image's space, so the layout does not shift between
        // sources.
        promotionImag.visibility = if (matchDetail.sourceType == 1) View.VISIBLE else View.INVISIBLE

        // Only "0", "-1" and "1" change the views. Any other liveStatus leaves them as they were,
        // though the fields above are already updated.
        when (matchDetail.liveStatus) {

            "0", "-1" -> {
                isStartMatch = false
                tvVideoBtn.visibility = View.GONE
                ll_score_content.visibility = View.GONE
                ll_over_score_content.visibility = View.VISIBLE
                fl_anim_content.visibility = View.GONE
                ll_not_anim.visibility = View.GONE
                flAnimWebViewContent.visibility = View.GONE
                llBallAddMoreContent.visibility = View.GONE


                when (matchDetail.liveStatus) {
                    "0" -> {
                        tv_head_match_name.text = "${isEmptyDef(matchDetail.matchType1)} ${isEmptyDef(matchDetail.matchType2)}"
                    }

                    "-1" -> {
                        tv_head_match_name.text = "${isEmptyDef(matchDetail.matchType1)} ${isEmptyDef(matchDetail.matchType2)} ${matchDetail.matchStartTime}"

                    }
                }

                if (!TextUtils.isEmpty(matchDetail.homeTeamInfo?.url)) {
                    ImageLoaderUtils.load(context, matchDetail.homeTeamInfo?.url, R.mipmap.def_icon_home_logo, iv_head_home_icon)
                }
                if (!TextUtils.isEmpty(matchDetail.guestTeamInfo?.url)) {
                    ImageLoaderUtils.load(context, matchDetail.guestTeamInfo?.url, R.mipmap.def_icon_guest_logo, iv_head_guest_icon)
                }
                // A neutral value of 1 appends the marker string after the home name only.
                tv_head_home_name.text = "${isEmptyDef(matchDetail.homeTeamInfo?.name)}${if ((neutral
                                ?: 0) == 1) "(${getStr(R.string.betting_item_zhong)})" else ""}"
                tv_head_guest_name.text = isEmptyDef(matchDetail.guestTeamInfo?.name)

                if ("0" == matchDetail.liveStatus) {
                    tv_head_time.visibility = View.VISIBLE
                    tv_head_over_score.visibility = View.GONE

                    // A parse failure is only logged, leaving the time views with their earlier
                    // text.
                    try {
                        // The first space-separated piece goes to tv_head_data_or_score. The time
                        // and weekday line is filled only when there are exactly two pieces.
                        val startTimes = matchDetail.matchInfo?.startTime?.split(" ")
                        startTimes?.let {
                            tv_head_data_or_score.text = startTimes[0]
                            if (startTimes.size == 2) {
                                val date = DateUtil.parseDate(startTimes[0])
                                tv_head_time.text = "${startTimes[1]} " + if (date != null) DateUtil.getWeekOfDate(date) else null
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    tv_head_time.visibility = View.GONE
                    tv_head_over_score.visibility = View.VISIBLE
                    tv_head_data_or_score.text = "(${matchDetail.homeTeamInfo?.halfScore}:${matchDetail.guestTeamInfo?.halfScore})"
                    tv_head_over_score.text = "${matchDetail.homeTeamInfo?.score} : ${matchDetail.guestTeamInfo?.score}"
                }


                // Runs for both "0" and "-1", after the header texts are set.
                setMatchOverData(matchDetail)
                if ("-1" == matchDetail.liveStatus) {
                    // The group list is hidden only for "-1". "0" leaves its visibility unchanged.
                    if (groupList.visibility == VISIBLE) {
                        groupList.visibility = View.GONE
                    }
                }
            }
            "1" -> {
                setInjuryTime()
                setStartScoreShow()
                // For sourceType 3 a live match uses the finished-match data instead of
                // mathchStatisInfo.
                if (matchDetail.sourceType == 3) {
                    setMatchOverData(matchDetail)
                } else {
                    setMatchConductData(mathchStatisInfo)
                }
                ImageLoaderUtils.load(context, matchDetail.homeTeamInfo?.url, R.mipmap.def_icon_home_logo, iv_home_icon)
                ImageLoaderUtils.load(context, matchDetail.guestTeamInfo?.url, R.mipmap.def_icon_guest_logo, iv_guest_icon)


                tv_home_name.text = "${isEmptyDef(matchDetail.homeTeamInfo?.name)}${if ((neutral
                                ?: 0) == 1) "(${getStr(R.string.betting_item_zhong)})" else ""}"
                tv_guest_name.text = isEmptyDef(matchDetail.guestTeamInfo?.name)
                tvLeagueName.text = "${isEmptyDef(matchDetail.matchType1)} ${isEmptyDef(matchDetail.matchType2)}"
                tvLeagueData.text = "${isEmptyDef(matchDetail.matchStartTime)}"

                matchDetail.homeTeamInfo?.let {
                    matchDetail.guestTeamInfo?.let {
                        halfScore = "(${matchDetail.homeTeamInfo?.halfScore} : ${matchDetail.guestTeamInfo?.halfScore})"
                    }
                }

                matchDetail.matchInfo?.let {
                    mKeepTime = matchDetail.matchInfo?.keepTime.toString()
                    matchTimeStart(mKeepTime, matchDetail.matchStatus)

                    // Event index 0 is the newest. With five listed codes at index 0 and at least
                    // three events, indices 2, 1 and 0 are replayed. Otherwise index 1 is replayed
                    // when present, then index 0. Index 0 always goes last, so the view ends on
                    // the newest event.
                    if (matchDetail.matchInfo?.matchLive != null && matchDetail.matchInfo?.matchLive!!.isNotEmpty()) {
                        val code = matchDetail.matchInfo?.matchLive?.get(0)?.code
                        // Replay the latest live events, oldest first
                        if (matchDetail.matchInfo?.matchLive!!.size > 2
                                && ("1027" == code
                                || "2051" == code
                                || "262" == code
                                || "1028" == code
                                || "2052" == code)) {
                            updateAnimation(matchDetail.matchInfo?.matchLive?.get(2), mathchStatisInfo, false)
                            updateAnimation(matchDetail.matchInfo?.matchLive?.get(1), mathchStatisInfo, false)
                        } else {
                            if (matchDetail!!.matchInfo?.matchLive!!.size > 1) {
                                updateAnimation(matchDetail.matchInfo?.matchLive?.get(1), mathchStatisInfo, false)
                            }
                        }

                        updateAnimation(matchDetail.matchInfo?.matchLive?.get(0), mathchStatisInfo, false)


                    } else {
                        // With no live events, the score comes straight from the team infos.
                        // mMatchDetail was assigned above, so the !! holds.
                        tv_live_score.text = "${mMatchDetail!!.homeTeamInfo?.score} : ${mMatchDetail!!.guestTeamInfo?.score}"
                    }

                }
                // This sourceType is the parameter, which equals the field set above.
                if (sourceType == 3 && isStartMatch) {
                    showGifAnimation("-1111", "", true, "")
                }

                playerWebViewAnim(isFastLoading)

                // The extra block shows only when matchStatus is "5" and sourceType is 1. In every
                // other case it is hidden, even if it was shown on an earlier call.
                isKickState = "5" == matchDetail.matchStatus && sourceType == 1

                if (isKickState) {
                    llBallAddMoreContent.visibility = View.VISIBLE
                } else {
                    llBallAddMoreContent.visibility = View.GONE
                }

                if (isKickState) {
                    // Clearing before the refill stops repeated calls from stacking entries. A
                    // null kickArr leaves the list empty, while an empty kickArr splits into one
                    // empty entry.
                    kickHomeList.clear()
                    var homeHistoryList: List<String>? = null
                    try {
                        homeHistoryList = matchDetail.homeTeamInfo?.kickArr?.split(",")
                    } catch (e: Exception) {
                    }

                    homeHistoryList?.let { kickHomeList.addAll(it) }
                    setKickHomeData()

                    // The same rule applies to the guest list: it is cleared first, and an empty
                    // kickArr gives a single empty entry.
                    kickGuestList.clear()
                    var guestHistoryList: List<String>? = null
                    try {
                        guestHistoryList = matchDetail.guestTeamInfo?.kickArr?.split(",")
                    } catch (e: Exception) {
                    }
                    guestHistoryList?.let { kickGuestList.addAll(it) }
                    setKickGuestData()
                }
            }
        }
    }
}
