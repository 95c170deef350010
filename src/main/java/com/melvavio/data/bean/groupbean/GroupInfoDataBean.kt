/*
 * Holds one group room's details with its linked match fields; every String is nullable, while the
 * five Int fields must always be present.
 */
package com.melvavio.data.bean.groupbean

/**
 * mCount is a String, unlike the Int counts existNum and numLimit.
 */
data class GroupInfoDataBean(
    val id : Int,
    val roomCode :String?,
    val roomName :String?,
    val mCount :String?,
    val nickName :String?,
    val approvalStatus :String?,
    val roomImg :String?,
    val numLimit :Int,
    val valiType :Int,
    val expireTime :String?,
    val adminId :String?,
    val roomStatus :Int,
    val createBy :String?,
    val createTime :String?,
    val modifyBy :String?,
    val modifyTime :String?,
    val updateTime :String?,
    val roomDesc :String?,
    val existNum :Int,
    val joinMoney :String?,
    val matchName :String?,
    val homeTeam :String?,
    val visitingTeam :String?,
    val matchId :String?,
    val matchStatus :String?
) {
}
