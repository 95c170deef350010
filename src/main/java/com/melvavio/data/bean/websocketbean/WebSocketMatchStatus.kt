/*
 * Holds sendType, which defaults to 0, and an optional list of WebSocketMatchStatusNewDataBean
 * entries.
 */
package com.melvavio.data.bean.websocketbean

data class WebSocketMatchStatus(
    val sendType:Int=0,
    val lst: List<WebSocketMatchStatusNewDataBean>? = null
)
