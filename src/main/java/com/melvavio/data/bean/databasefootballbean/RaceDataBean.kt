package com.melvavio.data.bean.databasefootballbean

/**
 * 赛程 数据
 */
data class RaceDataBean(
        /**联赛id*/
        val leagueId: String?,
        /**赛事类型 0 联赛，1 杯赛 2 附加赛*/
        val kind: Int,
        /**联赛名称*/
        val leagueName: String?,
        /**联赛颜色*/
        val leagueColor: String?,
        /**当前赛季*/
        val curSeason: String?,
        /**赛季列表*/
        val seasons: ArrayList<String>?,
        /**赛事信息*/
        val items: ArrayList<RaceItemBean>?,
        /**积分榜指向*/
        val leagueData: RaceLeagueData?,
        /**射手榜助攻榜指向*/
        val topOfLeague: RaceTopLeagueData?,
        /**0 带积分榜 1 不带积分榜*/
        val lsType: Int,
)
