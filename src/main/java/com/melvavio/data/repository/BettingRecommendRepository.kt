/*
 * Turns calls from the betting recommendation screens into requests on a single injected
 * BettingRecommendApi and hands back its Observable results without changing them. Every method is
 * one expression that forwards its arguments, in the same order, to the api method of the same
 * name. The only state is the api reference, so calls need no particular order, and the repository
 * never subscribes, retries, caches or picks a scheduler. Three basketball variants (push info,
 * push commit and match list) take no sport argument and pass a literal 1 last. The other
 * basketball variants forward the caller's sportType like the football ones do.
 */
package com.melvavio.data.repository

import com.melvavio.data.api.BettingRecommendApi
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

/**
 * Holds only the constructor-injected api and adds no operators, so any error or empty result the
 * api's Observables emit reaches the subscriber unchanged. Nothing runs until the caller
 * subscribes and chooses threads. Argument order is not uniform, so callers must match each
 * signature: most methods take loginToken first as a non-null String, but getReportCommit,
 * getRewardChooseContent, getRewardChooseCommit, getStoreStat, getStoreList, putExpertDescEdit and
 * getExpertTopList put userId first, and several of these accept a nullable token.
 * getBettingOtherMatchBuyList, uploadCardImg, getRewardTopInfo, getRewardRankList and
 * getReportContent take no token at all. Nullable ids and page values are passed on as null, with
 * no defaulting or validation. For example, pushRecommendBasketCommit(token, "t", "c", 2, "u",
 * "m", 0, "o", "10", 1) becomes api.pushRecommendBasketCommit(token, "t", "c", 2, "u", "m", 0,
 * "o", "10", 1, 1).
 */
class BettingRecommendRepository(private val api : BettingRecommendApi) {
    //获取推荐首页数据列表
    //userId 为获取专家列表的唯一id
    //expertId 获取指定专家列表
    //levels 可选参数
    fun getRecommendHomeList(
        loginToken: String, pageNum: Int, pageSize :Int, type :String?  ,userId:String?, orderBy : Int,
        isRetreat : Int, levels : Int?, price : Int, sportType: Int, matchId: String?,
        expertId :String?, isGood: Int?
    ): Observable<BettingRecommendListBean> = api.getRecommendHomeList(
        loginToken, pageNum, pageSize, type, userId, orderBy,
        isRetreat, levels, price, sportType, matchId, expertId, isGood)

    /**
     * Returns the same BettingRecommendListBean type as getRecommendHomeList, so callers can
     * handle both lists with one result type. It takes a much narrower filter set: no type,
     * orderBy, isRetreat, levels, price or isGood. Paging comes last here instead of right after
     * the token. The arguments go out exactly as declared: token, userId, expertId, sportType,
     * matchId, pageNum, pageSize. A null userId, expertId or matchId is passed through as null.
     * pageNum and pageSize are non-null Ints, so the caller must always supply them.
     */
    fun getRecommendAIList(loginToken: String, userId: String?,
                           expertId: String?, sportType: Int, matchId: String?,
                           pageNum: Int, pageSize: Int
    ):Observable<BettingRecommendListBean> =
        api.getRecommendAIList(loginToken, userId, expertId, sportType, matchId, pageNum, pageSize)

    //获取篮球推荐首页数据列表
    fun getRecommendBasketHomeList(
        loginToken: String, pageNum: Int, pageSize :Int, type :String?  ,userId:String?, orderBy : Int,
        isRetreat : Int, levels : Int?, price : Int, sportType: Int, matchId: String?, expertId :String?
    ): Observable<BettingRecommendListBean> = api.getRecommendBasketHomeList(
        loginToken, pageNum, pageSize, type, userId, orderBy,
        isRetreat, levels, price, sportType, matchId, expertId)

    //推单界面获取推单的信息
    fun getRecommendPushInfo(
        loginToken: String, userId: String?, matchId: String?, sportType: Int
    ): Observable<ReCommendPushInfoBean> = api.getRecommendPushInfo(loginToken, userId, matchId, sportType)

    //篮球推单界面获取推单的信息
    fun getRecommendBasketPushInfo(
        loginToken: String, userId: String?, matchId: String?
    ): Observable<ReCommendPushInfoBean> = api.getRecommendBasketPushInfo(loginToken, userId, matchId, 1)

    //推单数据的提交，如果提交成功，则会返回，推单唯一的ID，否则会返回错误信息
    //title：标题
    //content： 荐球理由
    //oddsid  赔率的id，原生
    fun pushRecommendCommit(
        loginToken: String, title: String?, content :String?, choose :Int,
        userId :String?, matchId :String?, type :Int, oddsid :String?, price:String?,
        releaseType :Int, sportType: Int
    ): Observable<BaseJsonResult> = api.pushRecommendCommit(
        loginToken,title,content,choose,userId,matchId,type,oddsid,price,releaseType, sportType)

