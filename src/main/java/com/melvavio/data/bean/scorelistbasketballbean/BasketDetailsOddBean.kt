/*
 * Pairs a nullable code with nullable odds data; either may be absent.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class BasketDetailsOddBean(
    val code: String?,
    val data: DataOddBean?
)
