/*
 * Forwards e-sports match detail and analysis requests to ScoreDetailsESportsApi, passing a
 * possibly null matchId and gameType unchanged. The class keeps no state beyond the api, so the
 * two calls can run in any order.
 */
package com.melvavio.data.repository

import com.melvavio.data.api.ScoreDetailsESportsApi
import com.melvavio.data.bean.scorelistesportsbean.ESportsAnalysisBean
import com.melvavio.data.bean.scorelistesportsbean.ESportsDetailsBean

import io.reactivex.Observable

class ScoreDetailsESportsRepository(private val api: ScoreDetailsESportsApi) {
    /**
     * 查看电竞赛事详情
     * @param matchId 比赛id
     * @param gameType 游戏类型
     */
    fun getESportsDetailsInfo(matchId: String?, gameType: Int): Observable<ESportsDetailsBean> = api.getESportsDetailsInfo(matchId, gameType)

    /**
     * 查看电竞分析详情
     * @param matchId 比赛id
     * @param gameType 游戏类型
     */
    fun getESportsDetailsAnalysis(matchId: String?, gameType: Int): Observable<ESportsAnalysisBean> = api.getESportsDetailsAnalysis(matchId, gameType)
}
