/*
 * Wraps a code string and a nullable list of expert entries.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingHotFocusBean(val code: String?,
                               val data: ArrayList<BettingHotFocusDataBean>?)
