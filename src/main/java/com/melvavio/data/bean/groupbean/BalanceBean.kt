/*
 * Immutable balance record: availableBalance is a number, while the other amounts are nullable
 * strings.
 */
package com.melvavio.data.bean.groupbean

data class BalanceBean(
    val availableBalance: Double,
    val blockedBalance: String?,
    val cashBalance: String?,
    val totalAmount: String?
)
