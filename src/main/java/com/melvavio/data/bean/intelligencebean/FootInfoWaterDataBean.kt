/*
 * Wraps a result string, optional odds statistics, and start and end date strings.
 */
package com.melvavio.data.bean.intelligencebean

data class FootInfoWaterDataBean(
        val result: String?,
        val oddsStatistics: FootInfoWaterBean?,
        val startDate: String?,
        val endDate: String?
)
