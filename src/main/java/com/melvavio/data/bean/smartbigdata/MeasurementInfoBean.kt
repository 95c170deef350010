/*
 * Holds one match's teams, scores, times, league and state; every field is nullable, and scores
 * and ids stay as strings.
 */
package com.melvavio.data.bean.smartbigdata

data class MeasurementInfoBean(
    val matchTimeDay: String?,
    val homeScore: String?,
    val color: String?,
    val matchState: String?,
    val homeName: String?,
    val guestName: String?,
    val hit: Int?,
    val guestTeamId: String?,
    val guestScore: String?,
    val matchTimeM: String?,
    val homeTeamId: String?,
    val lgName: String?,
    val matchId: String?
)
