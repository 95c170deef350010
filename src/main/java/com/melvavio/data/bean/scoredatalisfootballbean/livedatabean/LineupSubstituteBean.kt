package com.melvavio.data.bean.scoredatalisfootballbean.livedatabean

/**
 * type separates home, guest and referee entries in one list; rating, events and untyped stats may
 * be null.
 */
data class LineupSubstituteBean (
    val id: String?,//阵容id-队员的id
    val matchId: String?,//阵容比赛的Id
    val jerseyNumber: String?,//阵容号码-队员的号码
    val playerName: String?,//阵容球员-队员的姓名
    val playerPlace: String?,//阵容位置，在阵容阵型中的位置
    val type: Int,//阵容类型（ 主队-1 客队-2 裁判-3）
    val reason: String?,//伤停原因
    val position: String?,//阵容球员位置，在阵容中的位置，硬编码数字
    val photo: String?,//阵容头像
    val rating: Double?,//评分
    val lineupPlayerStats: Any?,
    val lineupPlayerEventList: List<LineupPlayerEventListBean>?,//阵容球员事件
) {
}
