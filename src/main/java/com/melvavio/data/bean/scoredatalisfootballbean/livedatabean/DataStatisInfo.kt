/*
 * Pairs a non-null code string with nullable match statistics data.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.livedatabean

data class DataStatisInfo(
    val code: String,
    val data: StatisInfoDataBean?
)
