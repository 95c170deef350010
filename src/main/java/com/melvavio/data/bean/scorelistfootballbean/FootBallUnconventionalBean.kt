package com.melvavio.data.bean.scorelistfootballbean

/**
 * 更具条件返回不同的数据
 */
data class FootBallUnconventionalBean(
    val id: String?,
    val isNeutrality: Int,//1则为中立
    val isConventional: Int,//0 为常规场地
    val stadiumName: String?,// 赛场名称
    val overTime: Int//是否有加时数据，1为加时
)
