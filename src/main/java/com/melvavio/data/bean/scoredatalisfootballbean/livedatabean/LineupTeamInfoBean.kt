package com.melvavio.data.bean.scoredatalisfootballbean.livedatabean

/**
 * Scores and status are nullable strings, so parse them before comparing or adding.
 */
data class LineupTeamInfoBean(
        val homeSimpName: String?,//主队名称
        val awaySimpName: String?,//客队名称
        val homeScore: String?,//主队比分
        val awayScore: String?,//客队比分
        val matchStatus: String?//滚球状态 阶段
)
