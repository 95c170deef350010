package com.melvavio.data.bean.groupbean

/**
 * des：群等级
 */
data class GroupLevelItemBean(
    val id: Int,
    val name: String?,//: 群組等級名稱,
    val numLimit: Int,//: 群人數限制,
    val money: String?,//: 費用,
    val effectiveDay: Int,//: 使用天數,
    val levelGroup: Int,//: 等級分類,
    val createTime: String?,
    var check: Boolean,//: 是否邀请
)
