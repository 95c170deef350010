/*
 * Describes one GIF entry by its id, an integer type and a URL.
 */
package com.melvavio.data.bean.groupbean

/**
 * Only type is non-nullable, so it must be supplied on construction.
 */
data class GifDataBean(
    val id: String?,
    val type: Int,
    val url: String?
)
