/*
 * Pairs a code string with a mutable ArrayList of BlackBean entries; either may be null.
 */
package com.melvavio.data.bean.socialcircles

import java.util.ArrayList

data class SocialCirclesBlackBean(
    val code: String?,
    val data: ArrayList<BlackBean>?
)
