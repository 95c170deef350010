/*
 * Pairs a nullable code string with a nullable QQInfoBean payload.
 */
package com.melvavio.data.bean.userinfobean.qqinfobean

data class QQFansInfoBean(
    val code: String?,
    val data: QQInfoBean?
)
