package com.melvavio.data.bean.bettingrecommend

/**
 * 打赏实体
 */
data class RewardBean(
    val code: String?,
    val data: RewardDataBean?
)
