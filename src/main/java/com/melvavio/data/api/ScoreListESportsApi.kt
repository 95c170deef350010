/*
 * Declares the Retrofit GET calls for the esports match list and for reading, adding and
 * cancelling followed matches, each returning an Observable that runs the request once subscribed.
 */
package com.melvavio.data.api

import com.melvavio.data.bean.scorelistesportsbean.ScoreESportsBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Only getESportsScoreToImmediate sends a token, under "token". gameType is a String here but an
 * Int in the details API. A null matchId or date is dropped from the query.
 */
interface ScoreListESportsApi {
    /**
     *  滚球listNum，不拿，
     * 查询比分列表-滚球盘收藏列表9.	查询比分列表-滚球盘收藏列表
     */
    @GET("esports/focus/list")
    fun getESportsScoreToFocusList(
    ): Observable<ScoreESportsBean>


    /**
     *  12.	电竞赛程添加收藏10.	电竞赛程添加收藏
     */
    @GET("esports/focus/add")
    fun getESportsScoreFocusAdd(
        @Query("matchId") matchId: String?
        , @Query("gameType") gameType: String
    ): Observable<String>


    /**
     * 查询比分列表-电竞赛程1.	查询比分列表-电竞赛程
     */
    @GET("esports/matchInfoList")
    fun getESportsScoreToImmediate(
        @Query("token") token: String
        , @Query("date") date: String?
        , @Query("type") type: Int
    ): Observable<ScoreESportsBean>


    /**
     * 11.	电竞赛程取消收藏
     */
    @GET("esports/focus/cancel")
    fun getESportsScoreFocusDel(
        @Query("matchId") matchId: String?
        , @Query("gameType") gameType: String
    ): Observable<String>

}
