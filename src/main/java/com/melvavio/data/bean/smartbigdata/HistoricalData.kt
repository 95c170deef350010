package com.melvavio.data.bean.smartbigdata

/**
 * 历史赔率集合
 */
data class HistoricalData (
    /**
     * 比赛id
     */
    val matchId: String?,

    /**
     * 初始欧赔(上盘)
     */
    val upOdds: String?,

    /**
     * 初始欧赔(中盘)
     */
    val standardOdds: String?,

    /**
     * 初始欧赔(下盘)
     */
    val downOdds: String?,

    /**
     * 联赛名称
     */
    val lgName: String?,

    /**
     * 联赛颜色
     */
    val color: String?,

    /**
     * 主队名称
     */
    val homeName: String?,

    /**
     * 客队名称
     */
    val guestName: String?,

    /**
     * 主队得分
     */
    val homeScore: String?,

    /**
     * 客队得分
     */
    val guestScore: String?,

    /**
     * 比赛日期（yyyy-MM-dd HH:mm）
     */
    val matchTime: String?,
    /**
     * 是否可查看动画
     */
    val num: String?,
    /**
     * 赔率占比(主)
     */
    val winPercent: Double?,
    /**
     * 赔率占比(平)
     */
    val standardPercent: Double?,
    /**
     * 赔率占比(客)
     */
    val guestPercent: Double?,
    /**
     * 比赛结果
     */
    val choose: Int?,
    /**
     * (主)选中人数
     */
    val winNum: String?,
    /**
     * (平)选中人数
     */
    val standardNum: String?,
    /**
     * (客)选中人数
     */
    val guestNum: String?,
    /**
     * 推荐是否命中
     */
    val hit: Int?,

    /**
     * 比赛状态(Q:未开赛,Z:进行中,F:上半场结束,S:下半场中,B:半场,
     * Y:全场结束,D:比赛延期,H:比赛中断,C:比赛腰斩,A:比赛取消,M:比赛重大事件,
     * P:比赛推迟,W:比赛待定,K:上半场开赛,L:下半场开赛)
     */
    val matchState:String?
)
