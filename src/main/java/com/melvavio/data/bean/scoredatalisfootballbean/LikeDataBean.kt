/*
 * Holds nullable home and guest float values plus a likeside integer.
 */
package com.melvavio.data.bean.scoredatalisfootballbean

data class LikeDataBean(
    val home: Float?,
    val guest: Float?,
    val likeside: Int?
)
