/*
 * Holds a match's spread, totals and European odds, each in a map keyed by String.
 */
package com.melvavio.data.bean.scorelistbasketballbean

import java.util.HashMap

data class BasketMatchOdds(
        var asiaLet: HashMap<String, BasketOddBean>?,//让分盘口
        var asiaSize: HashMap<String, BasketOddBean>?,//大小分
        var euro: HashMap<String, BasketOddBean>?,//欧赔
)
