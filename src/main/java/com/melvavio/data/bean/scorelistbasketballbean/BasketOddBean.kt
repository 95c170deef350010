/*
 * Holds one odds entry: the handicap line, its value and both sides' odds, all kept as strings.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class BasketOddBean(
        var handicap: String? = null,//盘口
        var handicapValue: String?=null,
        var leftOdds: String? = null,
        var rightOdds: String? = null
)
