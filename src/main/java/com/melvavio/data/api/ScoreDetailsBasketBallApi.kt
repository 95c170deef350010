/*
 * Declares the Retrofit endpoints behind one basketball match's detail screens: analysis,
 * per-quarter scores, live score data, text live, video URL, odds list and odds detail. Each
 * method builds a GET request from its @Query arguments. It returns an RxJava Observable that
 * decodes the response into the named bean, and no request is made until that Observable is
 * subscribed. Paths have no leading slash, so they resolve against the base URL's path.
 */
package com.melvavio.data.api

import com.melvavio.data.bean.oddsbean.VideoUrlBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketDetailsAnalysisBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketDetailsLiveBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketDetailsOddBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketDetailsOddInfoBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketTextBean
import com.melvavio.data.bean.scorelistbasketballbean.MultiScreenBasketballBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Only getBasketAnalysis keys the match by "matchId"; every other call sends "thirdId". When a
 * nullable String parameter is passed as null, Retrofit leaves it out of the query, so
 * getBasketBallDetailsData can go without a loginToken and getBasketOddInfoList without an oddsId.
 * matchStatus is an Int and goes out as its decimal text, so 2 becomes matchStatus=2.
 * getBasketTxtLive sends imId under the key "id".
 */
interface ScoreDetailsBasketBallApi {

    //赛事分析
    @GET("mobile_basketball/core/basketballData.findAnalysis.do")
    fun getBasketAnalysis(
        @Query("loginToken") loginToken: String,
        @Query("matchId") matchId: String
    ): Observable<BasketDetailsAnalysisBean>


    //每节得分
    @GET("mobile_basketball/core/basketballDetail.findScore.do")
    fun getBasketBallDetailsData(
        @Query("loginToken") loginToken: String?,
        @Query("thirdId") thirdId: String?
    ): Observable<MultiScreenBasketballBean>

    //比分直播
    @GET("mobile_basketball/core/basketballDetail.findlivedata.do")
    fun getBasketDatailScoreLive(
        @Query("loginToken") loginToken: String,
        @Query("thirdId") thirdId: String?,
        @Query("matchStatus") matchStatus: Int
    ): Observable<BasketDetailsLiveBean>

    //文字直播
    @GET("mobile_basketball/core/basketballDetail.findTextLive.do")
    fun getBasketTxtLive(
        @Query("loginToken") loginToken: String,
        @Query("thirdId") thirdId: String,
        @Query("id") imId: String?
    ): Observable<BasketTextBean>


    //+++++++++++++++++例外应用
    //获取视频播放地址
    @GET("mobile_basketball/core/video/url")
    fun getBasketVideoUrl(
        @Query("loginToken") loginToken: String,
        @Query("thirdId") thirdId: String
    ): Observable<VideoUrlBean>





    //赔率
    @GET("mobile_basketball/core/basketballDetail.findOdds.do")
    fun getBasketOddList(
        @Query("loginToken") loginToken: String,
        @Query("thirdId") thirdId: String,
        @Query("oddsType") oddsType: String
    ): Observable<BasketDetailsOddBean>

    //赔率详情
    @GET("mobile_basketball/core/basketballDetail.findOddsDetail.do")
    fun getBasketOddInfoList(
        @Query("loginToken") loginToken: String,
        @Query("thirdId") thirdId: String,
        @Query("oddsType") oddsType: String,
        @Query("oddsId") oddsId: String?
    ): Observable<BasketDetailsOddInfoBean>
}
