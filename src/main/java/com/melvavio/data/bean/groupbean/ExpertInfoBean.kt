/*
 * Holds an expert's profile values as an immutable data class, and all six properties may be null.
 */
package com.melvavio.data.bean.groupbean

data class ExpertInfoBean(
    val nickName: String?,
    val expertId: String?,
    val photoUrl: String?,
    val lv: Int?,
    val bestScore: String?,
    val maxRed: String?
)
