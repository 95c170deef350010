package com.melvavio.data.bean.scorelistfootballbean

/**
 * Totals default to 0 but may still be null; freeindex has no default and is required.
 */
data class ListCountBean(
    //live，直播
    val total_1: Int?=0,
    //done，赛果
    val total_2: Int?=0,
    //unfinished，未完场
    val total_3: Int?=0,
    //independence，独立
    val total_4: Int?=0,
    //schedule，赛程
    val total_5: Int?=0,
    //medium，中立
    val total_6: Int?=0,
    //main，主要
    val total_7: Int?=0,
    //closed，关闭
    val total_8: Int?=0,
    //follow，关注
    val total_9: Int?=0,
    val freeindex: Int

)
