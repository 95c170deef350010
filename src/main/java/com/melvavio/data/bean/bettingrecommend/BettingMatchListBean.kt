/*
 * Wraps a response code with its match data; either may be null.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingMatchListBean(
    val code: String?,
    val data: BettingMatchDataBean?
)
