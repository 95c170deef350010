/*
 * Declares the Retrofit calls behind the basketball match lists (live, scheduled, finished and
 * followed) and the add and remove follow actions. Every call sends the caller's memberId under
 * the query key "userId" plus loginToken, and returns an Observable that runs the GET only on
 * subscription. The list calls decode into BasketNewRootBean, while the follow actions are typed
 * as Observable<String>.
 */
package com.melvavio.data.api

import com.melvavio.data.bean.scorelistbasketballbean.BasketNewRootBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * date is the only nullable parameter, and when it is null Retrofit leaves it out of the query for
 * the scheduled and result lists. Adding and removing a follow both key the match by thirdId.
 */
interface ScoreListBasketBallApi {

    //滚球
    @GET("mobile_basketball/core/basketballMatch.findNewLiveMatch.do")
    fun getBasketScoreToImmed(
        @Query("userId") memberId: String
        , @Query("loginToken") loginToken: String
    ): Observable<BasketNewRootBean>

    //今日及早盘
    @GET("mobile_basketball/core/basketballMatch.findNewScheduledMatch.do")
    fun getBasketScoreToSchedule(
        @Query("userId") memberId: String
        , @Query("loginToken") loginToken: String
        , @Query("date") date: String?
    ): Observable<BasketNewRootBean>

    //过关赛事（赛果）
    @GET("mobile_basketball/core/basketballMatch.findNewFinishedMatch.do")
    fun getBasketScoreToResult(
        @Query("userId") memberId: String
        , @Query("loginToken") loginToken: String
        , @Query("date") date: String?
    ): Observable<BasketNewRootBean>

    //系统关注
    @GET("mobile_basketball/core/androidBasketballMatch.findFocusMatchList.do")
    fun getBasketScoreToFocus(
        @Query("userId") memberId: String
        , @Query("loginToken") loginToken: String
    ): Observable<BasketNewRootBean>

    //系统关注添加
    @GET("mobile_basketball/core/basketballMatchFocus.matchPushFocus.do")
    fun getBasketScoreAddFocusById(
        @Query("userId") memberId: String
        , @Query("loginToken") loginToken: String
        , @Query("thirdId") thirdId: String
    ): Observable<String>

    //系统关注移除
    @GET("mobile_basketball/core/basketballMatchFocus.matchRemoveFocus.do")
    fun getBasketScoreDeleteFocusById(
        @Query("userId") memberId: String
        , @Query("loginToken") loginToken: String
        , @Query("thirdId") thirdId: String
    ): Observable<String>


}
