/*
 * Declares two Retrofit GET calls for an esports match, its details and its analysis, each
 * returning an Observable that decodes into its bean once subscribed.
 */
package com.melvavio.data.api

import com.melvavio.data.bean.scorelistesportsbean.ESportsAnalysisBean
import com.melvavio.data.bean.scorelistesportsbean.ESportsDetailsBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Neither call sends a token, and a null matchId is dropped from the query, leaving only gameType.
 */
interface ScoreDetailsESportsApi {

    /**
     *  查询比分直播-电竞赛程21.	查询比分直播-电竞赛程
     */
    @GET("esports/match/detail")
    fun getESportsDetailsInfo(
        @Query("matchId") matchId: String?
        , @Query("gameType") gameType: Int
    ): Observable<ESportsDetailsBean>


    /**
     * 6.	查询比分直播-电竞赛事分析（统计）19.	查询比分直播-电竞赛事分析（统计）
     */
    @GET("esports/match/analysis")
    fun getESportsDetailsAnalysis(
        @Query("matchId") matchId: String?
        , @Query("gameType") gameType: Int
    ): Observable<ESportsAnalysisBean>


}
