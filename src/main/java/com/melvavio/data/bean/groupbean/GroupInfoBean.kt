/*
 * Wraps one response: msg, code and a GroupInfoDataBean payload, each nullable.
 */
package com.melvavio.data.bean.groupbean

data class GroupInfoBean(
    val msg : String?,
    val code : String?,
    val data : GroupInfoDataBean?
) {
}
