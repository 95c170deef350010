/*
 * Pairs a nullable code with nullable odds info data; both are optional.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class BasketDetailsOddInfoBean(
    val code: String?,
    val data: DataOddInfoBean?
)
