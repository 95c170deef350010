/*
 * Forwards sports news list, hot list, configuration, detail, home pager and tag requests to the
 * injected SportsInformationApi, returning each api result unchanged and holding no state. Paged
 * methods take pageNum and pageSize in that order and pass them through as given.
 */
package com.melvavio.data.repository

import com.melvavio.data.api.SportsInformationApi

class SportsInformationRepository(private val sportsInformationApi: SportsInformationApi) {

    fun getSportsInformationList(pageNum:Int,pageSize:Int)
            = sportsInformationApi.getSportsInformationList(pageNum,pageSize)

    fun getSportsInformationHotList(pageNum:Int,pageSize:Int)
            = sportsInformationApi.getSportsInformationHotList(pageNum,pageSize)


    fun getSportsInformationConfigure(linkType:Int?)
            = sportsInformationApi.getSportsInformationConfigure(linkType)
    /**
     * newsId is an Int here, not a String as in the other repositories.
     */
    fun getSportsInformationInfoList(newsId:Int)
            = sportsInformationApi.getSportsInformationInfoList(newsId)

    fun getHomePagerList()
            = sportsInformationApi.getHomePagerList()

    /**
     * tagId may be null and is forwarded without any checks.
     */
    fun getSportsInformationByTagIdList(tagId:String?,pageNum:Int,pageSize:Int)
            = sportsInformationApi.getSportsInformationByTagIdList(tagId,pageNum,pageSize)
}
