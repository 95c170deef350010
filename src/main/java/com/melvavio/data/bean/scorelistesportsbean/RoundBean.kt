/*
 * Describes one round: result lists, score strings, three Boolean flags defaulting to false, the
 * winner and the side.
 */
package com.melvavio.data.bean.scorelistesportsbean

import java.util.ArrayList

/**
 * Only side is non-nullable, and it has no default.
 */
data class RoundBean(
    val downResult: ArrayList<String>?,
    val downScore: String?,
    val firstDown: Boolean? = false,
    val firstFive: Boolean? = false,
    val firstHalf: Boolean? = false,
    val halfResult: ArrayList<String>?,
    val halfScore: String?,
    val otScore: String?,
    val win: String?,
    val side: Int
)
