package com.melvavio.data.bean.groupbean

/**
 * Function : 群红包详情数据
 */
data class GroupRedBagInfoDataBean(
    val id: String?,
    val redCode: String?,//红包编号码
    val ownerMemberId: String?,//发包人Id
    val ownerNickName: String?,//发包人昵称
    val ownerMemberImg: String?,//发包人头像
    val redAmount: String?,//红包金额
    val receivedRedAmount: String?,//已领金额
    val sendOutRedAmount: String?,//已退还的金额
    val unreceivedRedAmount: String?,//未领金额
    val redNum: String?,//红包个数
    val receivedRedNum: String?,//已领个数
    val unreceivedRedNum: String?,//未领个数
    val sendOutRedNum: String?,
    val redType: Int,//红包类型 1拼手气 2普通
    val redDesc: String?,//红包描述
    val redStatus: Int,//红包状态 0进行中 10已结束（超时/全部领完)
    val drawEndTime: String?,//退回时间
    val receivedRedMoney: String?,
    val list: MutableList<GroupRedBagInfoListBean>?
)
