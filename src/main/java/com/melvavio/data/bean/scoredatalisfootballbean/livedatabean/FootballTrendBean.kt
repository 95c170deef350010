/*
 * Carries a nullable result string alongside nullable trend form data.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.livedatabean

data class FootballTrendBean(
    val result: String?,
    val trendForm: TrendFormBean?
)
