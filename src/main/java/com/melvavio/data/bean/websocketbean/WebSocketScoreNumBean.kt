/*
 * Integer payload of a WebSocket score update, carried as WebSocketScoreDataBean.data.
 */
package com.melvavio.data.bean.websocketbean

/**
 * Every count has no default, so each one must be supplied.
 */
data class WebSocketScoreNumBean(
    val gCorner: Int,
    val grCard: Int,
    val guestHalf: Int,
    val guestScore: Int,
    val gyCard: Int,
    val hCorner: Int,
    val homeHalf: Int,
    val homeScore: Int,
    val hrCard: Int,
    val hyCard: Int
)
