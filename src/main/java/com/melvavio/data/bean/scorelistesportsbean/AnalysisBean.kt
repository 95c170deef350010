package com.melvavio.data.bean.scorelistesportsbean

/**
 * @Description     : 竞技数据信息 bean 实体
 */
data class AnalysisBean(
        val gameType: Int? = 0,
        val homeId: String?,
        val homeName: String?,
        val guestId: String?,
        val guestName: String?,
        val homeLogo: String?,
        val guestLogo: String?,
        val detail:AnalysisDetailBean?
)
