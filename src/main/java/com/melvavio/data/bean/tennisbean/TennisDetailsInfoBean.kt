/*
 * Pairs a nullable code string with one nullable TennisScoreDataBean as its data payload.
 */
package com.melvavio.data.bean.tennisbean

data class TennisDetailsInfoBean(
    val code: String?,
    val data: TennisScoreDataBean?
)
