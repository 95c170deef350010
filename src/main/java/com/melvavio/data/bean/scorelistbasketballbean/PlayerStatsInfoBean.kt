/*
 * Holds one player's row of basketball technical statistics, with every value kept as a nullable
 * string. Each made count (shootHit, threePointShotHit, freeThrowHit) is paired with a separate
 * attempt field. A second constructor builds a row that carries only counts.
 */
package com.melvavio.data.bean.scorelistbasketballbean

/**
 * 篮球赛事 技术统计 球员技术统计
 */
data class PlayerStatsInfoBean(
    //球员编号
    val playerId: String?,
    //球员名字
    val playerName: String?,
    //位置
    val position: String?,
    //出场时间
    val playTime: String?,
    //投篮
    val shootHit: String?,
    val shoot: String?,
    //三分
    val threePointShotHit: String?,
    val threePointShot: String?,
    //罚球
    val freeThrowHit: String?,
    val freeThrow: String?,
    //篮板
    val offensiveRebound: String?,
    val defensiveRebound: String?,
    //助攻
    val assist: String?,
    //犯规
    val foul: String?,
    //抢断
    val steal: String?,
    //失误
    val turnover: String?,
    //盖帽
    val blockShot: String?,
    //得分
    val score: String?,
    //总篮板
    val totalRebound: String?
) {
    /**
     * Takes totalRebound first, unlike the primary constructor, where it comes last. It passes
     * null for the identity fields (playerId, playerName, position, playTime) and for the attempt
     * fields shoot, threePointShot and freeThrow.
     */
    constructor(
        totalRebound: String?,
        shootHit: String?,
        threePointShotHit: String?,
        freeThrowHit: String?,
        offensiveRebound: String?,
        defensiveRebound: String?,
        assist: String?,
        foul: String?,
        steal: String?,
        turnover: String?,
        blockShot: String?,
        score: String?
    ) : this(null, null, null, null,
            shootHit,null,
            threePointShotHit,null,
            freeThrowHit,null,
            offensiveRebound,defensiveRebound,
            assist,
            foul,
            steal,
            turnover,
            blockShot,
            score,
            totalRebound)
}
