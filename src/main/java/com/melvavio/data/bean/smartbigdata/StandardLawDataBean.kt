/*
 * Holds one row of win, standard and lose figures, each outcome carrying odds, a type, percentage
 * text and ratio text.
 */
package com.melvavio.data.bean.smartbigdata

/**
 * Only the three scale fields are non-null, so they must always be supplied.
 */
data class StandardLawDataBean(
    val time: String?,
    val oddsWin: Double?,
    val typeWin: Int?,
    val winPercentWin: String?,
    val oddsStandard: Double?,
    val typeStandard: Int?,
    val winPercentStandard: String?,
    val oddsLose: Double?,
    val typeLose: Int?,
    val winPercentLose: String?,
    val firstChoose: Int?,
    val ratioWin: String?,
    val ratioStandard: String?,
    val ratioLose: String?,
    val winScale: Int,
    val standardScale: Int,
    val loseScale: Int
)
