/*
 * Response wrapper carrying msg and code strings plus a nullable list of GroupMsgItemBean rows.
 */
package com.melvavio.data.bean.groupbean

data class GroupMsgListBean(
    val msg: String?,
    val code: String?,
    val data: List<GroupMsgItemBean>?

)
