/*
 * Holds four nullable lists of LiveOddsInfoDateBean entries; all four lists share the same entry
 * shape.
 */
package com.melvavio.data.bean.oddsbean

data class LiveOddsDateBean(
        val yapan: ArrayList<LiveOddsInfoDateBean>?,
        val jiaoqiu: ArrayList<LiveOddsInfoDateBean>?,
        val oupei: ArrayList<LiveOddsInfoDateBean>?,
        val daxiao: ArrayList<LiveOddsInfoDateBean>?
)
