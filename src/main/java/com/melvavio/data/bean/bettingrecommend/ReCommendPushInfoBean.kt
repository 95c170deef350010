/*
 * Pairs code and msg strings with an optional ReCommendPushInfoDataBean payload.
 */
package com.melvavio.data.bean.bettingrecommend

data class ReCommendPushInfoBean(
    val code: String?,
    val msg: String?,
    val data: ReCommendPushInfoDataBean?
)
