/*
 * Response holder with nullable msg and code, and a nullable list of CreateLevelPriceDataBean.
 */
package com.melvavio.data.bean.groupbean

data class GroupCreateLevelPriceBean(val msg: String?, val code: String?, val data: List<CreateLevelPriceDataBean>?)
