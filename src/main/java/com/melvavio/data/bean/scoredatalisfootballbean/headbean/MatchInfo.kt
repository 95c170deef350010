/*
 * Carries a match's times, both live-entry lists, weather, city and venue.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.headbean

import com.melvavio.data.bean.scorelistfootballbean.MatchTimeLiveBean

/**
 * No parameter has a default; only weather, city and venue can be reassigned.
 */
data class MatchInfo(
    val keepTime: String?,
    val matchLive: List<MatchTextLive>?,
    val matchTimeLive: List<MatchTimeLiveBean>?,
    val startTime: String?,
    var weather: String?,
    var city: String?,
    var venue: String?

)
