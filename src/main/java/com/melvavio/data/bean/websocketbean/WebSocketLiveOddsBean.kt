/*
 * Pairs type and thirdId with a SocketLiveOddsBean, and every field defaults to null.
 */
package com.melvavio.data.bean.websocketbean

data class WebSocketLiveOddsBean(
    val type: String?=null,
    val thirdId: String?=null,
    val data: SocketLiveOddsBean?=null,
)
