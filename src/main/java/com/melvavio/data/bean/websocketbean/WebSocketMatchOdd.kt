/*
 * Holds sendType, which defaults to 0, and an optional list of WebSocketMatchOddDataBean entries.
 */
package com.melvavio.data.bean.websocketbean

data class WebSocketMatchOdd(
    val sendType:Int=0,
    val lst: List<WebSocketMatchOddDataBean>? = null
)
