package com.melvavio.data.bean.groupbean

/**
 * 推荐群聊
 */
data class GroupRecommendListDataBean(
    val id: Int,
    val roomCode: String?,
    val roomName: String?,
    val mCount: Int,
    val nickName: String?,
    val approvalStatus:String?,
    val roomImg: String?,
    val numLimit: Int,
    val valiType: Int,
    val expireTime: String?,
    val adminId: String?,
    val roomStatus: Int,
    val createBy: String?,
    val createTime: String?,
    val modifyBy: String?,
    val modifyTime: String?,
    val updateTime: String?,
    val roomDesc: String?,
    val roomType: Int
)
