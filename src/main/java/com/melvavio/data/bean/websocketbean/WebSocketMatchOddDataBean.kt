/*
 * Holds type, which defaults to 0, plus a string list and thirdId that both default to null.
 */
package com.melvavio.data.bean.websocketbean

data class WebSocketMatchOddDataBean(
    val type: Int = 0,
    val data: List<String>? = null,
    val thirdId: String? = null
)
