/*
 * Pairs a code string with a read-only list of FocusDataBean entries; either may be null.
 */
package com.melvavio.data.bean.socialcircles

data class SocialCirclesFocusBean(
    val code: String?,
    val data: List<FocusDataBean>?
)
