/*
 * Pairs a nullable score and team names with a non-null integer match status.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class LiveScoreBean(
    val score: MultiScreenBasketMatchScoreBean?,
    val matchStatus: Int,
    val homeTeam: String?,
    val guestTeam: String?
)
