/*
 * Keeps a football match's statistics object and its event timeline list in step with server data.
 * Detail snapshots and technical-stat beans overwrite the counters in the caller's
 * MathchStatisInfo, while pushed scores and text-live events change them a step at a time and then
 * fire a ViewOnClickListener so the caller can refresh. eventDataInit builds the timeline: it
 * copies the detail's events, numbers repeated codes with eventUpData, reverses the list, then
 * expands packed "-10599" items and inserts "-105996" six-yellow markers. eventAddPushData later
 * inserts new events at index 0 of that same list, so it depends on the order eventDataInit
 * leaves. The only state held by the object itself is a fixed label list; everything else lives in
 * the list and statistics objects passed in.
 */
package com.melvavio.newscore.utils

import android.text.TextUtils
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MathchStatisInfo
import com.melvavio.data.bean.scoredatalisfootballbean.livedatabean.StatisInfoDataBean
import com.melvavio.data.bean.scorelistfootballbean.MatchTimeLiveBean
import com.melvavio.data.bean.websocketbean.WebSocketScoreNumBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.ViewOnClickListener

/**
 * 足球赛事数据处理
 */
object FootMatchSatisUtils {
    /**
     * Labels looked up by segment position in addEventSegmentedItemDate: the n-th "#;" segment of
     * a packed message takes the n-th label, so this order must match the segment order in that
     * text. The list holds seven entries and is resolved through getStr once, when the object is
     * first initialised.
     */
    private val addEventList = arrayListOf(
        getStr(R.string.foot_live_event_count_goal),
        getStr(R.string.foot_live_event_count_corner),
        getStr(R.string.foot_live_event_count_card_red),
        getStr(R.string.foot_live_event_count_card_yellow),
        getStr(R.string.football_play_free_kick),
        getStr(R.string.football_play_goal_out),
        getStr(R.string.football_play_goal_door)

    )
    /**
     * 更新 赛事数据 到sheet列表
     */
    fun setMatchSatisInfo(
        matchDetail: MatchDetailBean?,
        mathchStatisInfo: MathchStatisInfo
    ) {
        // With no detail nothing is written, so earlier values stay in the statistics object as
        // they were.
        if (matchDetail == null) {
            return
        }
        //主队信息
        val homeInfo = matchDetail.homeTeamInfo
        // Every home field is overwritten, with 0 when homeInfo or the value is null, so this call
        // replaces any counts built up from pushes or text-live events rather than adding to them.
        mathchStatisInfo.apply {
            home_score = homeInfo?.score ?: 0
            home_shoot_correct = homeInfo?.shotOn ?: 0
            home_corner = homeInfo?.corner ?: 0
            home_half_corner = homeInfo?.halfCorner ?: 0
            home_rc = homeInfo?.rc ?: 0
            home_half_rc = homeInfo?.halfRc ?: 0
            home_yc = homeInfo?.yc ?: 0
            home_half_yc = homeInfo?.halfYc ?: 0
            home_shoot_miss = homeInfo?.shotOff ?: 0
            homeControlTime = homeInfo?.ballControl ?: 0
            home_danger = homeInfo?.danger ?: 0
            home_attack = homeInfo?.attackCount ?: 0
        }

        //客队信息
        val guestInfo = matchDetail.guestTeamInfo
        // Same overwrite rule for the guest side, taken from guestTeamInfo.
        mathchStatisInfo.apply {
            guest_score = guestInfo?.score ?: 0
            guest_shoot_correct = guestInfo?.shotOn ?: 0
            guest_corner = guestInfo?.corner ?: 0
            guest_half_corner = guestInfo?.halfCorner ?: 0
            guest_rc = guestInfo?.rc ?: 0
            guest_half_rc = guestInfo?.halfRc ?: 0
            guest_yc = guestInfo?.yc ?: 0
            guest_half_yc = guestInfo?.halfYc ?: 0
            guest_shoot_miss = guestInfo?.shotOff ?: 0
            guestControlTime = guestInfo?.ballControl ?: 0
            guest_danger = guestInfo?.danger ?: 0
            guest_attack = guestInfo?.attackCount ?: 0
        }

        //主队射门数
        mathchStatisInfo.home_shoot_door = mathchStatisInfo.home_shoot_correct + mathchStatisInfo.home_shoot_miss
        //客队射门数
        mathchStatisInfo.guest_shoot_door = mathchStatisInfo.guest_shoot_correct + mathchStatisInfo.guest_shoot_miss

        //主队扑救数
        mathchStatisInfo.home_rescue = mathchStatisInfo.guest_shoot_correct - mathchStatisInfo.guest_score
        //客队扑救数
        mathchStatisInfo.guest_rescue = mathchStatisInfo.home_shoot_correct - mathchStatisInfo.home_score

    }

