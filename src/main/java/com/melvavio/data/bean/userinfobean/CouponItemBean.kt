/*
 * One coupon with name, logo, validity window and type code.
 */
package com.melvavio.data.bean.userinfobean

data class CouponItemBean(
        val activeName: String?,
        val logo: String?,
        val beginTime: String?,
        val endTime: String?,
        val type: Int?)
