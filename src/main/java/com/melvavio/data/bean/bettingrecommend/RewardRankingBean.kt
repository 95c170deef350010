package com.melvavio.data.bean.bettingrecommend

import java.util.ArrayList

/**
 * 打赏排行榜实体
 */
data class RewardRankingBean(
    val code: String?,
    val data: ArrayList<RewardRankDataBean>?
)
