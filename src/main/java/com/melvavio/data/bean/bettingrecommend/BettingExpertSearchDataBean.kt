/*
 * Holds one expert search result; only hasFollow is var, so it can be updated in place.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingExpertSearchDataBean(
    val userId: String?,
    val expertName: String?,
    val logo: String?,
    val fans: Int?,
    var hasFollow: Int?,
    val expertLvl: String?,
    val realAI: Int?
)
