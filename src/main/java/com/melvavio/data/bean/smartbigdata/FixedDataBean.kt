/*
 * Holds one row of fixed data as an immutable value type.
 */
package com.melvavio.data.bean.smartbigdata

/**
 * redSite and the three scale Ints are non-null; the rest allow null.
 */
data class FixedDataBean(
    val time: String?,
    val letGoal: String?,
    val oddsHome: String?,
    val goal: String?,
    val oddsAway: String?,
    val jd: String?,
    val type: Int?,
    val bl: String?,
    val redSite: Int,
    val winScale: Int,
    val standardScale: Int,
    val loseScale: Int
)
