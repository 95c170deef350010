/*
 * Declares four Retrofit GET endpoints for the football information center: news items, league
 * data, odds-movement statistics and recent results. Each returns an RxJava Observable that issues
 * its request on subscription.
 */
package com.melvavio.data.api

import com.melvavio.data.bean.intelligencebean.FootBallInfoDataBean
import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchBean
import com.melvavio.data.bean.intelligencebean.FootBallOverDataBean
import com.melvavio.data.bean.intelligencebean.FootInfoWaterDataBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every method sends loginToken. The date-range methods pass startDate and endDate as plain
 * strings, so the caller alone decides their format. Nullable parameters such as date, infoType
 * and handicap are left out of the URL when null. Int parameters are always sent, so 0 is a real
 * value, not an absent one.
 */
interface IntelligenceApi  {

    /**
     * 获取情报中心咨询数据
     */
    @GET("footballDataBase/core/footballInformation.todayInfoList.do")
    fun getFootballInfoListData(@Query("loginToken") loginToken: String, @Query("date") date: String?,
                                @Query("sourceType") sourceType: Int, @Query("seasonType") seasonType: Int, @Query("infoType") infoType: String?): Observable<FootBallInfoDataBean>

    /**
     * 获取情报中心联赛数据
     */
    @GET("footballDataBase/core/footballInformation.todayLeague.do")
    fun getFootballInfoLeagueMatchData(@Query("loginToken") loginToken: String, @Query("startDate") startDate: String, @Query("endDate") endDate: String,
                                       @Query("handicap") handicap: String?, @Query("todayLeagueType") todayLeagueType: Int,
                                       @Query("handicapType") handicapType: Int): Observable<FootBallLeagueMatchBean>
    /**
     * 获取水位变化数据
     */
    @GET("footballDataBase/core/footballInformation.oddsStatictics.do")
    fun getFootInfoWaterData(@Query("loginToken") loginToken: String, @Query("startDate") startDate: String, @Query("endDate") endDate: String,
                        @Query("leagueIds") leagueIds: String, @Query("playType") playType: Int, @Query("gameTime") gameTime: Int,
                        @Query("pkType") pkType: String): Observable<FootInfoWaterDataBean>
    /**
     * 获取情报中心近期战绩数据
     */
    @GET("footballDataBase/core/footballInformation.finishData.do")
    fun getFootballInfoOverData(@Query("loginToken") loginToken: String, @Query("startDate") startDate: String,
                                @Query("endDate") endDate: String, @Query("leagueIds") leagueIds: String): Observable<FootBallOverDataBean>

}
