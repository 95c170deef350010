/*
 * Models one row of an esports score list: match identity, teams, logos, scores, status and
 * timing, plus game data lists for three titles. A second constructor builds a row that holds only
 * a date and an item type.
 */
package com.melvavio.data.bean.scorelistesportsbean

data class ESportsBean(
    var matchId: String?,
    var tournamentId: String?,
    var leagueName: String?,
    var leagueLogo: String?,
    var homeId: String?,
    var homeName: String?,
    var awayId: String?,
    var awayName: String?,
    var matchTime: String?,
    var startDate: String?,
    var startTime: String?,
    var time: String?,
    var statusId: Int? = 0,
    var singleStatusId: String?,
    var homeScore: Int? = 0,
    var awayScore: Int? = 0,
    var currentBox: Int?,
    var box: Int? = 0,
    var gameType: Int? = 0,
    var homeLogo: String?,
    var awayLogo: String?,
    var itemType: Int = 0,
    var lolData: List<LolDataBean>?,
    var dotaData: List<DotaDataBean>?,
    var csgoData: List<CsgoDataBean>?,
    var currRound: String?,
    var map: String?,
    val hasvideo: Boolean? = false,
    val hasAnim: Boolean? = false,
    val isBp: Int?,
    val remark: String?

) {
     /**
      * Puts date into startDate and passes itemType through. Every Int field becomes 0, both flags
      * become false and everything else is null, so currentBox and isBp are 0 rather than null.
      */
     constructor(date: String?, itemType: Int) : this(
         null, null, null, null, null, null, null, null, null,
         date, null, null, 0, null,
         0, 0, 0, 0, 0, null, null, itemType, null,
         null, null, null, null, false, false, 0, null
     )
}
