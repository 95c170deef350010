/*
 * Holds a recharge payment reply: a status code, a message and the payment details, each of which
 * may be null.
 */
package com.melvavio.data.bean.userinfobean

data class RechargePayBean(
    val code: String?,
    val msg: String?,
    val data: RechargePayInfoBean?
)
