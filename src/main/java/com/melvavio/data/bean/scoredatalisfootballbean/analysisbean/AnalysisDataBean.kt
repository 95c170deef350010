/*
 * Groups every section of a match analysis; all seventeen fields are nullable and default to null,
 * so callers may set any subset.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

/**
 * goalTime and cornerTime share TimeBean, and letStatistics and sizeStatistics share
 * LetStatisticsBean, so each pair has one shape.
 */
data class AnalysisDataBean(
    val scoreRank: ScoreRankBean? = null,
    val historyBattle: HistoryBattleBean? = null,
    val recentRecord: RecentRecordBean? = null,
    val futureMatch: FutureMatchBean? = null,
    val statistics: StatisticsBean? = null,
    val goalTime: TimeBean? = null,
    val cornerTime: TimeBean? = null,
    val average: AverageBean? = null,
    val historyRound: HistoryRoundBean? = null,
    val letStatistics: LetStatisticsBean? = null,
    val sizeStatistics: LetStatisticsBean? = null,
    val infoStatistics: InfoStatisticsBean? = null,
    val mainRecommend: String? = null,
    val updateTime: String? = null,
    val nationalRank: List<WordRankingBean>? = null,
    val groupRank: List<ScoreBoardBean>? = null,
    val matchInfo: MatchInfoBean? = null,
)
