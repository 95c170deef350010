package com.melvavio.data.bean.databasefootballbean

//数据库球队积分排名的数据体
data class IntegralDataBean (
    val kind: Int,
    val leagueColor: String?,
    val leagueId: String?,
    val leagueName: String?,
    val rule: String?,
    val seasons: ArrayList<String>?,
    val scbItems: ArrayList<ScbItem>?
)