    /**
     * 更新技术统计数据
     */
    fun setStatisticsData(
        statBean: StatisInfoDataBean?,
        mathchStatisInfo: MathchStatisInfo
    ) {
        // A null bean changes nothing; a null homeStatis or guestStatis skips only that side and
        // leaves its fields as they were.
        if (statBean == null) {
            return
        }
        // danger and attack are also set by setMatchSatisInfo, so whichever of the two methods
        // runs last decides those two values.
        statBean.homeStatis?.apply {
            //主队危险
            mathchStatisInfo.home_danger = danger
            //主队越位
            mathchStatisInfo.home_away = offSide
            //主队危险任意球
            mathchStatisInfo.home_free_kick = dangerousFreeKick
            //主队犯规数
            mathchStatisInfo.home_foul = foul
            //主队攻击次数
            mathchStatisInfo.home_attack = attack
            //主队任意球
            mathchStatisInfo.home_free_txt = freeHit
            //中门柱数
            mathchStatisInfo.home_door_txt = shotWoodwork
            //点球数
            mathchStatisInfo.home_total_txt = allPenalty
            // allPenalty feeds home_total_txt and penalty feeds home_penalty_txt;
            // addStatisticsCount raises these same two fields from codes 1031 and 1060
            // respectively.
            mathchStatisInfo.home_penalty_txt = penalty
            //拦截
            mathchStatisInfo.home_intercept_txt = block
        }

        // Guest mirror of the home block; the guest fields are raised by codes 2055 and 2084 in
        // addStatisticsCount.
        statBean.guestStatis?.apply {
            //客队危险
            mathchStatisInfo.guest_danger = danger
            //客队越位
            mathchStatisInfo.guest_away = offSide
            //客队危险任意球
            mathchStatisInfo.guest_free_kick = dangerousFreeKick
            //客队犯规数
            mathchStatisInfo.guest_foul = foul
            //客队攻击次数
            mathchStatisInfo.guest_attack = attack
            //客队任意球
            mathchStatisInfo.guest_free_txt = freeHit
            //客队中门柱数
            mathchStatisInfo.guest_door_txt = shotWoodwork
            //客队点球数
            mathchStatisInfo.guest_total_txt = allPenalty
            mathchStatisInfo.guest_penalty_txt = penalty
            //客队拦截
            mathchStatisInfo.guest_intercept_txt = block
        }
    }


    /**
     * 推送比分数据更新统计
     */
    fun pushChangerStatisticsData(
        pushBean: WebSocketScoreNumBean,
        mathchStatisInfo: MathchStatisInfo,
        overTask: ViewOnClickListener
    ) {
        // Ten fields are overwritten straight from the push. Derived fields such as shoot_door and
        // rescue are not recomputed here, so they keep whatever value they had before.
        mathchStatisInfo.home_score = pushBean.homeScore
        mathchStatisInfo.home_half_score = pushBean.homeHalf
        mathchStatisInfo.home_rc = pushBean.hrCard
        mathchStatisInfo.home_yc = pushBean.hyCard
        mathchStatisInfo.home_corner = pushBean.hCorner
        mathchStatisInfo.guest_score = pushBean.guestScore
        mathchStatisInfo.guest_half_score = pushBean.guestHalf
        mathchStatisInfo.guest_rc = pushBean.grCard
        mathchStatisInfo.guest_yc = pushBean.gyCard
        mathchStatisInfo.guest_corner = pushBean.gCorner
        // Called once, after every field has been written, so the listener always sees the whole
        // update.
        overTask.onClick()
    }

