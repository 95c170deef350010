/*
 * Holds an amount string, VIP and VIP power lists, and rule texts, all nullable.
 */
package com.melvavio.data.bean.socialcircles

data class PowerDataInfoBean(
    val amount : String?,
    val listVip : List<VipInfoBean>?,
    val listVipPower: List<VipPowerBean>?,
    val listRules : List<String>?
)
