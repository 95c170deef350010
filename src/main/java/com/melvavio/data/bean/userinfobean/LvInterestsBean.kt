/*
 * Pairs a nullable code string with a nullable LvInterestsDataBean payload.
 */
package com.melvavio.data.bean.userinfobean

data class LvInterestsBean(
    val code: String?,
    val data: LvInterestsDataBean?
)
