/*
 * Basketball analysis lists: each side's recent matches and schedule, plus head-to-head matches;
 * any list may be null.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class BaseKetAnalysisDataBean(
    val awayLastMatches: List<MatchBean>?,
    val awaySchedule: List<ScheduleBean>?,
    val headToHead: List<MatchBean>?,
    val homeLastMatches: List<MatchBean>?,
    val homeSchedule: List<ScheduleBean>?
)
