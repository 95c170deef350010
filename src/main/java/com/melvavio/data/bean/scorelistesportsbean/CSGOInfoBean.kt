/*
 * Holds one snapshot of a match with mirrored home and guest fields (id, name, logo, round data,
 * player list, score) plus map details, all nullable; status and matchStatus default to 0 when
 * omitted.
 */
package com.melvavio.data.bean.scorelistesportsbean

/**
 * The scores are strings while the status fields are integers, so callers must parse scores before
 * comparing them.
 */
data class CSGOInfoBean(
    val box: Int?,
    val round: Int?,
    val time: String?,
    val status: Int? = 0,
    val matchStatus: Int? = 0,
    val guest: RoundBean?,
    val guestId: String?,
    val guestLogo: String?,
    val guestName: String?,
    val guestPlayerDatas: List<RoundPlayerData>?,

    val home: RoundBean?,
    val homeId: String?,
    val homeLogo: String?,
    val homeName: String?,
    val homePlayerDatas: List<RoundPlayerData>?,
    // 地图信息
    val mapId: String?,
    val mapLogo: String?,
    val mapName: String?,
    val homeScore:String?,
    val guestScore:String?,

    )
