/*
 * Holds one record pairing a match's league, date and time, teams and scores with a guess entry.
 */
package com.melvavio.data.bean.groupbean

/**
 * Only matchStatus is non-nullable.
 */
data class PropItemBean(
    val leagueName: String?,
    val date: String?,
    val time: String?,
    val homeName: String?,
    val guestName: String?,
    val homeScore: String?,
    val guestScore: String?,
    //竞猜
    val guessName: String?,
    //费用
    val coin: String?,
    //状态
    val guessStatus: String?,

    val matchStatus: String
)
