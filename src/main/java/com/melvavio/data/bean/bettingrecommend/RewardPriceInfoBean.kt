package com.melvavio.data.bean.bettingrecommend

/**
 * 打赏弹框价位实体
 */
data class RewardPriceInfoBean(
    val code: String?,
    val msg: String?,
    val data: RewardChooseBean?
)
