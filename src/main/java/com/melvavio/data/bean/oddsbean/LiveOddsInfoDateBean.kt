/*
 * Pairs a current and an initial LiveOddsInfoItemBean for one entry.
 */
package com.melvavio.data.bean.oddsbean

data class LiveOddsInfoDateBean(
        val cur: LiveOddsInfoItemBean?,//当前数据
        val fir: LiveOddsInfoItemBean?//初始化数据
)
