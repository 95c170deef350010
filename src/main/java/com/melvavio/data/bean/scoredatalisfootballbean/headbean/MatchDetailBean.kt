/*
 * Holds one match's header data: both teams, league, status fields, start time, nested MatchInfo,
 * media URLs and like values.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.headbean

/**
 * Every parameter has a default, so a bare call works; all fields are nullable except sourceType,
 * which defaults to 0.
 */
data class MatchDetailBean(
    val guestTeamInfo: TeamInfo?=null,
    val hasvideo: Boolean? =false,
    val homeTeamInfo: TeamInfo?=null,
    val leagueId: String?=null,
    val leagueType: Int?=null,
    val liveStatus: String?=null,
    val matchInfo: MatchInfo?=null,
    val matchStartTime: String?=null,
    val matchStatus: String?=null,
    val matchType1: String?=null,
    val matchType2: String?=null,
    val result: String?=null,
    val sourceType: Int=0,
    val videoUrl: String?=null,
    val animaUrl: String?=null,
    val homelike:Float?=null,
    val guestlike:Float?=null,
    val likeside:Int?=null,
    val serNum:String?=null,
    val switchAnimaUrl:String?=null,
    val neutral:Int?=null
)
