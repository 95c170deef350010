/*
 * Pairs a code string with a nullable list of RecommendDataBean entries.
 */
package com.melvavio.data.bean.bettingrecommend

import java.util.ArrayList

data class BettingRecommendListBean(
    val code: String?,
    val data: ArrayList<RecommendDataBean>?
)
