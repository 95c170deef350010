/*
 * Holds type, which defaults to 0, plus a string-to-string map and thirdId that both default to
 * null.
 */
package com.melvavio.data.bean.websocketbean

data class WebSocketMatchStatusDataBean(
    val type: Int = 0,
    val data: Map<String,String>? = null,
    val thirdId: String? = null
)
