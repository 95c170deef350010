package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

/**
 * Each home field has a matching guest field of the same type. Any of these fields may be null, so
 * check each one before reading it.
 */
data class StatisticsBean(
    val homeGoalLoseFull: GoalLoseBean?,//进失球全
    val homeGoalLoseHome: GoalLoseBean?,//进失球主场
    val homeGoalLose6th: GoalLoseBean?,//进失球6场
    val guestGoalLoseFull: GoalLoseBean?,//进失球全
    val guestGoalLoseGuest: GoalLoseBean?,//进失球客场
    val guestGoalLose6th: GoalLoseBean?,//进失球6场
    val homeNetWin: NetWinBean?,//净胜球主场
    val guestNetWin: NetWinBean?,//净胜球客场
    val homeGoalBaseFull: GoalBaseBean?,//总进球率
    val guestGoalBaseFull: GoalBaseBean?,//总进球率
    val homeGoalBaseHome: GoalBaseBean?,//主场进球率
    val guestGoalBaseGuest: GoalBaseBean?,//客场进球率
    val homeOddEvenBaseFull: OddEvenBaseBean?,//主队进球奇偶率
    val guestOddEvenBaseFull: OddEvenBaseBean?,//客队进球奇偶率
    val homeOddEvenBasehome: OddEvenBaseBean?,//主场奇偶率
    val guestOddEvenBaseGuest: OddEvenBaseBean?,//客队奇偶率
)
