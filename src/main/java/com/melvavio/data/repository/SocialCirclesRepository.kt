/*
 * Passes circle feed, article, comment, user, follow, block and expert requests straight to the
 * injected SocialCirclesApi, with arguments in the same order and the api result returned
 * unchanged. The repository adds no validation, paging state or caching, so the caller must track
 * any cursor such as time or pageNo across calls. Parameters typed String cannot be null at
 * compile time, while String? ones may carry null through to the api.
 */
package com.melvavio.data.repository

import com.melvavio.data.api.SocialCirclesApi

import okhttp3.MultipartBody

class SocialCirclesRepository(private val socialCirclesApi: SocialCirclesApi) {

    /**
     * Unlike the page-number lists below, this feed and getSocialCirclesLeagueListById take a
     * limit plus a nullable time value instead of a page number.
     */
    fun getSocialCirclesHomeList(loginToken: String,userId: String,type:Int,limit:Int,time:String?) = socialCirclesApi.getSocialCirclesHomeList(loginToken,userId,type,limit,time)

    fun getSocialCirclesFocusList(loginToken: String,userId: String) = socialCirclesApi.getSocialCirclesFocusList(loginToken,userId)

    fun getSocialCirclesHotTypeList(loginToken: String) = socialCirclesApi.getSocialCirclesHotTypeList(loginToken)

    /**
     * One method serves both posts and comments: postIdOrCommentId is forwarded alongside type and
     * status without being interpreted here.
     */
    fun getSocialCirclesZhan(loginToken: String, userId: String, type:Int, postIdOrCommentId:String?, status:Int)
            = socialCirclesApi.getSocialCirclesZhan( loginToken, userId,type,postIdOrCommentId,status)

    //获取发现文章详情
    fun getSocialCirclesArticleInfo(loginToken: String, userId: String, postId:String?)
            = socialCirclesApi.getSocialCirclesArticleInfo(loginToken, userId,postId)

    //圈子评论
    fun getSocialCirclesArticleInfoSubmit(loginToken: String, userId: String, postId:String?,comment:String?)
            = socialCirclesApi.getSocialCirclesArticleInfoSubmit(loginToken, userId,postId,comment)

    //圈子用户信息详情
    fun getSocialCirclesUserInfoSubmit(loginToken: String, loginUserId: String, userId:String?)
            = socialCirclesApi.getSocialCirclesUserInfoSubmit(loginToken, loginUserId,userId)

    /**
     * loginUserId is non-null while the userId of the profile being listed may be null; pageNo and
     * limit are forwarded as given.
     */
    fun getSocialCirclesUserArticleList(loginToken: String, loginUserId: String,userId:String?,
                                        pageNo:Int,limit:Int)
            = socialCirclesApi.getSocialCirclesUserArticleList(loginToken, loginUserId,userId,pageNo,limit)

    fun getSocialCirclesUserFocus(loginToken: String, userId: String,followByUserId:String?,status:Int)
            = socialCirclesApi.getSocialCirclesUserFocus(loginToken, userId, followByUserId, status)

    fun getSocialCirclesLeagueInfoSubmit(loginToken: String, userId: String,zoneId:String?)
            = socialCirclesApi.getSocialCirclesLeagueInfoSubmit(loginToken, userId,zoneId)

    //获取圈子下的文章列表
    fun getSocialCirclesLeagueListById(loginToken: String, userId: String,zoneId:String?,limit:Int,time:String?)
            = socialCirclesApi.getSocialCirclesLeagueListById(loginToken, userId,zoneId,limit,time)

    /**
     * Takes a prebuilt Map of nullable string fields and a list of OkHttp MultipartBody.Part
     * values and forwards both unchanged; the repository neither builds nor checks the parts.
     */
    fun getSocialCirclesSubmit(params:Map<String,String?>,partList:List<MultipartBody.Part>)
            = socialCirclesApi.getSocialCirclesSubmit(params,partList)

    fun getSocialCirclesLeagueFocus(loginToken: String, userId: String,zoneId:String?,status: Int)
            = socialCirclesApi.getSocialCirclesLeagueFocus(loginToken, userId, zoneId,status)

    /**
     * Unlike most earlier methods, this takes no loginToken, only loginUserId and the other
     * values.
     */
    fun getSocialCirclesUserInfoDynamic(loginUserId: String, userId:String?, type:Int, pageNo:Int,pageSize:Int)
            = socialCirclesApi.getSocialCirclesUserInfoDynamic(loginUserId, userId,type,pageNo,pageSize)
    fun getSocialCirclesUserBookExpert(userId: String?, expertUserId:String?, status:Int)
            = socialCirclesApi.getSocialCirclesUserBookExpert(userId, expertUserId, status)

    fun getSocialCirclesPushList(loginUserId: String, pageNo:Int, limit:Int,status: String?)
            = socialCirclesApi.getSocialCirclesPushList(loginUserId, pageNo, limit, status)

    /**
     * pageSize comes before pageNo here, the reverse of the other paged methods in this class, so
     * callers must take care with argument order.
     */
    fun getExpertBranchList(viewUerId: String?,sport:Int,pageSize:Int,pageNo:Int)
            = socialCirclesApi.getExpertBranchList(viewUerId,sport,pageSize,pageNo)

    fun getExpertBranchMatchList(userId: String?,loginToken:String,viewUerId:String?,lgId: String?,sport:Int,pageSize:Int,pageNo:Int)
            = socialCirclesApi.getExpertBranchMatchList(userId, loginToken, viewUerId, lgId, sport, pageSize, pageNo)

    fun getSocialCirclesBlack(loginUserId: String?, blackUserId:String?, status:Int)
            = socialCirclesApi.getSocialCirclesBlack(loginUserId, blackUserId, status)

    fun getSocialCirclesBlackList(loginUserId: String?)
            = socialCirclesApi.getSocialCirclesBlackList(loginUserId)

}
