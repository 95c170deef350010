package com.melvavio.data.bean.scorelistbasketballbean

/**
 * 篮球详情实况数据
 */
data class BasketDetailsLiveBean(
    val code: String?,
    val data: LiveDataBean?
)
