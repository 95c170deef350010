package com.melvavio.data.bean.bettingrecommend

/**
 * @Description: 查看他人购买的推荐方案，方案详情—— match list
 */
data class BettingOtherPayMatchBean(
    val imgPrefix: String?,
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
    val matchState: String?,
    val serialNo: String?,
    val matchResult: String?,
    val homeScore: String?,
    val guestScore: String?,
    val choose: Int?,
    val choose1: Int?,
    val choose2: Int?,
    val hitStatus: Int?
)
