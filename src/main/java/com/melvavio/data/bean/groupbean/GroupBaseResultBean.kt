/*
 * Carries a response's message, code and data, all nullable.
 */
package com.melvavio.data.bean.groupbean

/**
 * The data payload is a plain String rather than a structured object.
 */
data class GroupBaseResultBean(
    val msg: String?,
    val code: String?,
    val data: String?
)
