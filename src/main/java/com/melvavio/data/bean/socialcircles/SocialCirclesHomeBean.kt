/*
 * Pairs a code string with a list of HomeDataBean posts; either may be null.
 */
package com.melvavio.data.bean.socialcircles

data class SocialCirclesHomeBean(
    val code: String?,
    val data: List<HomeDataBean>?
)
