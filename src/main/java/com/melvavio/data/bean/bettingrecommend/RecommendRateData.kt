/*
 * Holds rate statistics as nullable strings, so callers must null-check every field before use.
 */
package com.melvavio.data.bean.bettingrecommend

data class RecommendRateData(
    val dateType: String?,
    val profitRate: String?,
    val total: String?,
    val win: String?,
    val winRate: String?,
)
