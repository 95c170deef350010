/*
 * Holds four nullable Int counts and a nullable, mutable HomeDataBean list.
 */
package com.melvavio.data.bean.socialcircles

data class SocialCirclesPushDataBean(
    val allNum:Int?,
    val passNum:Int?,
    val reviewNum:Int?,
    val refusedNum:Int?,
    val list: MutableList<HomeDataBean>?
)
