package com.melvavio.data.bean.socialcircles

/**
 * likeNum, userHasZan and isOpen are mutable yet still part of equals and hashCode, so changing
 * them alters equality; isOpen defaults to false.
 */
data class HomeDataBean(
    val id: String?,
    val userId: String?,
    val topic: String?,
    val zoneId: String?,
    val commentNum: Int,
    var likeNum: Int,
    val status: Int?,
    val picOne: String?,
    val picTwo: String?,
    val picThre: String?,
    val picFour: String?,
    val picFive: String?,
    val picSix: String?,
    val picSeve: String?,
    val picEigh: String?,
    val picNine: String?,
    val createTime: String?,
    val updateTime: String?,
    val content: String?,
    val zoneName: String?,
    var userHasZan: Int,
    val showTime: String?,
    val userLogo: String?,
    val userName: String?,
    val time: String?,
    var isOpen : Boolean = false,
    val type: Int?,
    val userComment: String?,
    val reason: String?,
) {
    /**
     * Where the picture in slot 0 to 8 stands in the post's picture list, which holds the non-null
     * pictures in slot order: the count of non-null pictures before it.
     */
    fun pictureIndex(slot: Int): Int =
        listOf(picOne, picTwo, picThre, picFour, picFive, picSix, picSeve, picEigh, picNine).take(slot).count { it != null }
}