    /**
     * 根据文字直播事件累计统计数据
     */
    fun addStatisticsCount(
        matchTextTextLiveBean: MatchTextLive?,
        mathchStatisInfo: MathchStatisInfo,
        overTask: ViewOnClickListener
    ) {
        // A null event skips every update, but overTask still runs at the end of the method.
        if (matchTextTextLiveBean != null) {
            // Codes starting with 1 change home fields and their 2xxx partners change guest
            // fields; unknown codes fall through to the empty else. Each add raises a counter by
            // exactly one. For card and corner events, state "1" also moves the matching half-time
            // counter.
            when (matchTextTextLiveBean.code) {
                "1" -> {
                    //半场比分
                    val homeScore = matchTextTextLiveBean.homeScore
                    // An empty or null score gives 0; any other text goes through toInt, which
                    // throws NumberFormatException if the text is not a whole number.
                    mathchStatisInfo.home_half_score =
                        if (TextUtils.isEmpty(homeScore)) 0 else homeScore!!.toInt()
                    val guestScore = matchTextTextLiveBean.guestScore
                    mathchStatisInfo.guest_half_score =
                        if (TextUtils.isEmpty(guestScore)) 0 else guestScore!!.toInt()
                }

                "1034" -> {
                    //主队累加黄牌数
                    mathchStatisInfo.home_yc += 1
                    // Only state "1" also counts toward the half-time total. For example, two home
                    // yellows at state "1" and one at another state give home_yc 3 and
                    // home_half_yc 2.
                    if ("1" == matchTextTextLiveBean.state) {
                        //主队累加半场黄牌数
                        mathchStatisInfo.home_half_yc += 1
                    }
                }

                "2058" -> {
                    //客队累加黄牌数
                    mathchStatisInfo.guest_yc += 1
                    if ("1" == matchTextTextLiveBean.state) {
                        //客队累加半场黄牌数
                        mathchStatisInfo.guest_half_yc += 1
                    }
                }

                "1032" -> {
                    //主队累加红牌数
                    mathchStatisInfo.home_rc += 1
                    if ("1" == matchTextTextLiveBean.state) {
                        //主队累加半场红牌数
                        mathchStatisInfo.home_half_rc += 1
                    }
                }

                "2056" -> {
                    //客队累加红牌数
                    mathchStatisInfo.guest_rc += 1
                    if ("1" == matchTextTextLiveBean.state) {
                        //客队累加半场红牌数
                        mathchStatisInfo.guest_half_rc += 1
                    }
                }

                "1045" -> {
                    //主队累加黄牌数和红牌数
                    mathchStatisInfo.home_yc += 1
                    // A single 1045 event counts as both a yellow and a red for the home side;
                    // 2069 does the same for the guest side.
                    mathchStatisInfo.home_rc += 1
                    if ("1" == matchTextTextLiveBean.state) {
                        //主队累加半场黄牌数
                        mathchStatisInfo.home_half_yc += 1
                        //主队累加半场红牌数
                        mathchStatisInfo.home_half_rc += 1
                    }
                }

                "2069" ->
                    //客队累加黄牌数
                    //客队累加红牌数
                {
                    mathchStatisInfo.guest_yc += 1
                    mathchStatisInfo.guest_rc += 1
                    if ("1" == matchTextTextLiveBean.state) {
                        //客队累加半场黄牌数
                        mathchStatisInfo.guest_half_yc += 1
                        //客队累加半场红牌数
                        mathchStatisInfo.guest_half_rc += 1
                    }
                }

                "1046" ->
                    //主队黄牌和红牌同时取消
                {
                    // The combined cancel removes only a full pair. If either the yellow or the
                    // red count is already 0, neither is lowered; for example home_yc 2 with
                    // home_rc 0 stays at 2.
                    if (mathchStatisInfo.home_yc > 0
                        && mathchStatisInfo.home_rc > 0
                    ) {
                        mathchStatisInfo.home_yc -= 1
                        mathchStatisInfo.home_rc -= 1
                    }

                    // The half-time counters follow the same pair rule, and only for state "1".
                    if ("1" == matchTextTextLiveBean.state) {
                        if (mathchStatisInfo.home_half_yc > 0
                            && mathchStatisInfo.home_half_rc > 0
                        ) {
                            mathchStatisInfo.home_half_yc -= 1
                            mathchStatisInfo.home_half_rc -= 1
                        }
                    }
                }

                "2070" ->
                    //客队黄牌和红牌同时取消
                {
                    // Guest mirror of 1046, with the same rule that both counts must be above
                    // zero.
                    if (mathchStatisInfo.guest_yc > 0
                        && mathchStatisInfo.guest_rc > 0
                    ) {
                        mathchStatisInfo.guest_yc -= 1
                        mathchStatisInfo.guest_rc -= 1
                    }

                    if ("1" == matchTextTextLiveBean.state) {
                        if (mathchStatisInfo.guest_half_yc > 0
                            && mathchStatisInfo.guest_half_rc > 0
                        ) {
                            mathchStatisInfo.guest_half_yc -= 1
                            mathchStatisInfo.guest_half_rc -= 1
                        }
                    }
                }

                "1047" ->
                    //主队红牌取消
                {
                    // Cancels are clamped at zero, so a cancel with no matching earlier event
                    // leaves the count at 0 instead of making it negative.
                    if (mathchStatisInfo.home_rc > 0) {
                        mathchStatisInfo.home_rc -= 1
                    }

                    if ("1" == matchTextTextLiveBean.state) {
                        //主队半场红牌取消
                        if (mathchStatisInfo.home_half_rc > 0) {
                            mathchStatisInfo.home_half_rc -= 1
                        }
                    }

                }

                "2071" ->
                    //客队红牌取消
                {
                    if (mathchStatisInfo.guest_rc > 0) {
                        mathchStatisInfo.guest_rc -= 1
                    }

                    if ("1" == matchTextTextLiveBean.state) {
                        //客队半场红牌取消
                        if (mathchStatisInfo.guest_half_rc > 0) {
                            mathchStatisInfo.guest_half_rc -= 1
                        }
                    }
                }

                "1048" ->
                    //主队黄牌取消
                {
                    // Same clamp for yellow cards, on both the total and, at state "1", the
                    // half-time count.
                    if (mathchStatisInfo.home_yc > 0) {
                        mathchStatisInfo.home_yc -= 1
                    }

                    if ("1" == matchTextTextLiveBean.state) {
                        if (mathchStatisInfo.home_half_yc > 0) {
                            mathchStatisInfo.home_half_yc -= 1
                        }
                    }
                }

                "2072" ->
                    //客队黄牌取消
                {
                    if (mathchStatisInfo.guest_yc > 0) {
                        mathchStatisInfo.guest_yc -= 1
                    }

                    if ("1" == matchTextTextLiveBean.state) {
                        if (mathchStatisInfo.guest_half_yc > 0) {
                            mathchStatisInfo.guest_half_yc -= 1
                        }
                    }
                }

                "1025" ->
                    //主队角球累计数
                {
                    // A corner adds to the total and, at state "1", to the half-time corner count;
                    // cancels 1050 and 2074 undo this with the same zero clamp.
                    mathchStatisInfo.home_corner += 1
                    if ("1" == matchTextTextLiveBean.state) {
                        mathchStatisInfo.home_half_corner += 1
                    }
                }

                "2049" ->
                    //客队角球累计数
                {
                    mathchStatisInfo.guest_corner += 1
                    if ("1" == matchTextTextLiveBean.state) {
                        mathchStatisInfo.guest_half_corner += 1
                    }
                }

                "1050" ->
                    //主队角球取消
                {
                    if (mathchStatisInfo.home_corner > 0) {
                        mathchStatisInfo.home_corner -= 1
                    }
                    if ("1" == matchTextTextLiveBean.state) {
                        if (mathchStatisInfo.home_half_corner > 0) {
                            mathchStatisInfo.home_half_corner -= 1
                        }
                    }
                }

                "2074" ->
                    //客队角球取消
                {
                    if (mathchStatisInfo.guest_corner > 0) {
                        mathchStatisInfo.guest_corner -= 1
                    }
                    if ("1" == matchTextTextLiveBean.state) {
                        if (mathchStatisInfo.guest_half_corner > 0) {
                            mathchStatisInfo.guest_half_corner -= 1
                        }
                    }
                }

                "1029" -> {
                    //主队进球
                    if (!TextUtils.isEmpty(matchTextTextLiveBean.homeScore)
                        && !TextUtils.isEmpty(matchTextTextLiveBean.guestScore)
                    ) {
                        // When the event carries both scores, they replace both sides' scores
                        // outright. Only when either one is empty does the home score simply go up
                        // by one. For example, homeScore "2" and guestScore "1" set 2 and 1
                        // whatever the current values are.
                        mathchStatisInfo.home_score = matchTextTextLiveBean.homeScore!!.toInt()
                        mathchStatisInfo.guest_score = matchTextTextLiveBean.guestScore!!.toInt()
                    } else {
                        mathchStatisInfo.home_score = mathchStatisInfo.home_score + 1
                    }

                    //主队射门数计算
                    mathchStatisInfo.home_shoot_correct += 1
                    // Each goal also counts as a home shot on target, so shoot_door is recomputed
                    // from the new on-target count plus the misses.
                    mathchStatisInfo.home_shoot_door =
                        mathchStatisInfo.home_shoot_correct + mathchStatisInfo.home_shoot_miss

                    //客队扑救=主队射正-主队进球数
                    if (mathchStatisInfo.guest_rescue > 0) {
                        // guest_rescue is recomputed only while it is above zero; a value of 0
                        // stays 0. For example, 5 shots on target and a score of 2 give 3.
                        mathchStatisInfo.guest_rescue =
                            mathchStatisInfo.home_shoot_correct - mathchStatisInfo.home_score
                    }
                }

                "1030" -> {
                    //主队进球取消
                    if (mathchStatisInfo.home_score > 0) {
                        // The score part is skipped entirely when home_score is already 0, but the
                        // shot counters below are still lowered.
                        if (!TextUtils.isEmpty(matchTextTextLiveBean.homeScore)
                            && !TextUtils.isEmpty(matchTextTextLiveBean.guestScore)
                        ) {
                            mathchStatisInfo.home_score = matchTextTextLiveBean.homeScore!!.toInt()
                            mathchStatisInfo.guest_score = matchTextTextLiveBean.guestScore!!.toInt()
                        } else {
                            mathchStatisInfo.home_score = mathchStatisInfo.home_score - 1
                        }
                    }

                    // The on-target count is clamped at zero, and shoot_door is recomputed from it
                    // whether or not it actually dropped.
                    if (mathchStatisInfo.home_shoot_correct > 0) {
                        mathchStatisInfo.home_shoot_correct -= 1
                    }
                    mathchStatisInfo.home_shoot_door =
                        mathchStatisInfo.home_shoot_correct + mathchStatisInfo.home_shoot_miss

                    //客队扑救=主队射正-主队进球数
                    if (mathchStatisInfo.guest_rescue > 0) {
                        mathchStatisInfo.guest_rescue =
                            mathchStatisInfo.home_shoot_correct - mathchStatisInfo.home_score
                    }
                }

                "2053" -> {
                    //客队进球
                    if (!TextUtils.isEmpty(matchTextTextLiveBean.homeScore)
                        && !TextUtils.isEmpty(matchTextTextLiveBean.guestScore)
                    ) {
                        // Same score rule as 1029, applied to the guest side; the fallback raises
                        // only guest_score.
                        mathchStatisInfo.home_score = matchTextTextLiveBean.homeScore!!.toInt()
                        mathchStatisInfo.guest_score = matchTextTextLiveBean.guestScore!!.toInt()
                    } else {
                        mathchStatisInfo.guest_score = mathchStatisInfo.guest_score + 1
                    }

                    //客队射门数计算
                    mathchStatisInfo.guest_shoot_correct += 1
                    mathchStatisInfo.guest_shoot_door =
                        mathchStatisInfo.guest_shoot_correct + mathchStatisInfo.guest_shoot_miss

                    //主队扑救=客队射正-客队进球数
                    if (mathchStatisInfo.home_rescue > 0) {
                        // home_rescue follows the same rule: it is recomputed only while it is
                        // above zero.
                        mathchStatisInfo.home_rescue =
                            mathchStatisInfo.guest_shoot_correct - mathchStatisInfo.guest_score
                    }

                }

                "2054" -> {
                    //客队进球取消
                    if (mathchStatisInfo.guest_score > 0) {
                        // Guest mirror of 1030: the score is left alone at 0, the shot count is
                        // clamped, and home_rescue is recomputed only while it is positive.
                        if (!TextUtils.isEmpty(matchTextTextLiveBean.homeScore)
                            && !TextUtils.isEmpty(matchTextTextLiveBean.guestScore)
                        ) {
                            mathchStatisInfo.home_score = matchTextTextLiveBean.homeScore!!.toInt()
                            mathchStatisInfo.guest_score = matchTextTextLiveBean.guestScore!!.toInt()
                        } else {
                            mathchStatisInfo.guest_score = mathchStatisInfo.guest_score - 1
                        }
                    }

                    if (mathchStatisInfo.guest_shoot_correct > 0) {
                        mathchStatisInfo.guest_shoot_correct -= 1
                    }
                    mathchStatisInfo.guest_shoot_door =
                        mathchStatisInfo.guest_shoot_correct + mathchStatisInfo.guest_shoot_miss

                    //主队扑救=客队射正-客队进球数
                    if (mathchStatisInfo.home_rescue > 0) {
                        mathchStatisInfo.home_rescue =
                            mathchStatisInfo.guest_shoot_correct - mathchStatisInfo.guest_score
                    }
                }

                "1042" ->
                    //主队犯规累计
                {
                    // Fouls, offsides and throw-ins only ever go up here; this method has no code
                    // that lowers them.
                    mathchStatisInfo.home_foul += 1
                }

                "2066" ->
                    //客队犯规累计
                {
                    mathchStatisInfo.guest_foul += 1
                }

                "1031" ->
                    //主队点球次数
                {
                    // 1031 and 1060 feed different fields, home_total_txt and home_penalty_txt.
                    // setStatisticsData fills this same pair from allPenalty and penalty.
                    mathchStatisInfo.home_total_txt += 1
                }

                "2055" ->
                    //客队点球次数
                {
                    mathchStatisInfo.guest_total_txt += 1
                }
                "1060" ->
                    //点球数
                {
                    mathchStatisInfo.home_penalty_txt += 1
                }

                "2084" ->
                    //客队点球
                {
                    mathchStatisInfo.guest_penalty_txt += 1
                }

                "1043" ->
                    //主队越位
                {
                    mathchStatisInfo.home_away += 1
                }

                "2067" ->
                    //客队越位
                {
                    mathchStatisInfo.guest_away += 1
                }

                "1054" ->
                    //主队界外球
                {
                    // home_lineOut is not set by setMatchSatisInfo, setStatisticsData or
                    // pushChangerStatisticsData, so in this object only these events ever change
                    // it.
                    mathchStatisInfo.home_lineOut += 1
                }

                "2078" ->
                    //客队界外球
                {
                    mathchStatisInfo.guest_lineOut += 1
                }

                "1024", "1075" ->
                    //主队攻击次数
                {
                    // Either code gives the same update: the attack count and the control-time
                    // count each go up by one.
                    mathchStatisInfo.home_attack += 1
                    //主队控球次数
                    mathchStatisInfo.homeControlTime += 1
                }

                "2048", "2099" ->
                    //客队攻击次数和控球次数
                {
                    mathchStatisInfo.guestControlTime += 1
                    mathchStatisInfo.guest_attack += 1
                }

                "1026" ->
                    //主队控球次数和危险次数
                {
                    // 1026 raises the control and danger counts but not attack.
                    mathchStatisInfo.homeControlTime += 1
                    mathchStatisInfo.home_danger += 1
                }

                "2050" ->
                    //客队控球次数和危险次数
                {
                    mathchStatisInfo.guestControlTime += 1
                    mathchStatisInfo.guest_danger += 1
                }

                "1027" ->
                    //主队任意球，控球和危险
                {
                    // 1027 raises home_free_kick while 1028 raises home_free_txt. These are the
                    // fields setStatisticsData fills from dangerousFreeKick and freeHit.
                    mathchStatisInfo.homeControlTime += 1
                    mathchStatisInfo.home_free_kick += 1
                    mathchStatisInfo.home_danger += 1
                }

                "2051" ->
                    //客队任意球，控球和危险
                {
                    mathchStatisInfo.guestControlTime += 1
                    mathchStatisInfo.guest_free_kick += 1
                    mathchStatisInfo.guest_danger += 1
                }

                "1028" ->
                    //主队任意球和控球
                {
                    mathchStatisInfo.homeControlTime += 1
                    mathchStatisInfo.home_free_txt += 1
                }

                "2052" ->
                    //客队任意球和控球
                {
                    mathchStatisInfo.guestControlTime += 1
                    mathchStatisInfo.guest_free_txt += 1
                }

                "1040", "1041", "1065" -> {
                    //主队累加射偏数
                    mathchStatisInfo.home_shoot_miss += 1
                    // All three codes count as a miss; shoot_door is kept equal to shots on target
                    // plus misses, and danger also goes up.
                    mathchStatisInfo.home_shoot_door =
                        mathchStatisInfo.home_shoot_correct + mathchStatisInfo.home_shoot_miss
                    //主队危险次数
                    mathchStatisInfo.home_danger += 1
                }

                "2064", "2065", "2089" -> {
                    //客队累加射偏数
                    mathchStatisInfo.guest_shoot_miss += 1
                    mathchStatisInfo.guest_shoot_door =
                        mathchStatisInfo.guest_shoot_correct + mathchStatisInfo.guest_shoot_miss
                    //客队危险次数
                    mathchStatisInfo.guest_danger += 1
                }

                "1039" -> {
                    //主队累加射正数
                    mathchStatisInfo.home_shoot_correct += 1
                    // Unlike the goal branches, 1039 recomputes guest_rescue with no check, so it
                    // can lift the value from 0. For example, 4 shots on target and a score of 1
                    // give 3.
                    mathchStatisInfo.home_shoot_door =
                        mathchStatisInfo.home_shoot_correct + mathchStatisInfo.home_shoot_miss
                    //客队扑救=主队射正-主队进球数
                    mathchStatisInfo.guest_rescue =
                        mathchStatisInfo.home_shoot_correct - mathchStatisInfo.home_score
                    //主队危险
                    mathchStatisInfo.home_danger += 1
                }

                "2063" -> {
                    //客队累加射正数
                    mathchStatisInfo.guest_shoot_correct += 1
                    // Guest mirror: home_rescue is recomputed here with no check that it is
                    // positive.
                    mathchStatisInfo.guest_shoot_door =
                        mathchStatisInfo.guest_shoot_correct + mathchStatisInfo.guest_shoot_miss
                    //主队扑救=客队射正-客队进球数
                    mathchStatisInfo.home_rescue =
                        mathchStatisInfo.guest_shoot_correct - mathchStatisInfo.guest_score
                    //客队危险
                    mathchStatisInfo.guest_danger += 1
                }

                else -> {}
            }
        }
        // Runs even for a null or unrecognised event, so the caller is told after every call.
        overTask.onClick()
    }


