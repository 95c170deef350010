package com.melvavio.data.api

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.databasefootballbean.LeagueIntegralBean
import com.melvavio.data.bean.databasefootballbean.LeagueRaceBean
import com.melvavio.data.bean.databasefootballbean.SearchBean
import com.melvavio.data.bean.databasefootballbean.SeasonFocusStartBean
import com.melvavio.data.bean.databasefootballbean.SeasonPlayerBean
import com.melvavio.data.bean.databasefootballbean.SeasonShooterBean
import com.melvavio.data.bean.databasefootballbean.WorldRankingBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/***
 * 数据-足球 接口
 */

interface DataBaseFootBallApi {

    //数据-足球-主页的列表刷新获取
    @GET("footballDataBase/core/h5LeagueData.findDataMenu.do")
    fun getMainDataList(
            @Query("loginToken") loginToken: String?
    ): Observable<String>

    //数据-积分排名刷新获取
    @GET("footballDataBase/core/h5LeagueData.findH5LeagueScore.do")
    fun getLeagueIntegralList(
            @Query("loginToken") loginToken: String?,
            @Query("leagueId") leagueId: String?,
            @Query("season") season: String? //赛季id
    ): Observable<LeagueIntegralBean>

    //数据-射手榜信息获取
    @GET("footballDataBase/core/ranking.shooting.do")
    fun getLeagueShootingInfoList(
            @Query("leagueId") leagueId: String?,
            @Query("season") season: String? //赛季id
    ): Observable<SeasonShooterBean>

    //数据-赛程
    @GET("footballDataBase/core/h5LeagueData.findH5LeagueRace.do")
    fun getLeagueRaceList(
            @Query("loginToken") loginToken: String?,
            @Query("leagueId") leagueId: String?,
            @Query("season") season: String? //赛季id
    ): Observable<LeagueRaceBean>

    //数据-球队信息获取
    @GET("footballDataBase/core/ranking.teams.do")
    fun getLeagueTeamInfoList(
            @Query("leagueId") leagueId: String?,
            @Query("season") season: String?, //赛季id
            @Query("orders") orders: Int, //1是进球，2是理失球数，3场均进球，4场均失球
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
    ): Observable<SeasonPlayerBean>

    //数据-球员信息获取
    @GET("footballDataBase/core/ranking.player.do")
    fun getLeaguePlayersList(
            @Query("leagueId") leagueId: String?,
            @Query("season") season: String?, //赛季id
            @Query("orders") orders: Int,  //1是评分，2是进球数
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
    ): Observable<SeasonPlayerBean>

    //数据-搜索的对阵、联赛
    @GET("footballDataBase/core/matchOrLeagues.search.do")
    fun getSearchLeagueMatchList(
            @Query("matchStr") matchStr: String?,
            @Query("type") type: Int,
            @Query("page") page: Int?,
            @Query("pageSize") pageSize: Int?
    ): Observable<SearchBean>

    //数据-关注状态的接口
    @GET("footballDataBase/core/h5LeagueData.focusStatus.do")
    fun getLeagueFocusStart(@Query("leagueId") leagueId: String?): Observable<SeasonFocusStartBean>

    //数据-关注的接口
    @GET("footballDataBase/core/h5LeagueData.addFocusLeague.do")
    fun getLeagueFocusAdd(@Query("leagueId") leagueId: String?): Observable<BaseJsonResult>

    //数据-取消关注的接口
    @GET("footballDataBase/core/h5LeagueData.delFocusLeague.do")
    fun getLeagueFocusDel(@Query("leagueId") leagueId: String?): Observable<BaseJsonResult>

    //世界排名获取
    @GET("footballDataBase/core/worldrank/list.do")
    fun getWorldRankingList(@Query("year") year: String?,
                            @Query("month") month: String?,
                            @Query("kind") kind: Int,
                            @Query("location") location: Int?): Observable<WorldRankingBean>

}
