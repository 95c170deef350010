/*
 * Pairs a user's name with a logo value; either may be null.
 */
package com.melvavio.data.bean.bettingrecommend

data class PayUserBean(
    val userName: String?,
    val userLogo: String?
)
