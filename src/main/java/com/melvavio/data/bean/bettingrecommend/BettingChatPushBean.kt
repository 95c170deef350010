/*
 * Pairs a code, the user's balance and the amount needed with nullable recommendation items.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingChatPushBean(
    val code: String?,
    val amount:String?,//用户余额
    val need:String?,//需要支付的钱数
    val data: List<BettingChatItemBean>?
)
