/*
 * Carries one recharge order's number plus its payment and image URLs, each of which may be null.
 */
package com.melvavio.data.bean.userinfobean

data class RechargePayInfoBean(
    val orderNo: String?,
    val payUrl: String?,
    val imgUrl: String?
)
