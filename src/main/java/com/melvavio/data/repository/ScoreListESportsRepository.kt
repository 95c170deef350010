package com.melvavio.data.repository

import com.melvavio.data.api.ScoreListESportsApi
import com.melvavio.data.bean.scorelistesportsbean.ScoreESportsBean

import io.reactivex.Observable

/**
 * <p>电竞比分列表api Repository</p>
 */
class ScoreListESportsRepository(private val api: ScoreListESportsApi) {
    //电竞即时比分
    fun getESportsScoreToImmediate(token: String, type: Int, date: String?): Observable<ScoreESportsBean> =
            api.getESportsScoreToImmediate(token, date, type)
    //电竞关注列表
    fun getESportsScoreToFocusList(): Observable<ScoreESportsBean> =
            api.getESportsScoreToFocusList()
    //新增电竞比分关注（根据赛事ID）
    fun getESportsScoreFocusAdd(matchId: String?, gameType: String): Observable<String> =
            api.getESportsScoreFocusAdd(matchId, gameType)
    //删除电竞比分关注 （根据赛事ID）
    fun getESportsScoreFocusDel(matchId: String?, gameType: String): Observable<String> =
            api.getESportsScoreFocusDel(matchId, gameType)
}
