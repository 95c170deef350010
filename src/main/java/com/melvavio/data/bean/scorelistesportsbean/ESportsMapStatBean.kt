/*
 * Holds map statistics as nullable fields: pick, ban and win rates, first-pick and first-ban
 * counts, identifiers, timestamps, map name and logo.
 */
package com.melvavio.data.bean.scorelistesportsbean

/**
 * As a data class, equality, hashCode and copy use all sixteen properties.
 */
data class ESportsMapStatBean(
    val firstPickNum: Int?,
    val roundNum: Int?,
    val twinRate: Float?,
    val updateTime: String?,
    val pickRate: Float?,
    val ctwinRate: Float?,
    val rowId: String?,
    val banRate: Float?,
    val createTime: String?,
    val teamId: String?,
    val mapId: String?,
    val firstBanNum: Int?,
    val winRate: Int?,
    val mapName: String?,
    val id: String?,
    val mapLogo: String?
)
