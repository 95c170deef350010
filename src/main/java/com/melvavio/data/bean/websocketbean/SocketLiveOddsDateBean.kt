/*
 * Holds one odds snapshot entirely as nullable strings, so callers must parse any numbers
 * themselves.
 */
package com.melvavio.data.bean.websocketbean

data class SocketLiveOddsDateBean(
    val leftOdd: String?,
    val middleOdd: String?,
    val rightOdd: String?,
    val min: String?,
    val score: String?,
    val state: String?,
    val type: String?,
    val upType: String?,//升降标志
)
