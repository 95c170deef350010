/*
 * Holds eight nullable strings, hoTeam and guTeam with their images, date, time, statusOrigin and
 * kpTime, all stored unparsed.
 */
package com.melvavio.data.bean.groupbean

data class MatchInfoBean(
    val hoTeam: String?,
    val guTeam: String?,
    val hoImg: String?,
    val guImg: String?,
    val date: String?,
    val time: String?,
    val statusOrigin: String?,
    val kpTime: String?
)
