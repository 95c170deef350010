/*
 * Groups the nullable ranking rows for the home and guest teams, each split into full-match and
 * half-time lists.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class ScoreRankBean(
    val homeFull: List<ScoreRankDataBean>?,//主队总排名
    val homeHalf: List<ScoreRankDataBean>?,//主队半场排名
    val guestFull: List<ScoreRankDataBean>?,//客队总排名
    val guestHalf: List<ScoreRankDataBean>?,//客队半场排名
)
