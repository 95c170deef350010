/*
 * Carries a nullable code, message text and CommentBean payload together.
 */
package com.melvavio.data.bean.socialcircles

data class SubmitBean(
    val code: String?,
    val msg: String?,
    val data: CommentBean?
)
