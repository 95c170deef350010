/*
 * Wraps a msg, a code and an optional GroupCreatePayMoneyDataBean payload, each nullable.
 */
package com.melvavio.data.bean.groupbean

data class GroupCreatePayMoneyBean(
    val msg: String?,
    val code: String?,
    val data: GroupCreatePayMoneyDataBean?
)
