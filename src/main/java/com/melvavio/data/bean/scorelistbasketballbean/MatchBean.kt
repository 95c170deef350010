/*
 * Holds one basketball match record as immutable values: scores and ids are non-null Ints, while
 * team, league, time and odds text are nullable Strings that callers must null-check.
 */
package com.melvavio.data.bean.scorelistbasketballbean

/**
 * As a data class, it gets equals, hashCode, toString and copy built from every constructor
 * property, so two records with identical fields compare equal.
 */
data class MatchBean(
    val awayHalfScore: Int,
    val awayScore: Int,
    val awayTeamChs: String?,
    val awayTeamCht: String?,
    val awayTeamEn: String?,
    val awayTeamId: String?,
    val color: String?,
    val homeHalfScore: Int,
    val homeScore: Int,
    val homeTeamChs: String?,
    val homeTeamCht: String?,
    val homeTeamEn: String?,
    val homeTeamId: String?,
    val leagueChs: String?,
    val leagueCht: String?,
    val leagueEn: String?,
    val leagueId: Int,
    val leagueType: Int,
    val margin: Int,
    val matchId: Int,
    val matchKindCn: String?,
    val matchKindEn: String?,
    val matchTime: String?,
    val lineResult: Int,
    val spreadResult: String?,
    val spreadOdds: String?,
    val total: Int,
    val totalOdds: String?,
    val totalResult: String?
)
