package com.melvavio.data.repository

import com.melvavio.data.api.ScoreDetailsFootBallApi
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

/**
 * <p>足球 Repository </p>
 */
class ScoreDetailsFootBallRepository(private val scoreDetailsFootBallApi: ScoreDetailsFootBallApi) {

    /**
     * <p>足球详情</p>
     *
     * @param thirdId 赛事ID
     * @return [MatchDetailBean]
     */
    fun getFootballDetailsData(thirdId: String?): Observable<MatchDetailBean> =
            scoreDetailsFootBallApi.getFootballDetailsData(thirdId)

    /**
     * <p>足球详情</p>
     *
     * @param thirdId 赛事ID
     * @return [BaseJsonResult]
     */
    fun getFootballDetailsDataNew(thirdId: String?): Observable<BaseJsonResult> =
            scoreDetailsFootBallApi.getFootballDetailsDataNew(thirdId)

    /**
     *<p>足球赛事统计</p>
     *
     * @param thirdId 赛事ID
     * @return [BaseJsonResult]
     */
    fun getFootballLiveStatistics(thirdId: String?): Observable<BaseJsonResult> =
            scoreDetailsFootBallApi.getFootballLiveStatistics(thirdId)


    /**
     * <p>赛事趋势图</p>
     *
     * @param userId 用户ID
     * @param loginToken 用户TOKEN
     * @param matchId 赛事ID
     * @return [FootballTrendBean]
     */
    fun getFootballLiveTrend(userId: String, loginToken: String, matchId: String?): Observable<FootballTrendBean> =
            scoreDetailsFootBallApi.getFootballLiveTrend(userId, loginToken, matchId)

    /**
     * <p>赛事阵容获取 </p>
     *
     * @param loginToken 用户TOKEN
     * @param matchId 赛事ID
     * @return [FootLineupBean]
     */
    fun getFootballLiveLineup(loginToken: String, matchId: String?): Observable<FootLineupBean> =
            scoreDetailsFootBallApi.getFootballLiveLineup(loginToken, matchId)

    /**
     * <p>赛事分析</p>
     *
     * @param matchId 赛事ID
     * @param leagueId 联赛ID
     * @return [BaseJsonResult]
     */
    fun getFootballAnalysis(matchId: String?, leagueId: String?): Observable<BaseJsonResult> =
            scoreDetailsFootBallApi.getFootballAnalysis(matchId, leagueId)

    /**
     * <p>足球盘情</p>
     *
     * @param loginToken 用户TOKEN
     * @param thirdId 赛事ID
     * @param oddType 盘情类型
     * @param oddCompanyIds 机构ID
     * @return [OddsDataInfo]
     */
    fun getFootDetailOddsData(loginToken: String, thirdId: String, oddType: Int,
                              oddCompanyIds: String?): Observable<OddsDataInfo> =
            scoreDetailsFootBallApi.getFootDetailOddsData(loginToken, thirdId, oddType, oddCompanyIds)

    /**
     * <p>允博指数接口</p>
     *
     * @param thirdId 赛事ID
     * @return [BettingOddsBean]
     */
    fun getFootDetailBettingOdds(thirdId: String): Observable<BettingOddsBean> =
            scoreDetailsFootBallApi.getFootDetailBettingOdds(thirdId)

    /**
     * <p>足球盘情详情</p>
     *
     * @param loginToken 用户TOKEN
     * @param thirdId 赛事ID
     * @param oddType 盘情类型
     * @param companyId 机构ID
     * @param panType 盘口类型
     * @return [OddsDetailsDataInfo]
     */
    fun getFootDetailOddsInfoData(loginToken: String, thirdId: String?, oddType: Int, companyId: String?, panType: Int): Observable<OddsDetailsDataInfo> =
            scoreDetailsFootBallApi.getFootDetailOddsInfoData(loginToken, thirdId, oddType, companyId, panType)

    /**
     * <p>足球视频链接</p>
     *
     * @param loginToken 用户TOKEN
     * @param thirdId 赛事ID
     * @return [VideoUrlBean]
     */
    fun getFootDetailVideoUrl(loginToken: String, thirdId: String?): Observable<VideoUrlBean> =
            scoreDetailsFootBallApi.getFootDetailVideoUrl(loginToken, thirdId)

    /**
     * <p>足球战况</p>
     *
     * @param loginToken 用户TOKEN
     * @param thirdId 赛事ID
     * @return [InformationExplainBean]
     */
    fun getFootDetailsInformationExplain(loginToken: String, thirdId: String?): Observable<InformationExplainBean> =
            scoreDetailsFootBallApi.getFootDetailsInformationExplain(loginToken, thirdId)

    /**
     * <p>滚球盘</p>
     *
     * @param userId 用户ID
     * @param loginToken 用户LoginToken
     * @param thirdId  赛事ID
     * @param oddType 盘口类型
     * @return [BottomOddsDetails]
     */
    fun getFootDatailRollBall(userId: String?, loginToken: String?, thirdId: String?, oddType: Int): Observable<BottomOddsDetails> =
            scoreDetailsFootBallApi.getFootDatailRollBall(userId, loginToken, thirdId, oddType)

    /**
     * <p>点赞</p>
     *
     * @param thirdId 赛事ID
     * @param side  点赞方
     * @return [UpDLikeBean]
     */
    fun upDLikeToFootBall(thirdId: String?, side: Int): Observable<UpDLikeBean> =
            scoreDetailsFootBallApi.upDLikeToFootBall(thirdId, side)

    /**
     * <p>足球详情即时赔率</p>
     *
     * @param thirdId 赛事ID
     * @return [LiveOddsBean]
     */
    fun liveOddsInfoUrl(thirdId: String?): Observable<LiveOddsBean> =
            scoreDetailsFootBallApi.liveOddsInfoUrl(thirdId)

    /**
     * <p>列表获取文字直播</p>
     *
     * @param thirdId 赛事ID
     * @param startMsgId 起始消息ID
     * @param total 条数
     * @return [BaseJsonResult]
     */
    fun getLiveTxtList(thirdId: String?, startMsgId: String?, total: Int): Observable<BaseJsonResult> =
            scoreDetailsFootBallApi.getLiveTxtList(thirdId, startMsgId, total)

    /**
     * <p>赔率公司列表</p>
     *
     * @return [BettingOddsCompanyBean]
     */
    fun getOddsCompanyList(): Observable<BettingOddsCompanyBean> =
            scoreDetailsFootBallApi.getOddsCompanyList()
}
