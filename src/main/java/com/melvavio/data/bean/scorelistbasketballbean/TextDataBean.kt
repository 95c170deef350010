package com.melvavio.data.bean.scorelistbasketballbean

/**
 * One row of the basketball text live; teamType tells the side of teamName.
 */
data class TextDataBean(
    val teamName: String?,
    val eventId: Int,
    val eventContent: String?,
    val matchStatus: Int,
    val playerName: String?,
    val remainTime: String?,
    val teamType: Int,
    val homeScore: Int,
    val guestScore: Int
)
