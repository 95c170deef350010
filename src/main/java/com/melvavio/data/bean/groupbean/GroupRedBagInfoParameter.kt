package com.melvavio.data.bean.groupbean

/**
 * Function : 获取群红包详情列表.
 */
data class GroupRedBagInfoParameter(
    val id: Long,//红包Id
    val memberId: String?,
    val pageIndex: Int,
    val pageSize: Int,
    val roomId: Int,//群聊房间Id
)
