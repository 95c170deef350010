/*
 * Holds a user's profile and counters; the Int fields can never be null, unlike the String fields.
 */
package com.melvavio.data.bean.socialcircles

data class UserInfoDataBean(
        val userId:String?,
        val userName:String?,
        val userLogo:String?,
        val number:Int,              //发帖数量
        val followNum:Int,          //粉丝数量
        val userHasFollow:Int,
        val showNum:String?      //关注数量
)
