/*
 * Immutable, all-nullable set of odds: current home, guest and hand strings, their first-value
 * counterparts, and id fields linking them to a schedule and company.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class OddItemBean(
        val id: String?,
        val scheduleId: String?,
        val companyId: String?,
        val homeOdds: String?,
        val guestOdds: String?,
        val hand: String?,
        val homeOddsFirst: String?,
        val guestOddsFirst: String?,
        val handFirst: String?
) {
    /**
     * Fills only the three current values and leaves the other six fields null; guestOdds is the
     * first positional argument here, unlike the primary constructor.
     */
    constructor(guestOdds: String?, homeOdds: String?, hand: String?) : this(
        id = null,
        scheduleId = null,
        companyId = null,
        homeOdds = homeOdds,
        guestOdds = guestOdds,
        hand = hand,
        homeOddsFirst = null,
        guestOddsFirst = null,
        handFirst = null
    )
}
