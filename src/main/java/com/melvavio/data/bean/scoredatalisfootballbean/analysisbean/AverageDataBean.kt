/*
 * Three nullable averages stored as strings, not numbers, so callers must convert before
 * arithmetic.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class AverageDataBean(
    val avgGoal: String?,
    val avgLose: String?,
    val avgCorner: String?,
)
