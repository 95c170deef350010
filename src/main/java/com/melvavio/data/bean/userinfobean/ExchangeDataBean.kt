/*
 * Pairs an exchange amount with its expected deduction; either may be null.
 */
package com.melvavio.data.bean.userinfobean

data class ExchangeDataBean(
        val amount: Int?,      //兑换的金额
        val bean: Int?         //预计扣除的体验卡价格
)
