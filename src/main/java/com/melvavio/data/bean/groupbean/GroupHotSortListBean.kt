/*
 * Wraps a response of msg, code and a nullable list of GroupHotSortListDataBean.
 */
package com.melvavio.data.bean.groupbean

data class GroupHotSortListBean(
    val msg: String?,
    val code: String?,
    val data:List<GroupHotSortListDataBean>?
)
