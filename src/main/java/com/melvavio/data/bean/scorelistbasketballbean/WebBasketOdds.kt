package com.melvavio.data.bean.scorelistbasketballbean

/**
 * Basketball socket push of odds: the match's thirdId and its odds by market and company.
 */
data class WebBasketOdds(
    val thirdId: String?,
    val data: BasketMatchOdds?
)
