package com.melvavio.data.bean.mainbean

/**
 * Not Parcelable like its neighbours. Every field is non-null.
 */
data class AuditInfo(
    //文字提示
    val result: String,
    //是否是审核服
    val isAudit: Boolean,
    //是否显示竞彩
    val showjc: Boolean,
    //是否显示美剧
    val showmj: Boolean,
    //竞彩是否分组
     val sgroup :Boolean,
    //美剧是否分组
    val mgroup :Boolean
)
