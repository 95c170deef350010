/*
 * Holds one betting record as nullable fields, so any value missing from the source is null rather
 * than causing construction to fail.
 */
package com.melvavio.data.bean.bettingrecommend

data class BettingRecordPushDataBean(

	val name: String?,
	val homeName: String?,
	val awayName: String?,
	val matchTime: String?,
	val releaseTime: String?,
	val type: Int?,
	val tjId: String?,
	val releaseType: Int?,
	val price: Int?,
	val title: String?,
	val status: Int?,
	val issueNum: String?,
	val needPay: String?,
	val realTime: String?,
	val realAI: Int?


)
