/*
 * Holds one match's league, team names and logos, match time, scores and recommendation count, all
 * as nullable strings, so any of them may be absent.
 */
package com.melvavio.data.bean.bettingrecommend

data class ExpertTopMatchBean(
            val matchId: String?,
            val lgName: String?,
        /*主队名字*/
            val homeTeamName: String?,
            val guestTeamName: String?,
            val matchTime: String?,
        /*主队队徽*/
            val homeLogo: String?,
            val guestLogo: String?,
            val homeScore: String?,
            val guestScore: String?,
        /*推荐热度*/
            val recommendTotal: String?
    )
