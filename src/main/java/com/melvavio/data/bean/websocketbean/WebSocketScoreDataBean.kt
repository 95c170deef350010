/*
 * WebSocket score push whose data holds a WebSocketScoreNumBean.
 */
package com.melvavio.data.bean.websocketbean

/**
 * All three fields default to null.
 */
data class WebSocketScoreDataBean(
    val type: String? = null,
    val thirdId: String? = null,
    val data: WebSocketScoreNumBean? = null
)
