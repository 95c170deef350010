/*
 * Six nullable AverageDataBean sets with no defaults: home and guest prefixes, each crossed with
 * Home, Guest and Avg.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class AverageBean(
    val homeHome: AverageDataBean?,
    val homeGuest: AverageDataBean?,
    val homeAvg: AverageDataBean?,
    val guestHome: AverageDataBean?,
    val guestGuest: AverageDataBean?,
    val guestAvg: AverageDataBean?,
)
