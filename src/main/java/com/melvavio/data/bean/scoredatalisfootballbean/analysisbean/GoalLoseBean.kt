/*
 * Keeps both totals as non-null Int, while both averages are nullable String values.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class GoalLoseBean(
    val totalGoal : Int,
    val totalLose : Int,
    val avgGoal : String?,
    val avgLose : String?
)
