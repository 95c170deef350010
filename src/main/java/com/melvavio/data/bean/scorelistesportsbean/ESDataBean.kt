/*
 * Carries one esports match entry: league, both teams with logos, date, time, scores, status,
 * media links and an untyped detail list, with every field nullable.
 */
package com.melvavio.data.bean.scorelistesportsbean

import java.util.ArrayList

/**
 * Only matchStatus and videoUrl are var, so they can change after construction, and this also
 * changes equals and hashCode.
 */
data class ESDataBean (
            val matchId: String?,
            val leagueId: String?,
            val leagueName: String?,
            val leagueLogo: String?,
            val box: Int? = 0,
            val currentBox: Int? = 0,
            val gameType: Int? = 0,
            val homeId: String?,
            val homeName: String?,
            val guestId: String?,
            val guestName: String?,
            val homeLogo: String?,
            val guestLogo: String?,
            val matchDate: String?,
            val matchTime: String?,
            val homeScore: String?,
            val guestScore: String?,
            var matchStatus: Int? = 0,
            var videoUrl: String?,
            val animationUrl: String?,
            val detail: ArrayList<Any>?
        )
