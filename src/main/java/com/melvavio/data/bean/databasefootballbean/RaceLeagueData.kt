/*
 * Immutable holder for league match statistics: integer counts of matches, results and goals, each
 * paired with nullable string fields for shares and averages that the class never computes itself.
 */
package com.melvavio.data.bean.databasefootballbean

data class RaceLeagueData(
    val matchCount: Int,
    val homeWinCount: Int,
    val equalCount: Int,
    val awayWinCount: Int,
    val homeWinPer: String?,
    val equalPer: String?,
    val awayWinPer: String?,
    val goalCount: Int,
    val homeCount: Int,
    val awayCount: Int,
    val goalAvg: String?,
    val homeAvg: String?,
    val awayAvg: String?,
    val moreZero: Int,
    val moreOne: Int,
    val moreTwo: Int,
    val moreThree: Int,
    val moreZeroPer: String?,
    val moreOnePer: String?,
    val moreTwoPer: String?,
    val moreThreePer: String?
)
