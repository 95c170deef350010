/*
 * Wraps a code string, a message and an optional data payload.
 */
package com.melvavio.data.bean.smartbigdata

data class UrasianFixedBean(
    val code: String?,
    val msg: String?,
    val data: UrasianFixedDataBean?
)
