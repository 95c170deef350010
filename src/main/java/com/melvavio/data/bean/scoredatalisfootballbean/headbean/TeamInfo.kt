package com.melvavio.data.bean.scoredatalisfootballbean.headbean

/**
 *   @desc : 比分榜 球队
 **/
data class TeamInfo(
    val aside: Int,
    val attackCount: Int,
    val columnals: Int,
    val corner: Int?,//角球
    val halfCorner: Int?,//半场角球
    val danger: Int,
    val foul: Int,
    val freeHit: Int,
    val gas: Int,
    val guestRank: String?,//客队排名
    val homeRank: String?,//主队排名
    val halfScore: Int?,//半场比分
    val id: Int,//球队ID
    val lineOut: Int,
    val lineUp: List<PlayerInfo>?,//阵容
    val name: String?,//球队名称
    val offSide: Int,// 越位
    val rc: Int?,//红牌
    val halfRc: Int?,//半场红牌
    val score: Int?,//比分
    val shot: Int,
    val trapping: Int,
    val url: String?,//球队地址
    val yc: Int?,//黄牌
    val halfYc: Int?,//半场黄牌
    val kickArr: String?,
    val shotOn: Int?,//射正
    val shotOff: Int?,//射偏
    val ballControl: Int?,//控球率
)
