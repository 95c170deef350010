/*
 * Wraps a msg, a code and a nullable list of GroupCurrentMatchListDataBean items.
 */
package com.melvavio.data.bean.groupbean

data class GroupCurrentMatchListBean(
    val msg: String?,
    val code: String?,
    val data: List<GroupCurrentMatchListDataBean>?
)