    //篮球推单数据的提交，如果提交成功，则会返回，推单唯一的ID，否则会返回错误信息
    //title：标题
    //content： 荐球理由
    //oddsid  赔率的id，原生
    fun pushRecommendBasketCommit(
        loginToken: String, title: String?, content :String?, choose :Int, userId :String?,
        matchId :String?, type :Int, oddsid :String?, price:String?, releaseType :Int
    ): Observable<BaseJsonResult> = api.pushRecommendBasketCommit(
        loginToken,title,content,choose,userId,matchId,type,oddsid,price,releaseType, 1)

    //推荐支付的相关信息
    //userId 唯一id
    //loginToken 登录凭证
    fun getRecommendChekcInfo(
        loginToken: String, tjId: String?, userId: String?, sportType: Int
    ): Observable<BettingPayInfoBean> = api.getRecommendChekcInfo(loginToken, tjId, userId, sportType)
    
    /**
     * Has the same parameters and result type as getRecommendChekcInfo but calls the separate api
     * method getRecommendChekcAIInfo. A caller switching between the two only changes which method
     * it calls, and parses the result as the same BettingPayInfoBean. tjId and userId may be null
     * and are forwarded unchanged. Unlike the three fixed-sport basketball methods, sportType
     * always comes from the caller here.
     */
    fun getRecommendChekcAIInfo(loginToken: String, tjId: String?,
                                userId: String?, sportType: Int
    ): Observable<BettingPayInfoBean> = api.getRecommendChekcAIInfo(loginToken, tjId, userId, sportType)

    //篮球推荐支付的相关信息
    //userId 唯一id
    //loginToken 登录凭证
    fun getRecommendBasketChekcInfo(
        loginToken: String, tjId: String?, userId: String?, sportType: Int
    ): Observable<BettingPayInfoBean> = api.getRecommendBasketChekcInfo(loginToken, tjId, userId, sportType)

    //获取比赛列表信息
    fun getRecommendMatchList(
        loginToken: String, type: Int, date: String?, issuNum: String?,  sportType: Int
    ): Observable<BettingMatchListBean> = api.getRecommendMatchList(loginToken, type, date, issuNum, sportType)

    //获取比赛列表信息
    fun getRecommendBasketMatchList(
        loginToken: String, type: Int, date: String?
    ): Observable<BettingMatchListBean> = api.getRecommendBasketMatchList(loginToken, type, date, 1)

    //赔率提交
    //jsonParam 简单用户比赛后的赔率值的Json字符串参数
    fun putRecommendMatchList(
        loginToken: String, jsonParam: String?, sportType: Int
    ): Observable<BaseJsonResult> = api.putRecommendMatchList(loginToken, jsonParam, sportType)

    //推荐无权限时产看别人的版本购买列表
    //userid 唯一id
    fun getBettingOtherMatchBuyList(
        userId: String?, type: Int, expertId: String?, sportType: Int
    ): Observable<BettingOtherBuyBean> = api.getBettingOtherMatchBuyList(userId, type, expertId, sportType)

    //获取专家的相关信息
    //userId 唯一ID
    fun getRecommendExpertsInfo(
        loginToken: String, userId: String?
    ): Observable<BettingExpertInfoBean> = api.getRecommendExpertsInfo(loginToken, userId)

    //申请专家的提交表单
    //postJson Json对象
    //loginToken 登录凭证
    fun pushRecommendExpertsApply(
       postJson: String?, loginToken: String?
    ): Observable<BaseJsonResult> = api.pushRecommendExpertsApply(postJson, loginToken)

    //上传图像
    fun uploadCardImg(imgs: List<MultipartBody.Part>): Observable<ResponseBody> = api.uploadCardImg(imgs)

    //推荐购买时获取优惠
    //userId 唯一id
    //loginToken 登录凭证
    //price : 推荐支付价格
    //tjId : 推荐支付ID
    fun getRecommendPayDisCount(
        loginToken: String, userId: String?, price: String?, sportType: Int, tjId: String?
    ): Observable<BettingDiscountBean> = api.getRecommendPayDisCount(loginToken, userId, price, sportType, tjId)

    //购买推荐
    //userId 唯一id
    //loginToken 登录凭证
    fun buyRecommend(
        loginToken: String, userId: String?, tjId: String?, sportType: Int
    ): Observable<BaseJsonResult> = api.buyRecommend(loginToken, userId, tjId, sportType)

    //获取购买记录
    fun getRecommendRecordBuyList(
        loginToken: String, userId: String?, page: Int?, size: Int?, sportType: Int
    ): Observable<BettingRecordBuyBean> = api.getRecommendRecordBuyList(
        loginToken, userId, page, size, sportType)

    //篮球获取购买记录
    fun getRecommendBasketRecordBuyList(
        loginToken: String, userId: String?, page: Int?, size: Int?, sportType: Int
    ): Observable<BettingRecordBuyBean> = api.getRecommendBasketRecordBuyList(
        loginToken, userId, page, size, sportType)

    //获取推单记录
    fun getRecommendRecordPushList(
        loginToken: String, userId: String?, pageNum: Int?, pageSize: Int?, sportType: Int
    ): Observable<BettingRecordPushBean> = api.getRecommendRecordPushList(
        loginToken, userId, pageNum, pageSize, sportType)

