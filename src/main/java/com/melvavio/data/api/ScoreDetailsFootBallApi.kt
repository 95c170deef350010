package com.melvavio.data.api

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.oddsbean.BettingOddsBean
import com.melvavio.data.bean.oddsbean.BettingOddsCompanyBean
import com.melvavio.data.bean.oddsbean.BottomOddsDetails
import com.melvavio.data.bean.oddsbean.LiveOddsBean
import com.melvavio.data.bean.oddsbean.OddsDataInfo
import com.melvavio.data.bean.oddsbean.OddsDetailsDataInfo
import com.melvavio.data.bean.oddsbean.VideoUrlBean
import com.melvavio.data.bean.scoredatalisfootballbean.UpDLikeBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scoredatalisfootballbean.information.InformationExplainBean
import com.melvavio.data.bean.scoredatalisfootballbean.livedatabean.FootLineupBean
import com.melvavio.data.bean.scoredatalisfootballbean.livedatabean.FootballTrendBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Query keys come from the annotations: deriveType goes out as "panType". Football odds use the
 * key "oddType" with an Int value, while basketball uses "oddsType" with a String, so the two
 * cannot share call code. matchinfo returns MatchDetailBean, while v1/matchinfo, v1/statistical,
 * findLiveText and getAnalysis return BaseJsonResult, which leaves parsing to the caller.
 * getOddsCompanyList and liveOddsInfoUrl send no token at all. A String parameter given as null
 * is left out of the query (Retrofit drops null values). Paths have no leading slash, so Retrofit resolves them
 * relative to the base URL's path.
 */
interface ScoreDetailsFootBallApi {

    //比分详情基本数据-有单独某条数据的接口
    @GET("footballapi/core/details/matchinfo")
    fun getFootballDetailsData(
        @Query("thirdId") thirdId: String?
    ): Observable<MatchDetailBean>

    //比分详情基本数据-实时比分
    @GET("footballapi/core/details/v1/matchinfo")
    fun getFootballDetailsDataNew(
        @Query("thirdId") thirdId: String?
    ): Observable<BaseJsonResult>

    //获取赔率比赛参与赔率公司列表
    @GET("oddscenter/core/football/allcompanys")
    fun getOddsCompanyList(
    ): Observable<BettingOddsCompanyBean>

    //赔率列表
    @GET("oddscenter/core/footBallMatch.matchOdd.do")
    fun getFootDetailOddsData(
        @Query("loginToken") loginToken: String,
        @Query("thirdId") thirdId: String,
        @Query("oddType") oddType: Int,
        @Query("oddCompanyIds") oddCompanyIds: String?
    ): Observable<OddsDataInfo>

    //加旧二级赔率接口
    @GET("oddscenter/core/footBallMatch.matchOddDetail.do")
    fun getFootDetailOddsInfoData(
        @Query("loginToken") loginToken: String,
        @Query("thirdId") thirdId: String?,
        @Query("oddType") oddType: Int,
        @Query("companyId") companyId: String?,
        @Query("panType") deriveType: Int
    ): Observable<OddsDetailsDataInfo>


    //滚球列表接口
    @GET("oddscenter/core/footballBallList.ballListDetail.do")
    fun getFootDatailRollBall(
        @Query("userId") userId: String?,
        @Query("loginToken") loginToken: String?,
        @Query("thirdId") thirdId: String?,
        @Query("oddType") oddType: Int
    ): Observable<BottomOddsDetails>

    //即时赔率数据
    @GET("oddscenter/core/instant/odds")
    fun liveOddsInfoUrl(
        @Query("thirdId") thirdId: String?
    ): Observable<LiveOddsBean>

    //投注
    @GET("oddscenter/core/bettingodd")
    fun getFootDetailBettingOdds(
        @Query("thirdId") thirdId: String
    ): Observable<BettingOddsBean>

    //+++++++++++++++++例外应用
    //获取视频播放地址
    @GET("footballapi/core/video/url")
    fun getFootDetailVideoUrl(
        @Query("loginToken") loginToken: String,
        @Query("thirdId") thirdId: String?
    ): Observable<VideoUrlBean>

    //TAB文字直播数据
    @GET("footballapi/core/details/footBallMatch.findLiveText.do")
    fun getLiveTxtList(
        @Query("thirdId") thirdId: String?
        , @Query("startMsgId") startMsgId: String?
        , @Query("total") total: Int
    ): Observable<BaseJsonResult>

    //实时数据统计的接口
    @GET("footballapi/core/details/v1/statistical")
    fun getFootballLiveStatistics(
        @Query("thirdId") thirdId: String?
    ): Observable<BaseJsonResult>

    //趋势
    @GET("footballapi/core/trendForm.findTrendForm.do")
    fun getFootballLiveTrend(
        @Query("userId") userId: String,
        @Query("loginToken") loginToken: String,
        @Query("matchId") matchId: String?
    ): Observable<FootballTrendBean>

    //阵容
    @GET("footballapi/core/line")
    fun getFootballLiveLineup(
        @Query("loginToken") loginToken: String,
        @Query("matchId") matchId: String?
    ): Observable<FootLineupBean>

    //点赞
    @GET("footballapi/core/footBallMatch.updLike.do")
    fun upDLikeToFootBall(
        @Query("thirdId") thirdId: String?,
        @Query("side") side: Int
    ): Observable<UpDLikeBean>

    //情报数据
    @GET("footballapi/core/details/matchintel")
    fun getFootDetailsInformationExplain(
        @Query("loginToken") loginToken: String,
        @Query("thirdId") thirdId: String?
    ): Observable<InformationExplainBean>

    //赛事分析
    @GET("footballDataBase/core/v1/footballDataBase.getAnalysis.do")
    fun getFootballAnalysis(
        @Query("matchId") matchId: String?
        , @Query("leagueId") leagueId: String?
    ): Observable<BaseJsonResult>

}
