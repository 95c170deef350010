/*
 * Pairs a code string with a nullable ExtensionCouponDataBean payload; both fields may be null.
 */
package com.melvavio.data.bean.userinfobean

data class ExtensionCouponBean(
    val code: String?,
    val data: ExtensionCouponDataBean?
)
