package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

/**
 * One row of a cup group table: played, won, drawn, lost, goals for and against, goal difference
 * (jing), points and the recent form text.
 */
data class ScoreBoardBean(
    val teamName: String?,
    val matchCount: Int,
    val win: Int,
    val draw: Int,
    val lose: Int,
    val getIn: Int,
    val getOut: Int,
    val jing: Int,
    val score: Int,
    val near1: String?
)
