/*
 * Carries a response code, a message and a nullable Boolean result.
 */
package com.melvavio.data.bean.databasefootballbean

data class SeasonFocusStartBean(
    val code: String?,
    val msg: String?,
    val data: Boolean?,
)
