package com.melvavio.data.bean.scorelistbasketballbean

/**
 * 篮球赛事 技术统计 球员技术统计
 */
data class PlayerStatsBean(
    //主队球员统计
    val homePlayerStats: List<PlayerStatsInfoBean>?,
    //主队总数技术
    val homeTotalPlayerStats: PlayerStatsInfoBean?,
    //客队球员统计
    val guestPlayerStats: List<PlayerStatsInfoBean>?,
    //客队总数技术
    val guestTotalPlayerStats: PlayerStatsInfoBean?
)