    /**
     * 获得同类事件的序号
     */
    private fun addEventNumberCount(
        eventMatchTimeLiveList: MutableList<MatchTimeLiveBean>,
        code: String?
    ): Int {
        // Scans from the front. Since new events go in at index 0, the first match is the latest
        // of that code, and its eventnum plus one becomes the new number; no match gives 1. Any
        // matching item must have a non-null eventnum, or the !! throws.
        eventMatchTimeLiveList.forEach {
            if (it.code == code) {
                return it.eventnum!! + 1
            }
        }
        return 1
    }


    /**
     * 是否添加六张黄牌填补
     */
    private fun isAddEventCardYellowSix(eventMatchTimeLiveList: MutableList<MatchTimeLiveBean>): Boolean {
        // An existing -105996 marker makes this return true, which tells eventAddPushData not to
        // add another.
        for (it in eventMatchTimeLiveList) {
            if (it.code == "-105996") {
                return true
            }
        }
        var count1034 = 0
        var count2058 = 0
        var eventItem: MatchTimeLiveBean
        // Walks from the last index to the first, counting 1034 and 2058 together. The item where
        // the combined count reaches exactly 6 is flagged and false is returned. For example, with
        // 4 home and 2 guest yellows, the sixth one reached gets the flag. With fewer than six the
        // result is true.
        for (index in (eventMatchTimeLiveList.size - 1) downTo (0)) {
            eventItem = eventMatchTimeLiveList[index]
            if (eventItem.code == "1034") {
                count1034++
                if (count1034 + count2058 == 6) {
                    // The flag records the side: 1 for home, 2 for guest. addCardYellowSixInfoDesc
                    // turns it into isHome "1" or "2".
                    eventItem.addSixYellowDesc = 1
                    return false
                }
            }
            if (eventItem.code == "2058") {
                count2058++
                if (count1034 + count2058 == 6) {
                    eventItem.addSixYellowDesc = 2
                    return false
                }
            }
        }
        return true
    }

