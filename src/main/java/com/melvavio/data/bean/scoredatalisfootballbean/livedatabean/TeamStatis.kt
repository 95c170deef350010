package com.melvavio.data.bean.scoredatalisfootballbean.livedatabean

/**
 * Every count defaults to 0, so a count left out when building it reads as 0, just like a real
 * zero.
 */
data class TeamStatis  (
    //点球
    val allPenalty: Int = 0,
    //射门数
    val allShots: Int = 0,
    //攻势
    val attack: Int = 0,
    //控球时间
    val ballControlTime: Int = 0,
    //射门被扑
    val block: Int = 0,
    //角球
    val corner: Int = 0,
    //半场角球
    val halfCorner: Int = 0,
    //危险进攻
    val danger: Int = 0,
    //危险任意球
    val dangerousFreeKick: Int = 0,
    val foul: Int = 0,
    //任意球
    val freeHit: Int = 0,
    //界外球
    val lineOut: Int = 0,
    //越位
    val offSide: Int = 0,
    //点球大战
    val penalty: Int = 0,
    //红卡 半场红卡
    val rc: Int = 0,
    val halfRc: Int = 0,
    //比分
    val score: Int = 0,
    //射正数
    val shot: Int = 0,
    //射偏数
    val shotOffTarget: Int = 0,
    //射门击中门框
    val shotWoodwork: Int = 0,
    //换人
    val substitution: Int = 0,
    val trapping: Int = 0,
    //黄卡 半场黄卡
    val yc: Int = 0,
    val halfYc: Int = 0,
)
