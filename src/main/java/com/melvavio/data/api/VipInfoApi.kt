package com.melvavio.data.api

import com.melvavio.data.bean.vipinfo.CalPeripheralSprintHedge
import com.melvavio.data.bean.vipinfo.HedgeCalculator
import com.melvavio.data.bean.vipinfo.PeripheralHedge
import com.melvavio.data.bean.vipinfo.SprintHedge
import com.melvavio.data.bean.vipinfo.VipInfoBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for the VIP hedge screens and calculators. Money and odds (betAmount, oddsOne,
 * oddsTwo and the SGM odds) are Strings, so the caller decides their exact text. The rates are
 * Doubles, and with Retrofit's default toString conversion a Double is written as Java prints it.
 * For example, 0.05 is sent as "0.05", but 0.0001 is sent as "1.0E-4" and 2.0 as "2.0". The server
 * therefore receives exactly that text. bettingOne and bettingTwo are whole-number Ints, so
 * fractional stakes cannot be sent to hedgeCalculator. The two query endpoints take orderBy as an
 * Int, and the peripheral one also takes a type. Every field is non-null, so each key is always
 * present in the form body or the query string.
 */
interface VipInfoApi {
    /**
     * 获取极速对冲详情
     * @param loginToken String
     * @param userId String
     * @param orderBy Int
     * @return Observable<SprintHedge>
     */
    @GET("promotion/hedgePromotion/sprintHedge")
    fun getSprintHedge(
        @Query("loginToken") loginToken: String,
        @Query("userId") userId: String,
        @Query("orderBy") orderBy: Int
    ): Observable<SprintHedge>


    /**
     * 外场对冲详情
     * @param loginToken String
     * @param userId String
     * @param orderBy Int
     * @param type Int
     * @return Observable<PeripheralHedge>
     */
    @GET("promotion/hedgePromotion/peripheralHedge")
    fun getPeripheralHedgeInfo(
        @Query("loginToken") loginToken: String,
        @Query("userId") userId: String,
        @Query("orderBy") orderBy: Int,
        @Query("type") type: Int
    ): Observable<PeripheralHedge>

    /**
     * 极速对冲计算
     * @param loginToken String
     * @param userId String
     * @param betAmount String
     * @return Observable<CalPeripheralSprintHedge>
     */
    @FormUrlEncoded
    @POST("promotion/hedgePromotion/calSprintHedge")
    fun getCalSprintHedge(
        @Field("loginToken") loginToken: String,
        @Field("userId") userId: String,
        @Field("betAmount") betAmount: String,
        @Field("awardRate") awardRate: Double,
        @Field("antiPointRateSMG") antiPointRateSMG: Double,
        @Field("antiPointRate") antiPointRate: Double,
        @Field("oddsOneSGM") oddsOneSGM: String,
        @Field("oddsTwoSGM") oddsTwoSGM: String,
        @Field("oddsOne") oddsOne: String,
        @Field("oddsTwo") oddsTwo: String
    ): Observable<CalPeripheralSprintHedge>

    /**
     * 外场对冲计算
     * @param loginToken String
     * @param userId String
     * @param betAmount String
     * @return Observable<CalPeripheralSprintHedge>
     */
    @FormUrlEncoded
    @POST("promotion/hedgePromotion/calPeripheralHedge")
    fun getCalPeripheralHedge(
        @Field("loginToken") loginToken: String,
        @Field("userId") userId: String,
        @Field("betAmount") betAmount: String,
        @Field("antiWaterRate") antiWaterRate: Double,
        @Field("oddsOne") oddsOne: String,
        @Field("oddsTwo") oddsTwo: String
    ): Observable<CalPeripheralSprintHedge>

    /**
     * 对冲计算器
     * @param loginToken String
     * @param userId String
     * @param antiWaterRate Double
     * @param bettingOne Int
     * @param waterLevelOne Double
     * @param bettingTwo Int
     * @param waterLevelTwo Double
     * @return Observable<HedgeCalculator>
     */
    @FormUrlEncoded
    @POST("promotion/hedgePromotion/hedgeCalculator")
    fun getHedgeCalculator(
        @Field("loginToken") loginToken: String,
        @Field("userId") userId: String,
        @Field("antiWaterRate") antiWaterRate: Double,
        @Field("bettingOne") bettingOne: Int,
        @Field("waterLevelOne") waterLevelOne: Double,
        @Field("bettingTwo") bettingTwo: Int,
        @Field("waterLevelTwo") waterLevelTwo: Double
    ): Observable<HedgeCalculator>

    /**
     * 获取会员权限列表
     * @param loginToken String
     * @param userId String
     * @return Observable<VipInfoBean>
     */
    @GET("user/vip/privileges")
    fun getVipMenuListInfo(
        @Query("loginToken") loginToken: String,
        @Query("userId") userId: String
    ): Observable<VipInfoBean>

}
