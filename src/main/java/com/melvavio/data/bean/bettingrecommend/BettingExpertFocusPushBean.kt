/*
 * Pairs a response code with a list of focus push entries, both nullable.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingExpertFocusPushBean (val code:String?,
                                  val data :ArrayList<BettingExpertFocusPushDataBean>?,
) {
}
