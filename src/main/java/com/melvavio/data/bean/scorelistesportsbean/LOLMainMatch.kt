/*
 * Plain data holder for match statistics, with counts such as kills and towers and flags for first
 * objectives; an omitted field becomes 0 or false, while an explicit null is kept.
 */
package com.melvavio.data.bean.scorelistesportsbean

data class LOLMainMatch(
    val win: Int?=0,
    val kill: Int?=0,
    val economy: Int?=0,
    val tower: Int?=0,
    val baron: Int?=0,
    val dragon: Int?=0,
    val barracks: Int?=0,
    val exp: Int?=0,
    val firstBlood: Boolean?=false,
    val firstTower: Boolean?=false,
    val firstFive: Boolean?=false,
    val firstTen: Boolean?=false,
    val firstDragon: Boolean?=false,
    val firstBaron: Boolean?=false
)
