package com.melvavio.data.bean.scorelistbasketballbean

/**
 * The match of MultiScreenBasketballBean: teams, league, state, quarter scores and the
 * (encrypted) animation url.
 */
data class MultiScreenBasketMatchBean(
    val thirdId: String?,
    val leagueName: String?,
    val leagueColor: String?,
    val date: String?,
    val time: String?,
    var matchStatus: Int,
    val homeTeam: String?,
    val guestTeam: String?,
    val homeTeamId: String?,
    val guestTeamId: String?,
    val homeLogoUrl: String?,
    val guestLogoUrl: String?,
    val hasvideo: Boolean,
    val animaUrl: String?,
    val matchScore: MultiScreenBasketMatchScoreBean?,
    val fiveMatchResult: FiveMatchResultBean?
)
