package com.melvavio.data.bean.scorelistesportsbean

/**
 * 英雄联盟 战队数据
 */
data class ESportsTeamBean(
    val winNum: Float?,
    val firstSmallDragonRate: Float?,
    val firstBigDragonRate: Float?,
    val statType: Int?,
    val firstTowerRate: Float?,
    val avgAssists: Float?,
    val aveAttack: Float?,
    val updateTime: String?,
    val aveMoney: Float?,
    val firstBloodRate: Float?,
    val rowId: Int?,
    val avgTime: Float?,
    val createTime: String?,
    val aveSoldiers: Float?,
    val avgKill: Float?,
    val teamId: String?,
    val firstTenKillRate: Float?,
    val avgDie: Float?,
    val id: String?,
    val firstFiveKillRate: Float?,
    val aveExp: Int?,
    val loseNum: Float?,
    val fiveWinRate: Float?,
    val upWinRate: Float?,
    val dpWinRate: Float?,
    val tenWinRate: Int?,
    val upTwentySixRate: Int?
)
