/*
 * Holds a nullable code and a nullable data value, both plain strings.
 */
package com.melvavio.data.bean.oddsbean

data class VideoUrlBean(
    val code: String?,
    val data: String?
)
