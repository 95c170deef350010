package com.melvavio.data.api

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.socialcircles.ArticleInfoBean
import com.melvavio.data.bean.socialcircles.ExpertBranchBean
import com.melvavio.data.bean.socialcircles.ExpertBranchMatchBean
import com.melvavio.data.bean.socialcircles.SocialCirclesBlackBean
import com.melvavio.data.bean.socialcircles.SocialCirclesFocusBean
import com.melvavio.data.bean.socialcircles.SocialCirclesHomeBean
import com.melvavio.data.bean.socialcircles.SocialCirclesLeagueInfoBean
import com.melvavio.data.bean.socialcircles.SocialCirclesPushBean
import com.melvavio.data.bean.socialcircles.SocialCirclesTypeBean
import com.melvavio.data.bean.socialcircles.SocialCirclesUserDynamicBean
import com.melvavio.data.bean.socialcircles.SocialCirclesUserInfoBean
import com.melvavio.data.bean.socialcircles.SubmitBean

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SocialCirclesApi {

    /**
     * 发帖动态跳转
     * @param params MutableMap<String, String>
     * @param partList List<MultipartBody.Part>
     * @return Observable<BaseJsonResult>
     */
    @Multipart
    @POST("zone/v01/pulishPostInfo")
    fun getSocialCirclesSubmit(
        @QueryMap params: Map<String, String?>,
        @Part partList: List<MultipartBody.Part>
    ): Observable<BaseJsonResult>


    /**
     * 点赞 踩
     * @param loginToken String
     * @param userId String
     * @param type Int
     * @param postIdOrCommentId String
     * @param status Int
     * @return Observable<SocialCirclesHomeBean>
     */
    @GET("zone/v01/userLikeCommentOrPost")
    fun getSocialCirclesZhan(
        @Query("loginToken") loginToken: String,
        @Query("userId") userId: String,
        @Query("type") type: Int,
        @Query("postIdOrCommentId") postIdOrCommentId: String?,
        @Query("status") status: Int
    ): Observable<SocialCirclesHomeBean>


    /**
     * 我的发帖列表数据
     * @param loginUserId String
     * @param pageNo Int
     * @param limit Int
     * @param status String
     * @return Observable<SocialCirclesPushBean>
     */
    @GET("zone/v01/getUserSelfPostInfo")
    fun getSocialCirclesPushList(
        @Query("loginUserId") loginUserId: String,
        @Query("pageNo") pageNo: Int,
        @Query("limit") limit: Int,
        @Query("status") status: String?
    ): Observable<SocialCirclesPushBean>

    /**
     * 获取我专家分支列表
     * @param viewUerId String
     * @param sport Int
     * @param pageSize Int
     * @param pageNo Int
     * @return Observable<ExpertBranchBean>
     */
    @GET("tj/experts/goodLeagueSpread")
    fun getExpertBranchList(
        @Query("viewUerId") viewUerId: String?,
        @Query("sport") sport: Int,
        @Query("pageSize") pageSize: Int,
        @Query("pageNo") pageNo: Int,
    ): Observable<ExpertBranchBean>


    /**
     * 获取我专家分支列表
     * @param userId String
     * @param loginToken String
     * @param viewUerId String
     * @param lgId String
     * @param sport Int
     * @param pageSize Int
     * @param pageNo Int
     * @return Observable<ExpertBranchMatchBean>
     */
    @GET("tj/experts/goodLeagueSpreadDetail")
    fun getExpertBranchMatchList(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String,
        @Query("viewUerId") viewUerId: String?,
        @Query("lgId") lgId: String?,
        @Query("sport") sport: Int,
        @Query("pageSize") pageSize: Int,
        @Query("pageNo") pageNo: Int,
    ): Observable<ExpertBranchMatchBean>

    /**
     * 获取帖子评论列表
     * @param loginToken String
     * @param userId String
     * @param postId String
     * @return Observable<ArticleInfoBean>
     */
    @GET("zone/v01/getPostInfoDetail")
    fun getSocialCirclesArticleInfo(
        @Query("loginToken") loginToken: String,
        @Query("userId") userId: String,
        @Query("postId") postId: String?
    ): Observable<ArticleInfoBean>

    /**
     * 提交帖子评论
     * @param loginToken String
     * @param userId String
     * @param postId String
     * @param comment String
     * @return Observable<SubmitBean>
     */
    @GET("zone/v01/commentPostInfo")
    fun getSocialCirclesArticleInfoSubmit(
        @Query("loginToken") loginToken: String,
        @Query("userId") userId: String,
        @Query("postId") postId: String?,
        @Query("comment") comment: String?
    ): Observable<SubmitBean>

    /**
     * 黑名单列表
     * @param loginUserId String
     * @return Observable<SocialCirclesBlackBean>
     */
    @GET("zone/v01/listBlackUser")
    fun getSocialCirclesBlackList(
        @Query("loginUserId") loginUserId: String?
    ): Observable<SocialCirclesBlackBean>


    /**
     * @Description: 拉黑
     * @loginUserId String
     */
    @GET("zone/v01/blackUser")
    fun getSocialCirclesBlack(
        @Query("loginUserId") loginUserId: String?,
        @Query("blackUserId") blackUserId: String?,
        @Query("status") status: Int,
    ): Observable<BaseJsonResult>


    /**
     * @Description: 获取一个用户收到和自己的关注数，互相关注数，关注人
     * @userId  查询人ID
     * @loginUserId  登录人ID
     */
    @GET("zone/v02/getUserFolowInfo")
    fun getSocialCirclesUserInfoDynamic(
        @Query("loginUserId") loginUserId: String,
        @Query("userId") userId: String?,
        @Query("type") type: Int,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<SocialCirclesUserDynamicBean>


    /**
     * @Description: 获取一个用户收到和自己的关注数，互相关注数，关注人
     * @userId  查询人ID
     * @loginUserId  登录人ID
     */
    @GET("zone/v01/getUserFolowInfo")
    fun getSocialCirclesUserInfoSubmit(
        @Query("loginToken") loginToken: String,
        @Query("loginUserId") loginUserId: String,
        @Query("userId") userId: String?
    ): Observable<SocialCirclesUserInfoBean>


    /**
     * @Description: 订阅或取消订阅专家
     * @userId  登录人ID
     * @expertUserId  专家ID
     */
    @GET("tj/follow/bookExpert")
    fun getSocialCirclesUserBookExpert(
        @Query("userId") userId: String?,
        @Query("expertUserId") expertUserId: String?,
        @Query("status") status: Int
    ): Observable<BaseJsonResult>


    /**
     * @Description: 获取用户帖子
     * @userId  查询人ID
     * @loginUserId  登录人ID
     */
    @GET("zone/v01/getUserPostInfo")
    fun getSocialCirclesUserArticleList(
        @Query("loginToken") loginToken: String,
        @Query("loginUserId") loginUserId: String,
        @Query("userId") userId: String?,
        @Query("pageNo") pageNo: Int,
        @Query("limit") limit: Int
    ): Observable<SocialCirclesHomeBean>


    /**
     * @Description: 查询联盟信息 # userId:登录人的id   zoneId:被查询联盟id
     * @loginToken String
     * @userId String
     * @zoneId String
     */
    @GET("zone/v01/queryZoneById")
    fun getSocialCirclesLeagueInfoSubmit(
        @Query("loginToken") loginToken: String,
        @Query("userId") userId: String,
        @Query("zoneId") zoneId: String?
    ): Observable<SocialCirclesLeagueInfoBean>

    /**
     * @Description: 查询联盟内的帖子
     * @loginToken String
     * @userId String
     * @zoneId String
     */
    @GET("zone/v01/initZonePostInfo")
    fun getSocialCirclesLeagueListById(
        @Query("loginToken") loginToken: String,
        @Query("userId") userId: String,
        @Query("zoneId") zoneId: String?,
        @Query("limit") limit: Int,
        @Query("time") time: String?
    ): Observable<SocialCirclesHomeBean>

    /**
     * @Description: 关注或取关
     * @loginToken String
     * @userId String
     * @zoneId String
     */
    @GET("zone/v01/followZone")
    fun getSocialCirclesLeagueFocus(
        @Query("loginToken") loginToken: String,
        @Query("userId") userId: String,
        @Query("zoneId") zoneId: String?,
        @Query("status") status: Int
    ): Observable<BaseJsonResult>


    /**
     * 对某个用户做关注取关操作
     * @status Int
     */
    @GET("zone/v01/followUser")
    fun getSocialCirclesUserFocus(
        @Query("loginToken") loginToken: String,
        @Query("userId") userId: String,
        @Query("followByUserId") followByUserId: String?,
        @Query("status") status: Int
    ): Observable<BaseJsonResult>


    /**
     * 获取关注列表
     * @param loginToken String
     * @param userId String
     * @return Observable<SocialCirclesFocusBean>
     */
    @GET("zone/v01/queryUserFollwZone")
    fun getSocialCirclesFocusList(
        @Query("loginToken") loginToken: String,
        @Query("userId") userId: String
    ): Observable<SocialCirclesFocusBean>


    /**
     * @Description: # 查询联盟类型列表
     * @loginToken String
     */
    @GET("zone/v01/queryZoneByType")
    fun getSocialCirclesHotTypeList(
        @Query("loginToken") loginToken: String
    ): Observable<SocialCirclesTypeBean>


    /**
     * @Description: # 获取第一次加载列表
     * @loginToken String
     * @userId String
     */
    @GET("zone/v01/initByType")
    fun getSocialCirclesHomeList(
        @Query("loginToken") loginToken: String,
        @Query("userId") userId: String,
        @Query("type") type: Int,
        @Query("limit") limit: Int,
        @Query("time") time: String?
    ): Observable<SocialCirclesHomeBean>


}
