/*
 * Holds one purchase record as read-only values: match teams, scores and state, prices, purchase
 * status and times, and expert statistics. Equality and copying come from the data class.
 */
package com.melvavio.data.bean.bettingrecommend

/**
 * Every property is nullable, so each reader must handle null; scores and rates are strings, while
 * price is an Int and price1 a String.
 */
data class BettingRecordBuyDataBean(
    val tjId: String?,
    val title: String?,
    val tjType: Int?,
    val leagueName: String?,
    val date: String?,
    val time: String?,
    val homeName: String?,
    val guestName: String?,
    val homeScore: String?,
    val guestScore: String?,
    val openState: Int?,
    val matchId: String?,
    val price: Int?,
    val price1: String?,
    val buyType: Int?,
    val buyState: Int?,
    val buyTime: String?,
    val publishTime: String?,
    val expertLevel: Int?,
    val viewTotal: String?,
    val profitRate: String?,
    val winRate: String?,
    val buyDesc: String?,
    val matchState:String?,
    val issueNum: String?,
    val needPay: String?,
    val realTime: String?,
    val realAI: Int?,
    )
