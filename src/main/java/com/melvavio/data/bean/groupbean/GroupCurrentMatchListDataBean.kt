/*
 * Holds one room record: room settings, audit fields, the linked match and its teams, and member
 * counts. Every field is a read-only constructor value with no logic.
 */
package com.melvavio.data.bean.groupbean

/**
 * Nullable String fields may be missing, but the Int and Double fields such as numLimit, mCount
 * and joinMoney are non-null and need a value at construction.
 */
data class GroupCurrentMatchListDataBean(
    val id: Int,
    val roomCode: String?,
    val roomName: String?,
    val nickName: String?,
    val roomImg: String?,
    val numLimit: Int, //房间最大人数
    val firstNum: Int, //初始化房间编号
    val valiType: Int,
    val expireTime: String?,
    val adminId: String?,
    val roomStatus: Int,
    val createBy: String?,
    val createTime: String?,
    val modifyBy: String?,
    val modifyTime: String?,
    val updateTime: String?,
    val roomDesc: String?,//房间简介
    val roomType: Int,
    val joinMoney: Double,
    val matchId: String?,
    val existNum: String?,
    val mCount: Int, //已加入的人数
    val approvalStatus:String?,//审批状态
    val matchName: String?,
    val homeTeam: String?,
    val visitingTeam: String?,
    val  isShowMatchRoom:String?,//判断当前是否展示竞猜群
)
