package com.melvavio.data.bean.mainbean

/**
 * One tab of the home page: its id and its title.
 */
data class HotTagBean(
    val id: String?,
    val tag_name: String?
)
