package com.melvavio.data.bean.groupbean

/**
 * Function : 群红包详情列表.
 */
data class GroupRedBagInfoListBean(
    val id: String?,
    val redCode: String?,
    val memberId: String?,//领取人Id
    val nickName: String?,//领取人昵称
    val memberImg: String?,//领取人头像
    val money: String?,//领取金额
    val status: Int,//领取状态 0 已领 1 全领 2退还
    val isBest: Int,//手气最佳=1
    val createTime: String?,//领取时间
    val redType: Int,//红包类型
    val redNum: String?,//红包数量
    val receivedRedNum: String?,//已领数量
)
