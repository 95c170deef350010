/*
 * Pairs a response code with its focus data; either may be null.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingExpertFocusBean (val code:String?
,val data :BettingExpertFocusDataBean?,
) {
}
