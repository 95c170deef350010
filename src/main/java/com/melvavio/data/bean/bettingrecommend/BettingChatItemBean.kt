package com.melvavio.data.bean.bettingrecommend

/**
 * Every field except check may be null, and scores and corners arrive as strings. check is the
 * only mutable field and is part of equals and hashCode, so toggling it changes the item's
 * equality and hash.
 */
data class BettingChatItemBean(
    val name: String?,//联赛
    val homeName: String?,                     // 主队
    val awayName: String?,                    // 客队
    val matchTime: String?,                    // 比赛时间
    val releaseTime: String?,                  // 发布时间
    val type: Int?,                                    // 赛事推荐种类
    val tjId:String?,                               //推荐id
    val releaseType: Int?,                             // 发布类型
    val price: Int?,                                    // 单价
    val title: String?, // 推荐文本
    val homeScore:String?,                                //主队全场比分
    val guestScore:String?,                                 //客队全场比分
    val homeHalfScore:String?,                                //主队半场比分
    val guestHalfScore:String?,                               //客队半场比分

    val status:Int?,//比赛状态

    val homeCorner:String?,//主队全场角球
    val guestCorner:String?,//客队全场角球
    val homeHalfCorner:String?,//主队半场角球
    val guestHalfCorner:String?,//客队半场角球

    var check: Boolean // 是否勾选
)
