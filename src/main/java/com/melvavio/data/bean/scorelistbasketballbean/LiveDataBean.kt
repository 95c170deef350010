/*
 * Groups player stats, live score, odds and team stats, each possibly null.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class LiveDataBean(
    val playerStats: PlayerStatsBean?,
    val liveScore: LiveScoreBean?,
    val odds: OddBean?,
    val teamStats: TeamStatsBean?
)
