/*
 * Holds nullable msg and code, two status fields, and a nullable list of GroupMsgChatDataBean
 * entries.
 */
package com.melvavio.data.bean.groupbean

data class GroupMsgChatBean(

    val msg: String?,
    val code: String?,
    val superman: Boolean,
    val liveAdmin: Int,
    val data: List<GroupMsgChatDataBean>?  //数据源


)
