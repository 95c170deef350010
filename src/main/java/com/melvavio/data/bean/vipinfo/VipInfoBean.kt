/*
 * Holds a nullable code string and a nullable list of VipDataBean entries, which may themselves be
 * null.
 */
package com.melvavio.data.bean.vipinfo

data class VipInfoBean(
    val code: String?,
    val data: List<VipDataBean?>?
)
