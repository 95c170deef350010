/*
 * Holds one VIP level; min, max and discount arrive as nullable strings.
 */
package com.melvavio.data.bean.socialcircles

data class VipInfoBean(
        val vipLvl:Int?,
        val min:String?,
        val max:String?,
        val articleDiscount:String?,
        val choose:Int?)
