/*
 * Wraps a nullable SocialCirclesPushDataBean payload beside a nullable code string.
 */
package com.melvavio.data.bean.socialcircles

data class SocialCirclesPushBean(
    val code:String?,
    val data:SocialCirclesPushDataBean?
)
