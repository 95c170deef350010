/*
 * Pairs home and guest team statistics; either side may be null.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class TeamStatsBean (val homeTeamStats: TeamStatsItemBean?, val guestTeamStats: TeamStatsItemBean?)
