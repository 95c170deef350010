/*
 * Holds one team's basketball statistics as plain integers: shots, three-pointers and free throws
 * each with hits, attempts and a hit rate, plus rebounds, assists, fouls and further counts.
 */
package com.melvavio.data.bean.scorelistbasketballbean

/**
 * Each rate field is stored alongside its hits and attempts, and nothing here derives or checks
 * one against the others.
 */
data class TeamStatsItemBean(
    val shootHitRate: Int,
    val shootHit: Int,
    val shoot: Int,
    val threePointShotHitRate: Int,
    val threePointShotHit: Int,
    val threePointShot: Int,
    val freeThrowHitRate: Int,
    val freeThrowHit: Int,
    val freeThrow: Int,
    val rebound: Int,
    val assist: Int,
    val foul: Int,
    val steal: Int,
    val turnover: Int,
    val blockShot: Int,
    val fast: Int,
    val inside: Int,
    val exceed: Int
)
