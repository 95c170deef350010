/*
 * Pairs a pushType string with an optional GroupMsgChatItemBean payload; either may be null.
 */
package com.melvavio.data.bean.groupbean

data class GroupMsgPushBean(
    val pushType: String?,
    val data: GroupMsgChatItemBean?
)
