/*
 * Holds four non-null Int counts, with value equality from the data class.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class GoalBaseBean(
    val zero : Int,
    val one : Int,
    val towOrThree : Int,
    val fourOrMore : Int
)
