/*
 * Carries one ranking row: nine Int fields and three nullable strings, stored as given with no
 * parsing or checks.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class WordRankingBean(
    val rankId: Int,
    val teamName: String?,
    val nationalTeamId: Int,
    val rankChange: Int,
    val score: Int,
    val scoreChange: Int,
    val location: Int,
    val kind: Int,
    val year: Int,
    val month: Int,
    val nearSix: String?,
    val yearRanking: String?
)
