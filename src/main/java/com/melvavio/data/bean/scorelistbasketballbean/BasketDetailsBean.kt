/*
 * Holds only a non-null code string, so equality compares that code alone.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class BasketDetailsBean(
    val code: String,
)
