package com.melvavio.data.bean.oddsbean

/**
 * One entry in the ratio, odd or other lists of BettingOddsInfoBean.
 */
data class BettingOddInfoDataBean(
    val matchId: String?,
    val playType: Int?,
    val content: String?,
    val letNum: Int?
)
