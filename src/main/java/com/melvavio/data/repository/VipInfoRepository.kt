/*
 * Forwards each VIP hedge query and calculation to the injected VipInfoApi and returns its
 * Observable unchanged, holding no state beyond that reference. Every method takes the login token
 * and then the user id as its first two arguments. The list queries add ordering and type ints.
 * The calculators pass amounts, rates and odds in exactly the types and order the caller supplies,
 * with no conversion or validation.
 */
package com.melvavio.data.repository

import com.melvavio.data.api.VipInfoApi
import com.melvavio.data.bean.vipinfo.CalPeripheralSprintHedge
import com.melvavio.data.bean.vipinfo.HedgeCalculator
import com.melvavio.data.bean.vipinfo.PeripheralHedge
import com.melvavio.data.bean.vipinfo.SprintHedge
import com.melvavio.data.bean.vipinfo.VipInfoBean

import io.reactivex.Observable

class VipInfoRepository(private val vipInfoApi: VipInfoApi) {

    fun getVipMenuListInfo(loginToken:String,userId: String): Observable<VipInfoBean> {
        return vipInfoApi.getVipMenuListInfo(loginToken,userId)
    }

    fun getPeripheralHedgeInfo(loginToken: String,
                               userId: String,
                               orderBy: Int,
                               type: Int): Observable<PeripheralHedge> {
        return vipInfoApi.getPeripheralHedgeInfo(loginToken,userId,orderBy,type)
    }

    /**
     * This method and getCalSprintHedge both yield CalPeripheralSprintHedge, so callers can handle
     * either result the same way.
     */
    fun getCalPeripheralHedge(loginToken:String,
                              userId: String,
                              betAmount: String,
                              antiWaterRate: Double,
                              oddsOne: String,
                              oddsTwo: String): Observable<CalPeripheralSprintHedge> {
        return vipInfoApi.getCalPeripheralHedge(loginToken,
            userId,
            betAmount,
            antiWaterRate,
            oddsOne,
            oddsTwo)
    }

    fun getSprintHedge(loginToken:String, userId: String, orderBy: Int)
            : Observable<SprintHedge> {
        return vipInfoApi.getSprintHedge(loginToken,userId,orderBy)
    }

    /**
     * Order matters: the antiPointRateSMG, oddsOneSGM and oddsTwoSGM values come before their
     * plain counterparts. Because neighbouring parameters share a type, swapping two of them still
     * compiles.
     */
    fun getCalSprintHedge(loginToken:String, userId: String, betAmount: String,
                          awardRate: Double,
                          antiPointRateSMG: Double,
                          antiPointRate: Double,
                          oddsOneSGM: String,
                          oddsTwoSGM: String,
                          oddsOne: String,
                          oddsTwo: String
    ): Observable<CalPeripheralSprintHedge> {
        return vipInfoApi.getCalSprintHedge(
            loginToken,
            userId,
            betAmount,
            awardRate,
            antiPointRateSMG,
            antiPointRate,
            oddsOneSGM,
            oddsTwoSGM,
            oddsOne,
            oddsTwo)
    }

    /**
     * Unlike the other calculators, bets are Ints and water levels are Doubles. They are passed as
     * pair one and then pair two, after the anti-water rate.
     */
    fun getHedgeCalculator(loginToken:String,
                           userId: String,
                           antiWaterRate: Double,
                           bettingOne: Int,
                           waterLevelOne: Double,
                           bettingTwo: Int,
                           waterLevelTwo: Double): Observable<HedgeCalculator> {
        return vipInfoApi.getHedgeCalculator(loginToken,
            userId,
            antiWaterRate,
            bettingOne,
            waterLevelOne,
            bettingTwo,
            waterLevelTwo)
    }
}
