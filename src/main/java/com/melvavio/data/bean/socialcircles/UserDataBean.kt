/*
 * Holds four nullable strings and seven nullable Ints for one user; data-class equality compares
 * all eleven.
 */
package com.melvavio.data.bean.socialcircles

data class UserDataBean(
    val userId:String?,
    val userName:String?,
    val userLogo:String?,
    val number:Int?,
    val fans:Int?,
    val userHasFollow:Int?,
    val userLvl:Int?,
    val expertLvl:Int?,
    val followNum:Int?,
    val expertDecr:String?,
    val userHasBooked:Int?,
)
