package com.melvavio.data.bean.bettingrecommend

/**
 * Every field is nullable and read-only, so callers must handle null for each. Rates such as
 * hitNum and profitRate are strings, not numbers.
 */
data class BettingExpertFocusPushDataBean(
    val tjId: String?,
    val userId: String?,//用户id
    val expertName: String?,//专家昵称
    val logo: String?,//专家头像
    val onSaleTj: Int?,//正在销售
    val expertLvl: Int?,//专家等级
    val recentRecord: String?,//近期战绩
    val hitNum: String?,//命中率
    val beGoodAt: String?,//擅长
    val title: String?,//推荐标题
    val gameType: Int?,//推荐类型（可以判定为推荐）
    val lgName: String?,//联赛
    val matchTime: String?,//比赛时间
    val matchName: String?,//比赛名称
    val publishTime: String?,//发布时间
    val price: Int?,//推荐价格 0免费 1付费
    val type: Int?,//1未购买 2购买
    val viewNum: Int?,//看点总数
    val hasBuy: Int?,//购买数量
    val profitRate: String?,//回报率
    val winsRate: String?,//连胜率
    val good: Int?,//擅长：0足球 1篮球 2足篮
    val issueNum: String?,//混投推荐期号
    val bestScore: String?,//混投推荐最佳战绩
    val maxRed: String?,//分析方案最大分析红率
    val realTime: String?,//AI推荐实时撮合赔率
    val realAI: Int?//0否1是

)
