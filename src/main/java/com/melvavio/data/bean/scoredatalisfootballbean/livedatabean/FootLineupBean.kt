/*
 * Groups both teams' formation data and substitute details, each of which may be null.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.livedatabean

data class FootLineupBean(
    val guest: LineupTeamBean?,//客队阵形信息
    val home: LineupTeamBean?,//主队阵形信息
    val homeinfo: LineupTeamInfoBean?,//主队替补信息
    val guestinfo: LineupTeamInfoBean?//客队替补信息
) {
}
