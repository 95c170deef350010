/*
 * Carries lineup data: starters as a list of lists, plus two flat player lists.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.livedatabean

data class LineupTeamResultBean(
        val first: List<List<LineupSubstituteBean>>?,//首发
        val substitute: List<LineupSubstituteBean>?,//替补
        val yaoyaoling: List<LineupSubstituteBean>?
)