    /**
     * 生成六张黄牌提示事件 -105996
     */
    private fun addCardYellowSixInfoDesc(
        addSixYellowDesc: Int,
        time: String?,
        state: String?
    ): MatchTimeLiveBean? {
        // 0 means no flag and gives null. 1 gives isHome "1" and any other value gives "2". The
        // marker has eventnum 0 and copies the time and state passed in.
        if (addSixYellowDesc != 0) {
            return MatchTimeLiveBean(
                time = time,
                code = "-105996",
                isHome = if (addSixYellowDesc == 1) "1" else "2",
                msgId = null,
                state = state,
                playInfo = null,
                enNum = null,
                eventnum = 0,
                msgText = null
            )
        }
        return null
    }

    private fun addEventCardYellowXisItem(
        eventMatchTimeLiveList: MutableList<MatchTimeLiveBean>,
        time: String?
    ): MatchTimeLiveBean? {
        // Returns a marker for the first flagged item from the front of the list. It uses the time
        // passed in, which is the pushed event's time, but takes its state from the flagged item.
        eventMatchTimeLiveList.forEach {
            if (it.addSixYellowDesc != 0) {
                val eventItem = addCardYellowSixInfoDesc(it.addSixYellowDesc, time, it.state)
                if (eventItem != null) {
                    return eventItem
                }
            }
        }
        return null
    }

