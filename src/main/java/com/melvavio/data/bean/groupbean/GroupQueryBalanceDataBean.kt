package com.melvavio.data.bean.groupbean

/**
 *@describe 查询余额DataBean
 */
data class GroupQueryBalanceDataBean(
    val balance: BalanceBean?,
    val isApplePay: String?
)
