package com.melvavio.data.bean.scorelistesportsbean

/**
 * @Description     : 竞技数据信息 - 详情实体
 */
data class AnalysisDetailBean(
        val battle: ArrayList<ESportsBean>?,
        val homeMapStat: ArrayList<ESportsMapStatBean>?,
        val guestMapStat: ArrayList<ESportsMapStatBean>?,
        val guestBattleList: ArrayList<ESportsBean>?,
        val homeBattleList: ArrayList<ESportsBean>?,
        val homeTeam: ESportsTeamBean?,
        val guestTeam: ESportsTeamBean?,
        val guestPlayer: ArrayList<ESportsPlayerBean>?,
        val homePlayer: ArrayList<ESportsPlayerBean>?
)
