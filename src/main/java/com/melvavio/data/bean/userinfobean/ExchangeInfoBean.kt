/*
 * Wraps an exchange response: a code string, a message and a nullable ExchangeDataBean payload,
 * all of which may be null.
 */
package com.melvavio.data.bean.userinfobean

data class ExchangeInfoBean(
    val code: String?,
    val msg: String?,
    val data: ExchangeDataBean?
)
