/*
 * Holds one past match as a record whose text fields may be null, while scores and result are
 * plain integers.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

/**
 * Because this is a data class, copy() reuses the same oddsBase map, so a change to that mutable
 * map shows in every copy.
 */
data class HistoryRoundDataBean(val date: String?,
                                val leagueName: String?,
                                val matchId: String?,
                                val leagueId: String?,
                                val homeTeamId: String?,
                                val guestTeamId: String?,
                                val homeTeam: String?,
                                val guestTeam: String?,
                                val homeScore: Int,
                                val guestScore: Int,
                                val homeHalfScore: Int,
                                val guestHalfScore: Int,
                                val matchResult: Int,
                                val oddsBase: MutableMap<Int, HistoryRoundOddsDataBean>)
