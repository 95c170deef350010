/*
 * Pairs a nullable result string with an optional ChatReceiveDataBean payload.
 */
package com.melvavio.data.bean.groupbean

data class ChatReceive(
    val result: String?,
    val data: ChatReceiveDataBean?
)
