/*
 * Holds a response code and a ListCountBean payload, both nullable.
 */
package com.melvavio.data.bean.scorelistfootballbean

data class AIPursuitCountBean(
    val code: String?,
    val data: ListCountBean?
)
