/*
 * Pairs a response code with a nullable list of search history strings.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingSearchHistoryBean(
        val code: String?,
        val data: ArrayList<String>?
)
