/*
 * Carries a nullable code together with two non-null flags, guest and home.
 */
package com.melvavio.data.bean.groupbean

data class GroupCreateRoomStateBean(
    val code: String?,
    val guest: Boolean,
    val home: Boolean
)
