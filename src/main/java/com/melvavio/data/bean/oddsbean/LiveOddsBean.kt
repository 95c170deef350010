/*
 * Response wrapper holding a code string and an optional LiveOddsDateBean payload.
 */
package com.melvavio.data.bean.oddsbean

data class LiveOddsBean(
        val code: String?,
        val data: LiveOddsDateBean?
)
