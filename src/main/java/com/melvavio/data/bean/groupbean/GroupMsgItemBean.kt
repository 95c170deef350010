/*
 * Holds one room entry with room details and content fields; contentUnreadId is the only property
 * that can be reassigned after construction.
 */
package com.melvavio.data.bean.groupbean

data class GroupMsgItemBean(
    val roomId: Int,
    val name: String?,
    val nickName: String?,
    val img: String?,
    val adminId: String?,
    val roomType: Int,
    val matchId: String?,
    val contentId: Long,
    var contentUnreadId: Long,
    val contentType: Int,
    val content: String?,
    val contentTime: String?,
    val contentTimeText: String?,
)
