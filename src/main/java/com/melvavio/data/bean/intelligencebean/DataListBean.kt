package com.melvavio.data.bean.intelligencebean

/**
 * 统计列表数据
 * @param oddsName 赔率名称
 * @param winCount 胜场数
 * @param drawCount 平局数
 * @param lostCount 负场数
 * @param winPlateCount 赢盘数
 * @param winHalfPlateCount 赢半盘
 * @param drawPlateCount 走盘数
 * @param losePlateCount 输盘数
 * @param loseHalfPlateCount 输半盘数
 * @param bigPercent 大球占比
 * @param bigHalfPercent 大球大半占比
 * @param drawPercent 走水占比
 * @param smallPercent 小球比例
 * @param smallHalfPercent 小球小半占比
 * @param type 类型
 */
data class DataListBean(
    val oddsName: String?,
    val winCount: Int,
    val drawCount: Int,
    val lostCount: Int,
    val winPlateCount: Int,
    val winHalfPlateCount: Int,
    val drawPlateCount: Int,
    val losePlateCount: Int,
    val loseHalfPlateCount: Int,
    val bigPercent: String?,
    val bigHalfPercent: String?,
    val drawPercent: String?,
    val smallPercent: String?,
    val smallHalfPercent: String?,
    val type: Int
) {
    /**
     * Builds an entry that carries only type. Every count is 0, and oddsName and all percentage
     * strings are null, so code reading such an entry must handle those nulls.
     */
    constructor(type: Int) : this(null, 0, 0, 0, 0, 0, 0, 0, 0, null, null, null, null, null, type)
}
