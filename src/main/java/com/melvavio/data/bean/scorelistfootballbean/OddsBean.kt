package com.melvavio.data.bean.scorelistfootballbean

/**
 * One market's three odds (left, medium, right) of ImmediateMatch; handicap names the market.
 */
data class OddsBean(
    var leftOdds: String? = null,
    var mediumOdds: String? = null,
    var rightOdds: String? = null,
    var handicap: String? = null,
    var handicapValue: String? = null
) {
    constructor(top: String?, center: String?, bottom: String?) : this(top, center, bottom, null, null)
}
