/*
 * Holds one basketball match as an immutable data class: team and league names in three variants
 * each, their ids, half and full scores for both sides, and the match time kept as a string.
 */
package com.melvavio.data.bean.scorelistbasketballbean

/**
 * Every text field is nullable while each Int field is non-null, so each instance always carries a
 * number for every score, id and count.
 */
data class ScheduleBean(

    val awayHalfScore: Int,
    val awayScore: Int,
    val awayTeamChs: String?,
    val awayTeamCht: String?,
    val awayTeamEn: String?,
    val awayTeamId: Int,
    val color: String?,
    val homeHalfScore: Int,
    val homeScore: Int,
    val homeTeamChs: String?,
    val homeTeamCht: String?,
    val homeTeamEn: String?,
    val homeTeamId: Int,
    val leagueChs: String?,
    val leagueCht: String?,
    val leagueEn: String?,
    val leagueId: Int,
    val leagueType: Int,
    val margin: Int,
    val matchId: Int,
    val matchTime: String?,
    val lineResult: Int,
    val score: String?,
    val span: Int,
    val total: Int
)
