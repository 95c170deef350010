/*
 * Forwards tennis score-list, focus and match-detail requests to the given ScoreListTennisApi,
 * passing every argument through unchanged and returning the api result directly, with no state of
 * its own.
 */
package com.melvavio.data.repository

import com.melvavio.data.api.ScoreListTennisApi

class ScoreListTennisRepository(private val api: ScoreListTennisApi) {

    fun getTennisScoreList(date:String?,type:Int) = api.getTennisScoreList(date, type)

    fun getTennisScoreListFocus() = api.getTennisScoreListFocus()

    fun getTennisScoreListFocusAdd(matchId:String?) = api.getTennisScoreListFocusAdd(matchId)

    fun getTennisScoreListFocusCancel(matchId:String?) = api.getTennisScoreListFocusCancel(matchId)

    fun getTennisDetailsInfo(matchId:String?) = api.getTennisDetailsInfo(matchId)

    fun getTennisDetailsStatInfo(matchId:String?,pan:Int?) = api.getTennisDetailsStatInfo(matchId,pan)
}