    /**
     * 单个item切割成多个
     */
    fun addEventSegmentedItemDate(msgText: String?): ArrayList<MatchTimeLiveBean> {
        val eventMatchTimeLiveList = ArrayList<MatchTimeLiveBean>()
        // Always returns a new list, empty when the text is null or empty.
        if (TextUtils.isEmpty(msgText)) {
            return eventMatchTimeLiveList
        }
        // Segments are split on "#;" and each one on "#,": the first part becomes the time and the
        // optional second part is appended after the label. The index counts empty segments too,
        // so an empty segment uses up a label instead of shifting the later ones. For example,
        // "10#,2#;#;30#,1" yields two items with labels 0 and 2.
        msgText?.split("#;")?.apply {
            forEachIndexed { index, s ->
                if (!TextUtils.isEmpty(s)) {
                    val stringList = s.split("#,")
                    // The label list has seven entries, so a non-empty segment at index 7 or
                    // beyond throws IndexOutOfBoundsException.
                    eventMatchTimeLiveList.add(
                        MatchTimeLiveBean(
                            time = stringList[0],
                            code = "-10599",
                            msgText = "${addEventList[index]} ${if (stringList.size > 1) stringList[1] else ""}"
                        )
                    )
                }
            }
        }
        return eventMatchTimeLiveList
    }

