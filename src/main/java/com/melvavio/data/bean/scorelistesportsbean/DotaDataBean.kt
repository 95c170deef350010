package com.melvavio.data.bean.scorelistesportsbean

/**
 * All seven fields are nullable without defaults, so each must be passed.
 */
data class DotaDataBean(
    val firstBlood: Int?, //一血
    val firstTower: Int?, //一塔
    val firstFiveKill: Int?, //5绝
    val firstTenKill: Int?, //10绝

    val killNum: Int?, //击杀数
    val economy: Int?, //经济
    val time: String? //对局时间
)
