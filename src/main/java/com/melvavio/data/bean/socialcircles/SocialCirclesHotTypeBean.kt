/*
 * Pairs a nullable name with a nullable, mutable FocusDataBean list.
 */
package com.melvavio.data.bean.socialcircles

data class SocialCirclesHotTypeBean(
    val name:String?,
    val zoneInfoList : MutableList<FocusDataBean>?
)
