/*
 * Pairs a VIP level with a power and its name, all as nullable strings.
 */
package com.melvavio.data.bean.socialcircles

data class VipPowerBean(val vipLvl:String?,val power:String?,val powerName:String?)
