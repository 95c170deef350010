/*
 * Holds nullable hit-count, hit-match and total-winnings strings for a purchase summary.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingBuyDataInfoBean(
    val hitCountTitle: String?,
    val hitMatchTitle: String?,
    val winMoneytotal: String?,
    val hitCountSizeNumber: String?
)
