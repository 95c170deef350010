package com.melvavio.data.bean.bettingrecommend

/**
 * 打赏弹框
 */
data class RewardChooseDataBean(
    val amount: Int,
    val des: String?,
    val logo: String?,
    var click: Boolean
)
