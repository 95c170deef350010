package com.melvavio.data.bean.bettingrecommend

/**
 * 实体
 */
data class RewardRankDataBean(
    val rank: String?,
    val rewardAmout: String?,
    val userId: String?,
    val userLogo: String?,
    val userName: String?
)
