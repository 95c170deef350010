package com.melvavio.data.bean.scorelistbasketballbean

/**
 * State, clock and scores of a basketball match: totals, the four quarters, three overtimes and
 * the overtime count; socket pushes update them in place.
 */
data class MultiScreenBasketMatchScoreBean(
    var matchStatus: Int = 0,
    var remainTime: String? = null,
    var homeScore: Int = 0,
    var guestScore: Int = 0,
    var home1: Int = 0,
    var home2: Int = 0,
    var home3: Int = 0,
    var home4: Int = 0,
    var guest1: Int = 0,
    var guest2: Int = 0,
    var guest3: Int = 0,
    var guest4: Int = 0,
    var homeOt1: Int = 0,
    var homeOt2: Int = 0,
    var homeOt3: Int = 0,
    var guestOt1: Int = 0,
    var guestOt2: Int = 0,
    var guestOt3: Int = 0,
    var addTime: Int = 0
)
