/*
 * Holds required home and guest HistoryBattleBean values, so neither side may be null.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class HistoryRoundBean(
    val home: HistoryBattleBean,
    val guest: HistoryBattleBean
)
