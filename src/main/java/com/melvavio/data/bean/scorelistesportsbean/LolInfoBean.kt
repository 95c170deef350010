/*
 * Holds one match's details as nullable values: each side's id, name, logo, score, bans, picks and
 * player data, plus two lists of differences between sides.
 */
package com.melvavio.data.bean.scorelistesportsbean

/**
 * Only box and matchStatus default to 0, and only when the argument is left out; an explicit null
 * stays null.
 */
data class LolInfoBean(
    val lengthTime: String?,
    val box: Int? = 0,
    val homeId: String?,
    val homeName: String?,
    val guestId: String?,
    val guestName: String?,
    val homeLogo: String?,
    val guestLogo: String?,
    val home: LOLMainMatch?,
    val guest: LOLMainMatch?,
    val ecoDeff: List<LOLDeff>?,
    val expDeff: List<LOLDeff>?,
    val homeBans: List<LOLHeroData>?,
    val guestBans: List<LOLHeroData>?,
    val homePicks: List<LOLHeroData>?,
    val guestPicks: List<LOLHeroData>?,
    val homePlayerDatas: List<PlayerData>?,
    val guestPlayerDatas: List<PlayerData>?,
    val matchStatus: Int? = 0,
    val homeScore: String?,
    val guestScore: String?
)
