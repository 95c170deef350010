/*
 * Wraps a nullable, mutable SocialCirclesHotTypeBean list beside a nullable code.
 */
package com.melvavio.data.bean.socialcircles

data class SocialCirclesTypeBean(
    val code:String?,
    val data:MutableList<SocialCirclesHotTypeBean>?
)
