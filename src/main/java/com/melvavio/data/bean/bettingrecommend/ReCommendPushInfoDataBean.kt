package com.melvavio.data.bean.bettingrecommend

/**
 * 推荐详情 玩法赔率
 */
data class ReCommendPushInfoDataBean(
        val matchId: String?,
        val homeName: String?,
        val awayName: String?,
        val leagueName: String?,
        val serNum: String?,
        val matchTime: String?,
        val goal: String?,
        val goalOver: String?,
        val goalUnder: String?,
        val let: String?,
        val homeLet: String?,
        val guestLet: String?,
        val letHome: String?,
        val letAway: String?,
        val homeWin: String?,
        val awayWin: String?,
        val draw: String?,
        val goalId: String?,
        val letId: String?,
        val ouId: String?,
        val cornId: String?,
        val corner: String?,
        val cornerOver: String?,
        val cornerUnder: String?,
        val count: String?,
        val jcCount: String?,
        val homeImg: String?,
        val guestImg: String?,
        val jcDetails: ArrayList<BettingDataBean>?,
        val halfOdds: BettingHalfOddBean?,
        val price: ArrayList<String>?,
        val jcPrice: ArrayList<String>?
)
