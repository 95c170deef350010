/*
 * Holds one entry's nullable fields, mixing strings with integer price, release type, status and
 * look status.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingBuyDataFirstBean(
    val issueNum: String?,
    val needPay: String?,
    val price: Int?,
    val lookCount: String?,
    val createTime: String?,
    val title: String?,
    val tjId: String?,
    val releaseType: Int?,
    val status: Int?,
    val lookStatus: Int?,
    val hitMatchCout: String?
)
