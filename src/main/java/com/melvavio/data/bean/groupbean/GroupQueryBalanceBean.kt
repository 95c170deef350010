package com.melvavio.data.bean.groupbean

/**
 *@describe 查询余额
 */
data class GroupQueryBalanceBean(
    val code: String?,
    val data: GroupQueryBalanceDataBean?
)
