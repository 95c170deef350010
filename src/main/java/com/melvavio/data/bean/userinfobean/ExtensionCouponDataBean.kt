/*
 * Holds a mutable list of CouponItemBean entries alongside three nullable integer counts.
 */
package com.melvavio.data.bean.userinfobean

data class ExtensionCouponDataBean(
    val list: MutableList<CouponItemBean>?,
    val useNum: Int?,
    val usedNum: Int?,
    val unUseNum: Int?
)
