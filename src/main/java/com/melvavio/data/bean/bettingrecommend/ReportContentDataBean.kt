/*
 * Entry with nullable id and des; click is the only mutable, non-null field, so it can change in
 * place.
 */
package com.melvavio.data.bean.bettingrecommend

data class ReportContentDataBean(
    val id: String?,
    val des: String?,
    var click: Boolean,
)
