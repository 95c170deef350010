/*
 * Pairs a date with its list of typed matches; either may be null.
 */
package com.melvavio.data.bean.scorelistfootballbean

data class ScheduleScoreListBean(
    val date: String?,
    val match: List<ImmediateMatch>?
)