    //篮球获取推单记录
    fun getRecommendBasketRecordPushList(
        loginToken: String, userId: String?, pageNum: Int?, pageSize: Int?, sportType: Int
    ): Observable<BettingRecordPushBean> = api.getRecommendBasketRecordPushList(loginToken, userId, pageNum, pageSize, sportType)

    //获取推荐搜索历史
    fun getRecommendSearchHistory(
        loginToken: String
    ): Observable<BettingSearchHistoryBean> = api.getRecommendSearchHistory(loginToken)

    //清除推荐搜索历史
    fun getRecommendSearchHistoryClear(
        loginToken: String
    ): Observable<BaseJsonResult> = api.getRecommendSearchHistoryClear(loginToken)

    //获取关键字搜索的结果
    fun getRecommendSearchList(
        loginToken: String, userId: String?, keyWord: String?
    ): Observable<BettingExpertSearchBean> = api.getRecommendSearchList(loginToken, userId, keyWord)

    //获取选择热门专家列表
    fun getRecommendHotFocusList(
        loginToken: String, userId: String?, sportType: Int?
    ): Observable<BettingHotFocusBean> = api.getRecommendHotFocusList(loginToken, userId,sportType)

    //获取关注专家列表
    fun getRecommendExpertFocusList(
        loginToken: String, userId: String?, pageNo: Int?, pageSize: Int?, sportType: Int?
    ): Observable<BettingExpertFocusBean> = api.getRecommendExpertFocusList(loginToken, userId, pageNo, pageSize,
        sportType)

    //首页专家推荐列表
    fun getRecommendExpertFocusPushList(
        loginToken: String, userId: String?, pageNo: Int?, pageSize: Int?, sportType: Int?
    ): Observable<BettingExpertFocusPushBean> = api.getRecommendExpertFocusPushList(loginToken, userId, pageNo, pageSize, sportType)

    //获取推荐底部广告
    fun getRecommendAdvertList(
        loginToken: String
    ):Observable<BettingAdvertBean> = api.getRecommendAdvertList(loginToken)

    //获取推荐底部卡片
    fun getRecommendCardPushList(
        loginToken: String, userId: String?
    ): Observable<BettingChatPushBean> = api.getRecommendCardPushList(loginToken, userId)

    /**
     * Differs from getRecommendCardPushList in two ways: it is keyed by expertId instead of
     * userId, and it returns BettingExpertChatPushBean instead of BettingChatPushBean. Callers
     * therefore need separate handling for the two card lists. A null expertId is forwarded as is,
     * and any check on it is left to the api and the caller.
     */
    fun getRecommendExpertCardPushList(
        loginToken: String, expertId: String?
    ):Observable<BettingExpertChatPushBean> = api.getRecommendExpertCardPushList(loginToken, expertId)

    //获取推荐打赏的顶部信息
    fun getRewardTopInfo(type: Int, tjId: String?, sportType: Int): Observable<RewardBean>
            = api.getRewardTopInfo(type, tjId, sportType)

    //获取打赏的列表
    fun getRewardRankList(type: Int, tjId: String?, pageNo: Int, pageSize: Int): Observable<RewardRankingBean>
            = api.getRewardRankList(type, tjId, pageNo, pageSize)

    //举报提交
    fun getReportCommit(userId: String?, loginToken: String, tjId: String?, reason: String?): Observable<BaseJsonResult>
            = api.getReportCommit(userId, loginToken, tjId, reason)

    //举报的内容
    fun getReportContent(): Observable<ReportContentBean>
            = api.getReportContent()

    //获取下注的选择内容
    fun getRewardChooseContent(
        userId: String?,
        loginToken: String?
    ): Observable<RewardPriceInfoBean> = api.getRewardChooseContent(userId, loginToken)

    //下注的提交内容
    fun getRewardChooseCommit(
        userId: String?,
        loginToken: String?,
        amount :Int,
        type: Int,
        tjId: String?
    ): Observable<BaseJsonResult> = api.getRewardChooseCommit(userId, loginToken, amount, type, tjId)

    //获取供求的收藏信息
    fun getStoreStat(
        userId: String?, loginToken: String?, tjId :String?, status: Int, sportType: Int
    ): Observable<BaseJsonResult> = api.getStoreStat(userId, loginToken, tjId, status, sportType)

    //获取收藏的供求信息
    fun getStoreList(
        userId: String?, loginToken: String?, pageNo :Int, pageSize: Int, sportType: Int
    ): Observable<CollectionBean> = api.getStoreList(userId, loginToken, pageNo, pageSize, sportType);

    //提交专家签名信息
    fun putExpertDescEdit(userId: String?,loginToken: String?, expertId :String?, desc :String?
    ): Observable<BaseJsonResult> = api.putExpertDescEdit(userId, loginToken, expertId, desc)

    //获取专家头条的数据
    fun getExpertTopList(userId: String?,loginToken: String?,
                         type:Int, sport: Int, more: Int, pageSize:Int, pageNo:Int,
                         showHotMatch: Int
    ): Observable<ExpertTopListBean> =
        api.getExpertTopList(userId, loginToken, type, sport, more, pageSize, pageNo, showHotMatch)
}
