/*
 * Wraps a response whose value holds one page of results; code is a nullable string here.
 */
package com.melvavio.data.bean.information

data class InformationBean(
    val code: String?,
    val data: Any?,
    val msg: String?,
    val success: Boolean,
    val value: Value?
)
