package com.melvavio.data.bean.groupbean

//数据源
data class GroupMsgChatDataBean(
    val roomId: Int,
    val thirdId: String?,
    val msgLst: List<GroupMsgChatItemBean>?,


)
