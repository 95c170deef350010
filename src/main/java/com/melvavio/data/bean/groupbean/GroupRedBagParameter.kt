package com.melvavio.data.bean.groupbean

/**
 * Function : 群聊红包
 */
data class GroupRedBagParameter(
    val msgId: Long,
    val roomId: Int,
    val userId: String
)
