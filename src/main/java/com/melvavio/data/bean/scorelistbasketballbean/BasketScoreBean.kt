/*
 * Holds one basketball game's score breakdown: four period scores and three overtime scores per
 * side, each with a nullable text color, plus totals and time fields.
 */
package com.melvavio.data.bean.scorelistbasketballbean

/**
 * Every property has a default, so a no-argument instance holds zero scores, colors of 0 rather
 * than null, and a null remainTime.
 */
data class BasketScoreBean(
    var guest1: Int = 0,
    var guest1TextColor: Int? = 0,
    var guest2: Int = 0,
    var guest2TextColor: Int? = 0,
    var guest3: Int = 0,
    var guest3TextColor: Int? = 0,
    var guest4: Int = 0,
    var guest4TextColor: Int? = 0,
    var guestOt1: Int = 0,
    var guestOt1TextColor: Int? = 0,
    var guestOt2: Int = 0,
    var guestOt2TextColor: Int? = 0,
    var guestOt3: Int = 0,
    var guestOt3TextColor: Int? = 0,
    var guestScore: Int = 0,
    var home1: Int = 0,
    var home1TextColor: Int? = 0,
    var home2: Int = 0,
    var home2TextColor: Int? = 0,
    var home3: Int = 0,
    var home3TextColor: Int? = 0,
    var home4: Int = 0,
    var home4TextColor: Int? = 0,
    var homeOt1: Int = 0,
    var homeOt1TextColor: Int? = 0,
    var homeOt2: Int = 0,
    var homeOt2TextColor: Int? = 0,
    var homeOt3: Int = 0,
    var homeOt3TextColor: Int? = 0,
    var homeScore: Int = 0,
    var addTime: Int? = 0,
    var remainTime: String? = null,
)
