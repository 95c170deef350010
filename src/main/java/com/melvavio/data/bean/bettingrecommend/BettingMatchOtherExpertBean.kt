/*
 * Holds one expert's profile and record figures. Rates, totals and scores are strings, while
 * streak, level, type and realAI are nullable integers.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingMatchOtherExpertBean(
    val nickName: String?,
    val expertId: String?,
    val photoUrl: String?,
    val winpoint: String?,
    val total: String?,
    val currentstreak: Int?,
    val returnRate: String?,
    val expertLevel: Int?,
    val profitRate: String?,
    val winRate: String?,
    val goodType: Int?,
    val wiloRank: BettingBuyDataInfoBean?,
    val bestScore: String?,
    val maxRed: String?,
    val realTime: String?,
    val realAI: Int?
)
