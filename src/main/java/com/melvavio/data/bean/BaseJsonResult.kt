/*
 * Holds a response's code, message and data payload, each a nullable string.
 */
package com.melvavio.data.bean

data class BaseJsonResult(
    val code: String?,
    val data: String?,
    val msg: String?
)
