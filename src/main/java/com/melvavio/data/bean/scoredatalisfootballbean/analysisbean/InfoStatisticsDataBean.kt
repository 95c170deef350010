/*
 * Pairs an info text with a rate kept as text, both nullable.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class InfoStatisticsDataBean(val info: String?, val rate: String?)
