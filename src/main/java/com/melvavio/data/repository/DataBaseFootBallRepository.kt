package com.melvavio.data.repository

import com.melvavio.data.api.DataBaseFootBallApi
import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.databasefootballbean.LeagueIntegralBean
import com.melvavio.data.bean.databasefootballbean.LeagueRaceBean
import com.melvavio.data.bean.databasefootballbean.SearchBean
import com.melvavio.data.bean.databasefootballbean.SeasonFocusStartBean
import com.melvavio.data.bean.databasefootballbean.SeasonPlayerBean
import com.melvavio.data.bean.databasefootballbean.SeasonShooterBean
import com.melvavio.data.bean.databasefootballbean.WorldRankingBean

import io.reactivex.Observable

/**
 * 足球资料库的仓库
 */
class DataBaseFootBallRepository(private val footBallApi : DataBaseFootBallApi) {
    //获取资料库的主页数据
    fun getMainDataList(
        loginToken: String
    ):Observable<String> = footBallApi.getMainDataList(loginToken)

    //获取搜索的列表数据
    fun getSearchLeagueMatchList(
        matchStr: String?, type: Int, page: Int?, pageSize: Int?
    ):Observable<SearchBean> = footBallApi.getSearchLeagueMatchList(matchStr, type, page, pageSize)

    //获取赛事的积分榜
    fun getLeagueIntegralList(
        loginToken: String, leagueId: String?, season: String?
    ): Observable<LeagueIntegralBean> = footBallApi.getLeagueIntegralList(loginToken, leagueId, season)

    //获取赛事的赛程
    fun getLeagueRaceList(
        loginToken: String, leagueId: String?, season: String?
    ): Observable<LeagueRaceBean> = footBallApi.getLeagueRaceList(loginToken, leagueId, season)

    //赛事的球员
    fun getLeaguePlayersList(
        leagueId: String?, season: String?, orders: Int, page: Int, pageSize: Int
    ):Observable<SeasonPlayerBean> = footBallApi.getLeaguePlayersList(leagueId, season, orders, page, pageSize)

    //赛事的球队
    fun getLeagueTeamInfoList(
        leagueId: String?, season: String?, orders: Int, page: Int, pageSize: Int
    ):Observable<SeasonPlayerBean> = footBallApi.getLeagueTeamInfoList(leagueId, season, orders, page, pageSize)

    //赛事的射手榜
    fun getLeagueShootingInfoList(
        leagueId: String?, season: String?
    ):Observable<SeasonShooterBean> = footBallApi.getLeagueShootingInfoList(leagueId, season)

    //获取世界的排行
    fun getWorldRankingList(
        year: String?, month: String?, kind: Int, location: Int?
    ):Observable<WorldRankingBean> = footBallApi.getWorldRankingList(year, month, kind, location)

    //获取初始的赛事关注状态
    fun getLeagueFocusStart(leagueId: String?):Observable<SeasonFocusStartBean> =
        footBallApi.getLeagueFocusStart(leagueId)

    //联赛的跟进
    fun getLeagueFocusAdd(leagueId: String?):Observable<BaseJsonResult> = footBallApi.getLeagueFocusAdd(leagueId)

    //联赛取消关注
    fun getLeagueFocusDel(leagueId: String?):Observable<BaseJsonResult> = footBallApi.getLeagueFocusDel(leagueId)
}
