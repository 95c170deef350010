/*
 * Immutable holder for one room record, with its codes, names, limits, status numbers and audit
 * stamps.
 */
package com.melvavio.data.bean.groupbean

/**
 * Every numeric field is a non-null Int, while every text field, timestamps included, is a
 * nullable String kept unparsed.
 */
data class GroupQueryOrderNumberDataBean(
    val id: Int,
    val roomCode: String?,
    val roomName: String?,
    val mCount: Int,
    val nickName: String?,
    val approvalStatus: Int,
    val roomImg: String?,
    val numLimit: Int,
    val firstNum: String?,
    val valiType: Int,
    val expireTime: String?,
    val adminId: String?,
    val roomStatus: Int,
    val createBy: String?,
    val createTime: String?,
    val modifyBy: String?,
    val modifyTime: String?,
    val updateTime: String?,
    val roomDesc: String?,
)
