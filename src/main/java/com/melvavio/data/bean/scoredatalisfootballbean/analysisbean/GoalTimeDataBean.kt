/*
 * Holds six non-null Int counts, first15Min through sixth15Min, compared by value.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class GoalTimeDataBean(
    val first15Min : Int,
    val second15Min : Int,
    val third15Min : Int,
    val fourth15Min : Int,
    val fifth15Min : Int,
    val sixth15Min : Int
)
