/*
 * Holds a response whose data payload is kept as an unparsed String.
 */
package com.melvavio.data.bean.groupbean

data class GroupMsgChatJsonBean(
    val msg: String?,
    val code: String?,
    val superman: Boolean,
    val liveAdmin: Int,
    val data: String?
)
