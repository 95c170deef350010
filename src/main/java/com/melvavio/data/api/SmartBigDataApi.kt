package com.melvavio.data.api

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.smartbigdata.BigDataListBean
import com.melvavio.data.bean.smartbigdata.DiffBean
import com.melvavio.data.bean.smartbigdata.GoalExpectationBean
import com.melvavio.data.bean.smartbigdata.HistoricalCompensationBean
import com.melvavio.data.bean.smartbigdata.InstitutionalBean
import com.melvavio.data.bean.smartbigdata.MeasurementBean
import com.melvavio.data.bean.smartbigdata.MeasurementMatchBean
import com.melvavio.data.bean.smartbigdata.PeakValueBean
import com.melvavio.data.bean.smartbigdata.SmartBigDataCompanyBean
import com.melvavio.data.bean.smartbigdata.SmartBigVipInfo
import com.melvavio.data.bean.smartbigdata.StandardLawBean
import com.melvavio.data.bean.smartbigdata.UrasianFixedBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every call sends userId and loginToken first; a String parameter given as null is left out of
 * the query. getInstitutionalIntentData takes "companyIds", a single String that may
 * carry several ids, while the other calls take one "companyId". getHistoricalCompensationData and
 * getImmCompensationData share the same request shape and both decode into
 * HistoricalCompensationBean. timeType and type are Ints whose allowed values are not checked
 * here; the server gets whatever number is passed. time and date are Strings passed through
 * unchanged, so their format is set by the caller. All paths sit under bigData/v01/ and are
 * relative to the base URL. Each call only runs when its Observable is subscribed.
 */
interface SmartBigDataApi {

    //查询智慧大数据VIP信息
    @GET("bigData/v01/getVipInfo")
    fun getSmartBigVipInfo(
        @Query("userId") userId: String?
        , @Query("loginToken") loginToken: String?
    ): Observable<SmartBigVipInfo>

    //智慧大数据购买
    @GET("bigData/v01/buyBigData")
    fun getSmartBigVipBuy(
        @Query("userId") userId: String?
        , @Query("loginToken") loginToken: String?
        , @Query("type") type: Int
    ): Observable<BaseJsonResult>


    //智慧大数据选择的比赛
    @GET("bigData/v01/getMatchListByType")
    fun getSmartBigDataMatchList(
        @Query("userId") userId: String?
        , @Query("loginToken") loginToken: String?
        , @Query("type") type: Int
    ): Observable<BigDataListBean>

    //获取大数据的所有公司数量列表
    @GET("bigData/v01/getCompany")
    fun getSmartBigDataCompanyList(
        @Query("userId") userId: String?
        , @Query("loginToken") loginToken: String?
        , @Query("matchId") matchId: String?
        , @Query("type") type: Int
    ): Observable<SmartBigDataCompanyBean>

    //差值事件
    @GET("bigData/v01/getDiff")
    fun getDiffCompensationData(
        @Query("userId") userId: String?
        , @Query("loginToken") loginToken: String?
        , @Query("time") time: String?
    ): Observable<DiffBean>

    //历史补偿
    @GET("bigData/v01/getHistoryCompensation")
    fun getHistoricalCompensationData(
        @Query("userId") userId: String?
        , @Query("loginToken") loginToken: String?
        , @Query("companyId") companyId: String?
        , @Query("time") time: String?
    ): Observable<HistoricalCompensationBean>

    //即时补偿（立即与历史返回的一样）
    @GET("bigData/v01/getTheSpotAttitude")
    fun getImmCompensationData(
        @Query("userId") userId: String?
        , @Query("loginToken") loginToken: String?
        , @Query("companyId") companyId: String?
        , @Query("time") time: String?
    ): Observable<HistoricalCompensationBean>

    //峰值
    @GET("bigData/v01/getPeakValue")
    fun getPeakValueCompensationData(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String?,
        @Query("time") time: String?
    ): Observable<PeakValueBean>

    //机构取向
    @GET("bigData/v01/getInstitutionalIntent")
    fun getInstitutionalIntentData(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String?,
        @Query("matchId") matchId: String?,
        @Query("timeType") timeType: Int,
        @Query("companyIds") companyIds: String?
    ): Observable<InstitutionalBean>

    //赔率风向标
    @GET("bigData/v01/geteUrasianFixed")
    fun getUrasianFixedData(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String?,
        @Query("matchId") matchId: String?,
        @Query("timeType") timeType: Int,
        @Query("companyId") companyId: String?
    ): Observable<UrasianFixedBean>

    //key公式
    @GET("bigData/v01/getStandardLaw")
    fun getStandardLawData(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String?,
        @Query("matchId") matchId: String?,
        @Query("timeType") timeType: Int,
        @Query("companyId") companyId: String?
    ): Observable<StandardLawBean>

    //测量指标
    @GET("bigData/v01/getHLIndexNumList")
    fun getMeasurementCompensationData(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String?,
        @Query("date") date: String?
    ): Observable<MeasurementBean>

    //测量指标-具体信息
    @GET("bigData/v01/getHLIndexNum")
    fun getMeasurementInfoCompensationData(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String?,
        @Query("matchId") matchId: String?
    ): Observable<MeasurementMatchBean>

    //进球期望
    @GET("bigData/v01/getGoalExpectation")
    fun getGoalExpectationData(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String?,
        @Query("matchId") matchId: String?,
        @Query("type") type: Int,
        @Query("companyId") companyId: String?
    ): Observable<GoalExpectationBean>

}
