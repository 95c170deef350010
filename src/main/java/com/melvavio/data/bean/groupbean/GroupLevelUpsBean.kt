/*
 * Wraps the response msg and code around a nullable list of group level options.
 */
package com.melvavio.data.bean.groupbean

data class GroupLevelUpsBean(
    val msg: String?,
    val code: String?,
    val data: List<GroupLevelUpsDataBean>?
)
