/*
 * Pairs a nullable code with a nullable CustomizedBean payload.
 */
package com.melvavio.data.bean.scorelistfootballbean

data class AIPursuitCustomizedBean(
    val code: String?,
    val data: CustomizedBean?
)
