/*
 * Holds one basketball match entry for a list: teams, league, odds, score, status and display
 * flags such as itemType, section and animation state. The secondary constructor builds an entry
 * carrying only a date and an item type.
 */
package com.melvavio.data.bean.scorelistbasketballbean

/**
 * Equality and hashCode come from every property below, all mutable, so changing a field alters
 * both. shortNum, lastEvent and hasAnim have no defaults and must be passed.
 */
data class BasketMatchBean(
    var type: Int? = 0,
    var date: String? = null,
    var guestTeam: String? = null,
    var homeTeam: String? = null,
    var hot: Boolean =false,
    var leagueColor: String? = null,
    var androidLeagueColor: String? = null,
    var leagueId: String? = null,
    var matchType: Int? = null,
    var leagueName: String? = null,
    var matchOdds: BasketMatchOdds? = null,
    var matchScore: BasketScoreBean? = null,
    var time: String? = null,
    var thirdId: String? = null,
    var matchStatus: String? = null,
    var homeRanking: String? = null,
    var guestRanking: String? = null,
    var section:Int =0 ,
    var guestTeamId: String?= null,
    var homeTeamId: String?= null,
    var guestLogoUrl: String?= null,
    var homeLogoUrl: String?= null,
    var isHomeAnim: Boolean = false,
    var isGuestAnim: Boolean = false,
    var isBasketChicks: Boolean =false,
    var itemType: Int=0,
    var byMatchId:String?=null,//自定义聚合标识
    var sourceType: Int? = 0,
    var videoId: String? = null,
    var shortNum: Int,
    var isTop: Boolean =false,
    var lastEvent: String?,//最后一个事件
    var hasAnim: Boolean
) {
    //构造函数传入items类型
    constructor(date: String?,itemType: Int) : this(shortNum = 0, lastEvent = null, hasAnim = false) {
        // This body runs after the primary constructor has applied its defaults, so date replaces
        // null.
        this.date = date
        // For example, BasketMatchBean(d, 1) yields itemType 1, shortNum 0, lastEvent null and
        // hasAnim false.
        this.itemType = itemType
    }
}
