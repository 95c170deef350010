/*
 * Groups four SocketLiveOddsDateBean snapshots (daxiao, oupei, yapan and corner), each of which
 * may be null.
 */
package com.melvavio.data.bean.websocketbean

data class SocketLiveOddsBean(
    val daxiao: SocketLiveOddsDateBean?,
    val oupei: SocketLiveOddsDateBean?,
    val yapan: SocketLiveOddsDateBean?,
    val corner: SocketLiveOddsDateBean?,
)
