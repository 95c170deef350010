/*
 * Narrows lists of match beans for the score screens using filter settings that arrive as
 * comma-separated id strings or as integer option codes. Each method builds and returns a new list
 * without removing anything from the input list. filterMatch is the exception in one respect: when
 * a league filter is set, it writes screenType into each item's numType. An empty or null filter
 * string means no filtering, so the whole input is copied. The football methods all take and
 * return ImmediateMatch lists, so one result can feed the next; basketball, e-sports and tennis
 * each have a single league filter.
 */
package com.melvavio.newscore.utils

import android.text.TextUtils
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchBean
import com.melvavio.data.bean.scorelistesportsbean.ESportsBean
import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.bean.tennisbean.TennisScoreDataBean
import kotlin.math.abs

object FilterMatchUtils {

    /**
     * Keeps matches whose id equals any token of screenLeagueStr. screenType 0 or 1 compares
     * against raceId, and 2 to 4 compares against thirdId. Any other screenType keeps nothing when
     * a filter string is given. Example: screenType 2 with "11,12" keeps items whose thirdId is
     * "11" or "12".
     */
    fun filterMatch(
        screenType: Int,
        screenLeagueStr: String?,
        list: List<ImmediateMatch>
    ): List<ImmediateMatch> {
        val mDatas = arrayListOf<ImmediateMatch>()
        if (TextUtils.isEmpty(screenLeagueStr)) {
            mDatas.addAll(list)
        } else {
            val strings = screenLeagueStr?.split(",")
            for (item in list) {
                // numType is set on every item that is checked, including items that are then
                // dropped.
                item.numType = screenType
                // Each matching token adds the item again, so an id repeated in the string yields
                // that item twice.
                for (str in strings!!) {
                    when (screenType) {
                        0, 1 -> if (str == item.raceId) {
                            mDatas.add(item)
                        }
                        2, 3, 4 -> if (str == item.thirdId) {
                            mDatas.add(item)
                        }
                    }
                }
            }
        }
        return mDatas
    }

    /**
     * Applies two thirdId whitelists one after the other, so only matches present in both survive;
     * an empty value skips that step. Example: asia "a,b" and size "b,c" leave only the match
     * whose thirdId is "b".
     */
    fun filterOdds(
        asiaHandicapsValue: String?,
        sizeHandicapsValue: String?,
        list: List<ImmediateMatch>
    ): List<ImmediateMatch> {
        var mDatas = arrayListOf<ImmediateMatch>()
        if (TextUtils.isEmpty(asiaHandicapsValue)) {
            mDatas.addAll(list)
        } else {
            val strings = asiaHandicapsValue?.split(",")
            for (item in list) {
                // The !! holds because this branch runs only when the string is non-empty, so
                // split has returned a list.
                if (strings!!.contains(item.thirdId)) {
                    mDatas.add(item)
                }
            }
        }
        val mList = arrayListOf<ImmediateMatch>()
        if (TextUtils.isEmpty(sizeHandicapsValue)) {
            mList.addAll(mDatas)
        } else {
            val strings = sizeHandicapsValue?.split(",")
            for (item in mDatas) {
                if (strings!!.contains(item.thirdId)) {
                    mList.add(item)
                }
            }
        }
        return mList
    }

    /**
     * 排名数过滤
     */
    fun filterRanking(rankingStr: String?, list: List<ImmediateMatch>): List<ImmediateMatch> {
        // Uses the same thirdId whitelist as the odds filters. Because it uses contains rather
        // than a token loop, each item is added at most once and input order is kept.
        val mDatas = arrayListOf<ImmediateMatch>()
        if (TextUtils.isEmpty(rankingStr)) {
            mDatas.addAll(list)
        } else {
            val strings = rankingStr?.split(",")
            for (item in list) {
                if (strings!!.contains(item.thirdId)) {
                    mDatas.add(item)
                }
            }
        }
        return mDatas
    }

