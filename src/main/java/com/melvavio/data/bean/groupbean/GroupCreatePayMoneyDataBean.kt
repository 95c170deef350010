/*
 * Holds one record of limits, amounts and day counts; money values are Double, while createTime
 * and givePoint stay as text.
 */
package com.melvavio.data.bean.groupbean

data class GroupCreatePayMoneyDataBean(
    val id: Int,
    val name: String?,
    val numLimit: Int,
    val money: Double,
    val effectiveDay: Int,
    val levelGroup: Int,
    val createTime: String?,
    val rebateMoney: Double,
    val minJoinMoney: Double,
    val givePoint: String?
)
