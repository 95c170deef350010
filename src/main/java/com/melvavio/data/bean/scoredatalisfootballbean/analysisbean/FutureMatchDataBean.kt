/*
 * Holds one upcoming match as immutable values; every text and id field is nullable, while dayGap
 * is a non-null Int.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class FutureMatchDataBean(
    val date : String?,
    val leagueName : String?,
    val matchId : String?,
    val leagueId : String?,
    val homeTeamId : String?,
    val guestTeamId : String?,
    val homeTeam : String?,
    val guestTeam : String?,
    val dayGap : Int
)
