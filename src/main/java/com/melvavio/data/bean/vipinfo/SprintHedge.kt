package com.melvavio.data.bean.vipinfo

/**
* 对冲
*/

data class SprintHedge(
    val code: String?,
    val data: List<SprintHedgeVo>?
)
