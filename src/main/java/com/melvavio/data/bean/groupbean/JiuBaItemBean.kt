/*
 * Holds one room record in nullable fields, nesting ExpertInfoBean and MatchInfoBean, so any field
 * can be null and each read needs a null check.
 */
package com.melvavio.data.bean.groupbean

data class JiuBaItemBean(
    val roomId: String?,
    val popularTotal: String?,
    val roomBg: String?,
    val roomName: String?,
    val roomDesc: String?,
    val price: String?,
    val matchId: String?,
    val sportType: Int?,
    val roomStatus: Int?,
    val ownerId: String?,
    val roomType: Int?,
    val totalMsgSize: Int?,
    val expertInfo: ExpertInfoBean?,
    val matchInfo: MatchInfoBean?,
)
