/*
 * Holds status, price, trial end time and a nullable list of SmartPriceBean sale options.
 */
package com.melvavio.data.bean.smartbigdata

data class SmartVipInfoBean(
    val status: Int?,//0 试用，1未开通，会员过期，2.会员有效期,
    val price: Int?,
    val endTime: String?,//试用结束的时候时间
    val saleList: ArrayList<SmartPriceBean>?,
)
