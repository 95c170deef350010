/*
 * Pairs a string code with a nullable list of push record entries.
 */
package com.melvavio.data.bean.bettingrecommend

import java.util.ArrayList

data class BettingRecordPushBean(
    val code:String?,
    val data:ArrayList<BettingRecordPushDataBean>?,
)
