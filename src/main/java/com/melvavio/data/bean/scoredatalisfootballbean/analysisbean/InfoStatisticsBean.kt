/*
 * Groups statistic entries into home and guest lists, either possibly null.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class InfoStatisticsBean(val home: MutableList<InfoStatisticsDataBean>?, val guest: MutableList<InfoStatisticsDataBean>?)
