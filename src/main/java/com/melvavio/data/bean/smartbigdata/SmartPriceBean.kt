package com.melvavio.data.bean.smartbigdata

/**
 * isClick is a var and part of equals/hashCode, so toggling it changes equality.
 */
data class SmartPriceBean(
    val discount: Int,
    val salePrice: Int,
    val realPrice: Int,
    val avgPrice: String?,
    val days: Int,
    val type: Int,//终身会员6 年会员5 季度会员4 月会员3 周会2,
    var isClick: Boolean
)
