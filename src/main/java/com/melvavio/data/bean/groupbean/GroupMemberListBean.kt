/*
 * Wraps the response msg and code around a nullable list of group member entries.
 */
package com.melvavio.data.bean.groupbean

data class GroupMemberListBean(
    val msg: String?,
    val code: String?,
    val data: List<GroupMemberListDataBean>?
)
