/*
 * Pairs an optional name with an optional list of GroupLevelItemBean entries.
 */
package com.melvavio.data.bean.groupbean

data class CreateLevelPriceDataBean(
    val name: String?,
    val list: List<GroupLevelItemBean>?
)
