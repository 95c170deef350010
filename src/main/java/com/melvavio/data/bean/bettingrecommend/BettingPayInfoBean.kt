package com.melvavio.data.bean.bettingrecommend

/**
 * @Description: 方案详情 - 查看， - 购买
 */
data class BettingPayInfoBean(
    val code: String?,
    val data: BettingPayInfoDataBean?
)
