/*
 * Holds one player's stat row with team, name, logo and photo, all nullable.
 */
package com.melvavio.data.bean.databasefootballbean

data class SeasonPlayerDataBean(
    val stat: String?,
    val teamName: String?,
    val playerName: String?,
    val logo: String?,
    val photo: String?,
)
