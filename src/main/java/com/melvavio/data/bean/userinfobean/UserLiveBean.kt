/*
 * Holds a user's id, name and logo with non-null level and point counts.
 */
package com.melvavio.data.bean.userinfobean

data class UserLiveBean constructor(
    val userId:String? ,
    val userName:String? ,
    val logo:String? ,
    val lvl: Int,
    val point: Int,
    val needPoint: Int,
    val currentLvlPoint: Int
)
