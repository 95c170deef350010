/*
 * Holds a sendType that defaults to 0 and a required integer lst.
 */
package com.melvavio.data.bean.websocketbean

data class WebSocketLvUpgrade(
    val sendType:Int=0,
    val lst: Int
)
