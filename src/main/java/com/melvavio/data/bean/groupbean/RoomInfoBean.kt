/*
 * Wraps a response code with a CreateRoomBean payload; both may be null.
 */
package com.melvavio.data.bean.groupbean

data class RoomInfoBean(
    val code: String?,
    val data: CreateRoomBean?
)
