/*
 * Wraps a ScoreListFootBallApi and exposes its football score, focus, push, search, AI and
 * activity calls one-to-one. Each method passes its arguments to the api method of the same name,
 * in the same order, and returns that call's result unchanged. The class keeps no state beyond the
 * api given to the constructor, so callers own threading, error handling and the order of calls.
 */
package com.melvavio.data.repository

import com.melvavio.data.api.ScoreListFootBallApi

class ScoreListFootBallRepository(private val scoreListFootBallApi: ScoreListFootBallApi) {

    fun getFootballScoreToImmediate() = scoreListFootBallApi.getFootballScoreToImmediate()

    fun getFootballScoreToResult(date: String) = scoreListFootBallApi.getFootballScoreToResult(date)

    fun getFootballScoreToSchedule(date: String) = scoreListFootBallApi.getFootballScoreToSchedule(date)

    fun getFootballScoreToFocus() = scoreListFootBallApi.getFootballScoreToFocus()

    /**
     * The Add and Del methods take the same thirdId parameter and differ only in which api method
     * they reach.
     */
    fun getFootballScoreToFocusAdd(thirdId:String) = scoreListFootBallApi.getFootballScoreToFocusAdd(thirdId)

    fun getFootballScoreToFocusDel(thirdId:String)  = scoreListFootBallApi.getFootballScoreToFocusDel(thirdId)

    fun postFootballPushMsgSet(loginToken: String,push:Boolean,appNo:String) = scoreListFootBallApi.postFootballPushMsgSet(loginToken, push, appNo)

    fun getFootballSearchList(loginToken: String,teamName:String) = scoreListFootBallApi.getFootballSearchList(loginToken,teamName)

    /**
     * userId is the only nullable parameter here, so loginToken, date and type must already have
     * values before this call.
     */
    fun getFootAIPursuitList(userId: String?,loginToken: String, date:String,type:Int) =scoreListFootBallApi.getFootAIPursuitList(userId,loginToken,date,type)

    fun getFootAIPursuitListCount(loginToken: String, date:String) =scoreListFootBallApi.getFootAIPursuitListCount(loginToken,date)

    fun getFootAICustomized(loginToken: String,type:Int,dingzhiType:String?) =scoreListFootBallApi.getFootAICustomized(loginToken,type,dingzhiType)

    fun getActionExtensionInfo(userId: String?)=scoreListFootBallApi.getActionExtensionInfo(userId)

    fun getActionExtensionGet(userId: String?,activeId: String?)=scoreListFootBallApi.getActionExtensionGet(userId,activeId)

}