    /**
     * Runs three stages in sequence: time narrows list into mDatas, score narrows mDatas into
     * mList, and red cards narrow mList into toList. Code 4 for time or score, or code 3 for red
     * cards, passes everything through. A code outside the handled values drops every item,
     * because that stage adds nothing.
     */
    fun filterState(
        stateTimeType: Int,
        stateScoreType: Int,
        stateRedCardType: Int,
        list: List<ImmediateMatch>
    ): List<ImmediateMatch> {
        val mDatas = arrayListOf<ImmediateMatch>()
        val mList = arrayListOf<ImmediateMatch>()
        val toList = arrayListOf<ImmediateMatch>()
        for (item in list) {
            when (stateTimeType) {
                1 -> {
                    // keepTime stays 0 when the value is null or not a number. That fails the >=
                    // 80 test below instead of stopping the loop.
                    var keepTime = 0
                    try {
                        keepTime = item.keepTime?.toInt()!!
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Statuses "0" and "-1" are excluded here and in every later branch that
                    // checks statusOrigin. Code 2 instead keeps only status "3".
                    if ("0" != item.statusOrigin && "-1" != item.statusOrigin && keepTime >= 80) {
                        mDatas.add(item)
                    }
                }
                2 -> {
                    if ("3" == item.statusOrigin) {
                        mDatas.add(item)
                    }
                }
                3 -> {
                    if ("0" != item.statusOrigin && "-1" != item.statusOrigin) {
                        mDatas.add(item)
                    }
                }
                4 -> {
                    mDatas.add(item)
                }
            }
        }
        for (item in mDatas) {
            when (stateScoreType) {
                1 -> {
                    if ("0" != item.statusOrigin && "-1" != item.statusOrigin) {
                        // Example: 3-1 gives a difference of 2 and passes code 1; 2-1 gives 1 and
                        // passes code 2 instead.
                        if (abs(
                                item.homeScore!!.toInt() - item.guestScore!!.toInt()
                            ) >= 2
                        ) {
                            mList.add(item)
                        }
                    }
                }
                2 -> {
                    if ("0" != item.statusOrigin && "-1" != item.statusOrigin) {
                        if (abs(
                                item.homeScore!!.toInt() - item.guestScore!!.toInt()
                            ) == 1
                        ) {
                            mList.add(item)
                        }
                    }
                }
                3 -> {
                    if ("0" != item.statusOrigin && "-1" != item.statusOrigin) {
                        // Compares the raw score strings, so a draw is kept only when both strings
                        // are identical.
                        if (item.homeScore == item.guestScore) {
                            mList.add(item)
                        }
                    }
                }
                4 -> {
                    mList.add(item)
                }
            }
        }
        for (item in mList) {
            when (stateRedCardType) {
                1 -> {
                    if ("0" != item.statusOrigin && "-1" != item.statusOrigin) {
                        // Code 1 keeps a match when either side's red-card value is anything other
                        // than "0", null included; code 2 needs both to be exactly "0".
                        if ("0" != item.home_rc || "0" != item.guest_rc) {
                            toList.add(item)
                        }
                    }
                }
                2 -> {
                    if ("0" != item.statusOrigin && "-1" != item.statusOrigin) {
                        if ("0" == item.home_rc && "0" == item.guest_rc) {
                            toList.add(item)
                        }
                    }
                }
                3 -> {
                    toList.add(item)
                }
            }
        }
        return toList
    }

    /**
     * 快速选择筛选
     */
    fun filterCondition(
        conditionType: String?,
        conditionList: ArrayList<FileterBean>,
        matchList: List<ImmediateMatch>
    ): List<ImmediateMatch> {
        // Finds the condition entries whose raceId equals conditionType and collects the matches
        // named by their thirdId ids. The result follows the condition's id order, not matchList's
        // order. A match is added once per matching id, so an id repeated across entries adds
        // duplicates. Example: entry ids ["7","5"] yield match 7 and then match 5.
        var mDatas = arrayListOf<ImmediateMatch>()
        if (TextUtils.isEmpty(conditionType)) {
            mDatas.addAll(matchList)
        } else {
            for (item in conditionList) {
                if (item.raceId == conditionType) {
                    item.thirdId?.forEach { itemMatch ->
                        matchList.forEach { match->
                            if (itemMatch == match.thirdId){
                                mDatas.add(match)
                            }
                        }
                    }
                }
            }
        }
        return mDatas
    }

    /**
     * Keeps basketball matches whose leagueId is one of the comma-separated tokens; an empty
     * string copies the list.
     */
    fun filterBasketBallMatch(screenLeagueStr: String?, list: List<BasketMatchBean>): List<BasketMatchBean> {
        val basketBallBeans = arrayListOf<BasketMatchBean>()
        if (TextUtils.isEmpty(screenLeagueStr)) {
            basketBallBeans.addAll(list)
        } else {
            val strings = screenLeagueStr?.split(",")
            for (item in list) {
                for (str in strings!!){
                    if (str == item.leagueId){
                        basketBallBeans.add(item)
                    }
                }
            }
        }
        return basketBallBeans
    }

    /**
     * gameType 0 turns off the game-type check. Any other value also requires item.gameType to
     * equal it, and null never matches. The league filter compares tournamentId, and when the
     * string is set, both conditions must hold.
     */
    fun filterESportsMatch(gameType: Int, screenLeagueStr: String?, list: MutableList<ESportsBean>): List<ESportsBean> {
        val eSportsBeans = arrayListOf<ESportsBean>()
        if (TextUtils.isEmpty(screenLeagueStr)) {
            if (gameType == 0){
                eSportsBeans.addAll(list)
            }else{
                list.forEach {
                    if (it.gameType != null && it.gameType == gameType){
                        eSportsBeans.add(it)
                    }
                }
            }
        } else {
            val strings = screenLeagueStr?.split(",")
            for (item in list) {
                for (str in strings!!){
                    if (str == item.tournamentId){
                        if (gameType == 0){
                            eSportsBeans.add(item)
                        }else{
                            if (item.gameType != null && gameType == item.gameType){
                                eSportsBeans.add(item)
                            }
                        }
                    }
                }
            }
        }
        return eSportsBeans
    }

    /**
     * Same league filter as basketball, applied to tennis leagueId; a token repeated in the string
     * adds the item repeatedly.
     */
    fun filterTennisMatch(screenLeagueStr: String?, list: List<TennisScoreDataBean>): List<TennisScoreDataBean> {
        val tennisBeans = arrayListOf<TennisScoreDataBean>()
        if (TextUtils.isEmpty(screenLeagueStr)) {
            tennisBeans.addAll(list)
        } else {
            val strings = screenLeagueStr?.split(",")
            for (item in list) {
                for (str in strings!!){
                    if (str == item.leagueId){
                        tennisBeans.add(item)
                    }
                }
            }
        }
        return tennisBeans
    }
}
