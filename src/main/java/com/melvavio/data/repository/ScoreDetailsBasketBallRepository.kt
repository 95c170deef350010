package com.melvavio.data.repository

import com.melvavio.data.api.ScoreDetailsBasketBallApi
import com.melvavio.data.bean.oddsbean.VideoUrlBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketDetailsAnalysisBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketDetailsLiveBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketDetailsOddBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketDetailsOddInfoBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketTextBean
import com.melvavio.data.bean.scorelistbasketballbean.MultiScreenBasketballBean

import io.reactivex.Observable

import retrofit2.http.GET

/**
 * <p>篮球比分详情api repository</p>
 * <p>篮球详情参数为third_id</p>
 */
class ScoreDetailsBasketBallRepository(private val scoreDetailsBasketBallApi: ScoreDetailsBasketBallApi) {
    //篮球比分数据列表
    fun getBasketBallDetailsData(loginToken: String?, thirdId: String?): Observable<MultiScreenBasketballBean> =
            scoreDetailsBasketBallApi.getBasketBallDetailsData(loginToken, thirdId)
    //篮球比分直播战况
    fun getBasketDatailScoreLive(loginToken: String, thirdId: String?, matchStatus: Int): Observable<BasketDetailsLiveBean> =
            scoreDetailsBasketBallApi.getBasketDatailScoreLive(loginToken, thirdId, matchStatus)
    //篮球比分中文字战况
    fun getBasketTxtLive(loginToken: String, thirdId: String, id: String?): Observable<BasketTextBean> =
            scoreDetailsBasketBallApi.getBasketTxtLive(loginToken, thirdId, id)
    //篮球比分赛事分析
    fun getBasketAnalysis(loginToken: String, matchId: String): Observable<BasketDetailsAnalysisBean> =
            scoreDetailsBasketBallApi.getBasketAnalysis(loginToken, matchId)
    //篮球比分盘情列表
    fun getBasketOddList(loginToken: String, thirdId: String, oddsType: String): Observable<BasketDetailsOddBean> =
            scoreDetailsBasketBallApi.getBasketOddList(loginToken, thirdId, oddsType)
    //篮球盘情详情
    fun getBasketOddInfoList(loginToken: String, thirdId: String, oddsType: String, oddsId: String?): Observable<BasketDetailsOddInfoBean> =
            scoreDetailsBasketBallApi.getBasketOddInfoList(loginToken, thirdId, oddsType, oddsId)
    //获取篮球视频链接
    @GET("mobile_basketball/core/video/url")
    fun getBasketVideoUrl(loginToken: String, thirdId: String): Observable<VideoUrlBean> =
            scoreDetailsBasketBallApi.getBasketVideoUrl(loginToken, thirdId)
}
