/*
 * Groups a total, nickname, tool name, room id and gif; every field is nullable.
 */
package com.melvavio.data.bean.groupbean

data class ToolsSendTipsBean(
    val total: Int?,
    val nickName: String?,
    val toolsName: String?,
    val roomId: Int?,
    val gif: String?
)
