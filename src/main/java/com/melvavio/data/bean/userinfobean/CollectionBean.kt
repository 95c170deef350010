package com.melvavio.data.bean.userinfobean

/**
 * 收藏
 */
data class CollectionBean(
    val code: String?,
    val data: ArrayList<CollectionDataBean>?)
