package com.melvavio.data.bean.groupbean

/**
 * levelGroup is 0 for free and 1 for paid; money is kept as text.
 */
data class GroupLevelUpsDataBean(
    val id: Int,//id
    val name: String?,//名稱
    val numLimit: Int,//群人數限制
    val money: String?,//費用
    val effectiveDay: Int,//使用天數
    val levelGroup: Int,//等級分類(0免費1收費)
    val createTime: String?,//建立時間
)
