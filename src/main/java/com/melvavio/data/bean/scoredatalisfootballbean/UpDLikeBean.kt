/*
 * Wraps a LikeDataBean with a code and a message string, all nullable.
 */
package com.melvavio.data.bean.scoredatalisfootballbean

data class UpDLikeBean(
    val code: String?,
    val msg: String?,
    val data: LikeDataBean?
)
