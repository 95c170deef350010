/*
 * Applies live football socket pushes to an in-memory list of ImmediateMatch rows, and raises
 * sound, vibration and dialog alerts. eventUpdates is the single synchronized entry point. It
 * parses the JSON by sendType into an odds or a status batch and hands each element to a private
 * handler chosen by the element's type. Each of those handlers finds the first row whose thirdId
 * equals the element's and splits the element's comma-separated data by position. It then
 * overwrites fields on that row in place and reports the row index through
 * UpDataListener.onChanger. Ids of rows touched by the odds and match-event handlers are gathered
 * into one list, sent to UpDataColorListener at most once per message. Match-event handling can
 * continue into goalBallSound and playVoice, which read alert settings from PreferenceUtil and
 * drive the shared mSoundPool, mVibrator and EventDialogListener.
 */
package com.melvavio.newscore.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.melvavio.data.bean.scorelistfootballbean.EventDialogBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.bean.scorelistfootballbean.MatchTimeLiveBean
import com.melvavio.data.bean.scorelistfootballbean.OddsBean
import com.melvavio.data.bean.websocketbean.WebSocketMatchOdd
import com.melvavio.data.bean.websocketbean.WebSocketMatchOddDataBean
import com.melvavio.data.bean.websocketbean.WebSocketMatchStatus
import com.melvavio.data.bean.websocketbean.WebSocketMatchStatusNewDataBean
import com.melvavio.data.bean.websocketbean.WebSocketQiutanEventBean
import com.melvavio.data.utils.L
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.EventDialogListener
import com.melvavio.newscore.listener.UpDataColorListener
import com.melvavio.newscore.listener.UpDataListener
import com.melvavio.newscore.mSoundMap
import com.melvavio.newscore.mSoundPool
import com.melvavio.newscore.mVibrator
import com.melvavio.newscore.SOCKET_TYPE_DESC
import com.melvavio.newscore.SOCKET_TYPE_EVENT
import com.melvavio.newscore.SOCKET_TYPE_ODDS
import com.melvavio.newscore.SOCKET_TYPE_STATUS

object FootBallSocketUtils {

