package com.melvavio.data.bean.oddsbean

/**
 * The three lists share one entry type, and each may be null independently.
 */
data class BettingOddsInfoBean(
    val letNumber: Int?,
    val ratio: ArrayList<BettingOddInfoDataBean>?,
    val odd: ArrayList<BettingOddInfoDataBean>?,
    val other: ArrayList<BettingOddInfoDataBean>?
)
