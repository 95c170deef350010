package com.melvavio.data.api

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.BettingAdvertBean
import com.melvavio.data.bean.bettingrecommend.BettingChatPushBean
import com.melvavio.data.bean.bettingrecommend.BettingDiscountBean
import com.melvavio.data.bean.bettingrecommend.BettingExpertChatPushBean
import com.melvavio.data.bean.bettingrecommend.BettingExpertFocusBean
import com.melvavio.data.bean.bettingrecommend.BettingExpertFocusPushBean
import com.melvavio.data.bean.bettingrecommend.BettingExpertInfoBean
import com.melvavio.data.bean.bettingrecommend.BettingExpertSearchBean
import com.melvavio.data.bean.bettingrecommend.BettingHotFocusBean
import com.melvavio.data.bean.bettingrecommend.BettingMatchListBean
import com.melvavio.data.bean.bettingrecommend.BettingOtherBuyBean
import com.melvavio.data.bean.bettingrecommend.BettingPayInfoBean
import com.melvavio.data.bean.bettingrecommend.BettingRecommendListBean
import com.melvavio.data.bean.bettingrecommend.BettingRecordBuyBean
import com.melvavio.data.bean.bettingrecommend.BettingRecordPushBean
import com.melvavio.data.bean.bettingrecommend.BettingSearchHistoryBean
import com.melvavio.data.bean.bettingrecommend.ExpertTopListBean
import com.melvavio.data.bean.bettingrecommend.ReCommendPushInfoBean
import com.melvavio.data.bean.bettingrecommend.ReportContentBean
import com.melvavio.data.bean.bettingrecommend.RewardBean
import com.melvavio.data.bean.bettingrecommend.RewardPriceInfoBean
import com.melvavio.data.bean.bettingrecommend.RewardRankingBean
import com.melvavio.data.bean.userinfobean.CollectionBean
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * @describe 推荐的接口
 */

interface BettingRecommendApi {
    //推荐的图片上传
    @Multipart
    @POST("user/uploadIdcard")
    fun uploadCardImg(@Part imgs: List<MultipartBody.Part>): Observable<ResponseBody>

    //*********************推荐******************
    //推荐首页广告
    @GET("infomation/main/tj/swiper")
    fun getRecommendAdvertList(@Query("loginToken") loginToken: String?): Observable<BettingAdvertBean>

    //首页推荐列表
    @POST("tj/list")
    fun getRecommendHomeList(
        @Query("loginToken") loginToken: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: String?,
        @Query("userId") userId: String?,
        @Query("orderBy") orderBy: Int,
        @Query("isRetreat") isRetreat: Int,
        @Query("levels") levels: Int?,
        @Query("price") price: Int,
        @Query("sportType") sportType: Int,
        @Query("matchId") matchId: String?,
        @Query("expertId") expertId: String?,
        @Query("isGood") isGood: Int?
    ): Observable<BettingRecommendListBean>

    //专家名片推荐的列表
    @GET("tj/experts/getInfo")
    fun getRecommendExpertCardPushList(
        @Query("loginToken") loginToken: String?,
        @Query("expertId") expertId: String?
    ): Observable<BettingExpertChatPushBean>

