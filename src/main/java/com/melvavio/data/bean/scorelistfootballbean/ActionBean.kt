/*
 * Wraps a code, a message and an ActionDataBean payload, all three nullable.
 */
package com.melvavio.data.bean.scorelistfootballbean

data class ActionBean(
    val code: String?,
    val msg: String?,
    val data: ActionDataBean?
)
