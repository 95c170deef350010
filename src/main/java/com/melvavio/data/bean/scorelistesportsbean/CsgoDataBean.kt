package com.melvavio.data.bean.scorelistesportsbean

/**
 * Csgo 比赛数据
 */
data class CsgoDataBean(
    val firstFiveWin: Int?,
    val firstHalfUpWin: Int?, //上半场
    val firstHalfDownWin: Int?, //下半场
    val fhScore: Int?,
    val shScore: Int?,

    val killNum: Int?, //击杀数
    val side: Int  //阵营
)
