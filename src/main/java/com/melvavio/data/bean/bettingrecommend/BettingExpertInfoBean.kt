/*
 * Pairs a response code with one expert's details; either may be null.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingExpertInfoBean(
    val code: String?,
    val data: BettingExpertDataBean?
)