    /**
     * 赛事切割成多个
     */
    private fun addEventSegmentedData(eventMatchTimeLiveList: MutableList<MatchTimeLiveBean>) {
        // Rebuilds the list in its current order. A -10599 item is replaced by its pieces and the
        // packed item itself is dropped. Any item flagged by eventUpData gets a -105996 marker
        // placed just ahead of it.
        val list = ArrayList<MatchTimeLiveBean>()
        eventMatchTimeLiveList.forEach {
            if (it.code == "-10599") {
                list.addAll(addEventSegmentedItemDate(it.msgText))
                return@forEach
            }

            addCardYellowSixInfoDesc(
                addSixYellowDesc = it.addSixYellowDesc,
                time = it.time,
                state = it.state
            )?.apply {
                list.add(this)
            }
            list.add(it)
        }
        // Clearing and refilling keeps the same list object the caller passed in.
        eventMatchTimeLiveList.clear()
        eventMatchTimeLiveList.addAll(list)
    }

    /**
     * 赛事数据 整理
     */
    private fun eventUpData(eventMatchTimeLiveList: MutableList<MatchTimeLiveBean>) {
        // Runs before the reverse in eventDataInit, so the numbers count up in the order the
        // detail supplied; for example, the third 1025 seen gets eventnum 3. Removal goes through
        // the iterator so the list can shrink during the loop.
        val iterator = eventMatchTimeLiveList.iterator()
        var count1025 = 0//主队角球累计数
        var count1034 = 0//主队累加黄牌数
        var count1029 =0//主队进球数
        var count1031 =0//主队点球
        var count1032 =0//累加红牌数
        var count1060 =0//点球数
        var count2049 =0//客队角球累计数
        var count2053 =0//客队进球数
        var count2058 =0//累加黄牌数
        var count2084 =0//客队点球


        var count2055=0//客队点球
        var count2056=0//累加红牌数
        var count2057=0
        var count2059=0
        // bOnce, aOnceEnd and bOnceEnd each let the first matching item through and remove every
        // later one.
        var bOnce = 0
        var bOnceEnd = 0
        var aOnceEnd = 0
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Items with a null code are kept and left unnumbered.
            val getCode = item.code ?: continue
            // Only code 1 with state "2" is deduplicated: the first is kept and later ones are
            // removed. Code 1 in any other state is always kept.
            if (getCode == "1") {
                if ("2" == item.state) {
                    if (bOnce == 1) {
                        iterator.remove()
                    } else {
                        bOnce++
                    }
                }
                continue
            }
            when (getCode) {
                "14", "15" -> {
                    // 14 and 15 share one counter, so only the first item with either code
                    // survives; 18 and 19 work the same way.
                    if (aOnceEnd == 1) {
                        iterator.remove()
                    } else {
                        aOnceEnd++
                    }
                }

                "18", "19" -> {
                    if (bOnceEnd == 1) {
                        iterator.remove()
                    } else {
                        bOnceEnd++
                    }
                }

                "5", "7", "9", "605", "16", "17" -> {
                    // Items with these codes are always removed from the timeline.
                    iterator.remove()
                }

                //主队角球累计数
                "1025" -> {
                    count1025+=1
                    item.eventnum = count1025
                }
                //客队角球累计数
                "2049" -> {
                    count2049+=1
                    item.eventnum =count2049
                }
                //主队进球数
                "1029" -> {
                    count1029+=1
                    item.eventnum = count1029
                }
                //客队进球数
                "2053" -> {
                    count2053+=1
                    item.eventnum = count2053
                }
                //主队点球
                "1031" -> {
                    count1031+=1
                    item.eventnum =count1031
                }
                //客队点球
                "2055" -> {
                    count2055+=1
                    item.eventnum =count2055
                }
                //累加红牌数
                "1032" -> {
                    count1032+=1
                    item.eventnum =count1032
                }

                //累加红牌数
                "2056" -> {
                    count2056+=1
                    item.eventnum =count2056
                }

                //累加黄牌数
                "1034" -> {
                    count1034+=1
                    item.eventnum =count1034
                    // The six-yellow flag counts both teams together. The item that brings the sum
                    // to exactly 6 gets 1 for a home yellow or 2 for a guest yellow, and later
                    // yellows get no flag. For example, the order H, G, H, H, G, G flags the last
                    // guest yellow with 2.
                    if (count1034 + count2058 == 6) {
                        item.addSixYellowDesc = 1
                    }
                }
                //累加黄牌数
                "2058" -> {
                    count2058+=1
                    item.eventnum = count2058
                    if (count1034 + count2058 == 6) {
                        item.addSixYellowDesc = 2
                    }
                }
                "2057" -> {
                    count2057+=1
                    item.eventnum = count2057
                }
                "2059" -> {
                    count2059+=1
                    item.eventnum = count2059
                }
                "1060" -> {//点球数
                    count1060+=1
                    item.eventnum = count1060
                }
                "2084" -> {//客队点球
                    count2084+=1
                    item.eventnum = count2084
                }

                else -> {}
            }
        }
    }

    /**
     * 赛事数据 初始化界面
     */

    fun eventDataInit(
        matchDetailBean: MatchDetailBean?,
        eventMatchTimeLiveList: MutableList<MatchTimeLiveBean>,
        mathchStatisInfo: MathchStatisInfo
    ) {
        //清除之前资料
        eventMatchTimeLiveList.clear()
        //赛事数据
        val matchTimeLive = matchDetailBean?.matchInfo?.matchTimeLive
        // A null or empty timeline leaves the list cleared, but the statistics are still refreshed
        // below.
        if (!matchTimeLive.isNullOrEmpty()) {
            //添加比赛数据
            eventMatchTimeLiveList.addAll(matchTimeLive)
            //数据整理
            eventUpData(eventMatchTimeLiveList)
            // Reversing comes after numbering and before splitting, so eventnum follows the
            // supplied order while the final list is in the order eventAddPushData expects when it
            // inserts at index 0.
            eventMatchTimeLiveList.reverse()
            //切割多条数据
            addEventSegmentedData(eventMatchTimeLiveList)
        }
        //统计数据
        setMatchSatisInfo(
            matchDetail = matchDetailBean,
            mathchStatisInfo = mathchStatisInfo
        )
    }

    /**
     * 赛事数据  推送
     */
    fun eventAddPushData(
        matchTextLiveBean: MatchTextLive,
        eventMatchTimeLiveList: MutableList<MatchTimeLiveBean>,
        addListener: ViewOnClickListener
    ) {
        // A null code matches nothing in the filter below, so the method returns early.
        val code = matchTextLiveBean.code
        // Only codes on this list reach the timeline: code 1 only with state "2", and code 3 only
        // with state "-1". Codes that addStatisticsCount handles but that are not listed here,
        // such as 1046 or 1048, never add or remove timeline items.
        if (!(code == "1029" //主队进球数
                    || code == "2053"//客队进球数
                    || code == "1031"//主队点球
                    || code == "2055" //客队点球
                    || code == "2056" //累加红牌数
                    || code == "1045"
                    || code == "2069"
                    || code == "1034" //主队累加黄牌数
                    || code == "2058" //客队累加黄牌数
                    || code == "1025" //主队角球累计数
                    || code == "2049" //客队角球累计数
                    || code == "1055"
                    || code == "2079"
                    || code == "1032" //累加红牌数
                    || code == "2056" //客队累加红牌数
                    || (code == "2057")
                    || (code == "2059")
                    || (code == "1060") //点球数
                    || (code == "2084") //客队点球
                    || code == "1" && "2" == matchTextLiveBean.state
                    || code == "3" && "-1" == matchTextLiveBean.state
                    ||(code == "-10599" ))
        ) {
            return
        }
        // Worked out before the insert, so the new item is not counted against itself.
        val eventNumber = addEventNumberCount(eventMatchTimeLiveList, code)
        if (code != "-10599") {
            // Inserted at index 0, keeping the order the numbering in addEventNumberCount depends
            // on.
            eventMatchTimeLiveList.add(
                0,
                MatchTimeLiveBean(
                    time = matchTextLiveBean.time,
                    code = matchTextLiveBean.code,
                    isHome = matchTextLiveBean.msgPlace,
                    msgId = matchTextLiveBean.msgId,
                    state = matchTextLiveBean.state,
                    playInfo = matchTextLiveBean.playInfo,
                    enNum = matchTextLiveBean.enNum,
                    eventnum = eventNumber,
                    msgText = matchTextLiveBean.msgText
                )
            )
            // The listener fires once for the new event, and fires again below if a marker is
            // added.
            addListener.onClick()
            // Only a yellow-card push (1034 or 2058) can trigger the six-yellow check.
            if ((code == "1034" //主队累加黄牌数
                        || code == "2058")
                && !isAddEventCardYellowSix(eventMatchTimeLiveList)
            ) {
                // The marker is placed at index 0, above the newest event.
                addEventCardYellowXisItem(eventMatchTimeLiveList, matchTextLiveBean.time)
                    ?.apply {
                        eventMatchTimeLiveList.add(0, this)
                        addListener.onClick()
                    }
            }
        } else {
            // The pieces are reversed before each one is inserted at index 0, so they end up at
            // the top in their original segment order; for example pieces a, b, c end up as a, b,
            // c. The listener fires once for each piece.
            addEventSegmentedItemDate(matchTextLiveBean.msgText).reversed().forEach {
                eventMatchTimeLiveList.add(0, it)
                addListener.onClick()
            }
        }

    }
}