    /**
     * Tag for the raw-payload log in eventUpdates, taken from the object's runtime class name.
     */
    private val TAG = javaClass.simpleName
    @Synchronized
    fun eventUpdates(
        isPlayer: Boolean,
        wsJson: String,
        data: MutableList<ImmediateMatch>?,
        sendType: Int,
        upDataColorListener: UpDataColorListener,
        upDataListener: UpDataListener,
        eventDialogListener: EventDialogListener? = null,
    ) {
        // A null list ends the call before logging or parsing, so no listener fires.
        data ?: return
        // The raw payload is logged on every call, before it is known whether it parses.
        L.i(TAG,"ws_json = $wsJson")
        var webSocketMatchStatus: WebSocketMatchStatus? = null
        var webSocketMatchOdd: WebSocketMatchOdd? = null
        // sendType 1 carries an odds batch and 2 a status batch; any other value parses nothing
        // and fires no listener.
        when (sendType) {
            1 -> {
                try {
                    // A malformed payload leaves webSocketMatchOdd null; the exception is only
                    // printed, the loop below is skipped and no listener is called.
                    webSocketMatchOdd = Gson().fromJson(wsJson, WebSocketMatchOdd::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Collects the thirdId of every row the odds handler matched, one entry per
                // matching element, so a row updated twice in one batch appears twice.
                val updateColorDataList = ArrayList<String>()
                webSocketMatchOdd?.lst?.apply {
                    for (i in this.indices) {
                        val element = this[i]
                        // Only elements whose type equals SOCKET_TYPE_ODDS are applied; the else
                        // branch's continue skips every other type in this batch.
                        when (element.type) {
                            SOCKET_TYPE_ODDS -> {
                                updateListViewItemOdd(
                                    element,
                                    data,
                                    updateColorDataList,
                                    upDataListener
                                )

                            }
                            else -> {
                                continue
                            }
                        }
                    }
                }
                // Fires at most once per message and only when at least one row matched; an empty
                // or unmatched batch sends nothing.
                if (updateColorDataList.size > 0) {
                    upDataColorListener.onListener(updateColorDataList)
                }
            }
            2 -> {
                try {
                    // Same parse-failure rule as the odds branch: a null result means no handler
                    // and no listener runs.
                    webSocketMatchStatus = Gson().fromJson(wsJson, WebSocketMatchStatus::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // In this branch only updateListViewItemEvent adds ids here; status, timeline and
                // abnormal-match updates report through onChanger alone.
                val updateColorDataList = java.util.ArrayList<String>()
                webSocketMatchStatus?.lst?.apply {
                    for (i in this.indices) {
                        val element = this[i]
                        // Elements are applied in list order, so when two elements name the same
                        // match, the later one's values win for any field both write.
                        when (element.type) {
                            SOCKET_TYPE_STATUS -> { //比分
                                updateListViewItemStatus(element, data, upDataListener)
                            }
                            SOCKET_TYPE_EVENT -> {//事件 ---入球，牌变化
                                updateListViewItemEvent(
                                    element,
                                    data,
                                    updateColorDataList,
                                    isPlayer,
                                    eventDialogListener,
                                    upDataListener
                                )
                            }
                            // Type 9 edits the match's timeline list rather than its scores.
                            9->{
                                updateEventList(element, data,upDataListener)
                            }
                            // Reads its fields from different positions than the
                            // SOCKET_TYPE_STATUS handler; see upDataOtMatchStatus.
                            11 -> {//异常赛事状态
                                upDataOtMatchStatus(element, data, upDataListener)
                            }
                            SOCKET_TYPE_DESC -> {//原因
                                upDataOtMatchDesc(element, data, upDataListener)
                            }
                            else -> {
                                continue
                            }
                        }
                    }
                }
                if (updateColorDataList.size > 0) {
                    upDataColorListener.onListener(updateColorDataList)
                }
            }
        }
    }

    /**
     * 普通赛事信息变化
     */
    private fun updateListViewItemStatus(
        wsBean: WebSocketMatchStatusNewDataBean,
        data: MutableList<ImmediateMatch>,
        upDataListener: UpDataListener
    ) {
        // Updates only the first row with an equal thirdId. The break below ends the scan at that
        // row whether or not its data was usable, and when no row matches, data is left untouched
        // with no callback.
        for (i in data.indices) {
            val match = data[i]
            if (wsBean.thirdId == match.thirdId) {
                // An empty or null payload still ends the scan at this row, but without calling
                // onChanger.
                if (!TextUtils.isEmpty(wsBean.data)) {
                    try {
                        // Positions are fixed: 0 statusOrigin, 1 keepTime, 2 home_yc, 3 guest_yc,
                        // 4 homeHalfScore, 5 guestHalfScore. Kotlin's split keeps empty fields, so
                        // "3,45,1,,1,0" yields six items, updates five fields and keeps guest_yc
                        // as it was.
                        val statusData = wsBean.data!!.split(",")
                        if (!TextUtils.isEmpty(statusData[0])) {
                            match.statusOrigin = statusData[0]
                        }
                        // A payload with fewer than six fields throws at the first missing index.
                        // The fields already assigned stay changed, and the exception is swallowed
                        // silently.
                        if (!TextUtils.isEmpty(statusData[1])) {
                            match.keepTime = statusData[1]
                        }
                        if (!TextUtils.isEmpty(statusData[2])) {
                            match.home_yc = statusData[2]
                        }
                        if (!TextUtils.isEmpty(statusData[3])) {
                            match.guest_yc = statusData[3]
                        }
                        if (!TextUtils.isEmpty(statusData[4])) {
                            match.homeHalfScore = statusData[4]
                        }
                        if (!TextUtils.isEmpty(statusData[5])) {
                            match.guestHalfScore = statusData[5]
                        }

                    } catch (e: Exception) {

                    }
                    // Called after the try, so the row is reported even when the split came up
                    // short and only some fields changed.
                    upDataListener.onChanger(i, match)
                }
                break
            }
        }

    }

    /**
     * 普通赛事赔率变化
     */
    private fun updateListViewItemOdd(
        wsBean: WebSocketMatchOddDataBean,
        data: MutableList<ImmediateMatch>,
        upDateThirdIds: ArrayList<String>,
        upDataListener: UpDataListener
    ) {
        // Same first-match rule as the status handler.
        for (i in data.indices) {
            val match = data[i]
            if (match.thirdId == wsBean.thirdId) {
                // wsBean.data is a list of entries, each "left,medium,right,kind". A null list
                // skips the loop, but the row is still recorded and reported below.
                wsBean.data?.apply {
                    for (j in this.indices) {
                        val oddsEntry = this[j]
                        val odds = oddsEntry.split(",")
                        // Each entry has its own try, so an entry with fewer than four fields is
                        // dropped without affecting the others.
                        try {
                            // kind 1 maps to the "asiaLet" key of matchOdds, 2 to "euro" and 3 to
                            // "asiaSize"; any other kind matches no branch and the entry is
                            // ignored.
                            when (odds[3]) {
                                "1" -> {

                                    var asiaBean = match.matchOdds?.get("asiaLet")
                                    // With no stored bean, one is created already holding the
                                    // incoming values and put into matchOdds when that map is
                                    // non-null. The comparison below then sees equal numbers, so
                                    // on a first sighting the colours go neutral rather than rise
                                    // or drop, provided the medium values pass the colour guard.
                                    if (asiaBean == null) {
                                        asiaBean = OddsBean()
                                        asiaBean.handicap = "asiaLet"
                                        asiaBean.leftOdds = odds[0]
                                        asiaBean.mediumOdds = odds[1]
                                        asiaBean.rightOdds = odds[2]
                                        val oddBeanMap = match.matchOdds
                                        oddBeanMap?.put("asiaLet", asiaBean)
                                    }
                                    // Must run before the assignments that follow: it compares the
                                    // stored values with the incoming ones, and overwriting first
                                    // would make every comparison equal.
                                    changeOddTextColor(
                                        "asiaLet",
                                        match,
                                        asiaBean.leftOdds,
                                        asiaBean.mediumOdds,
                                        asiaBean.rightOdds,
                                        odds[0],
                                        odds[1],
                                        odds[2]
                                    )
                                    asiaBean.leftOdds = odds[0]
                                    asiaBean.mediumOdds = odds[1]
                                    asiaBean.rightOdds = odds[2]
                                }
                                "2" -> {
                                    // Same create, compare, then overwrite sequence as the asiaLet
                                    // branch, under the "euro" key.
                                    var euroBeam = match.matchOdds?.get("euro")
                                    if (euroBeam == null) {
                                        euroBeam = OddsBean()
                                        euroBeam.handicap = ("euro")
                                        euroBeam.leftOdds = (odds[0])
                                        euroBeam.mediumOdds = (odds[1])
                                        euroBeam.rightOdds = (odds[2])
                                        val oddBeanMap = match.matchOdds
                                        oddBeanMap?.put("euro", euroBeam)
                                    }
                                    changeOddTextColor(
                                        "euro",
                                        match,
                                        euroBeam.leftOdds,
                                        euroBeam.mediumOdds,
                                        euroBeam.rightOdds,
                                        odds[0],
                                        odds[1],
                                        odds[2]
                                    )
                                    euroBeam.leftOdds = (odds[0])
                                    euroBeam.mediumOdds = (odds[1])
                                    euroBeam.rightOdds = (odds[2])
                                }
                                "3" -> {
                                    // Same sequence again, under the "asiaSize" key.
                                    var sizeBean = match.matchOdds?.get("asiaSize")
                                    if (sizeBean == null) {
                                        sizeBean = OddsBean()
                                        sizeBean.handicap = "asiaSize"
                                        sizeBean.leftOdds = (odds[0])
                                        sizeBean.mediumOdds = (odds[1])
                                        sizeBean.rightOdds = (odds[2])
                                        val oddBeanMap = match.matchOdds
                                        oddBeanMap?.put("asiaSize", sizeBean)
                                    }
                                    changeOddTextColor(
                                        "asiaSize",
                                        match,
                                        sizeBean.leftOdds,
                                        sizeBean.mediumOdds,
                                        sizeBean.rightOdds,
                                        odds[0],
                                        odds[1],
                                        odds[2]
                                    )
                                    sizeBean.leftOdds = (odds[0])
                                    sizeBean.mediumOdds = (odds[1])
                                    sizeBean.rightOdds = (odds[2])
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
                // Recorded once per matching wsBean, even when no entry had a known kind, so the
                // colour listener can receive rows whose colours did not change.
                upDateThirdIds.add(match.thirdId!!)
                upDataListener.onChanger(i, match)
                break

            }
        }

    }

    /**
     * 更新事件 -- 入球/红黄牌/角球;
     *
     */
    private fun updateListViewItemEvent(
        wsBean: WebSocketMatchStatusNewDataBean,
        data: MutableList<ImmediateMatch>,
        upDateThirdIds: ArrayList<String>,
        isPlayer: Boolean,
        eventDialogListener: EventDialogListener?,
        upDataListener: UpDataListener
    ) {
        // First-match scan as in the handlers above.
        for (i in data.indices) {
            val match = data[i]
            if (wsBean.thirdId == match.thirdId) {
                // Empty data ends the scan at this row with no update, no alert and no callback.
                if (!TextUtils.isEmpty(wsBean.data)) {
                    try {
                        // Fields are read by position, home before guest: 0 eventCode, 2 and 3
                        // yellow cards, 4 and 5 scores, 6 and 7 corners, 8 and 9 red cards;
                        // position 1 is not read. All ten are read before any assignment. A
                        // payload with fewer than ten fields therefore throws here and leaves the
                        // row, the id list and the listeners untouched.
                        val s = wsBean.data!!.split(",")
                        val homeScore = s[4]
                        val guestScore = s[5]
                        val home_rc = s[8]
                        val guest_rc = s[9]
                        val home_yc = s[2]
                        val guest_yc = s[3]
                        val home_cornet = s[6]
                        val guest_cornet = s[7]
                        val eventCode = s[0]

                        // Only the fields tied to the code's group are copied; other positions are
                        // ignored even when present. Empty values keep the stored ones.
                        when (eventCode) {
                            "1", "2", "5", "6" -> {
                                if (!TextUtils.isEmpty(homeScore)) {
                                    match.homeScore = homeScore
                                }
                                if (!TextUtils.isEmpty(guestScore)) {
                                    match.guestScore = guestScore
                                }
                                // Codes 1, 2, 5 and 6, and codes 3, 4, 7 and 8, set the same
                                // item_football_event_yellow background; codes 11 to 14 leave the
                                // background as it is.
                                match.itemBackGroundColorId = R.color.item_football_event_yellow
                            }
                            "3", "4", "7", "8" -> {
                                if (!TextUtils.isEmpty(home_rc)) {
                                    match.home_rc = home_rc
                                }
                                if (!TextUtils.isEmpty(guest_rc)) {
                                    match.guest_rc = guest_rc
                                }
                                if (!TextUtils.isEmpty(home_yc)) {
                                    match.home_yc = home_yc
                                }
                                if (!TextUtils.isEmpty(guest_yc)) {
                                    match.guest_yc = guest_yc
                                }
                                match.itemBackGroundColorId = R.color.item_football_event_yellow
                            }
                            "11", "12", "13", "14" -> {
                                // Corner-count codes change neither the background nor a team text
                                // colour.
                                if (!TextUtils.isEmpty(home_cornet)) {
                                    match.homeCorner = home_cornet
                                }
                                if (!TextUtils.isEmpty(guest_cornet)) {
                                    match.guestCorner = guest_cornet
                                }
                            }
                        }


                        // Codes 1 to 4 turn the home name red and 5 to 8 the guest name. Any other
                        // code leaves both colours unchanged, and nothing here resets a red set by
                        // an earlier event.
                        if (s[0] == "1" || s[0] == "2") {
                            match.homeTeamTextColorId = R.color.red
                        } else if (s[0] == "5" || s[0] == "6") {
                            match.guestTeamTextColorId = R.color.red
                        } else if (s[0] == "3" || s[0] == "4") {
                            match.homeTeamTextColorId = R.color.red
                        } else if (s[0] == "7" || s[0] == "8") {
                            match.guestTeamTextColorId = R.color.red
                        }

                        // Alerts run only when isPlayer is true; the row is updated and reported
                        // either way.
                        if (isPlayer) {
                            // Built after the fields above were written, so the dialog carries the
                            // new score and corners. keepTime gets an apostrophe appended, e.g.
                            // "67" becomes "67'".
                            val eventDialogBean = EventDialogBean(
                                match.thirdId,
                                match.racename,
                                match.keepTime + "'",
                                match.hometeam,
                                match.homeScore,
                                match.homeCorner,
                                match.guestteam,
                                match.guestScore,
                                match.guestCorner,
                                eventCode
                            )
                            // scoreType 1 selects the match-event table in playVoice;
                            // goalBallSound may still drop the code before it gets there.
                            goalBallSound(
                                eventDialogBean,
                                1, eventDialogListener
                            )
                        }
                        // Added and reported only when the whole try ran, unlike the status
                        // handler, whose callback sits outside its try.
                        upDateThirdIds.add(match.thirdId!!)
                        upDataListener.onChanger(i, match)
                    } catch (e: Exception) {
                    }
                }
                break
            }
        }
    }

    /**
     * Public alert entry: filters by event code, applies the goal_tips preference, then delegates
     * to playVoice. It is not synchronized itself, so a call from outside eventUpdates runs
     * without the object's lock.
     */
    fun goalBallSound(
        match: EventDialogBean,
        scoreType: Int,
        eventDialogListener: EventDialogListener? = null
    ) {
        // Codes outside this list return silently. Of the codes updateListViewItemEvent applies to
        // a row, only 1, 3, 5, 7, 13 and 14 pass, so 2, 4, 6, 8, 11 and 12 update the row but
        // raise no alert.
        if ("1" == match.eventType || "3" == match.eventType || "5" == match.eventType || "7" == match.eventType
            || "13" == match.eventType || "14" == match.eventType || "1031" == match.eventType
            || "2055" == match.eventType || "1025" == match.eventType || "2049" == match.eventType
        ) {
            val isRingOn = PreferenceUtil.getBoolean("goal_tips", false)
            // thirdId is dereferenced before the preference branch, so it must be non-null for
            // every code that passes the filter, even when goal_tips is off.
            val focused = FocusUtils.isFocusFootBall(match.thirdId!!)
            // goal_tips true limits alerts to matches FocusUtils reports as focused; false, the
            // default, alerts for every match.
            if (isRingOn) {
                if (focused) {
                    playVoice(match, scoreType, eventDialogListener)
                }
            } else {
                playVoice(match, scoreType, eventDialogListener)
            }
        }
    }

    /**
     * Turns one event into sound, vibration and dialog according to preferences read on every
     * call, so a changed setting applies to the next event. scoreType picks the code table: 1 for
     * codes 1, 3, 5, 7, 13 and 14, and 2 for 1031, 2055, 1025 and 2049. A code sent with the other
     * table's scoreType does nothing.
     */
    private fun playVoice(
        match: EventDialogBean,
        scoreType: Int,
        eventDialogListener: EventDialogListener?
    ) {
        // The goal_* switches cover codes 1 and 5 and default to on.
        val bSoundOnHome: Boolean = PreferenceUtil.getBoolean("goal_sound", true)
        val bShakeOnHome: Boolean = PreferenceUtil.getBoolean("goal_shake", true)
        val bDialogOnHome: Boolean = PreferenceUtil.getBoolean("goal_dialog", true)

        // The red_card_* switches cover codes 3 and 7 and default to on.
        val bSoundRedCard: Boolean = PreferenceUtil.getBoolean("red_card_sound", true)
        val bShakeRedCard: Boolean = PreferenceUtil.getBoolean("red_card_shake", true)
        val bDialogRedCard: Boolean = PreferenceUtil.getBoolean("red_card_dialog", true)

        // The corner_card_* sound and shake switches apply to 1025 and 2049; the dialog switch,
        // off by default, applies to 13 and 14.
        val bSoundCorner: Boolean = PreferenceUtil.getBoolean("corner_card_sound", true)
        val bShakeCorner: Boolean = PreferenceUtil.getBoolean("corner_card_shake", true)
        val bDialogCorner: Boolean = PreferenceUtil.getBoolean("corner_card_dialog", false)

        // The dian_* sound and shake switches apply to 1031 and 2055; those codes never open a
        // dialog.
        val bSoundDian: Boolean = PreferenceUtil.getBoolean("dian_sound", true)
        val bShakeDian: Boolean = PreferenceUtil.getBoolean("dian_shake", true)
        PreferenceUtil.getBoolean("dian_dialog", true)

        // Per-side sound indices used as mSoundMap keys. An index absent from the map plays
        // nothing because of the voice?.let below.
        val mGoalBallVoiceHome: Int = PreferenceUtil.getInt("goal_ball_voice_home", 0)
        val mGoalBallVoiceGuest: Int = PreferenceUtil.getInt("goal_ball_voice_guest", 0)

        val mRedCardVoiceHome: Int = PreferenceUtil.getInt("red_card_voice_home", 4)
        val mRedCardVoiceGuest: Int = PreferenceUtil.getInt("red_card_voice_guest", 4)

        val mDianBallVoiceHome: Int = PreferenceUtil.getInt("dian_ball_voice_home", 6)
        val mDianBallVoiceGuest: Int = PreferenceUtil.getInt("dian_ball_voice_guest", 6)

        // 音效序号 8 表示不播放声音
        when (scoreType) {
            // Home and guest use separate sound indices but share the same sound, shake and dialog
            // switches.
            1 -> {
                when (match.eventType) {
                    "1" -> {
                        if (bSoundOnHome) {
                            if (mGoalBallVoiceHome != 8) {
                                val voice = mSoundMap[mGoalBallVoiceHome]
                                voice?.let {
                                    // SoundPool.play arguments: full volume on both channels,
                                    // priority 0, no loop and normal playback rate.
                                    mSoundPool.play(
                                        it.toInt(),
                                        1f,
                                        1f,
                                        0,
                                        0,
                                        1f
                                    )
                                }
                            }
                        }
                        if (bShakeOnHome) {
                            // Vibration does not depend on the sound index, so a side set to index
                            // 8 can still vibrate.
                            mVibrator.vibrate(1000)
                        }
                        if (bDialogOnHome) {
                            // A null eventDialogListener skips the dialog without error.
                            eventDialogListener?.onDialog(match)
                        }
                    }
                    "5" -> {
                        if (bSoundOnHome) {
                            if (mGoalBallVoiceGuest != 8) {
                                val voice = mSoundMap[mGoalBallVoiceGuest]
                                voice?.let {
                                    mSoundPool.play(it.toInt(), 1f, 1f, 0, 0, 1f)
                                }
                            }
                        }
                        if (bShakeOnHome) {
                            mVibrator.vibrate(1000)
                        }
                        if (bDialogOnHome) {
                            eventDialogListener?.onDialog(match)
                        }
                    }
                    "3" -> {
                        if (bSoundRedCard) {
                            if (mRedCardVoiceHome != 8) {
                                val voice = mSoundMap[mRedCardVoiceHome]
                                voice?.let {
                                    mSoundPool.play(
                                        it.toInt(),
                                        1f,
                                        1f,
                                        0,
                                        0,
                                        1f
                                    )
                                }
                            }
                        }
                        if (bShakeRedCard) {
                            mVibrator.vibrate(1000)
                        }
                        if (bDialogRedCard) {
                            eventDialogListener?.onDialog(match)
                        }
                    }
                    "7" -> {
                        if (bSoundRedCard) {
                            if (mRedCardVoiceGuest != 8) {
                                val voice = mSoundMap[mRedCardVoiceGuest]
                                voice?.let {
                                    mSoundPool.play(
                                        it.toInt(),
                                        1f,
                                        1f,
                                        0,
                                        0,
                                        1f
                                    )
                                }
                            }
                        }
                        if (bShakeRedCard) {
                            mVibrator.vibrate(1000)
                        }
                        if (bDialogRedCard) {
                            eventDialogListener?.onDialog(match)
                        }
                    }

                    "13" -> {
                        // Codes 13 and 14 raise no sound or vibration here, only the dialog, which
                        // stays off unless corner_card_dialog has been set.
                        if (bDialogCorner) {
                            eventDialogListener?.onDialog(match)
                        }
                    }
                    "14" -> {
                        if (bDialogCorner) {
                            eventDialogListener?.onDialog(match)
                        }
                    }
                }
            }

            // Not reached from updateListViewItemEvent, which always passes 1.
            2 -> {
                when (match.eventType) {
                    "1031" -> {
                        if (bSoundDian) {
                            if (mDianBallVoiceHome != 8) {
                                val voice = mSoundMap[mDianBallVoiceHome]
                                voice?.let {
                                    mSoundPool.play(
                                        it.toInt(),
                                        1f,
                                        1f,
                                        0,
                                        0,
                                        1f
                                    )
                                }
                            }
                        }
                        if (bShakeDian) {
                            mVibrator.vibrate(1000);
                        }
                    }
                    "2055" -> {
                        if (bSoundDian) {
                            if (mDianBallVoiceGuest != 8) {
                                val voice = mSoundMap[mDianBallVoiceGuest]
                                voice?.let {
                                    mSoundPool.play(
                                        it.toInt(),
                                        1f,
                                        1f,
                                        0,
                                        0,
                                        1f
                                    )
                                }
                            }
                        }
                        if (bShakeDian) {
                            mVibrator.vibrate(1000);
                        }
                    }
                    "1025" -> {
                        if (bSoundCorner) {
                            // Codes 1025 and 2049 always use key 8 of mSoundMap, with no per-side
                            // index and no skip check.
                            val voice = mSoundMap[8]
                            voice?.let {
                                mSoundPool.play(
                                    it.toInt(),
                                    1f,
                                    1f,
                                    0,
                                    0,
                                    1f
                                )
                            }
                        }
                        if (bShakeCorner) {
                            mVibrator.vibrate(1000)
                        }
                    }
                    "2049" -> {
                        if (bSoundCorner) {
                            val voice = mSoundMap[8]
                            voice?.let {
                                mSoundPool.play(
                                    it.toInt(),
                                    1f,
                                    1f,
                                    0,
                                    0,
                                    1f
                                )
                            }
                        }
                        if (bShakeCorner) {
                            mVibrator.vibrate(1000)
                        }

                    }
                }
            }
        }
    }

    /**
     * Finds the first row with the same thirdId and stops; it writes no field and calls no
     * listener, whatever data holds.
     */
    private fun upDateListViewItemMatchChange(
        wsBean: WebSocketMatchStatusNewDataBean,
        data: MutableList<ImmediateMatch>
    ) {
        for (i in data.indices) {
            val match = data[i]
            if (wsBean.thirdId == match.thirdId) {
                if (!TextUtils.isEmpty(wsBean.data)) {


                }
                break
            }
        }
    }
    /**
     * 事件列表
     */
    private fun updateEventList(
        wsBean: WebSocketMatchStatusNewDataBean,
        data: MutableList<ImmediateMatch>,
        upDataListener: UpDataListener
    ) {
        // Same first-match rule.
        for (i in data.indices) {
            val match = data[i]
            if (wsBean.thirdId == match.thirdId) {
                if (!TextUtils.isEmpty(wsBean.data)) {
                    try {
                        // Positions: 0 eventCode, 1 time, 2 score, 3 msgId, 4 home name, 5 guest
                        // name. Fewer than six fields throws before onChanger, so nothing is
                        // reported.
                        val statusData = wsBean.data!!.split(",")
                        val msgId = statusData[3]
                        val home_name = statusData[4]
                        val guest_name = statusData[5]
                        val time = statusData[1]
                        val eventCode=statusData[0]
                        val score = statusData[2]
                        // Arguments are passed in the constructor's positional order, which
                        // differs from the order the fields were read.
                        val matchTimeLiveBean = MatchTimeLiveBean(
                            time,
                            eventCode,
                            guest_name,
                            score,
                            msgId,
                            home_name,
                        )
                        // A null timeLineData skips the edit, but the row is still reported below.
                        if(match.timeLineData!=null){

                            // Codes accepted by isGoal append a new entry without checking for an
                            // existing msgId, so a repeated message yields a duplicate entry.
                            if (isGoal(eventCode)){
                                match.timeLineData?.add(matchTimeLiveBean)
                            }else{
                                // Every other code is treated as a removal: every entry whose
                                // msgId equals the incoming one goes, and entries with a null
                                // msgId are kept. Removal goes through the iterator so the scan
                                // continues past removed entries.
                                val listIterator = match.timeLineData!!.iterator()
                                while (listIterator.hasNext()){
                                    val bean = listIterator.next()
                                    bean.msgId?.let {
                                        if (it == msgId){
                                            listIterator.remove()
                                        }
                                    }
                                }
                            }
                        }
                        // Reported even when nothing was added or removed.
                        upDataListener.onChanger(i, match)
                    } catch (e: Exception) {

                    }
                }
                break
            }
        }
    }

    /**
     * Codes that make updateEventList add a timeline entry; every other code removes by msgId.
     * Matching is exact string equality, so a padded value such as " 1029" counts as not matching.
     */
    private fun isGoal(code: String): Boolean =
        code=="1029"|| code=="2053"||code=="1034"||code=="2058"||code=="1032"||code=="2056"||code=="1045"||code=="2069"
                ||code=="1025"||code=="2049"


    /**
     * 球探实时事件更新
     */
    private fun updateQiutanList(
        webSocketQiutanEventBean: WebSocketQiutanEventBean?,
        datas: MutableList<ImmediateMatch>
    ) {
        // Does nothing for a null bean or a null payload, and never calls a listener even after
        // replacing a timeline.
        if (webSocketQiutanEventBean == null || webSocketQiutanEventBean.data == null) {
            return
        }

        for (match in datas) {
            // Rows without a thirdId are skipped, so a bean whose thirdId is null cannot match
            // them.
            if (match.thirdId == null) {
                continue
            }
            if ((match.thirdId == webSocketQiutanEventBean.thirdId)) {
                // Replaces the whole timeline with the incoming list instead of merging; a row
                // whose timeLineData is null stays null.
                if (match.timeLineData != null) {
                    match.timeLineData?.clear()
                    webSocketQiutanEventBean.data?.let { match.timeLineData?.addAll(it) }
                }
                break
            }
        }
    }

    /**
     * 异常赛事比分变化
     */
    private fun upDataOtMatchStatus(
        wsBean: WebSocketMatchStatusNewDataBean,
        data: MutableList<ImmediateMatch>,
        upDataListener: UpDataListener
    ) {
        // First-match scan as in the handlers above.
        for (i in data.indices) {
            val match = data[i]
            if (wsBean.thirdId == match.thirdId) {
                if (!TextUtils.isEmpty(wsBean.data)) {
                    try {
                        // Positions: 2 othome, 3 otguest, 4 kickhome, 5 kickguest, 6 statusOrigin;
                        // 0 and 1 are not read. Index 6 is read first, so a payload with fewer
                        // than seven fields throws before any field changes.
                        val statusData = wsBean.data!!.split(",")
                        if (!TextUtils.isEmpty(statusData[6])) {
                            match.statusOrigin = statusData[6]
                        }
                        if (!TextUtils.isEmpty(statusData[2])) {
                            match.othome = statusData[2]
                        }
                        if (!TextUtils.isEmpty(statusData[3])) {
                            match.otguest = statusData[3]
                        }
                        if (!TextUtils.isEmpty(statusData[4])) {
                            match.kickhome = statusData[4]
                        }
                        if (!TextUtils.isEmpty(statusData[5])) {
                            match.kickguest = statusData[5]
                        }

                    } catch (e: Exception) {

                    }
                    // Outside the try, so the row is reported even when the payload was too short
                    // to change anything.
                    upDataListener.onChanger(i, match)
                }
                break
            }
        }
    }

    /**
     * 异常赛事事件原因/异常赛事事件
     */
    private fun upDataOtMatchDesc(
        wsBean: WebSocketMatchStatusNewDataBean,
        data: MutableList<ImmediateMatch>,
        upDataListener: UpDataListener
    ) {
        // First-match scan as in the handlers above.
        for (i in data.indices) {
            val match = data[i]
            if (wsBean.thirdId == match.thirdId) {
                if (!TextUtils.isEmpty(wsBean.data)) {
                    try {
                        // Positions: 0 txt, 1 winner, 2 remark. Index 2 is read first, so fewer
                        // than three fields changes nothing, yet onChanger below still runs; empty
                        // fields keep the stored values.
                        val statusData = wsBean.data!!.split(",")
                        if (!TextUtils.isEmpty(statusData[2])) {
                            match.remark = statusData[2]
                        }
                        if (!TextUtils.isEmpty(statusData[1])) {
                            match.winner = statusData[1]
                        }
                        if (!TextUtils.isEmpty(statusData[0])) {
                            match.txt = statusData[0]
                        }
                    } catch (e: Exception) {

                    }
                    upDataListener.onChanger(i, match)
                }
                break
            }
        }
    }


    /**
     * 赔率变化改变对应字体颜色
     */
    private fun changeOddTextColor(
        oddsType: String,
        data: ImmediateMatch,
        leftOdds: String?,
        mediumOdds: String?,
        rightOdds: String?,
        wsLeftOdds: String?,
        wsMediumOdds: String?,
        wsRightOdds: String?
    ) {
        // 盘口为空、"-" 或 "|" 时不比较
        if ("-" != mediumOdds && "-" != wsMediumOdds && "|" != mediumOdds && "|" != wsMediumOdds && !TextUtils.isEmpty(
                mediumOdds
            ) && !TextUtils.isEmpty(
                wsMediumOdds
            )
        ) {
            // Each ...OddsValue is its ...Odds parameter as a number: ws ones incoming, others stored.
            var wsLeftOddsValue: Float? = null
            var leftOddsValue: Float? = null
            var mediumOddsValue: Float? = null
            var wsMediumOddsValue: Float? = null
            var rightOddsValue: Float? = null
            var wsRightOddsValue: Float? = null
            // 每个赔率单独解析，解析失败按 0 处理
            try {
                // Each string parses on its own. A null stays null and later counts as 0 through
                // the elvis fallbacks, and text Float cannot parse becomes 0f. For example, stored
                // left "0.90" against incoming "x" compares 0 with 0.9 and marks a drop.
                if (leftOdds != null) {
                    leftOddsValue = java.lang.Float.valueOf(leftOdds)
                }
            } catch (e: Exception) {
                leftOddsValue = 0f
            }
            try {
                if (wsLeftOdds != null) {
                    wsLeftOddsValue = java.lang.Float.valueOf(wsLeftOdds)
                }
            } catch (e: Exception) {
                wsLeftOddsValue = 0f
            }
            try {
                if (mediumOdds != null) {
                    mediumOddsValue = java.lang.Float.valueOf(mediumOdds)
                }
            } catch (e: Exception) {
                mediumOddsValue = 0f
            }
            try {
                if (wsMediumOdds != null) {
                    wsMediumOddsValue = java.lang.Float.valueOf(wsMediumOdds)
                }
            } catch (e: Exception) {
                wsMediumOddsValue = 0f
            }
            try {
                if (rightOdds != null) {
                    rightOddsValue = java.lang.Float.valueOf(rightOdds)
                }
            } catch (e: Exception) {
                rightOddsValue = 0f
            }
            try {
                if (wsRightOdds != null) {
                    wsRightOddsValue = java.lang.Float.valueOf(wsRightOdds)
                }
            } catch (e: Exception) {
                wsRightOddsValue = 0f
            }

            // The three positions are coloured independently: incoming above stored gives
            // odd_rise_red, below gives odd_drop_green, and equal gives
            // home_info_type_title_color. Only the medium values are guarded against "-", "|" or
            // empty; when that guard fails, no colour changes and earlier colours stay. Elvis
            // binds tighter than > and <, so each test compares the two fallback values.
            when (oddsType) {
                "asiaLet" -> {
                    // Example: stored left 0.85 with incoming 0.92 sets asiaOddColorIdLeft to
                    // odd_rise_red; incoming 0.85 restores the neutral colour.
                    if (wsLeftOddsValue ?: 0f > leftOddsValue ?: 0f) {
                        data.asiaOddColorIdLeft = R.color.odd_rise_red
                    } else if (wsLeftOddsValue ?: 0f < leftOddsValue ?: 0f) {
                        data.asiaOddColorIdLeft = R.color.odd_drop_green
                    } else {
                        data.asiaOddColorIdLeft = R.color.home_info_type_title_color
                    }
                    if (wsMediumOddsValue ?: 0f > mediumOddsValue ?: 0f) {
                        data.asiaOddColorIdMedium = R.color.odd_rise_red
                    } else if (wsMediumOddsValue ?: 0f < mediumOddsValue ?: 0f) {
                        data.asiaOddColorIdMedium = R.color.odd_drop_green
                    } else {
                        data.asiaOddColorIdMedium = R.color.home_info_type_title_color
                    }
                    if (wsRightOddsValue ?: 0f > rightOddsValue ?: 0f) {
                        data.asiaOddColorIdRight = R.color.odd_rise_red
                    } else if (wsRightOddsValue ?: 0f < rightOddsValue ?: 0f) {
                        data.asiaOddColorIdRight = R.color.odd_drop_green
                    } else {
                        data.asiaOddColorIdRight = R.color.home_info_type_title_color
                    }
                }
                "euro" -> {
                    // Same rules, writing the euro colour fields.
                    if (wsLeftOddsValue ?: 0f > leftOddsValue ?: 0f) {
                        data.euroOddColorIdLeft = R.color.odd_rise_red
                    } else if (wsLeftOddsValue ?: 0f < leftOddsValue ?: 0f) {
                        data.euroOddColorIdLeft = R.color.odd_drop_green
                    } else {
                        data.euroOddColorIdLeft = R.color.home_info_type_title_color
                    }
                    if (wsMediumOddsValue ?: 0f > mediumOddsValue ?: 0f) {
                        data.euroOddColorIdMedium = R.color.odd_rise_red
                    } else if (wsMediumOddsValue ?: 0f < mediumOddsValue ?: 0f) {
                        data.euroOddColorIdMedium = R.color.odd_drop_green
                    } else {
                        data.euroOddColorIdMedium = R.color.home_info_type_title_color
                    }
                    if (wsRightOddsValue ?: 0f > rightOddsValue ?: 0f) {
                        data.euroOddColorIdRight = R.color.odd_rise_red
                    } else if (wsRightOddsValue ?: 0f < rightOddsValue ?: 0f) {
                        data.euroOddColorIdRight = R.color.odd_drop_green
                    } else {
                        data.euroOddColorIdRight = R.color.home_info_type_title_color
                    }
                }
                "asiaSize" -> {
                    // Same rules, writing the size colour fields; an oddsType other than these
                    // three keys changes no colour.
                    if (wsLeftOddsValue ?: 0f > leftOddsValue ?: 0f) {
                        data.sizeOddColorIdLeft = R.color.odd_rise_red
                    } else if (wsLeftOddsValue ?: 0f < leftOddsValue ?: 0f) {
                        data.sizeOddColorIdLeft = R.color.odd_drop_green
                    } else {
                        data.sizeOddColorIdLeft = R.color.home_info_type_title_color
                    }
                    if (wsMediumOddsValue ?: 0f > mediumOddsValue ?: 0f) {
                        data.sizeOddColorIdMedium = R.color.odd_rise_red
                    } else if (wsMediumOddsValue ?: 0f < mediumOddsValue ?: 0f) {
                        data.sizeOddColorIdMedium = R.color.odd_drop_green
                    } else {
                        data.sizeOddColorIdMedium = R.color.home_info_type_title_color
                    }
                    if (wsRightOddsValue ?: 0f > rightOddsValue ?: 0f) {
                        data.sizeOddColorIdRight = R.color.odd_rise_red
                    } else if (wsRightOddsValue ?: 0f < rightOddsValue ?: 0f) {
                        data.sizeOddColorIdRight = R.color.odd_drop_green
                    } else {
                        data.sizeOddColorIdRight = R.color.home_info_type_title_color
                    }
                }

            }
        }

    }

}
