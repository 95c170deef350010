/*
 * Pairs a nullable code string with a nullable HedgeCalculatorVo payload.
 */
package com.melvavio.data.bean.vipinfo

data class HedgeCalculator(
    val code: String?,
    val data: HedgeCalculatorVo?
)
