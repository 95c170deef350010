/*
 * Same date-and-matches shape, but each match is an untyped list of values.
 */
package com.melvavio.data.bean.scorelistfootballbean

data class ScheduleScoreListNewBean(
    val date: String?,
    val match: List<List<Any>>?
)
