/*
 * Read-only task record carried in TaskListBean.missionList; its text fields are nullable, but its
 * four Int fields are not.
 */
package com.melvavio.data.bean.userinfobean

/**
 * Generated equality compares all eleven fields, status included.
 */
data class TaskBean(val missionId:String?,
                    val missionDes:String?,
                    val type:Int,
                    val awardPoint:String?,
                    val awardCoin:String?,
                    val awardBean:String?,
                    val daylyUpper:Int,
                    val complete:Int,
                    val status:Int,
                    val missionLogo:String?,
                    val missionInfo:String?)
