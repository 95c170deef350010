/*
 * Response wrapper holding a String code, a message and a nullable list of
 * GroupRecommendListDataBean entries.
 */
package com.melvavio.data.bean.groupbean

data class GroupRecommendListBean(
    val msg: String?,
    val code: String?,
    val data: List<GroupRecommendListDataBean>?
)
