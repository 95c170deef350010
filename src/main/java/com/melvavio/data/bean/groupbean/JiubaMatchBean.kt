/*
 * Pairs a non-null sportType with a nullable matchId and roomId, with roomId held as Int.
 */
package com.melvavio.data.bean.groupbean

data class JiubaMatchBean(
    val sportType: Int,
    val matchId: String?,
    val roomId: Int?
)
