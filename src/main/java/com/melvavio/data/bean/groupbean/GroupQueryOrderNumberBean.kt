package com.melvavio.data.bean.groupbean

/**
 *@describe 查询接单号数据容器Bean
 */
data class GroupQueryOrderNumberBean(
    val msg: String?,
    val code: String?,
    val data: GroupQueryOrderNumberDataBean?
)
