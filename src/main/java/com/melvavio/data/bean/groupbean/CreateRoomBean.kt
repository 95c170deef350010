/*
 * Holds one room's details (owner, timing, price and several integer status codes) as a single
 * immutable value, with equality and copy provided by the data class.
 */
package com.melvavio.data.bean.groupbean

/**
 * Every property is nullable, so each read needs a null check or a default.
 */
data class CreateRoomBean(
    val current: Int?,
    val roomId: String?,
    val ownerName: String?,
    val photoUrl: String?,
    val followState: Int?,
    val ownerId: String?,
    val popularTotal: Int?,
    val roomBg: String?,
    val roomName: String?,
    val roomDesc: String?,
    val price: Int?,
    val onTime: String?,
    val endTime: String?,
    val matchId: String?,
    val roomStatus: Int?,
    val roomType: Int?,
    val sportType: Int?,
    val totalMsgSize: Int?,
    val buyStatus: Int?
)
