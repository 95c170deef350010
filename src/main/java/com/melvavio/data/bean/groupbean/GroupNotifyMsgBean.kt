package com.melvavio.data.bean.groupbean

/**
 *@describe 群通知消息Bean
 */
data class GroupNotifyMsgBean(
    val msg: String?,
    val code: String?,
    val data: MutableList<GroupNotifyMsgDataBean>?
)
