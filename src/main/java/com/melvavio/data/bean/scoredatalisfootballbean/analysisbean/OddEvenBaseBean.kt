/*
 * Pairs an odd count with an even count as plain integers.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class OddEvenBaseBean(
    val odd: Int,
    val even: Int
)