    //专家主页推荐的列表
    @GET("tj/aiList")
    fun getRecommendAIList(
        @Query("loginToken") loginToken: String?,
        @Query("userId") userId: String?,
        @Query("expertId") expertId: String?,
        @Query("sportType") sportType: Int,
        @Query("matchId") matchId: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BettingRecommendListBean>

    //我的关注推荐列表
    @GET("tj/follow/queryFocusExpert")
    fun getRecommendExpertFocusList(
        @Query("loginToken") loginToken: String?,
        @Query("userId") userId: String?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("sportType") sportType: Int?
    ): Observable<BettingExpertFocusBean>

    //专家收藏 我购买的
    @GET("tj/store/listStoredTj")
    fun getStoreList(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String?,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sportType") sportType: Int
    ): Observable<CollectionBean>

    //我的关注推荐列表
    @GET("tj/follow/queryRecentDynamic")
    fun getRecommendExpertFocusPushList(
        @Query("loginToken") loginToken: String?,
        @Query("userId") userId: String?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("sportType") sportType: Int?
    ): Observable<BettingExpertFocusPushBean>

    //推荐的专家信息
    @GET("tj/experts/info")
    fun getRecommendExpertsInfo(
        @Query("loginToken") loginToken: String?,
        @Query("userId") userId: String?
    ): Observable<BettingExpertInfoBean>

    //推荐宝典列表
    @POST("tj/bb/list")
    fun getRecommendBasketHomeList(
        @Query("loginToken") loginToken: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: String?,
        @Query("userId") userId: String?,
        @Query("orderBy") orderBy: Int,
        @Query("isRetreat") isRetreat: Int,
        @Query("levels") levels: Int?,
        @Query("price") price: Int,
        @Query("sportType") sportType: Int,
        @Query("matchId") matchId: String?,
        @Query("expertId") expertId: String?
    ): Observable<BettingRecommendListBean>

    //专家-热门关注
    @GET("tj/follow/queryHotExpert")
    fun getRecommendHotFocusList(
        @Query("loginToken") loginToken: String?,
        @Query("userId") userId: String?,
        @Query("sportType") sportType: Int?
    ): Observable<BettingHotFocusBean>

    //推荐发布的可押赛事列表
    @POST("tj/ft/add/list")
    fun getRecommendMatchList(
        @Query("loginToken") loginToken: String?,
        @Query("type") type: Int,
        @Query("date") date: String?,
        @Query("issuNum") issuNum: String?,
        @Query("sportType") sportType: Int
    ): Observable<BettingMatchListBean>

    //篮球推荐发布的可押赛事列表
    @POST("tj/bb/ft/add/list")
    fun getRecommendBasketMatchList(
        @Query("loginToken") loginToken: String?,
        @Query("type") type: Int,
        @Query("date") date: String?,
        @Query("sportType") sportType: Int
    ): Observable<BettingMatchListBean>

    //推荐搜索列表
    @GET("tj/follow/queryExpert")
    fun getRecommendSearchList(
        @Query("loginToken") loginToken: String?,
        @Query("userId") userId: String?,
        @Query("keyWord") keyWord: String?
    ): Observable<BettingExpertSearchBean>

    //搜索记录
    @GET("tj/follow/queryHistory")
    fun getRecommendSearchHistory(@Query("loginToken") loginToken: String?): Observable<BettingSearchHistoryBean>

    //清空搜索记录
    @GET("tj/follow/clearQueryHistory")
    fun getRecommendSearchHistoryClear(@Query("loginToken") loginToken: String?): Observable<BaseJsonResult>

    //发布推荐的内容
    @POST("tj/ft/add/detail")
    fun getRecommendPushInfo(
        @Query("loginToken") loginToken: String?,
        @Query("userId") userId: String?,
        @Query("matchId") matchId: String?,
        @Query("sportType") sportType: Int
    ): Observable<ReCommendPushInfoBean>

    //篮球发布推荐的内容
    @POST("tj/bb/ft/add/detail")
    fun getRecommendBasketPushInfo(
        @Query("loginToken") loginToken: String?,
        @Query("userId") userId: String?,
        @Query("matchId") matchId: String?,
        @Query("sportType") sportType: Int
    ): Observable<ReCommendPushInfoBean>

    //可购买的推荐
    @POST("tj/myBuyable")
    fun getRecommendCardPushList(
        @Query("loginToken") loginToken: String?,
        @Query("userId") userId: String?
    ): Observable<BettingChatPushBean>

    //第一步 推荐发布
    @POST("tj/add")
    fun pushRecommendCommit(
        @Query("loginToken") loginToken: String?,
        @Query("title") title: String?,
        @Query("content") content: String?,
        @Query("choose") choose: Int,
        @Query("userId") userId: String?,
        @Query("matchId") matchId: String?,
        @Query("type") type: Int,
        @Query("oddsid") oddsid: String?,
        @Query("price") price: String?,
        @Query("releaseType") releaseType: Int,
        @Query("sportType") sportType: Int
    ): Observable<BaseJsonResult>

    //宝典-第一步  推荐发布
    @POST("tj/bb/add")
    fun pushRecommendBasketCommit(
        @Query("loginToken") loginToken: String?,
        @Query("title") title: String?,
        @Query("content") content: String?,
        @Query("choose") choose: Int,
        @Query("userId") userId: String?,
        @Query("matchId") matchId: String?,
        @Query("type") type: Int,
        @Query("oddsid") oddsid: String?,
        @Query("price") price: String?,
        @Query("releaseType") releaseType: Int,
        @Query("sportType") sportType: Int
    ): Observable<BaseJsonResult>

    //专家申请表
    @POST("tj/experts/apply/post")
    fun pushRecommendExpertsApply(
        @Query("postJson") postJson: String?,
        @Query("loginToken") loginToken: String?
    ): Observable<BaseJsonResult>

    //我的购买记录
    @GET("tj/view/mybuy")
    fun getRecommendRecordBuyList(
        @Query("loginToken") loginToken: String?,
        @Query("userId") userId: String?,
        @Query("page") page: Int?,
        @Query("size") size: Int?,
        @Query("sportType") sportType: Int
    ): Observable<BettingRecordBuyBean>

    //宝典-我的购买记录
    @GET("tj/view/bb/mybuy")
    fun getRecommendBasketRecordBuyList(
        @Query("loginToken") loginToken: String?,
        @Query("userId") userId: String?,
        @Query("page") page: Int?,
        @Query("size") size: Int?,
        @Query("sportType") sportType: Int
    ): Observable<BettingRecordBuyBean>

    //我的推荐记录
    @POST("tj/myRelease")
    fun getRecommendRecordPushList(
        @Query("loginToken") loginToken: String?,
        @Query("userId") userId: String?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("sportType") sportType: Int
    ): Observable<BettingRecordPushBean>

    //宝典-我的推荐记录
    @POST("tj/bb/myRelease")
    fun getRecommendBasketRecordPushList(
        @Query("loginToken") loginToken: String?,
        @Query("userId") userId: String?,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("sportType") sportType: Int
    ): Observable<BettingRecordPushBean>

    /***
     * 查看AI推荐详情
     *
     * @param loginToken
     * @param tjId
     * @param userId
     * @param sportType
     * @return
     */
    @GET("tj/view/ai/details")
    fun getRecommendChekcAIInfo(
        @Query("loginToken") loginToken: String?,
        @Query("tjId") tjId: String?,
        @Query("userId") userId: String?,
        @Query("sportType") sportType: Int
    ): Observable<BettingPayInfoBean>

    /**
     * ***
     * 查看足球推荐详情
     * @param loginToken
     * @param tjId 【推荐Id】
     * @param userId
     * @return
     */
    @GET("tj/view/v1/details")
    fun getRecommendChekcInfo(
        @Query("loginToken") loginToken: String?,
        @Query("tjId") tjId: String?,
        @Query("userId") userId: String?,
        @Query("sportType") sportType: Int
    ): Observable<BettingPayInfoBean>

    //篮球推荐详情
    @GET("tj/view/bb/v1/details")
    fun getRecommendBasketChekcInfo(
        @Query("loginToken") loginToken: String?,
        @Query("tjId") tjId: String?,
        @Query("userId") userId: String?,
        @Query("sportType") sportType: Int
    ): Observable<BettingPayInfoBean>

    //购买推荐
    @GET("tj/view/buy")
    fun buyRecommend(
        @Query("loginToken") loginToken: String?,
        @Query("userId") userId: String?,
        @Query("tjId") tjId: String?,
        @Query("sportType") sportType: Int
    ): Observable<BaseJsonResult>

    /**
     * 取消-添加收藏
     *
     * @param userId
     * @param loginToken
     * @param tjId
     * @param status
     * @return
     */
    @GET("tj/store/storeTj")
    fun getStoreStat(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String?,
        @Query("tjId") tjId: String?,
        @Query("status") status: Int,
        @Query("sportType") sportType: Int
    ): Observable<BaseJsonResult>

    /***
     * 获取推荐添加列表
     * @param expertId
     * @return
     */
    @GET("tj/multiTjlist")
    fun getBettingOtherMatchBuyList(
        @Query("userId") userId: String?,
        @Query("type") type: Int,
        @Query("expertId") expertId: String?,
        @Query("sportType") sportType: Int
    ): Observable<BettingOtherBuyBean>

    /**
     * 多推荐发布
     *
     * @param loginToken
     * @param jsonParam
     * @param sportType
     * @return
     */

    @POST("tj/addMultiTj")
    fun putRecommendMatchList(
        @Query("loginToken") loginToken: String?,
        @Query("ybfTjDetailJson") jsonParam: String?,
        @Query("sportType") sportType: Int
    ): Observable<BaseJsonResult>

    /**
     * 专家详情页面
     *
     * @param userId
     * @param loginToken
     * @return
     */
    @GET("tj/experts/updateDescInfo")
    fun putExpertDescEdit(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String?,
        @Query("expertId") expertId: String?,
        @Query("desc") desc: String?
    ): Observable<BaseJsonResult>

    /**
     * 获取专家推荐榜单
     *
     * @param loginToken
     * @param userId
     * @param type
     * @param sport
     * @param more
     * @param pageSize
     * @param pageNo
     * @return
     */
    @GET("tj/experts/expertTopList")
    fun getExpertTopList(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String?,
        @Query("type") type: Int,
        @Query("sport") sport: Int,
        @Query("more") more: Int,
        @Query("pageSize") pageSize: Int,
        @Query("pageNo") pageNo: Int,
        @Query("showHotMatch") showHotMatch: Int

    ): Observable<ExpertTopListBean>


    /**
     * 悬赏获取奖励信息
     * @param type 发起or查看
     * @param tjId
     */
    @GET("tj/reward/rewardTopInfo")
    fun getRewardTopInfo(
        @Query("type") type: Int,
        @Query("tjId") tjId: String?,
        @Query("sportType") sportType: Int
    ): Observable<RewardBean>

    /**
     * 悬赏的押币额
     * @param type
     * @param tjId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("tj/reward/rewardRank")
    fun getRewardRankList(
        @Query("type") type: Int,
        @Query("tjId") tjId: String?,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<RewardRankingBean>


    /**
     * 悬赏的押币额
     * @param userId
     * @param loginToken
     * @return
     */
    @GET("tj/reward/rewardModel")
    fun getRewardChooseContent(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String?
    ): Observable<RewardPriceInfoBean>

    /**
     * 提交申请
     * @param userId
     * @param loginToken
     * @return
     */
    @GET("tj/reward/rewardApply")
    fun getRewardChooseCommit(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String?,
        @Query("amount") amount: Int,
        @Query("type") type: Int,
        @Query("tjId") tjId: String?
    ): Observable<BaseJsonResult>

    /**
     * 获取折扣
     * @param userId
     * @param loginToken
     * @return
     */
    @GET("mission/discount/v01/getDiscount")
    fun getRecommendPayDisCount(
        @Query("loginToken") loginToken: String?,
        @Query("userId") userId: String?,
        @Query("price") price: String?,
        @Query("sportType") sportType: Int,
        @Query("tjId") tjId: String?
    ): Observable<BettingDiscountBean>


    /**
     * 获取举报的内容
     * @return
     */
    @GET("tj/report/reportModel")
    fun getReportContent(): Observable<ReportContentBean>

    /**
     * 提交举报的内容
     * @param userId
     * @param loginToken
     * @return
     */
    @GET("tj/report/reportTj")
    fun getReportCommit(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String?,
        @Query("tjId") tjId: String?,
        @Query("reason") reason: String?
    ): Observable<BaseJsonResult>

}
