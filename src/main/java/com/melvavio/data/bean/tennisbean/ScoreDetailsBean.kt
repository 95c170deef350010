/*
 * Holds nullable string values for five numbered scores, five sscore values, a total and a
 * littleScore, all immutable.
 */
package com.melvavio.data.bean.tennisbean

data class ScoreDetailsBean(
    val score1: String?,
    val score2: String?,
    val score3: String?,
    val score4: String?,
    val score5: String?,

    val total: String?,
    val littleScore: String?,

    val sscore1: String?,
    val sscore2: String?,
    val sscore3: String?,
    val sscore5: String?,
    val sscore4: String?
)
