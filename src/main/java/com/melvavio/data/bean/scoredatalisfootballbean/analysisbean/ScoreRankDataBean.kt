/*
 * Holds one ranking row as nullable strings, so counts, score, rank and win rate must be parsed
 * before any arithmetic.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class ScoreRankDataBean(
    val matchs: String?,
    val win: String?,
    val draw: String?,
    val lose: String?,
    val goal: String?,
    val miss: String?,
    val score: String?,
    val rank: String?,
    val winRate: String?
)
