/*
 * One trend entry: a match time string paired with a flag string.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.livedatabean

data class TrendBean(
        val time: String?,//比赛时间
        val flag: String?//进球
)
