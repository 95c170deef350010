/*
 * Holds let, home, draw and away strings plus an oddsId; only type is non-null.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingDataBean(
    val let: String?,
    val home: String?,
    val draw: String?,
    val away: String?,
    val oddsId: String?,
    val type: Int,
)
