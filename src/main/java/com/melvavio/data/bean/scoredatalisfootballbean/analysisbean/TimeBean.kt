/*
 * Holds twelve nullable GoalTimeDataBean values, one per pairing of team, venue split and goal
 * kind, and does no work of its own.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

/**
 * Any of the twelve may be null, so each reader must check it before use.
 */
data class TimeBean(
    val homeHome: GoalTimeDataBean?,//主队主场进球数据
    val homeGuest: GoalTimeDataBean?,//主队客场进球数据
    val homeFull: GoalTimeDataBean?,//主队全场进球数据
    val guestHome: GoalTimeDataBean?,//客队主场进球数据
    val guestGuest: GoalTimeDataBean?,//客队客场进球数据
    val guestFull: GoalTimeDataBean?,//客队全场进球数据
    val homeFirstHome: GoalTimeDataBean?,//主队主场先进球数据
    val homeFirstGuest: GoalTimeDataBean?,//主队客场先进球数据
    val homeFirstFull: GoalTimeDataBean?,//主队全场先进球数据
    val guestFirstHome: GoalTimeDataBean?,//客队主场先进球数据
    val guestFirstGuest: GoalTimeDataBean?,//客队客场先进球数据
    val guestFirstFull: GoalTimeDataBean?//客队全场先进球数据
)
