/*
 * Holds one player's match statistics as an immutable value, with hero, skill and equipment
 * details.
 */
package com.melvavio.data.bean.scorelistesportsbean

/**
 * Counters default to 0 yet still accept null; the other properties have no default and must be
 * passed.
 */
data class PlayerData(
    val pid: String?,
    val playerName: String?,
    val logo: String?,
    val position: Int? = 0,
    val level: Int? = 0,
    val kill: Int? = 0,
    val death: Int? = 0,
    val assist: Int? = 0,
    val economy: Int? = 0,
    val soldier: Int? = 0,
    val denies: Int? = 0,
    val attack: Int? = 0,
    val bear: Int? = 0,
    val hero: LOLHeroData?,
    val skills: List<BasisData>?,
    val equipments: List<BasisData>?,
)
