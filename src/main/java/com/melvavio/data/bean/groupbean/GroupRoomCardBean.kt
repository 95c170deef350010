/*
 * Plain data holder for a room card: image, description, code, ids, name and type.
 */
package com.melvavio.data.bean.groupbean

data class GroupRoomCardBean(
    val roomImg: String?,
    val roomDes: String?,
    val roomCode: String?,
    val roomId: Int,
    val roomName: String?,
    val roomType: Int,
    val matchId: String?,
    val adminId: String?
)
