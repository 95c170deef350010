/*
 * Answer holding a code string and a nullable list of PeripheralHedgeVo entries.
 */
package com.melvavio.data.bean.vipinfo

data class PeripheralHedge(
    val code: String?,
    val data: List<PeripheralHedgeVo>?
)
