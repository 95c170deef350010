/*
 * Nullable match statistics with no defaults, so every field must be passed; time is kept as a
 * string.
 */
package com.melvavio.data.bean.scorelistesportsbean

data class LolDataBean(
    val firstTenKill: Int?,
    val firstBigDragon: Int?,
    val firstSmallDragon: Int?,
    val firstBlood: Int?,
    val firstTower: Int?,
    val firstFiveKill: Int?,
    val killNum: Int?,
    val economy: Int?,
    val time: String?
)
