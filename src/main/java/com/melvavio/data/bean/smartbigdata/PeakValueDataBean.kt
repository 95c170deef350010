/*
 * Carries one match record for a team, with scores, text fields and a color code; every field is
 * nullable.
 */
package com.melvavio.data.bean.smartbigdata

data class PeakValueDataBean(
    val matchId: String?,
    val lgName: String?,
    val teamId: String?,
    val teamName: String?,
    val typeGame: Int?,
    val type: Int?,
    val matchTimeStr: String?,
    val recent: String?,
    val history: String?,
    val info: String?,
    val hscore: String?,
    val gscore: String?,
    val color: String?,//合盘情况，1红 2哑 3黑
)
