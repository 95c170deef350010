/*
 * Holds one match row; only the three choose counters are mutable and non-null, so callers can
 * update them after construction.
 */
package com.melvavio.data.bean.bettingrecommend

/**
 * Data classes compare every constructor property, so changing a choose counter also changes
 * equals and hashCode.
 */
data class BettingMatchItemBean(
    val matchId: String?,
    val leagueId: String?,
    val leagueName: String?,
    val homeName: String?,
    val awayName: String?,
    val matchTime: String?,
    val serNum: String?,
    val goal: String?,
    val ifTop: String?,
    val homeImg: String?,
    val guestImg: String?,
    val serialNo: String?,
    val matchState: String?,
    val tjCount: String?,
    var chooseWin: Int,
    var chooseFlat: Int,
    var chooseLost: Int
)
