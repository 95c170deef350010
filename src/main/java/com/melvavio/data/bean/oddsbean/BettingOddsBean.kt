package com.melvavio.data.bean.oddsbean

/**
 * Both fields are nullable, so data may be absent even when code is set.
 */
data class BettingOddsBean(
    val code: String?,
    val data: BettingOddsInfoBean?
)
