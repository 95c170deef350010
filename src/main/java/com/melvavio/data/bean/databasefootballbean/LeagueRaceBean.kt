/*
 * Pairs an optional code with optional RaceDataBean data.
 */
package com.melvavio.data.bean.databasefootballbean

data class LeagueRaceBean(
    val code: String? = null,
    val data: RaceDataBean?
)
