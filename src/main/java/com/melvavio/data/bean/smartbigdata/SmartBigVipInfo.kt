/*
 * Wraps a nullable SmartVipInfoBean alongside a nullable string code.
 */
package com.melvavio.data.bean.smartbigdata

data class SmartBigVipInfo(
    val code: String?,//"200",
    val data: SmartVipInfoBean?
)
