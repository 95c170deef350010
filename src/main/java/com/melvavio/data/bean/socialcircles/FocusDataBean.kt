/*
 * Holds fourteen nullable strings and three non-null Int fields.
 */
package com.melvavio.data.bean.socialcircles

/**
 * Every property is val, so any change needs copy(); number, followNum and isUserFollowed cannot
 * hold null.
 */
data class FocusDataBean(
    val id: String?,
    val zoneAreaId: String?,
    val name: String?,
    val isHot: String?,
    val number: Int,
    val followNum: Int,
    val isShow: String?,
    val showOrder: String?,
    val createTime: String?,
    val updateTime: String?,
    val picUrl: String?,
    val summary: String?,
    val showNum: String?,
    val showTitle: String?,
    val zoneAreaName: String?,
    val showFollowNum: String?,
    val isUserFollowed: Int
)
