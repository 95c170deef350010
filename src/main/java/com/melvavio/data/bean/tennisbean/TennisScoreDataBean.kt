/*
 * Holds one tennis match row: its schedule, league, players, status, serve, each side's score
 * details and links, and score-change flags. The secondary constructor builds a row with every
 * match field null, set apart only by its date and itemType.
 */
package com.melvavio.data.bean.tennisbean

/**
 * matchStatus, pan, serve, both details, itemType, date and the two changer flags are var so they
 * can be changed in place; both flags start false.
 */
data class TennisScoreDataBean(
    val id: String?,
    val startDate: String?,
    val startTime: String?,
    val matchTime: String?,
    val matchDate: String?,
    val subLgName: String?,
    val leagueId: String?,
    val leagueName: String?,
    val matchType: String?,
    var matchStatus: Int?,
    val homePlayer: String?,
    val awayPlayer: String?,
    var pan: Int?,
    var serve: String?,
    var homeDetail: ScoreDetailsBean?,
    var awayDetail: ScoreDetailsBean?,
    val alink: String?,
    val vlink: String?,
    var itemType: Int,
    var date: String?,
    var homeScoreChanger: Boolean = false,
    var guestScoreChanger: Boolean = false,
) {
    //itemType 字段用来判断 item 的类型
    constructor(date: String?,itemType:Int) : this(null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,itemType = itemType,date=date)
}
