package com.melvavio.data.api

import com.melvavio.data.bean.information.InfomationNavigationBean
import com.melvavio.data.bean.information.InformationBean
import com.melvavio.data.bean.mainbean.HomePagerBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for the news and information screens. Path values are URL-encoded, so a tagId
 * containing "/" stays a single path segment. In getSportsInformationInfoList, the Int bound to
 * newsId fills the {newsId} segment. A null tagId fails the call. linkType may be null: Retrofit drops a
 * null query value, so passing null sends no linkType key at all.
 */
interface SportsInformationApi {
    /**
     * 首页新闻数据列表
     * @return Observable<HomePagerBean>
     */
    @GET("infomation/main/index")
    fun getHomePagerList(): Observable<HomePagerBean>


    /**
     * 获取体育资讯列表
     * @param pageNum Int
     * @param pageSize Int
     * @return Observable<InformationBean>
     */
    @GET("infomation/newsApi/news/list")
    fun getSportsInformationList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int

    ): Observable<InformationBean>


    /**
     * 获取体育资讯列表
     * @param tagId String
     * @param pageNum Int
     * @param pageSize Int
     * @return Observable<InformationBean>
     */
    @GET("infomation/newsApi/news/{tagId}/list")
    fun getSportsInformationByTagIdList(
        @Path("tagId") tagId: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int

    ): Observable<InformationBean>


    /**
     * 获取热点列表
     * @param pageNum Int
     * @param pageSize Int
     * @return Observable<InformationBean>
     */
    @GET("infomation/newsApi/tags/hot")
    fun getSportsInformationHotList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int

    ): Observable<InformationBean>

    /**
     * 获取新闻关联信息列表
     * @param newsId Int 新闻ID
     * @return Observable<InformationBean>
     */
    @GET("infomation/newsApi/news/relation/{newsId}")
    fun getSportsInformationInfoList(
        @Path("newsId") newsId: Int
    ): Observable<InformationBean>


    /**
     * 获取体育资讯侧导航配置信息
     * @return Observable<InfomationNavigationBean>
     */
    @GET("infomation/newsApi/template/list")
    fun getSportsInformationConfigure(
        @Query("linkType") linkType: Int?
    ): Observable<InfomationNavigationBean>

}
