/*
 * Holds one set of request values as a data class; its two secondary constructors forward to the
 * primary one and fill the fields they do not take with 0 or null.
 */
package com.melvavio.data.bean.groupbean

data class GroupCreateOrderNumberParameter(
    val effectiveDay: Int,
    val memberId: String?,
    val money: String?,
    val numLimit: Int,
    val payCode: String?,
    val payStatus: Int,
    val payType: Int,
    val productId: Int?,
    val roomId: Int,
    val thirdPayCode: String?,
    val matchId:String?,
    val matchTime:String?,
    val roomName:String?,
    val roomDesc:String?,
    val joinMoney:String?,
){
    /**
     * In the room-based form, effectiveDay, numLimit and payStatus become 0, while money, payCode,
     * thirdPayCode and every match and room text field become null.
     */
    constructor(
        productId: Int?,
        memberId: String,
        payType: Int,
        roomId: Int
    ):this(0,memberId,null,0,null,0,payType,productId,roomId,null,null,null,null,null,null)

    /**
     * In the match-based form, roomId is fixed to 0; matchTime comes before matchId here, which is
     * the reverse of their order in the primary constructor.
     */
    constructor(
        productId: Int?,
        memberId: String,
        payType: Int,
        matchTime: String?,
        matchId:String?,
        roomName:String?,
        roomDesc:String?,
        joinMoney:String?
    ):this(0,memberId,null,0,null,0,payType,productId,0,null,matchId,matchTime,roomName,roomDesc,joinMoney)
}
