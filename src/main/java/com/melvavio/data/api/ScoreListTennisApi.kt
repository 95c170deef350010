package com.melvavio.data.api

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.tennisbean.TennisDetailsInfoBean
import com.melvavio.data.bean.tennisbean.TennisScoreBean
import com.melvavio.data.bean.tennisbean.TennisStatBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 网球联赛
 */
interface ScoreListTennisApi {

    //查询比分列表-网球赛程1.	查询比分列表-网球赛程
    @GET("tennis/matchInfoList")
    fun getTennisScoreList(
        @Query("date") date: String?
        , @Query("type") type: Int
    ): Observable<TennisScoreBean>


    //查询比分列表-网球赛程收藏列表4.	查询比分列表-网球赛程收藏列表
    @GET("tennis/focus/list")
    fun getTennisScoreListFocus(
    ): Observable<TennisScoreBean>

    //添加网球赛程收藏2.	添加网球赛程收藏
    @GET("tennis/focus/add")
    fun getTennisScoreListFocusAdd(
        @Query("matchId") matchId: String?
    ): Observable<BaseJsonResult>


    //取消网球赛程收藏3.	取消网球赛程收藏
    @GET("tennis/focus/cancel")
    fun getTennisScoreListFocusCancel(
        @Query("matchId") matchId: String?
    ): Observable<BaseJsonResult>


    //查询比分列表-网球详细赛况5.	查询比分列表-网球详细赛况
    @GET("tennis/matchInfo")
    fun getTennisDetailsInfo(
        @Query("matchId") matchId: String?
    ): Observable<TennisDetailsInfoBean>


    //查询比分列表-网球比赛分析（统计)6.	查询比分列表-网球比赛分析（统计)
    //pan 为空时不带该参数
    @GET("tennis/matchStat")
    fun getTennisDetailsStatInfo(
        @Query("matchId") matchId: String?
        , @Query("pan") pan: Int?
    ): Observable<TennisStatBean>

}
