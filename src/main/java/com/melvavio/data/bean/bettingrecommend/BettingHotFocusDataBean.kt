/*
 * Holds one expert entry with profile, record, rating and follow fields, all nullable.
 */
package com.melvavio.data.bean.bettingrecommend

/**
 * hasFollow is the only var, so it alone can change after construction, and changing it changes
 * equals and hashCode.
 */
data class BettingHotFocusDataBean(val userId: String?,
                                   val expertName: String?,
                                   val logo: String?,
                                   val recentRecord: String?,
                                   val hitNum: String?,
    val expertLvl: Int?,
    val onSaleTj: Int?,
    val lgName: String?,
    val describe: String?,
    val matchName: String?,
    val profitRate: String?,
    val winsRate: String?,
    val good: Int?,
    var hasFollow: Int?,
    val bestScore: String?,
    val maxRed: String?,
    val realTime: String?,
    val realAI: Int?
    )
