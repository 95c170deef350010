/*
 * WebSocket push message pairing a type and thirdId with a list of MatchTimeLiveBean entries.
 */
package com.melvavio.data.bean.websocketbean

import com.melvavio.data.bean.scorelistfootballbean.MatchTimeLiveBean

/**
 * Every field is mutable and defaults to null.
 */
data class WebSocketQiutanEventBean(
    var type //类型
            : String? = null,
    var thirdId //批次key
            : String? = null,
    var data: List<MatchTimeLiveBean>? = null
)
