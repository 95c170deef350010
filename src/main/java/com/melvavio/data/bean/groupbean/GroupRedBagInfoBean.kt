package com.melvavio.data.bean.groupbean

/**
 * 红包信息
 */
data class GroupRedBagInfoBean(
    val msg: String?,
    val code: String?,
    val data: GroupRedBagInfoDataBean?
)
