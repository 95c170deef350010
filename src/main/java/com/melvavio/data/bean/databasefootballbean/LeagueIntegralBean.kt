package com.melvavio.data.bean.databasefootballbean

//数据库足球联赛积分排名
data class LeagueIntegralBean (
    val code: String? = null,
    val data: IntegralDataBean?
)
