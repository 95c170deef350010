package com.melvavio.data.api

import com.melvavio.data.bean.scorelistfootballbean.AIPursuitCountBean
import com.melvavio.data.bean.scorelistfootballbean.AIPursuitCustomizedBean
import com.melvavio.data.bean.scorelistfootballbean.AIPursuitListBean
import com.melvavio.data.bean.scorelistfootballbean.ActionBean
import com.melvavio.data.bean.scorelistfootballbean.FootBallScoreListBean
import com.melvavio.data.bean.scorelistfootballbean.FootBallSearchBean
import com.melvavio.data.bean.scorelistfootballbean.FootBallSoreListNewBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 足球联赛
 */
interface ScoreListFootBallApi {

    //即时
    @GET("footballapi/core/matchlist/v1/immediate")
    fun getFootballScoreToImmediate(): Observable<FootBallSoreListNewBean>

    //今日及早盘 int
    @GET("footballapi/core/matchlist/v1/ceaseless")
    fun getFootballScoreToSchedule(
        @Query("date") date: String
    ): Observable<FootBallSoreListNewBean>

    //过关赛事（赛果）
    @GET("footballapi/core/matchlist/v1/result")
    fun getFootballScoreToResult(
        @Query("date") date: String
    ): Observable<FootBallSoreListNewBean>

    //系统关注
    @GET("footballapi/core/focus/list")
    fun getFootballScoreToFocus(
    ): Observable<FootBallScoreListBean>

    //过关赛事（赛果）开启推送信息
    @FormUrlEncoded
    @POST("footballapi/core/pushSetting.followUserPushSetting.do")
    fun postFootballPushMsgSet(
        @Query("loginToken") loginToken: String,
        @Field("statusPush") statusPush: Boolean,
        @Field("appNo") appNo: String
    ): Observable<String>

    //系统关注添加
    @GET("footballapi/core/focus/add")
    fun getFootballScoreToFocusAdd(
        @Query("thirdId") thirdId: String
    ): Observable<String>

    //系统关注移除
    @GET("footballapi/core/focus/delete")
    fun getFootballScoreToFocusDel(
        @Query("thirdId") thirdId: String
    ): Observable<String>

    //模糊联赛
    @GET("footballapi/core/footballScore.vagueSearch.do")
    fun getFootballSearchList(
        @Query("loginToken") loginToken: String,
        @Query("teamName") teamName: String
    ): Observable<FootBallSearchBean>


    //------------------------------AI 追计划-------------------------------------

    //查询预测列表 v1
    @GET("intellectual/match/v1/getlist")
    fun getFootAIPursuitList(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String,
        @Query("date") date: String,
        @Query("type") type: Int
    ): Observable<AIPursuitListBean>

    //查询足球专家自定义
    @GET("intellectual/match/customizedByUser")
    fun getFootAICustomized(
        @Query("loginToken") loginToken: String,
        @Query("type") type: Int,
        @Query("dingzhiType") dingzhiType: String?
    ): Observable<AIPursuitCustomizedBean>

    //查询预测比赛数量
    @GET("intellectual/match/v1/getlisttotal")
    fun getFootAIPursuitListCount(
        @Query("loginToken") loginToken: String,
        @Query("date") date: String
    ): Observable<AIPursuitCountBean>

    //E-------------------------------AI 追计划--------------------------------------

    //新手引导优惠券接口
    @GET("activity/getCoupon")
    fun getActionExtensionGet(
        @Query("userId") userId: String?,
        @Query("activeId") activeId: String?
    ): Observable<ActionBean>

    //优惠活动push接口
    @GET("activity/getPopMsg")
    fun getActionExtensionInfo(
        @Query("userId") userId: String?
    ): Observable<ActionBean>

}
