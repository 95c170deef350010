/*
 * Holds a match's lgName, color, teams, scores, status, id and time, all as nullable strings.
 */
package com.melvavio.data.bean.oddsbean

data class OddsMatchInfoBean(
    val lgName: String?,
    val color: String?,
    val homeTeam: String?,
    val guestTeam: String?,
    val homeScore: String?,
    val guestScore: String?,
    val matchStatus: String?,
    val matchId: String?,
    val matchTime: String?
)
