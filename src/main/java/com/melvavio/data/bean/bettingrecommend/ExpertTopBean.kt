/*
 * Describes one expert in a top list; hasFollow is the only var, so it can change after
 * construction.
 */
package com.melvavio.data.bean.bettingrecommend

data class ExpertTopBean(
		val expertId: String?,	//专家ID
		val userId:String?,
		val userName: String?,	//专家昵称
		val expertLogo: String?, //专家头像
		val info: String?,		//专家分析
		var hasFollow:Int?,
		val rank: String?,
		val lvl: Int?

)
