/*
 * Holds two nullable HistoryRoundDataBean lists, so callers must handle null as well as empty.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class HistoryBattleBean(
    val listFull: List<HistoryRoundDataBean>?,
    val listHalf : List<HistoryRoundDataBean>?,
)
