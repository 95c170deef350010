package com.melvavio.data.repository

import com.melvavio.data.api.IntelligenceApi
import com.melvavio.data.bean.intelligencebean.FootBallInfoDataBean
import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchBean
import com.melvavio.data.bean.intelligencebean.FootBallOverDataBean
import com.melvavio.data.bean.intelligencebean.FootInfoWaterDataBean

import io.reactivex.Observable

/**
 * <p>球探Api Repository</p>
 */
class IntelligenceRepository(private val intelligenceApi: IntelligenceApi) {

    /**
     * <p>足球赛事推荐盘类数据(赛事分析)</p>
     *
     * @param loginToken 用户token
     * @param date 赛事日期
     * @param sourceType 渠道标记
     * @param seasonType 赛季类型
     * @param infoType 赛事类型标识
     * @return [FootBallInfoDataBean]
     */
    fun getFootballInfoListData(loginToken: String, date: String?, sourceType: Int,
                                seasonType: Int, infoType: String?): Observable<FootBallInfoDataBean> =
            intelligenceApi.getFootballInfoListData(
                    loginToken, date, sourceType, seasonType, infoType)

    /**
     * <p>足球赛事推荐盘类数据(机构)</p>
     *
     * @param loginToken 用户token
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param leagueIds 赛事联赛ID
     * @return [FootBallOverDataBean]
     */
    fun getFootballInfoOverData(loginToken: String, startDate: String, endDate: String,
                                leagueIds: String): Observable<FootBallOverDataBean> =
            intelligenceApi.getFootballInfoOverData(loginToken, startDate, endDate, leagueIds)

    /**
     * <p>足球赛事推荐盘类数据(主客场)</p>
     *
     * @param loginToken 用户token
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param handicap 盘口
     * @param todayLeagueType 今日联赛类型
     * @param handicapType 盘口类型
     * @return [FootBallLeagueMatchBean]
     */
    fun getFootballInfoLeagueMatchData(loginToken: String, startDate: String, endDate: String,
                                       handicap: String?, todayLeagueType: Int, handicapType: Int): Observable<FootBallLeagueMatchBean> =
            intelligenceApi.getFootballInfoLeagueMatchData(loginToken, startDate, endDate, handicap, todayLeagueType, handicapType)

    /**
     * <p>足球赛事推荐盘类数据(水位)</p>
     *
     * @param loginToken 用户token
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param leagueIds 赛事联赛ID
     * @param playType 玩法类型
     * @param gameTime 比赛时段
     * @param pkType 盘口类型
     * @return [FootInfoWaterDataBean]
     */
    fun getFootInfoWaterData(loginToken: String, startDate: String, endDate: String,
                             leagueIds: String,  playType: Int, gameTime: Int, pkType: String): Observable<FootInfoWaterDataBean> =
            intelligenceApi.getFootInfoWaterData(loginToken,startDate, endDate, leagueIds, playType, gameTime, pkType)
}
