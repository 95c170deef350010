package com.melvavio.data.bean.bettingrecommend

import java.util.ArrayList

/**
 * 打赏实体
 */
data class RewardDataBean(
    val info: String?,
    val logos: ArrayList<String>?,
    val size: String?
)
