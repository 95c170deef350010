/*
 * Response wrapper carrying message, code and a nullable list of GroupLevelItemBean entries.
 */
package com.melvavio.data.bean.groupbean

data class GroupRenewLevelPriceBean(val msg:String?,val code:String?,val data:List<GroupLevelItemBean>?)
