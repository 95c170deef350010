/*
 * Holds a count and a list of hot focus entries, both nullable.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingExpertFocusDataBean (val num: Int?,
                                  val list: ArrayList<BettingHotFocusDataBean>?,
) {
}
