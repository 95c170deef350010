/*
 * Holds three nullable, read-only string fields as one immutable data value.
 */
package com.melvavio.data.bean.userinfobean.qqinfobean

data class QQInfoBean(
    val qqCustomerServiceNum: String?,
    val qqFansNumber: String?,
    val qqFansKey: String?
)
