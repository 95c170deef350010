package com.melvavio.data.bean.scorelistbasketballbean

/*
    -篮球分析数据
 */
data class BasketDetailsAnalysisBean(
    val data: BaseKetAnalysisDataBean?,
    val result: String?
)
