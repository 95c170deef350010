/*
 * Holds six nullable strings, of which only left can be reassigned after construction.
 */
package com.melvavio.data.bean.oddsbean

data class FirstOdd(
    var left: String?,
    val middle: String?,
    val right: String?,
    val leftUp: String?,
    val middleUp: String?,
    val rightUp: String?
)
