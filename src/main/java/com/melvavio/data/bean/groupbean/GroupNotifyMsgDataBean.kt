package com.melvavio.data.bean.groupbean

/**
 *@describe 群通知消息DataBean
 */
data class GroupNotifyMsgDataBean(
    val noticeId: Int,
    val img: String?,
    val title: String?,
    val content: String?,
    val isRead: Int,
    val noticeType: Int,
    val createTime: String?
)
