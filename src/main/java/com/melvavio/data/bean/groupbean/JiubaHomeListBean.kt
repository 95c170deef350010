package com.melvavio.data.bean.groupbean

// 最外层
data class JiubaHomeListBean(
    val code: String?,
    val data: JiuBaInfoBean?
)
