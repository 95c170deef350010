/*
 * Carries one hot-sort list entry; only select is mutable, and the four audit fields may be null.
 */
package com.melvavio.data.bean.groupbean

data class GroupHotSortListDataBean(
    val id :Int,
    val grade :Int,
    val superId :Int,
    val image :String,
    val typeName :String,
    val typeDesc :String,
    val typeStatus :Int,
    val createBy :String?,
    val createTime :String?,
    val modifyBy :String?,
    val modifyTime :String?,
    var select :Boolean
) {
}
