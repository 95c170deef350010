/*
 * Wraps one nullable FocusDataBean beside a nullable code string.
 */
package com.melvavio.data.bean.socialcircles

data class SocialCirclesLeagueInfoBean(
    val code:String?,
    val data:FocusDataBean?
)
