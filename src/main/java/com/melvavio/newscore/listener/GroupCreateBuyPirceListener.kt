/*
 * Callback passing a level price id and whether it is checked.
 */
package com.melvavio.newscore.listener

interface GroupCreateBuyPirceListener {
    fun priceOnClick(levelPriceId: Int, isCheck: Boolean)
}
