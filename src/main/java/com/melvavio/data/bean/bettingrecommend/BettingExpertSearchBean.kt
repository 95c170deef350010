/*
 * Pairs a response code with a nullable list of expert search results.
 */
package com.melvavio.data.bean.bettingrecommend

import java.util.ArrayList

data class BettingExpertSearchBean(
    val code: String?,
    val data: ArrayList<BettingExpertSearchDataBean>?
)
