/*
 * Pairs a fixed roomId with msgId, which is var, so it can change after construction.
 */
package com.melvavio.data.bean.groupbean

data class MsgBean(
    val roomId: Int,
    var msgId: Long
)
