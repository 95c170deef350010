/*
 * Holds two win, draw and lose count triples as immutable integers.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class LetStatisticsMapBean(
    val letWin: Int,
    val letDraw: Int,
    val letLose: Int,
    val transWin: Int,
    val transDraw: Int,
    val transLose: Int
)
