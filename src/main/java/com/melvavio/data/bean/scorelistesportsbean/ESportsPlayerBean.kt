/*
 * Holds one esports player's statistics record; every field is nullable, so a record with any
 * value missing still fits, and some averages are text while others are numbers.
 */
package com.melvavio.data.bean.scorelistesportsbean

/**
 * As a data class, equality and copy cover every listed property, so two records with one
 * differing stat are unequal.
 */
data class ESportsPlayerBean(
    val winNum: Float?,
    val partRate: Float?,
    val avgAttack: Float?,
    val statType: Int?,
    val playerName: String?,
    val avgAssists: Float?,
    val aveAttack: Float?,
    val updateTime: String?,
    val avgMoney: String?,
    val aveMoney: Float?,
    val rowId: Int?,
    val createTime: String?,
    val commonHeros: String?,
    val aveSoldiers: Float?,
    val avgKill: Float?,//击杀
    //头像
    val logo: String?,
    val avgDie: Float?,
    val id: String?,
    val avgExp: String?,
    val loseNum: Float?,
    //球员编号
    val playerId: String?,
    val avgAdr: String?,
    val avgKast: String?,
    val avgRating: Float?//大R
)
