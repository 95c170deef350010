package com.melvavio.data.bean.bettingrecommend

import java.util.ArrayList

/**
 * 打赏弹框价位实体
 */
data class RewardChooseBean(
    val amount: String?,
    val list: ArrayList<RewardChooseDataBean>?
)
