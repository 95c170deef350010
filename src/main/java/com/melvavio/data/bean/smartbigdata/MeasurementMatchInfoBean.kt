/*
 * Holds one match's odds-measurement record for the smart big-data feature. It carries Beijing and
 * jingcai official odds, measured odds, profit rates and live water levels, each split into home,
 * draw and away values. It also has the team, league and time fields used to show the match.
 */
package com.melvavio.data.bean.smartbigdata

/**
 * Odds, rates and water levels are nullable Strings, so callers must check for null and parse them
 * before doing any arithmetic. Only homeScore, guestScore and matchState are non-null. Being a
 * data class, equality and copy() compare every field.
 */
data class MeasurementMatchInfoBean(
        //北京官方赔率盈利率
        val bjProfitRateAway: String?,
        val bjProfitRateDraw: String?,
        val bjProfitRateHome: String?,
        val choose2:Int?,//是否最高盈利
        val firstChoose:Int?,//是否推荐
        // 竞彩实测赔率信息
        val jzMeasureAway: String?,
        val jzMeasureDraw: String?,
        val jzMeasureHome: String?,
        // 竞彩官方赔率信息
        val jzOddsAway: String?,
        val jzOddsDraw: String?,
        val jzOddsHome: String?,
        //竞彩官方赔率（全时）
        val jzOddsQsAway: String?,
        val jzOddsQsDraw: String?,
        val jzOddsQsHome: String?,
        // 竞彩官方赔率盈利率
        val jzProfitRateAway: String?,
        val jzProfitRateDraw: String?,
        val jzProfitRateHome: String?,
        /** 实测比赛id和价值比信息 */
        val matchId: String?,
        val profitRate: String?, // 标识价值比
        val blHome: String?,// home走地水位
        val blDraw: String?,// draw走地水位
        val blAway: String?,// away走地水位
        val homeLogo: String?,
        val guestLogo: String?,
        val homeName: String?,
        val guestName: String?,
        val lgName: String?,
        val color: String?,
        val matchTime: String?,
        val homeScore:Int,
        val guestScore:Int,
        val matchState:Int,
)
