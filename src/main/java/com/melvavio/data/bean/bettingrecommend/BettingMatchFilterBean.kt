/*
 * Holds one league filter option, with every field nullable.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingMatchFilterBean(
    val leagueId: String?,
    val name: String?,
    val isHot: Int?,
    val nba: Boolean?,
    val count: Int?,
    val pingyin: String?
)
