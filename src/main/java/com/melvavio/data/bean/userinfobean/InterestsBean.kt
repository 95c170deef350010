/*
 * Describes one entry of a level list: level, point and needPoint are held as strings, beside
 * discount, reward and status text fields.
 */
package com.melvavio.data.bean.userinfobean

/**
 * The six Int power fields default to 0 and may be left out; every String field has no default and
 * must be passed, even as null.
 */
data class InterestsBean(
    val level: String?,
    val point: String?,
    val needPoint: String?,
    val vedioPower: Int? = 0,
    val speekPower: Int? = 0,
    val gitPower: Int? = 0,
    val bulletChatPower: Int? = 0,
    val broadCastPower: Int? = 0,
    val zonePower: Int? = 0,
    val articleDiscount: String?,
    val extraRewardBean: String?,
    val extraRewardCoin: String?,
    val status: String?,
    val vipDiscount: String?,
    val rewardBeanInfo: String?,
    val rewardCoinInfo: String?
)
