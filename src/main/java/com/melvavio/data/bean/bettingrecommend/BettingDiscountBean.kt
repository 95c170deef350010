/*
 * Pairs a nullable code string with optional BettingDiscountDataBean data.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingDiscountBean(
    val code: String?,
    val data: BettingDiscountDataBean?
)
