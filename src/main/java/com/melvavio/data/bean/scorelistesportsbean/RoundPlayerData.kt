/*
 * Immutable value holder for one player's figures, compared by content.
 */
package com.melvavio.data.bean.scorelistesportsbean

/**
 * Omitted flags default to false and omitted numbers to zero; the six String fields have no
 * defaults, so every caller must pass them, null allowed.
 */
data class RoundPlayerData(
    val pid: String?,
    val playerName: String?,
    val logo: String?,
    val position: String?,
    val weaponLogo: String?,
    val defusekit: Boolean? = false,
    val helmet: Boolean? = false,
    val kevlar: Boolean? = false,
    val economy: String?,
    val hp: Float? = 0f,
    val kill: Int? = 0,
    val death: Int? = 0,
    val assists: Int? = 0,
    val hs: Float? = 0f,
    val adr: Float? = 0f,
    val kast: Float? = 0f,
    val rating: Float? = 0f,

)
