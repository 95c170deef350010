package com.melvavio.data.bean.scorelistbasketballbean

/**
 * Same fields as DataOddItemBean; every field is nullable, so absent values arrive as null.
 */
data class DataOddInfoItemBean(
    val updateTime: String?,//更新时间
    val leftOdds: String?,//主队
    val leftOddsTrend: Int?,//主队升降
    val rightOdds: String?,//客队
    val rightOddsTrend: Int?,//客队水升降
    val handicapValue: String?,//盘口
    val handicapValueTrend: Int?,//盘口升降
    val oddBack: String?,//回报率
    val homeKelly: String?,//主
    val guestKelly: String?//客
)
