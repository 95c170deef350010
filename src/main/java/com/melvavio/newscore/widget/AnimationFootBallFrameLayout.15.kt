package com.melvavio.newscore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MathchStatisInfo
import com.melvavio.newscore.R
import com.melvavio.newscore.utils.HandlerUtils

/**
 * Match animation panel that switches child views by event code and shows corner, red and yellow
 * card counts for both teams.
 */
class AnimationFootBallFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener,
    HandlerUtils.OnReceiveMessageListener {
    @BindView(R.id.ll_not_anim)
    lateinit var ll_not_anim: LinearLayout

    @BindView(R.id.ll_cheer_content)
    lateinit var ll_cheer_content: LinearLayout

    @BindView(R.id.tv_home_corner)
    lateinit var tv_home_corner: TextView

    @BindView(R.id.tv_home_rc)
    lateinit var tv_home_rc: TextView

    @BindView(R.id.tv_home_yc)
    lateinit var tv_home_yc: TextView

    @BindView(R.id.tv_guest_corner)
    lateinit var tv_guest_corner: TextView

    @BindView(R.id.tv_guest_rc)
    lateinit var tv_guest_rc: TextView

    @BindView(R.id.tv_guest_yc)
    lateinit var tv_guest_yc: TextView

    private var sourceType = -1
    /**
     * Delayed fallbacks run through this handler, which reports messages back to this view.
     */
    private val handler = HandlerUtils.HandlerHolder(this)

    private fun setMatchConductData(mathchStatisInfo: MathchStatisInfo) {
        tv_home_corner.setText(java.lang.String.valueOf(mathchStatisInfo.home_corner))
        tv_home_rc.setText(java.lang.String.valueOf(mathchStatisInfo.home_rc))
        tv_home_yc.setText(java.lang.String.valueOf(mathchStatisInfo.home_yc))
        tv_guest_corner.setText(java.lang.String.valueOf(mathchStatisInfo.guest_corner))
        tv_guest_rc.setText(java.lang.String.valueOf(mathchStatisInfo.guest_rc))
        tv_guest_yc.setText(java.lang.String.valueOf(mathchStatisInfo.guest_yc))
    }

    private fun setMatchOverData(matchDetail: MatchDetailBean) {
        // Status "0" shows zeros. Status "-1" or sourceType 3 copies the team counts. Any other
        // status leaves the texts unchanged.
        if ("0" == matchDetail.liveStatus) {
            tv_home_corner.setText("0")
            tv_home_rc.setText("0")
            tv_home_yc.setText("0")
            tv_guest_corner.setText("0")
            tv_guest_rc.setText("0")
            tv_guest_yc.setText("0")
            return
        }
        if ("-1" == matchDetail.liveStatus || matchDetail.sourceType == 3) {
            // When homeTeamInfo or guestTeamInfo is null, String.valueOf receives null and the
            // view shows the text "null".
            tv_home_corner.setText(java.lang.String.valueOf(matchDetail.homeTeamInfo?.corner))
            tv_home_rc.setText(java.lang.String.valueOf(matchDetail.homeTeamInfo?.rc))
            tv_home_yc.setText(java.lang.String.valueOf(matchDetail.homeTeamInfo?.yc))
            tv_guest_corner.setText(java.lang.String.valueOf(matchDetail.guestTeamInfo?.corner))
            tv_guest_rc.setText(java.lang.String.valueOf(matchDetail.guestTeamInfo?.rc))
            tv_guest_yc.setText(java.lang.String.valueOf(matchDetail.guestTeamInfo?.yc))
            return
        }
    }


    private var isStartMatch = false
    var isPlayFalseAnimToFreeKick: Boolean = false //是否自动播放一段任意球
    var isPlayFalseAnimToOut: Boolean = false //是否自动播放一段界外球
    private var isPlayFalseAnimToDangerFreeKick: Boolean = false //是否自动播放一段危险的任意球
    private var isPlayFalseAnimToCorner: Boolean = false //是否自动播放一段角球
    private fun showGifAnimation(
        typeStr: String,
        time: String,
        isHome: Boolean,
        fk: String
    ) {
        // Local copy so the event code can be replaced by "-1111" without touching the parameter.
        var typeStr = typeStr
        // These six codes set their own fallback flags in their branches below. Every other code
        // clears all four flags, which silences any fallback still waiting on the handler.
        when (typeStr) {
            "1025", "1028", "1054", "2049", "2052", "2078" -> {}
            else -> {
                isPlayFalseAnimToFreeKick = false //是否自动播放一段任意球
                isPlayFalseAnimToDangerFreeKick = false //是否自动播放一段危险的任意球
                isPlayFalseAnimToOut = false //是否自动播放一段界外球
                isPlayFalseAnimToCorner = false //是否自动播放一段角球
            }
        }
        // With sourceType other than 1 and the match started, every event becomes "-1111". Only
        // the waiting view shows, and no branch below matches.
        if (1 != sourceType
            && isStartMatch
        ) {
            typeStr = "-1111" //模拟 隐藏gif动画
        }
        //展示等待动画
        ll_not_anim.setVisibility(if ("-1111" == typeStr) VISIBLE else GONE)
        // The cheer panel shows only for codes 1029 and 2053.
        ll_cheer_content.setVisibility(if ("1029" == typeStr || "2053" == typeStr) VISIBLE else GONE)
        when (typeStr) {
            "1", "3", "4", "5", "6", "7", "10", "11", "12", "13", "14", "15", "16", "17", "101", "102", "105", "132", "148", "149", "260", "301", "302", "303", "304", "305", "306", "308", "309", "310", "311", "313", "315", "317", "401", "402", "403", "407", "408", "409", "410", "417", "418", "515", "516", "517", "518", "532", "535" -> inFateStart(typeStr, time)
            "133", "134", "136", "137" -> inFateBallAdmission(typeStr) //界内球
            "228" -> inFateBallOutLine(typeStr) // 边线界外球
            "1024" -> inFateControl(typeStr) // 控球
            "1026" -> inFateControl(typeStr) // 控球
            "1032", "1034", "1042", "1045", "1055", "2056", "2058", "2066", "2069", "2079" -> inFateROrY(typeStr) // 红黄牌
            "1043", "2067" -> inFateOffside(typeStr, time) // 越位
            "1039", "1040", "1041", "2063", "2064", "2065" -> // 射门
                inShootZheng(typeStr, time)

            "2089" -> inShootZheng(typeStr, time) // 射门
            "1053", "2077" -> inFateGoalDoor(typeStr, time) // 主客队进球
            "1025", "2049" -> { // 主客队角球
                inFateCorner(typeStr, time)
                isPlayFalseAnimToFreeKick = false //是否自动播放一段任意球
                isPlayFalseAnimToDangerFreeKick = false //是否自动播放一段危险的任意球
                isPlayFalseAnimToOut = false //是否自动播放一段界外球
                isPlayFalseAnimToCorner = true //是否自动播放一段角球
                // After 4.5 s, switch to the ball-control view, but only if no other event has
                // cleared the corner flag since. The posted runnable is never removed; the flag
                // alone decides whether it still acts.
                handler.postDelayed({
                    if (isPlayFalseAnimToCorner) {
                        // The home corner (1025) points control to the home side (1026); the away
                        // corner points it to 2050.
                        inFateControl(if (typeStr == "1025") "1026" else "2050") //控球指向
                    }
                }, 4500L)
            }

            "2048", "2050", "1052", "1075", "2099", "2100" -> inFateControl(
                typeStr
            ) // 控球

            "1051", "2075" -> inFateBallControl(isHome)

            "1028", "2052" -> { // 主客队任意球
                inFateFreeKickFk(isHome, time, fk)
                // "FK" arms the plain free-kick fallback, and the listed codes arm the dangerous
                // one. Any other fk posts nothing and leaves the earlier flags as they were, since
                // 1028 and 2052 skip the clearing above.
                when (fk) {
                    "FK" -> {
                        isPlayFalseAnimToFreeKick = true //播放一段任意球
                        isPlayFalseAnimToDangerFreeKick = false //是否自动播放一段危险的任意球
                        isPlayFalseAnimToOut = false //是否自动播放一段界外球
                        isPlayFalseAnimToCorner = false //是否自动播放一段角球
                        handler.postDelayed({
                            if (isPlayFalseAnimToFreeKick) {
                                inFateControl(if (isHome) "1026" else "2050") //控球指向
                            }
                        }, 4500L)
                    }

                    "FK1", "FK2", "FK4", "FK3L", "FK3R" -> run {
                        isPlayFalseAnimToFreeKick = false //是否自动播放一段任意球
                        isPlayFalseAnimToDangerFreeKick = true //播放一段危险的任意球
                        isPlayFalseAnimToOut = false //是否自动播放一段界外球
                        isPlayFalseAnimToCorner = false //是否自动播放一段角球
                        handler.postDelayed({
                            if (isPlayFalseAnimToDangerFreeKick) {
                                inFateControl(if (isHome) "1026" else "2050") //控球指向
                            }
                        }, 4500L)
                    }
                }
            }

            "1029", "1030", "1031", "1060", "2053", "2054", "2055", "2084" -> inFatePenalty(typeStr) // 点球
            "2082", "1058" -> inFateBallCutOff(isHome) // 铲球
            "2090", "1066" -> inFateBallOutLine(typeStr) // 两边界外球
            "1054", "2078" -> {
                inFateGoalOut(typeStr, time) // 主客队球门球
                isPlayFalseAnimToFreeKick = false //是否自动播放一段任意球
                isPlayFalseAnimToDangerFreeKick = false //是否自动播放一段危险的任意球
                isPlayFalseAnimToOut = true //是否自动播放一段界外球
                isPlayFalseAnimToCorner = false //是否自动播放一段角球
                // Goal kick arms only the out-of-play fallback, which points control by isHome.
                handler.postDelayed({
                    if (isPlayFalseAnimToOut) {
                        inFateControl(if (isHome) "1026" else "2050") //控球指向
                    }
                }, 4500L)
            }
        }
    }
}
