/*
 * Holds one team's formation, coach name and id, and lineup result, all mutable and nullable.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.livedatabean

data class LineupTeamBean (
    var formation: String?,//阵形
    var coachName: String?,//主教练-名字
    var coachId: String?,//教练id
    var result: LineupTeamResultBean?,//阵容人员信息
) {
}
