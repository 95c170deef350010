package com.melvavio.data.bean.socialcircles

/**
 * Coded Int fields follow the inline tables, and price 0 means free; all are nullable, so null
 * must not be read as 0.
 */
data class BranchMatchInfoBean(
        //比赛的信息
        val lgName: String?,//联赛名称
        val releaseType: Int?,//发布类型（竞彩/北单/单场/合买）（0=竞彩，1=北单，2=单场，3=合买）
        val lookStatus: Int?,//（0=公开，1=关注可见，2=付费可见）
        val releaseTime: String?,//发布时间
        val homeName: String?,//主队名称
        val awayName: String?,//客队名称
        val matchState: String?,//这部分是判断是否有比赛信息
        val status: Int?,//状态（发单中，待开奖，已开奖...）（0=发单中，1=待开奖，2=正在开奖，3=已结束）
        val lookCount: Int?,//看过次数
        val tjId: String?,//推荐id
        val price: Int?,//金额（0=免费，其他=金额）
        val matchTime: String?,//比赛时间
        val type: Int?//赔率类型（1=让球， 2=大小，3=独赢，4=角球大小,5=角球让球, 6 =半场独赢）
)
