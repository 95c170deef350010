/*
 * Keeps type, min and score as nullable strings, not parsed numbers.
 */
package com.melvavio.data.bean.scorelistfootballbean

data class AIPursuitTypeBean(
    val type: String?,
    val min: String?,
    val score: String?,
)
