/*
 * Holds optional season labels plus home and guest lookups, nested four string keys deep, that end
 * in LetStatisticsMapBean lists.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class LetStatisticsBean(val seasons: MutableList<String>?,
                         val home: Map<String, Map<String, Map<String, Map<String, List<LetStatisticsMapBean>>>>>,
                         val guest: Map<String, Map<String, Map<String, Map<String, List<LetStatisticsMapBean>>>>>)
