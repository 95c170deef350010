package com.melvavio.data.bean.bettingrecommend

/**
开通博主请求参数
 */
data class ExpertsApplyBean(
	val userId:String?,
	val trueName:String?,
	val expertNick:String?,
	val idcard:String?,
	val cardUrl:String?,
	val desc:String?,
	val phoneNumber:String?,
	val sms:String?
)
