/*
 * Delegates every smart big data request to the injected SmartBigDataApi with arguments in the
 * same order, returning the api result as is, with no caching or checking. Every method takes a
 * nullable userId and loginToken, so null values reach the api untouched.
 */
package com.melvavio.data.repository

import com.melvavio.data.api.SmartBigDataApi

class SmartBigDataRepository(private val api: SmartBigDataApi) {

    fun getSmartBigDataCompanyList(userId:String?,loginToken:String?,matchId: String?,type:Int)
            = api.getSmartBigDataCompanyList(userId, loginToken, matchId, type)

    fun getHistoricalCompensationData(userId:String?,loginToken:String?,companyId: String?,time:String?)
            = api.getHistoricalCompensationData(userId,loginToken,companyId,time)

    fun getImmCompensationData(userId:String?,loginToken:String?,companyId: String?,time:String?)
            = api.getImmCompensationData(userId, loginToken, companyId, time)

    /**
     * Unlike the historical and immediate variants above, this method and the next take no
     * companyId, only a time string.
     */
    fun getDiffCompensationData(userId:String?,loginToken:String?,time:String?)
            = api.getDiffCompensationData(userId, loginToken, time)

    fun getPeakValueCompensationData(userId:String?,loginToken:String?,time:String?)
            = api.getPeakValueCompensationData(userId, loginToken, time)

    fun getMeasurementCompensationData(userId:String?,loginToken:String?,date:String?)
            = api.getMeasurementCompensationData( userId, loginToken,date)

    fun getMeasurementInfoCompensationData(userId:String?,loginToken:String?,matchId:String?)
            = api.getMeasurementInfoCompensationData( userId, loginToken,matchId)


    fun getSmartBigDataMatchList(userId:String?,loginToken:String?,type:Int)
            = api.getSmartBigDataMatchList(userId, loginToken,type)

    /**
     * The next three methods share the matchId, timeType and companyId shape;
     * getInstitutionalIntentData names its last parameter companyIds but still takes a single
     * nullable String.
     */
    fun getStandardLawData(userId:String?,loginToken:String?,matchId: String?,timeType:Int,companyId:String?)
            = api.getStandardLawData(userId, loginToken, matchId, timeType, companyId)

    fun getInstitutionalIntentData(userId:String?,loginToken:String?,matchId: String?,timeType:Int,companyIds:String?)
            = api.getInstitutionalIntentData(userId, loginToken, matchId, timeType, companyIds)

    fun getUrasianFixedData(userId:String?,loginToken:String?,matchId: String?,timeType:Int,companyId:String?)
            = api.getUrasianFixedData(userId, loginToken, matchId, timeType, companyId)

    /**
     * This has the same shape as the three methods above, except that the Int is named type rather
     * than timeType.
     */
    fun getGoalExpectationData(userId:String?,loginToken:String?,matchId: String?,type:Int,companyId:String?)
            = api.getGoalExpectationData(userId, loginToken, matchId, type, companyId)

    fun getSmartBigVipInfo(userId:String?,loginToken:String?)
            = api.getSmartBigVipInfo(userId, loginToken)

    /**
     * type is the only non-null parameter and is forwarded unchanged along with the user's ids.
     */
    fun getSmartBigVipBuy(userId:String?,loginToken:String?,type:Int)
            = api.getSmartBigVipBuy(userId, loginToken,type)

}
